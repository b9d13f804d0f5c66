/*
 * A Glide transformation that redraws a bitmap with rounded corners of a fixed radius, 10 by
 * default. transform ignores the requested output size and keeps the source's dimensions. It
 * reuses a bitmap of that size from Glide's pool when one is available and otherwise allocates a
 * new ARGB_8888 bitmap.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundedCornerTransformation extends BitmapTransformation {

    private float radius = 10.0f;

    public RoundedCornerTransformation(Context context) {
        super(context);
    }

    public RoundedCornerTransformation(Context context, float radius) {
        super(context);

        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null) {
            return null;
        }

        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // The source is painted as a shader clamped at its edges, so drawing one rounded rectangle
        // over the full canvas copies only the pixels inside the rounded outline. A 100x100 image
        // with radius 10 loses a 10-pixel arc at each corner.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);

        return result;
    }

    @Override
    public String getId() {
        // The ID combines the class name and the radius, so instances with different radii get
        // distinct cache keys.
        return getClass().getName() + "(radius=" + radius + ")";
    }
}
