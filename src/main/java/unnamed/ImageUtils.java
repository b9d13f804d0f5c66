/*
 * Bitmap helpers: PNG encoding, and decoding a file scaled to fit inside or cover a target box
 * with a cap on decoded pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import junit.framework.Assert;

public class ImageUtils {
    static private final int MAX_PIXELS = 2764800; // 1440 * 1920

    public static void clearMemoryCache(Context context) {
        ImageHelper.clearMemoryCache(context);
    }

    /**
     * Returns null for a null bitmap or when compression throws. PNG is lossless, so the quality
     * value 80 has no effect.
     */
    static public byte[] bitmapToPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        byte[] bytes = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            bytes = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }


    /**
     * With crop false the result fits inside maxWidth by maxHeight. With crop true it is scaled to
     * cover the box and then center-cropped to exactly that size. Bad arguments fail the junit
     * assertion, which is not caught; out-of-memory returns null.
     */
    public static Bitmap decodeScaledBitmap(String imgPath, int maxHeight, int maxWidth, boolean crop) {
        Assert.assertTrue(null != imgPath && !imgPath.equals("") && maxHeight > 0 && maxWidth > 0);

        Bitmap bmp = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            // The first pass reads only the image size into opts; per BitmapFactory it returns
            // null, so the recycle is only a guard.
            opts.inJustDecodeBounds = true;
            bmp = BitmapFactory.decodeFile(imgPath, opts);
            if (bmp != null) {
                bmp.recycle();
            }

            double fHeightRatio = 1.0 * opts.outHeight / maxHeight;
            double fWidthRatio = 1.0 * opts.outWidth / maxWidth;
            // Takes the larger ratio when fitting and the smaller one when cropping. Example: for
            // a 4000x3000 image and a 600x600 box, the ratios are 5 and 6.67. Fitting gives
            // inSampleSize 6, and cropping gives 5.
            opts.inSampleSize = (int) ((crop ? fHeightRatio > fWidthRatio : fHeightRatio < fWidthRatio) ? fWidthRatio : fHeightRatio);
            if (opts.inSampleSize <= 1) {
                opts.inSampleSize = 1;
            }

            // 避免解码后的像素数仍超出上限
            while ((opts.outHeight * opts.outWidth / (opts.inSampleSize * opts.inSampleSize)) > MAX_PIXELS) {
                opts.inSampleSize += 1;
            }

            // The subsampled decode only shrinks by a whole factor, so these exact target sizes
            // are applied afterwards by createScaledBitmap.
            int fitHeight = 0;
            int fitWidth = 0;
            // Continuing the example: fitting sets width 600 and height 600*3000/4000 = 450.
            // Cropping sets height 600 and width 600*4000/3000 = 800.
            if (crop) {
                if (fHeightRatio > fWidthRatio) {
                    fitWidth = maxWidth;
                    fitHeight = (int) (1.0 * maxWidth * opts.outHeight / opts.outWidth);
                } else {
                    fitHeight = maxHeight;
                    fitWidth = (int) (1.0 * maxHeight * opts.outWidth / opts.outHeight);
                }
            } else {
                if (fHeightRatio < fWidthRatio) {
                    fitWidth = maxWidth;
                    fitHeight = (int) (1.0 * maxWidth * opts.outHeight / opts.outWidth);
                } else {
                    fitHeight = maxHeight;
                    fitWidth = (int) (1.0 * maxHeight * opts.outWidth / opts.outHeight);
                }
            }

            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath, opts);
            if (bitmap == null) return null;

            Bitmap bmpNew = Bitmap.createScaledBitmap(bitmap, fitWidth, fitHeight, true);
            // The intermediate bitmap is recycled only when scaling produced a new object.
            if (bmpNew != null && bmpNew != bitmap) {
                bitmap.recycle();
                bitmap = bmpNew;
            }

            if (crop) {
                // Centers the crop window. For the 800x600 example the offsets are (800-600)>>1 =
                // 100 and 0.
                bmpNew = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - maxWidth) >> 1, (bitmap.getHeight() - maxHeight) >> 1,
                        maxWidth, maxHeight);
                if (bmpNew == null || bmpNew == bitmap) {
                    return bitmap;
                }
                bitmap.recycle();
                bitmap = bmpNew;
            }

            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
