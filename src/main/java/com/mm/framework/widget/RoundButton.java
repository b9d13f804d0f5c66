/*
 * Single-line, centered TextView whose background is a PillDrawable built once from XML
 * attributes: corner radius, stroke with optional dashes, and a solid fill. The fill is used as a
 * state list if it already is one. Otherwise a pressed variant is derived by scaling the HSV value
 * by the pressed ratio, unless that ratio is about zero. PillDrawable records its current fill, so
 * a view state change swaps the color and asks for a redraw only when the color actually differs.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mm.framework.R;

public final class RoundButton extends TextView {

	public RoundButton(final Context context) {
		this(context, null);
	}

	public RoundButton(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundButton(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
		final float pressedRatio = a.getFloat(R.styleable.RoundButton_btnPressedRatio, 0.8f);

		// Read as a layout dimension; when the value reads as 0xFFFFFFFF, the drawable is made
		// fully rounded and its fixed radius is set to 0 instead.
		final int cornerRadius = a.getLayoutDimension(R.styleable.RoundButton_btnCornerRadius, 0);

		final ColorStateList solidColor = a.getColorStateList(R.styleable.RoundButton_btnSolidColor);

		final int strokeColor = a.getColor(R.styleable.RoundButton_btnStrokeColor, 0);
		final int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeWidth, 0);
		final int strokeDashWidth = a.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeDashWidth, 0);
		final int strokeDashGap = a.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeDashGap, 0);

		a.recycle();

		setSingleLine(true);
		setGravity(Gravity.CENTER);

		final PillDrawable background = new PillDrawable(cornerRadius == 0xFFFFFFFF);
		background.setCornerRadius(cornerRadius == 0xFFFFFFFF ? 0 : cornerRadius);
		background.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);

		// A missing solid color falls back to transparent, which still gets a pressed shade
		// through scaleBrightness.
		final ColorStateList bgColor = solidColor != null ? solidColor : ColorStateList.valueOf(Color.TRANSPARENT);
		if (bgColor.isStateful()) {
			background.setStateColorList(bgColor);
		} else if (pressedRatio > 0.0001f) {
			background.setStateColorList(createPressedColorStateList(bgColor.getDefaultColor(), pressedRatio));
		} else {
			background.setColor(bgColor.getDefaultColor());
		}

		setBackground(background);
	}

	int toGrayscale(int color) {
		int r = (color & 0x00FF0000) >> 16;
		int g = (color & 0x0000FF00) >> 8;
		int b = (color & 0x000000FF) >> 0;

		// Weighted sum of the channels; for pure red 0xFFFF0000, r is 255 and x is round(76.245) =
		// 76, giving opaque gray 76,76,76.
		int x = Math.round((0.299f * r + 0.587f * g + 0.114f * b));
		return Color.argb(0xFF, x, x, x);
	}

	int scaleBrightness(int color, float ratio) {
		 // A color whose top byte is 0 is fully transparent and has no brightness to scale, so a
		 // fixed color is used in its place.
		 if ((color >> 24) == 0) {
			 color = 0x22808080;
		}
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Only the value component is scaled: with ratio 0.8 a value of 1.0 becomes 0.8, while hue
		// and saturation stay the same.
		hsv[2] *= ratio;
		return Color.HSVToColor(color >> 24, hsv);
	}

	ColorStateList createPressedColorStateList(int normalColor, float pressedRatio) {
		final int pressed = scaleBrightness(normalColor, pressedRatio);
		// Order matters: the empty state set matches every state, so the pressed entry must come
		// first or it would never be chosen.
		int[][] states = new int[][] { new int[]{ android.R.attr.state_pressed }, new int[0] };
		int[] colors = new int[] { pressed, normalColor };
		return new ColorStateList(states, colors);
	}

	/**
	 * Class representing a simple pill-shaped drawable.
	 */
	static class PillDrawable extends GradientDrawable {
		private ColorStateList stateColors;
		private boolean fullyRounded = false;

		private int mFillColor;

		/**
		 * @param fullyRounded <code>true</code> if the pill should be fully rounded.
		 */
		public PillDrawable(boolean fullyRounded) {
			this.fullyRounded = fullyRounded;
		}

		/**
		 * Sets the color map used to determine drawable color for different states.
		 * @param states The map of drawable view states to colors.
		 */
		public void setStateColorList(ColorStateList states) {
			stateColors = states;
			// 默认设置颜色
			setColor(states.getDefaultColor());
		}

		@Override protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			if (fullyRounded) {
				RectF r = new RectF(getBounds());
				// Half the shorter side gives semicircular ends, e.g. bounds of 200 by 60 get a
				// radius of 30.
				float radius = r.height() > r.width() ? r.width() : r.height();
				setCornerRadius(radius / 2);
			}
		}

		@Override
		public void setColor(int color) {
			// Recorded so onStateChange can compare the new state color with the current fill.
			mFillColor = color;
			super.setColor(color);
		}

		@Override protected boolean onStateChange(int[] stateSet) {
			// update the fill color on state change if state colors are set
			if (stateColors != null) {
				// A state with no matching entry maps to 0, a transparent fill.
				final int newColor = stateColors.getColorForState(stateSet,0);
				if (mFillColor != newColor) {
					setColor(newColor);
					// Returning true tells the framework that the drawable changed and must be
					// redrawn.
					return true;
				}
			}
			return false;
		}

		@Override public boolean isStateful() {
			// Reporting stateful when the color list is stateful is what makes the view pass its
			// state changes, such as pressed, to onStateChange.
			return super.isStateful() || (stateColors != null && stateColors.isStateful());
		}
	}
}
