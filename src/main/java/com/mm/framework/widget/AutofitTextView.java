package com.mm.framework.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.mm.framework.R;

/**
 * A TextView that shrinks its drawn text size until the displayed text fits the view's width in at
 * most maxLines lines. textSize keeps the size callers asked for; the size actually drawn is set
 * on the superclass.
 */
public class AutofitTextView extends TextView {

  // Default minimum text size for this text view
  private static final int DEFAULT_MIN_TEXT_SIZE = 8; // sp
  // Off by default. Enable for debugging.
  private static final boolean DEBUG = false;
  // Tag name
  private static final String TAG = "AutoFitTextView";
  // Default precision at which we stop trying to resize the text
  private static final float PRECISION = 0.5f;
  // Holds a paint object to use for measuring.
  // We do this to avoid allocating objects in our measure method.
  private TextPaint mPaint;
  // The precision at which we stop trying to resize the text
  private float precision;
  // Whether the text should be resized to fit
  private boolean sizeToFit;
  // The maximum lines to display in our text view
  private int maxLines;
  // Holds the minimum text size in pixels for this view
  private float minTextSize;
  // Holds the original text size for this view
  private float textSize;

  public AutofitTextView(Context context) {
    super(context);
    initAttributes(context, null, 0);
  }

  public AutofitTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs, defStyle);
  }

  /**
   * With null attrs the defaults apply: fitting on, a minimum of DEFAULT_MIN_TEXT_SIZE sp and a
   * precision of PRECISION. Each setter below calls autofit, which returns early until the view
   * has a width.
   */
  private void initAttributes(Context context, AttributeSet attrs, int defStyle) {

    // Get the minimum text size.
    int minTextSize =
        (int) (context.getResources().getDisplayMetrics().scaledDensity * DEFAULT_MIN_TEXT_SIZE);

    boolean sizeToFit = true;
    // Specify precision
    float precision = PRECISION;

    // Get attrs (if specified)
    if (attrs != null) {
      final TypedArray ta =
          context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
      sizeToFit = ta.getBoolean(R.styleable.AutofitTextView_atv_sizeToFit, true);
      minTextSize =
          ta.getDimensionPixelSize(R.styleable.AutofitTextView_atv_minTextSize, minTextSize);
      precision = ta.getFloat(R.styleable.AutofitTextView_atv_precision, PRECISION);
      ta.recycle();
    }
    // Create the paint object
    mPaint = new TextPaint();

    setSizeToFit(sizeToFit);
    // The superclass size is read before any fitting, so the XML size becomes the requested size
    // that later fits search down from.
    setRawTextSize(super.getTextSize());
    setRawMinTextSize(minTextSize);
    setPrecision(precision);
  }

  /**
   * @return whether or not the text will be automatically resized to fit its constraints.
   */
  public boolean isSizeToFit() {
    return this.sizeToFit;
  }

  /**
   * Enables automatic resizing of the text to fit its constraints.
   */
  public void setSizeToFit() {
    this.setSizeToFit(true);
  }

  /**
   * If true, the text will automatically be resized to fit its constraints; if false, it will act
   * like a normal TextView.
   */
  public void setSizeToFit(boolean sizeToFit) {
    this.sizeToFit = sizeToFit;
    autofit();
  }

  /**
   * Returns the requested size, not the possibly shrunk size currently drawn.
   */
  @Override
  public float getTextSize() {
    return textSize;
  }

  /**
   * Stores the size in pixels as the requested size; autofit then derives the drawn size from it.
   */
  @Override
  public void setTextSize(int unit, float size) {
    Context c = getContext();
    Resources r;

    if (c == null) r = Resources.getSystem();
    else r = c.getResources();

    setRawTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
  }

  private void setRawTextSize(float size) {
    // An unchanged size skips the refit.
    if (size != textSize) {
      textSize = size;
      autofit();
    }
  }

  /**
   * @return the minimum size (in pixels) of the text in this view
   */
  public float getMinTextSize() {
    return minTextSize;
  }

  /** Set the minimum text size to a given unit and value. See TypedValue for the possible units. */
  public void setMinTextSize(int unit, float size) {
    Context c = getContext();
    Resources r;

    if (c == null) r = Resources.getSystem();
    else r = c.getResources();

    setRawMinTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
  }

  /** Set the minimum text size to the given value interpreted as "scaled pixel" units. */
  public void setMinTextSize(int size) {
    setMinTextSize(TypedValue.COMPLEX_UNIT_SP, size);
  }

  private void setRawMinTextSize(float minTextSize) {
    if (minTextSize != this.minTextSize) {
      this.minTextSize = minTextSize;
      autofit();
    }
  }

  /** @return the amount of precision used to calculate the correct text size to fit within its bounds */
  public float getPrecision() {
    return precision;
  }

  /**
   * Set the amount of precision used to calculate the correct text size to fit within its bounds
   * (lower is more precise).
   */
  public void setPrecision(float precision) {
    if (precision != this.precision) {
      this.precision = precision;
      autofit();
    }
  }

  @Override
  public void setLines(int lines) {
    super.setLines(lines);
    this.maxLines = lines;
    autofit();
  }

  /**
   * Returns the locally tracked limit; autofit does nothing while it is 0 or less.
   */
  @Override
  public int getMaxLines() {
    return maxLines;
  }

  @Override
  public void setMaxLines(int lines) {
    super.setMaxLines(lines);

    if (lines != this.maxLines) {
      this.maxLines = lines;
      autofit();
    }
  }

  /**
   * Resizes this view's text size so that it fits the available width (minus padding) within the
   * maximum number of lines, never going below the minimum text size.
   */
  private void autofit() {
    if (!sizeToFit) {
      return;
    }

    // Will not fit in a shrunk state
    if (maxLines <= 0) {
      return;
    }

    // Get the text as it will be displayed
    final CharSequence text = getText();
    final TransformationMethod method = getTransformationMethod();

    // Apply the transformation method
    final CharSequence newText;
    if (method != null) {
      newText = method.getTransformation(text, this);
    } else {
      newText = text;
    }

    // Only the width is fitted; the height is never checked.
    final int targetWidth = getWidth() - getPaddingLeft() - getPaddingRight();

    // If these dimensions are not being shown then there is no need to go any further (Preview)
    if (targetWidth <= 0) {
      return;
    }

    // Resolve the display metrics
    Context c = getContext();
    Resources r;

    if (c == null) r = Resources.getSystem();
    else r = c.getResources();

    float size = textSize;
    DisplayMetrics displayMetrics = r.getDisplayMetrics();

    mPaint.set(getPaint());
    mPaint.setTextSize(size);

    // Do a broad phase measure of width to determine if there is work to do
    if ((maxLines == 1 && mPaint.measureText(newText, 0, newText.length()) > targetWidth)
        || getLineCountForTextSize(newText, mPaint, size, targetWidth, displayMetrics) > maxLines) {
      size = searchTextSize(newText, mPaint, targetWidth, maxLines, 0, size, precision, displayMetrics);
    }

    // Never go below the minimum text size allowed
    if (size < minTextSize) {
      size = minTextSize;
    }

    // The size is already in pixels. Setting it on the superclass leaves the requested textSize
    // untouched, so every refit starts again from it.
    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

  }

  /**
   * Binary search for the largest text size between low and high that fits the text into
   * maxLines lines of targetWidth.
   */
  private static float searchTextSize(CharSequence text,
                                      TextPaint paint,
                                      float targetWidth,
                                      int maxLines,
                                      float low,
                                      float high,
                                      float precision,
                                      DisplayMetrics displayMetrics) {

    // Each call halves [low, high]: too many lines moves high down, too few moves low up. Example:
    // low 0, high 40 gives mid 20; if 20 px gives fewer lines, the next range is 20..40.
    float mid = (low + high) / 2.0f;
    int lineCount = 1;
    StaticLayout layout = null;

    // Sets the text size in pixels.
    paint.setTextSize(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));

    // For one line no layout is built and lineCount stays 1, so only the measured width decides.
    if (maxLines != 1) {
      layout =
          new StaticLayout(
              text,
              paint,
              (int) targetWidth,
              Layout.Alignment.ALIGN_NORMAL,
              1.0F,
              0.0F,
              true);
      lineCount = layout.getLineCount();
    }

    // Max precision has been reached, whatever the line count
    if ((high - low) < precision) return low;

    // Too Big?
    if (lineCount > maxLines) return
      searchTextSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
    else if (lineCount < maxLines)
      return searchTextSize(
          text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
    // Line count matches, refine by width
    else {
      float maxLineWidth = 0;
      if (maxLines == 1) {
        maxLineWidth = paint.measureText(text, 0, text.length());
      }
      // Use the layout to calculate the max line width
      else {
        for (int i = 0; i < lineCount; i++) {
          if (layout.getLineWidth(i) > maxLineWidth) {
            maxLineWidth = layout.getLineWidth(i);
          }
        }
      }

      // Also checked before the line count comparison; it returns low, the smaller bound. With
      // precision 0.5 and an initial range of 40, seven halvings bring the range to 0.3125.
      if ((high - low) < precision)
        // Max precision has been reached
        return low;
      else if (maxLineWidth > targetWidth)
        return searchTextSize(
            text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
      else if (maxLineWidth < targetWidth)
        return searchTextSize(
            text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
      else return mid;
    }
  }

  /**
   * Lays the text out at the given width, truncated to int, and returns its line count. The paint
   * is left at this size.
   */
  private static int getLineCountForTextSize(CharSequence text,
                                             TextPaint paint,
                                             float size,
                                             float width,
                                             DisplayMetrics displayMetrics) {
    // Sets the text size in pixels.
    paint.setTextSize(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, displayMetrics));

    // Draw using a static layout
    StaticLayout layout =
        new StaticLayout(
            text,
            paint,
            (int) width,
            Layout.Alignment.ALIGN_NORMAL,
            1.0f,
            0.0f,
            true);

    return layout.getLineCount();
  }

  /**
   * Any text edit refits, starting again from the requested size.
   */
  @Override
  protected void onTextChanged(final CharSequence text, final int start,
                               final int before, final int after) {
    super.onTextChanged(text, start, before, after);
    autofit();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Only width changes refit, since fitting depends only on width.
    if (w != oldw) {
      autofit();
    }
  }

}
