package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo (an ID card for the anchor check) with the system camera; with a watermark the
 * photo gets the given text repeated across it, turned by the given angle. The activity's
 * onActivityResult hands the result to {@link #getResultPath(Intent)}, which saves the picture and
 * answers its path.
 */
public class CameraHelper {
    private static CameraHelper instance;
    /** Watermark of the photo being taken, or null. */
    private static Watermark pending;

    private Activity activity;

    private static class Watermark {
        String content;
        int between;
        int alpha;
        float angle;
        float textSize;
        int color;
    }

    public static synchronized CameraHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new CameraHelper();
        }
        instance.activity = activity;
        return instance;
    }

    public void openCamera(int requestCode) {
        pending = null;
        start(requestCode);
    }

    /**
     * @param enabled      "1" draws the watermark
     * @param between      space between two texts, px
     * @param content      the text
     * @param transparency opacity 0..100
     * @param angle        degrees
     * @param textSize     px
     * @param color        "#rrggbb"
     */
    public void openCameraWithWatermark(int requestCode, String enabled, String between, String content, String transparency,
                                        String angle, String textSize, String color) {
        Watermark w = null;
        if ("1".equals(enabled) && !StringUtils.isEmpty(content)) {
            w = new Watermark();
            w.content = content;
            w.between = parseInt(between, 60);
            w.alpha = Math.max(0, Math.min(255, parseInt(transparency, 30) * 255 / 100));
            w.angle = parseInt(angle, -30);
            w.textSize = parseInt(textSize, 24);
            try {
                w.color = Color.parseColor(color);
            } catch (RuntimeException e) {
                w.color = Color.WHITE;
            }
        }
        pending = w;
        start(requestCode);
    }

    private void start(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, requestCode);
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Saves the photo of a camera result (with its watermark) and answers its path, or null. */
    public static String getResultPath(Intent data) {
        if (data == null || data.getExtras() == null || !(data.getExtras().get("data") instanceof Bitmap)) {
            return null;
        }
        Bitmap photo = ((Bitmap) data.getExtras().get("data")).copy(Bitmap.Config.ARGB_8888, true);
        Watermark w = pending;
        pending = null;
        if (w != null) {
            draw(photo, w);
        }
        File dir = new File(instance != null && instance.activity != null
                ? instance.activity.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "camera");
        dir.mkdirs();
        File out = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }

    private static void draw(Bitmap photo, Watermark w) {
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(w.color);
        paint.setAlpha(w.alpha);
        paint.setTextSize(w.textSize);
        float step = paint.measureText(w.content) + w.between;
        float line = w.textSize + w.between;
        canvas.save();
        canvas.rotate(w.angle, photo.getWidth() / 2f, photo.getHeight() / 2f);
        int span = Math.max(photo.getWidth(), photo.getHeight()) * 2;
        for (float y = -span / 2f; y < span; y += line) {
            for (float x = -span / 2f; x < span; x += step) {
                canvas.drawText(w.content, x, y, paint);
            }
        }
        canvas.restore();
    }
}
