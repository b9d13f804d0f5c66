/*
 * Draws one bottom-bar tab as an icon above a text label, with a red count badge or dot near the
 * upper right. Icons and label come from XML attributes in the constructor, onMeasure places them
 * inside the padded area, and onDraw paints them. A selection fraction from setIconAlpha
 * cross-fades the normal and selected versions, so both are drawn every frame with alphas that add
 * up to 255. The badge methods set the flags that onDraw reads through drawBadge, and each change
 * triggers a redraw.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.mm.framework.R;

public class BottomTabView extends View {
    private String mText;
    private int textColorNormal = 0xff999999;
    private int textColorSelected = 0xff46c01b;
    private int textSize = 12;
    private Bitmap iconNormal;
    private Bitmap iconSelected;
    private Context mContext;

    private Paint textPaint;
    private Rect textBounds;
    private Paint.FontMetricsInt fontMetrics;
    private int mPadding = 5;
    private Paint bitmapPaint = new Paint();
    private Rect iconBounds = new Rect();
    private Rect destRect = new Rect();
    /**
     * Cross-fade fraction from 0, which shows only the normal icon and color, to 1, which shows
     * only the selected ones; checked by setIconAlpha.
     */
    private float mAlpha;
    /**
     * Count shown in the badge; showDot stores -1 here so the dot branch of drawBadge is taken
     * instead of the number branch.
     */
    private int badgeNumber;
    private boolean showDot;
    private boolean badgeHidden;
    private int badgeColor = Color.RED;

    public BottomTabView(Context context) {
        this(context, null);
        mContext = context;
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // The defaults become pixels before the attributes are read, because they are the
        // fallbacks passed to getDimensionPixelSize below; 12 sp at scaled density 2 gives 24 px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mPadding, getResources().getDisplayMetrics());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomTabView);
        // The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) a.getDrawable(R.styleable.BottomTabView_tabIconNormal);
        if (bitmapDrawable != null) {
            iconNormal = bitmapDrawable.getBitmap();
        }
        bitmapDrawable = (BitmapDrawable) a.getDrawable(R.styleable.BottomTabView_tabIconSelected);
        if (bitmapDrawable != null) {
            iconSelected = bitmapDrawable.getBitmap();
        }
        // When only one icon is given, both fields point to the same bitmap, so iconNormal and
        // iconSelected are either both null or both set, which the checks in onMeasure and onDraw
        // rely on.
        if (iconNormal != null) {
            iconSelected = iconSelected == null ? iconNormal : iconSelected;
        } else {
            iconNormal = iconSelected == null ? iconNormal : iconSelected;
        }
        mText = a.getString(R.styleable.BottomTabView_tabText);
        textSize = a.getDimensionPixelSize(R.styleable.BottomTabView_tabTextSize, textSize);
        textColorNormal = a.getColor(R.styleable.BottomTabView_textColorNormal, textColorNormal);
        textColorSelected = a.getColor(R.styleable.BottomTabView_textColorSelected, textColorSelected);
        badgeColor = a.getColor(R.styleable.BottomTabView_badgeBackgroundColor, badgeColor);
        a.recycle();

        prepareTextPaint();
    }

    private void prepareTextPaint() {
        if (mText != null) {
            // textBounds first holds the measured text extent; onMeasure later moves it to its
            // final position but keeps this width and height. With no text, the paint and bounds
            // stay null, which is why every later use checks mText first.
            textBounds = new Rect();
            textPaint = new Paint();
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);
            textPaint.getTextBounds(mText, 0, mText.length(), textBounds);
            fontMetrics = textPaint.getFontMetricsInt();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Because the icons are mirrored in the constructor, this throws only when the view has
        // neither a label nor any icon.
        if (mText == null && (iconNormal == null || iconSelected == null)) {
            throw new IllegalArgumentException("必须设置 tabText 或者 tabIconSelected、tabIconNormal 两个，或者全部设置");
        }

        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        int rightPadding = getPaddingRight();
        int bottomPadding = getPaddingBottom();

        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();
        int expectWidth = mWidth - leftPadding - rightPadding;
        int expectHeight = mHeight - topPadding - bottomPadding;

        if (mText != null && iconNormal != null) {
            // The icon takes everything above the label and the gap; with 100 px of content
            // height, 30 px of text and a 10 px gap, the icon gets 60 px and the label starts 70
            // px below the top padding.
            int iconHeight = expectHeight - (textBounds.height() + mPadding);
            iconBounds.set(leftPadding, topPadding, leftPadding + expectWidth, topPadding + iconHeight);
            int textLeft = leftPadding + (expectWidth - textBounds.width()) / 2;
            int textTop = iconBounds.bottom + mPadding;
            // The width and height arguments are read before set runs, so the label keeps its
            // measured size across repeated measure passes.
            textBounds.set(textLeft, textTop, textLeft + textBounds.width(), textTop + textBounds.height());
        } else if (mText == null) {
            iconBounds.set(leftPadding, topPadding, leftPadding + expectWidth, topPadding + expectHeight);
        } else if (iconNormal == null) {
            int textLeft = leftPadding + (expectWidth - textBounds.width()) / 2;
            int textTop = topPadding + (expectHeight - textBounds.height()) / 2;
            textBounds.set(textLeft, textTop, textLeft + textBounds.width(), textTop + textBounds.height());
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With mAlpha 0.5 the selected layer gets ceil(127.5) = 128 and the normal layer 127.
        int alpha = (int) Math.ceil(255 * mAlpha);
        if (iconNormal != null && iconSelected != null) {
            // Both icons are drawn into the same rectangle, scaled to fit, so the cross-fade shows
            // no shift between them.
            Rect iconRect = fitBitmap(iconBounds, iconNormal);
            bitmapPaint.reset();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setAlpha(255 - alpha);
            canvas.drawBitmap(iconNormal, null, iconRect, bitmapPaint);

            bitmapPaint.reset();
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setAlpha(alpha);
            canvas.drawBitmap(iconSelected, null, iconRect, bitmapPaint);
        }

        if (mText != null) {
            textPaint.setColor(textColorNormal);
            textPaint.setAlpha(255 - alpha);
            // The baseline sits half of the font's bottom metric above the bounds' bottom edge,
            // using integer division.
            canvas.drawText(mText, textBounds.left, textBounds.bottom - fontMetrics.bottom / 2, textPaint);

            textPaint.setColor(textColorSelected);
            textPaint.setAlpha(alpha);
            canvas.drawText(mText, textBounds.left, textBounds.bottom - fontMetrics.bottom / 2, textPaint);
        }

        if (!badgeHidden)
            drawBadge(canvas);
    }

    private void drawBadge(Canvas canvas) {
        // The badge size is the smaller of width/14 and height/9; a 140 by 90 px view gives 10 and
        // 10, so 10.
        int badgeSize = getMeasuredWidth() / 14;
        int badgeSize2 = getMeasuredHeight() / 9;
        badgeSize = badgeSize < badgeSize2 ? badgeSize : badgeSize2;
        String text;
        if (badgeNumber > 0) {
            Paint paint = new Paint();
            paint.setColor(badgeColor);
            paint.setAntiAlias(true);
            if (badgeNumber > 99) {
                text = "99+";
            } else {
                text = String.valueOf(badgeNumber);
            }
            float textSize = badgeSize / 1.5f;
            // The quotient is zero only when badgeSize is 0, and 5 is used then.
            if (textSize == 0) {
                textSize = 5;
            }
            int desnityHeight = (int) dpToPx(mContext, badgeSize);
            int desnityWidth;
            Bitmap bitmap;
            // One digit gives a square; two digits add 5 dp of width; "99+" adds 8 dp and uses
            // that width for the height too.
            if (text.length() == 1) {
                desnityWidth = (int) dpToPx(mContext, badgeSize);
                bitmap = Bitmap.createBitmap(desnityWidth, desnityHeight,
                        Bitmap.Config.ARGB_8888);
            } else if (text.length() == 2) {
                desnityWidth = (int) dpToPx(mContext, badgeSize + 5);
                bitmap = Bitmap.createBitmap(desnityWidth, desnityHeight,
                        Bitmap.Config.ARGB_8888);
            } else {
                desnityWidth = (int) dpToPx(mContext, badgeSize + 8);
                bitmap = Bitmap.createBitmap(desnityWidth, desnityWidth,
                        Bitmap.Config.ARGB_8888);
            }
            Canvas mCanvas = new Canvas(bitmap);
            RectF oval2Full = new RectF(0, 0, desnityWidth, desnityHeight);
            // The 50 px corner radius gives pill or circle ends on small badges.
            mCanvas.drawRoundRect(oval2Full, 50, 50, paint);
            Paint mPaint = new Paint();
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(this.dpToPx(mContext, textSize));
            mPaint.setAntiAlias(true);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // Subtracting the descent and adding half the text height puts the visual middle of
            // the glyphs on the bitmap's center line.
            mCanvas.drawText(text, desnityWidth / 2.0f,
                    desnityHeight / 2.0f - fontMetrics.descent
                            + (fontMetrics.descent - fontMetrics.ascent) / 2, mPaint);
            // The left edge uses integer division first, so a 145 px wide view places it at 14 * 6
            // = 84 px; the bitmap is recycled right after it is drawn.
            canvas.drawBitmap(bitmap, getMeasuredWidth() / 10 * 6, dpToPx(mContext, 5), null);
            bitmap.recycle();
        } else if (badgeNumber != 0 && showDot) {
            Paint dotPaint = new Paint();
            dotPaint.setColor(badgeColor);
            dotPaint.setAntiAlias(true);
            float left = getMeasuredWidth() / 10 * 6;
            float top = dpToPx(getContext(), 5);
            // The dot diameter is the badge size, capped at 10 dp.
            int radius = badgeSize > 10 ? 10 : badgeSize;
            float right = left + dpToPx(getContext(), radius);
            float bottom = top + dpToPx(getContext(), radius);
            RectF oval2 = new RectF(left, top, right, bottom);
            canvas.drawOval(oval2, dotPaint);
        }
    }

    public void showDot() {
        badgeHidden = false;
        badgeNumber = -1;
        showDot = true;
        invalidate();
    }

    public void setBadgeNumber(int number) {
        badgeHidden = false;
        showDot = false;
        badgeNumber = number;
        // A zero or negative count hides the badge, though the value is still stored and returned
        // by getBadgeNumber.
        if (number > 0) {
            invalidate();
        } else {
            badgeHidden = true;
            invalidate();
        }
    }

    public void clearBadge() {
        badgeNumber = 0;
        showDot = false;
        badgeHidden = true;
        invalidate();
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public boolean isShowDot() {
        return showDot;
    }

    private float dpToPx(Context context, float dp) {
        // The product is cut to a whole number before being returned as a float, so 2.5 density
        // times 3 dp gives 7.
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Scales the bitmap uniformly to fit inside bounds and centers it on the axis with space left
     * over. Bounds of 100x60 and a 50x50 bitmap give scales 2 and 1.2, so 1.2 is used and 20 px is
     * trimmed from each side. The returned Rect is the shared destRect, overwritten on each call.
     */
    private Rect fitBitmap(Rect bounds, Bitmap bitmap) {
        float xScale = bounds.width() * 1.0f / bitmap.getWidth();
        float yScale = bounds.height() * 1.0f / bitmap.getHeight();
        // 缩放比
        float scale;

        float dx = 0.0f, dy = 0.0f;
        if (xScale > yScale) {
            scale = yScale;
            dx = (bounds.width() - scale * bitmap.getWidth()) * 1.0f / 2;
        } else {
            scale = xScale;
            dy = (bounds.height() - scale * bitmap.getHeight()) * 1.0f / 2;
        }

        // 开始图片的四个顶点
        int left = (int) (bounds.left + dx + 0.5f);
        int top = (int) (bounds.top + dy + 0.5f);
        int right = (int) (bounds.right - dx + 0.5f);
        int bottom = (int) (bounds.bottom - dy + 0.5f);

        destRect.set(left, top, right, bottom);
        return destRect;
    }

    public void setIconAlpha(float alpha) {
        if (alpha < 0 || alpha > 1) {
            // Values outside 0 to 1 would give the two cross-fade layers alphas outside 0 to 255.
            throw new IllegalArgumentException("透明度必须是 0.0 - 1.0");
        }
        mAlpha = alpha;
        invalidateSafely();
    }

    private void invalidateSafely() {
        // invalidate must be called on the UI thread; postInvalidate queues the redraw there from
        // any other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

}
