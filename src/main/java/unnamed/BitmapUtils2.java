/*
 * Static helpers that decode images from files or URLs, resize and crop bitmaps, blur them and
 * total file sizes. The decode helpers share one two-pass pattern: a bounds-only decode fills
 * outWidth and outHeight, calculateSampleSize turns a target side and pixel budget into
 * inSampleSize, and a second decode produces the reduced bitmap. calculateSampleSize rounds the
 * raw factor that computeInSampleSize derives from both limits. cropToSize and cropToSquare build
 * new bitmaps from a source, and cropToSquare recycles its input. The blur slides an 11-pixel
 * window along every row, then down every column.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.text.NumberFormat;
import java.util.List;

public class BitmapUtils2 {
    /**
     * Output format for cropToSize; RGB_565 stores no alpha, so the cropped bitmap is fully
     * opaque.
     */
    private static final Bitmap.Config config = Bitmap.Config.RGB_565;

    /**
     * Strings starting with "http" are read from a network stream; anything else, including null
     * or empty, goes to decodeFile. Every Throwable is swallowed, so any failure shows up only as
     * a null return.
     */
    public static Bitmap loadBitmap(String pathOrUrl) {
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            // The stream is assigned inside the condition so the finally block can close it; for
            // file paths it stays null and nothing is closed.
            bitmap = !TextUtils.isEmpty(pathOrUrl) && pathOrUrl.startsWith("http")
                    ? BitmapFactory.decodeStream(in = new URL(pathOrUrl).openStream())
                    : BitmapFactory.decodeFile(pathOrUrl);
        } catch (Throwable th) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Scales the source to cover a width-by-height box and trims the overflow evenly from both
     * sides; note that height comes before width. Example: a 200x100 source into 100x100 gives
     * scale max(0.5, 1.0) = 1.0, left = (100 - 200) / 2 = -50 and top 0, so the middle 100 columns
     * are kept.
     */
    public static Bitmap cropToSize(Bitmap source, int height, int width) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Taking the larger ratio makes both scaled sides at least as big as the box, so no empty
        // border is left.
        float scale = Math.max(((float) width) / ((float) sourceWidth), ((float) height) / ((float) sourceHeight));
        float scaledWidth = ((float) sourceWidth) * scale;
        float scaledHeight = scale * ((float) sourceHeight);
        float left = (((float) width) - scaledWidth) / 2.0f;
        float top = (((float) height) - scaledHeight) / 2.0f;
        RectF targetRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);

        Bitmap dest = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // A null source rect draws the whole source; the parts of targetRect outside the canvas
        // are clipped away.
        canvas.drawBitmap(source, null, targetRect, paint);
        return dest;
    }

    /**
     * Aims at a square of side f * 50 pixels with that side squared as the pixel budget: f = 2
     * gives side 100 and budget 10000. When the side truncates to 0 or less, options stay null and
     * the file decodes at full size; a null path returns null.
     */
    public static Bitmap decodeScaled(String path, float f) {
        int size = (int) (f * 50.0f);
        Options options = null;
        if (path != null) {
            if (size > 0) {
                options = new Options();
                // Bounds-only pass: fills outWidth and outHeight without allocating pixels, which
                // calculateSampleSize reads.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = calculateSampleSize(options, Math.min(size, size), size * size);
                // Must be reset before the second decode, or that decode would also return no
                // bitmap.
                options.inJustDecodeBounds = false;
            }
            return BitmapFactory.decodeFile(path, options);
        }
        return null;
    }

    /**
     * Same two-pass decode as decodeScaled, with the shorter requested side as the minimum side
     * and width * height as the pixel budget. A non-positive width or height skips sampling and
     * decodes the full image.
     */
    public static Bitmap decodeSampled(String path, int width, int height) {
        Options options = null;
        if (path != null) {
            if (width > 0 && height > 0) {
                options = new Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = calculateSampleSize(options, Math.min(width, height), width * height);
                options.inJustDecodeBounds = false;
            }
            return BitmapFactory.decodeFile(path, options);
        }
        return null;
    }

    /**
     * Decodes at a reduced size, then ThumbnailUtils scales and center-crops to exactly width by
     * height and recycles the intermediate bitmap.
     */
    public static Bitmap decodeThumbnail(String location, int width, int height) {
        Options opt = new Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(location, opt);
        int origw = opt.outWidth;
        int origh = opt.outHeight;
        int sampleW = (int) Math.ceil((float) origw / (float) width);
        int sampleH = (int) Math.ceil((float) origh / (float) height);
        // Uses the smaller ratio. Example: a 1000x500 image for 300x300 gives ceil(3.33) = 4 and
        // ceil(1.67) = 2, so sample 2 and a 500x250 intermediate.
        int sampleSize = sampleW < sampleH ? sampleW : sampleH;
        // A failed bounds decode leaves the sizes at -1, making the ratios non-positive; this
        // guard then falls back to 1.
        opt.inSampleSize = sampleSize > 0 ? sampleSize : 1;
        opt.inJustDecodeBounds = false;
        Bitmap temp = BitmapFactory.decodeFile(location, opt);
        return ThumbnailUtils.extractThumbnail(temp, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Clamps each side on its own: a side at most scale * 50 becomes that minimum, a side above
     * its maximum becomes the maximum, any other side is kept. The clamped sides then drive the
     * sample size as in decodeSampled. Example: scale 2, a 3000x80 image and max 1080x1920 give x
     * = 1080 and y = 100, so minimum side 100 and budget 108000 pixels.
     */
    public static Bitmap decodeLimited(String path, int maxWidth, int maxHeight, float scale) {
        Point point = new Point();
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        Log.i("BitmapLoader", "Image width: " + outWidth + " Image Height: " + outHeight);
        float minSide = scale * 50.0f;
        if (((float) outWidth) <= minSide) {
            point.x = (int) minSide;
        } else if (outWidth > maxWidth) {
            point.x = maxWidth;
        } else {
            point.x = outWidth;
        }
        if (((float) outHeight) <= minSide) {
            point.y = (int) minSide;
        } else if (outHeight > maxHeight) {
            point.y = maxHeight;
        } else {
            point.y = outHeight;
        }
        Log.i("BitmapLoader", "x: " + point.x + " y: " + point.y);
        // Here path is checked only after the bounds decode has already run on it.
        if (path != null) {
            options.inSampleSize = calculateSampleSize(options, Math.min(point.x, point.y), point.x * point.y);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        }
        return null;
    }

    /**
     * Returns true only when the image is at most 720 wide and 1280 tall, judged from bounds
     * alone. A file that cannot be decoded leaves both sizes at -1 and so returns true.
     */
    public static boolean isWithinLimit(String path) {
        Options options = new Options(); // Create object of bitmapfactory's option method for further option use
        options.inJustDecodeBounds = true; // inJustDecodeBounds = true, to check bitmap size
        // without creating pixels of image (AVOID OUT OF MEMORY)
        BitmapFactory.decodeFile(path, options); // Now we will get bitmap size as
        // inJustDecodeBounds=true
        if (options.outHeight > 1280 || options.outWidth > 720)
            return false;
        return true;
    }

    /**
     * Rounds the raw factor from computeInSampleSize up to the next power of two when it is 8 or
     * less, otherwise up to a multiple of 8. Examples: 3 becomes 4, 5 becomes 8, 35 becomes ((35 +
     * 7) / 8) * 8 = 40; a raw value of 1 or less gives 1.
     */
    public static int calculateSampleSize(Options options, int minSideLength, int maxNumOfPixels) {
        int minSide;
        int initialSize = computeInSampleSize(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            minSide = 1;
            while (minSide < initialSize) {
                minSide <<= 1;
            }
        } else {
            minSide = ((initialSize + 7) / 8) * 8;
        }
        return minSide;
    }

    /**
     * Combines two limits, each disabled by -1: sqsize is the factor that brings w * h within
     * maxNumOfPixels, initialSize the largest factor that keeps both sides at least minSideLength.
     * With both limits it returns the larger, with one it returns that one (at least 1), with
     * neither it returns 1. Example: 4000x3000, side 100, budget 10000 give sqsize =
     * ceil(sqrt(1200)) = 35 and initialSize = min(40, 30) = 30, so 35.
     */
    private static int computeInSampleSize(Options options, int minSideLength, int maxNumOfPixels) {
        int sqsize;
        int initialSize;
        double w = (double) options.outWidth;
        double h = (double) options.outHeight;
        if (maxNumOfPixels == -1) {
            sqsize = 1;
        } else {
            sqsize = (int) Math.ceil(Math.sqrt((w * h) / ((double) maxNumOfPixels)));
        }
        if (minSideLength == -1) {
            // 128 is never returned: with minSideLength at -1, every branch below returns sqsize
            // or 1.
            initialSize = 128;
        } else {
            initialSize = (int) Math.min(Math.floor(w / ((double) minSideLength)), Math.floor(h / ((double) minSideLength)));
        }
        if (initialSize < sqsize) {
            return sqsize;
        }
        if (maxNumOfPixels != -1 || minSideLength != -1) {
            return minSideLength == -1 ? sqsize : initialSize;
        } else {
            return 1;
        }
    }

    /**
     * Adds up the lengths of paths that exist and are regular files, skipping the rest, and
     * formats the total in megabytes with up to two decimals in the default locale plus "M".
     * Example: 1572864 bytes gives "1.5M"; an empty list gives "0M".
     */
    public static String formatTotalSize(List<String> paths) {
        long totalSize = 0;
        for (String path : paths) {
            File dest = new File(path);
            if (dest.exists() && dest.isFile()) {
                totalSize = totalSize + dest.length();
            }
        }
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(totalSize / (1024d * 1024d)) + "M";
    }

    // Stack blur with a radius of 5
    public static Bitmap fastBlur(Bitmap bitmap, boolean canReuseInBitmap) {
        // With canReuseInBitmap the input itself is blurred and returned, so it must be mutable
        // for setPixels; otherwise a mutable copy is blurred and the input is left as it was.
        Bitmap result = canReuseInBitmap ? bitmap : bitmap.copy(bitmap.getConfig(), true);
        int w = result.getWidth();
        int h = result.getHeight();
        // pix holds the packed source pixels and finally the result; r, g and b hold the
        // row-blurred channels between the two passes.
        int[] pix = new int[(w * h)];
        result.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        // Caches the clamped index of the pixel entering the window; it depends only on x (or y),
        // so it is filled on the first row (or column) and reused.
        int[] vmin = new int[Math.max(w, h)];
        // Lookup table for dividing by 36, the total of the weights 6 - |i| for i from -5 to 5;
        // its size 9216 = 256 * 36 covers the largest sum, 255 * 36 = 9180.
        int[] dv = new int[9216];
        for (int i = 0; i < 9216; i++) {
            dv[i] = i / 36;
        }
        // An int[11][3] ring buffer with the three channel values of the 11 pixels in the current
        // window.
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[]{11, 3});
        int yi = 0;
        int yw = 0;
        for (int y = 0; y < h; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // Primes the window for x = 0: offsets left of the row repeat its first pixel, and
            // each entry is weighted 6 - |i|, so the center counts 6 and the ends 1. outsum
            // gathers the center and left half, insum the right half.
            for (int i = -5; i <= 5; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + 5];
                // Splits the packed pixel into bits 16-23, 8-15 and 0-7.
                sir[0] = (16711680 & p) >> 16;
                sir[1] = (65280 & p) >> 8;
                sir[2] = p & 255;
                int rbs = 6 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackPointer = 5;
            // Each step stores the average, drops one weight from every left-half entry by
            // subtracting outsum, evicts the oldest entry, reads the new right-edge pixel, adds
            // one weight to every right-half entry via insum, then moves the new center from insum
            // to outsum.
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                // stackPointer - 5, wrapped into 0..10, is the leftmost entry; it leaves the
                // window and is overwritten by the incoming pixel.
                int[] sir = stack[((stackPointer - 5) + 11) % 11];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (y == 0) {
                    // The incoming pixel sits 6 to the right of x, clamped to the last column.
                    vmin[x] = Math.min((x + 5) + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (16711680 & p) >> 16;
                sir[1] = (65280 & p) >> 8;
                sir[2] = p & 255;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackPointer = (stackPointer + 1) % 11;
                sir = stack[stackPointer % 11];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += w;
        }
        // The vertical pass runs the same sliding window down each column of r, g and b and writes
        // the result back into pix.
        for (int x = 0; x < w; x++) {
            int bsum = 0;
            int gsum = 0;
            int rsum = 0;
            int boutsum = 0;
            int goutsum = 0;
            int routsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // Starts 5 rows above the top; Math.max clamps those taps to row 0.
            int yp = (-5) * w;
            for (int i = -5; i <= 5; i++) {
                yi = Math.max(0, yp) + x;
                int[] sir = stack[i + 5];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                int rbs = 6 - Math.abs(i);
                rsum += r[yi] * rbs;
                gsum += g[yi] * rbs;
                bsum += b[yi] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // Stops advancing once i reaches hm, so on images under 7 rows the lower taps stay
                // on the last row instead of running past it.
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            int stackPointer = 5;
            for (int y = 0; y < h; y++) {
                // Keeps the top 8 bits of the original pixel and packs the three averaged channels
                // below them.
                pix[yi] = (((dv[rsum] << 16) | (-16777216 & pix[yi])) | (dv[gsum] << 8)) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[((stackPointer - 5) + 11) % 11];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // Stores the row offset of the incoming pixel, 6 rows below y and clamped to
                    // the last row.
                    vmin[y] = Math.min(y + 6, hm) * w;
                }
                int p = vmin[y] + x;
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackPointer = (stackPointer + 1) % 11;
                sir = stack[stackPointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += w;
            }
        }
        result.setPixels(pix, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Crops a fixed region and recycles the source when a new bitmap was made; null in gives null
     * out. A wide 800x400 image keeps x from 300, width 200 and the full height 400. A tall
     * 400x1000 image keeps x from 100, width 200, and y from 620 with height min(300, 380) = 300.
     */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int height_start = 0, width_start = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if (width >= height) {
            // 宽图
            width_start = (width - height / 2) / 2;
            width = height / 2;
        } else {
            // 长图
            width_start = width / 4;
            // For a tall image, the region starts 0.95 of the width above the bottom and is
            // (height - width) / 2 tall, cut short where it would pass the bottom edge.
            height_start = (int) (height - width * 0.95);
            height = Math.min((height - width) / 2, height - height_start);
            width = width / 2;
        }

        // A null matrix and filter false copy the region unscaled.
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, width_start, height_start, width, height, null, false);
        // 将原图回收
        if (bitmap != null && !bitmap.equals(croppedBitmap)
                && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return croppedBitmap;
    }

}
