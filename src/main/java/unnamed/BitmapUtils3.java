/*
 * Provides bitmap and view-sizing helpers. A grayscale conversion feeds trimBorder, which strips
 * opaque-white margins. findContentBounds scans pixels for colour changes, and cropToContent cuts
 * the bitmap to the bounds it reports. computeScaledSize measures a view and shrinks its layout
 * params proportionally to fit a dp limit.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

public class BitmapUtils3 {

	/**
	 * Log tag shared by every Log.i call in this class.
	 */
	public static String TAG = "egf";

	/**
	 * Overwrites the caller's pixel array in place and returns a new opaque RGB_565 bitmap built
	 * from it, so the input array no longer holds the original colours.
	 */
	private static Bitmap //
	toGrayscale(final int w, final int h, final int[] pixels) {
		int p;

		for (int y = 0; y < h; ++y)
			for (int x = 0; x < w; ++x) {
				// get one pixel color
				p = pixels[y * w + x];

				// retrieve color of all channels
				int R = Color.red(p);
				int G = Color.green(p);
				int B = Color.blue(p);

				// take conversion up to one single value
				R = G = B = (int) (R * 0.3 + G * 0.59 + B * 0.11);

				// set new pixel color to output bitmap
				int grayPixel = Color.argb(0xFF, R, G, B);
				pixels[y * w + x] = grayPixel;
			}

		// Alpha is dropped here, since RGB_565 has no alpha channel.
		Bitmap bmpGrayscale = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		bmpGrayscale.setPixels(pixels, 0, w, 0, 0, w, h);
		return bmpGrayscale;
	}

	public static Bitmap trimBorder(Bitmap bitmap) {
		int size = bitmap.getWidth() * bitmap.getHeight();
		int[] intArray = new int[size];
		bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0,
				bitmap.getWidth(), bitmap.getHeight());
		Bitmap grayBitmap = toGrayscale(bitmap.getWidth(), bitmap.getHeight(),
				intArray);
		// Each counter is the number of fully white rows or columns from that edge; a pixel counts
		// as white when getPixel returns -1, which is opaque 0xFFFFFFFF.
		int top = 0, bottom = 0, left = 0, right = 0;
		boolean isDone = false;
		// In this loop x walks rows and y walks columns, which is why getPixel takes (y, x).
		for (int x = 0; x < grayBitmap.getHeight(); x++) {
			for (int y = 0; y < grayBitmap.getWidth(); y++) {
				if (grayBitmap.getPixel(y, x) != -1) {
					isDone = true;
					break;
				}
			}
			if (isDone)
				break;
			top++;
		}
		isDone = false;
		for (int x = 0; x < grayBitmap.getWidth(); x++) {
			for (int y = 0; y < grayBitmap.getHeight(); y++) {
				if (grayBitmap.getPixel(x, y) != -1) {
					isDone = true;
					break;
				}
			}
			if (isDone)
				break;
			left++;
		}
		isDone = false;
		for (int x = grayBitmap.getWidth() - 1; x >= 0; x--) {
			for (int y = 0; y < grayBitmap.getHeight(); y++) {
				if (grayBitmap.getPixel(x, y) != -1) {
					isDone = true;
					break;
				}
			}
			if (isDone)
				break;
			right++;
		}
		isDone = false;
		for (int x = grayBitmap.getHeight() - 1; x >= 0; x--) {
			for (int y = 0; y < grayBitmap.getWidth(); y++) {
				if (grayBitmap.getPixel(y, x) != -1) {
					isDone = true;
					break;
				}
			}
			if (isDone)
				break;
			bottom++;
		}

		// With a 10x10 image that has two white rows on top and none elsewhere, top=2 and
		// height=8.
		int width = grayBitmap.getWidth() - left - right;
		int height = grayBitmap.getHeight() - top - bottom;
		// An all-white image makes top equal the height, so the uncropped grayscale bitmap is
		// returned instead of an empty one.
		if (width <= 0 || height <= 0) {
			return grayBitmap;
		}
		int[] newIntArray = new int[width * height];
		int i = 0;
		for (int y = top; y < top + height; y++) {
			for (int x = left; x < left + width; x++) {
				newIntArray[i] = grayBitmap.getPixel(x, y);
				i++;
			}
		}
		return Bitmap.createBitmap(newIntArray, width, height,
				Bitmap.Config.ARGB_8888);
	}

	public static CropBounds findContentBounds(Bitmap bmp) {
		int size = bmp.getWidth() * bmp.getHeight();
		int[] intArray = new int[size];
		bmp.getPixels(intArray, 0, bmp.getWidth(), 0, 0, bmp.getWidth(),
				bmp.getHeight());
		// Each bound stays -1 when no colour change is found at position 1 or later in its pass.
		int xLeft = -1, xRight = -1;
		int yTop = -1, yBottom = -1;
		int lastColour = -1, thisColour = -1;
		boolean isFirstColour = true;
		// separate colour tracking for the x bounds
		int lastColourX = -1;
		boolean isFirstColourX = true;
		for (int x = 0; x < bmp.getWidth(); x++) {
			for (int y = 0; y < bmp.getHeight(); y++) {
				// This walks the array in row order, so the row is the scan position divided by
				// the width; the X pass below uses y*width+x.
				int row = (x * bmp.getHeight() + y) / bmp.getWidth();
				thisColour = intArray[x * bmp.getHeight() + y];
				if (lastColour != thisColour) {
					// Row 0 only seeds the last-seen colour; bounds are recorded only from
					// row 1 on.
					if (row >= 1) {
						if (isFirstColour) {
							yTop = row;
						}
						if (yBottom < row) {
							yBottom = row;
						}
						lastColour = thisColour;
						isFirstColour = false;
					} else {
						lastColour = thisColour;
					}
				}
				thisColour = intArray[y * bmp.getWidth() + x];
				if (lastColourX != thisColour) {
					if (x >= 1) {
						if (isFirstColourX) {
							xLeft = x;
						}
						if (xRight < x) {
							xRight = x;
						}
						lastColourX = thisColour;
						isFirstColourX = false;
					} else {
						lastColourX = thisColour;
					}
				}
			}
		}
		Log.i(TAG, "xMin =  " + xLeft + "   xMax =  " + xRight);
		Log.i(TAG, "yMin =  " + yTop + "   yMax =  " + yBottom);
		// Values are passed in the order left, right, top, bottom.
		return new CropBounds(xLeft, xRight, yTop, yBottom);
	}

	public static Bitmap cropToContent(Bitmap old, boolean recycle) {
		if (old == null) {
			return null;
		}
		Log.i(TAG, "old  bitmpa widht = " + old.getWidth() + " height = "
				+ old.getHeight());
		Bitmap newBitmap = null;
		CropBounds bounds = null;
		try {
			bounds = findContentBounds(old);
			// Bounds left at -1, or a zero width or height, make createBitmap throw; that is
			// caught below and null is returned.
			newBitmap = Bitmap.createBitmap(old, bounds.x1, bounds.y1,
					bounds.x2 - bounds.x1, bounds.y2 - bounds.y1, null, false);
			// createBitmap may return the source itself when the region covers the whole bitmap,
			// so recycling is skipped in that case to keep the returned bitmap usable.
			if (recycle && old != null && !old.equals(newBitmap)
					&& !old.isRecycled()) {
				old.recycle();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (newBitmap != null) {
			Log.i(TAG, "new  bitmpa widht = " + newBitmap.getWidth() + " height = "
					+ newBitmap.getHeight());
		}
		return newBitmap;
	}

	/**
	 * 根据设定的宽高（dp）等比例缩放view的布局尺寸，返回调整后的宽高
	 * 
	 * @param width
	 *            限定的宽度（dp），为0时直接返回测量尺寸
	 */
	public static Dimensions computeScaledSize(Context context, View ivw,
			int width, int height) {
		try {
			Dimensions dimensions = new Dimensions();

			ViewUtils.prepareForMeasure(ivw);
			// Zero specs are UNSPECIFIED mode, so the view reports its natural size.
			ivw.measure(0, 0);
			int w = ivw.getMeasuredWidth();
			int h = ivw.getMeasuredHeight();

			if (width == 0 || height == 0) {
				dimensions.width = w;
				dimensions.height = h;
				return dimensions;
			}

			width = ScreenUtil.dp2px(context, width);
			height = ScreenUtil.dp2px(context, height);

			ViewGroup.LayoutParams lp = ivw.getLayoutParams();
			dimensions.width = w;
			dimensions.height = h;

			// Landscape views shrink when at least the width limit, portrait or square ones only
			// when taller than the height limit; otherwise the measured size is returned and the
			// params are written back unchanged.
			if (w > h) {
				if (w >= width) {
					// Example: w=400, h=200, limit 300px gives scale 0.75 and height 150.
					BigDecimal b1 = new BigDecimal((float) width / w);
					double scale = b1.setScale(2, BigDecimal.ROUND_HALF_UP)
							.doubleValue();
					lp.width = width;
					lp.height = (int) (scale * h);

					dimensions.width = lp.width;
					dimensions.height = lp.height;
				}
			} else {
				if (h > height) {
					BigDecimal b1 = new BigDecimal((float) height / h);
					double scale = b1.setScale(2, BigDecimal.ROUND_HALF_UP)
							.doubleValue();
					lp.height = height;
					lp.width = (int) (scale * w);
					dimensions.width = lp.width;
					dimensions.height = lp.height;

				}
			}

			ivw.setLayoutParams(lp);

			return dimensions;

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when an exception was caught, so callers must handle null.
		return null;

	}
}
