/*
 * Plays an animated GIF as the background of a view. It decodes the stream into a Movie and
 * redraws the current frame into one shared bitmap every 16 ms through a Handler. One shared
 * instance is created lazily with double-checked locking. Call setSource before start: start
 * decodes the stored stream, and stop detaches the view, which ends the redraw loop after its next
 * run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifPlayer {

    public static final int backgroundColor = Color.parseColor("#FFFFFF");
    private static final String TAG = "GifDecoder";
    private static volatile GifPlayer instance;
    private final long frameDelay = 16;
    private InputStream inputStream;
    private Movie movie;
    private Paint paint;
    private View targetView;
    private Bitmap frameBitmap;
    /**
     * Created along with the instance, so it posts to the looper of the thread that first calls
     * getInstance.
     */
    private Handler handler = new Handler();
    private Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            try {
                drawFrame();
                // The loop reschedules itself only while a view is attached; stop breaks it by
                // clearing targetView.
                if (targetView != null) {
                    handler.postDelayed(frameTask, frameDelay);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ShanYanLog.e("ExceptionShanYanTask", "--Exception_e=" + e.toString());
            }
        }
    };
    private Canvas canvas;

    public static GifPlayer getInstance() {
        if (instance == null) {
            synchronized (GifPlayer.class) {
                if (instance == null) {
                    instance = new GifPlayer();
                }
            }
        }
        return instance;
    }

    private void drawFrame() {
        canvas.save();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor); // 设置绘制背景;
        paint.setStyle(Paint.Style.FILL); // 设置填充;
        paint.setAntiAlias(true);
        paint.setDither(true);
        canvas.drawPaint(paint); // 填充绘制背景
        // The frame shown cycles with wall-clock time, e.g. a 1200 ms animation at a clock reading
        // of 12345 ms shows the frame at 345 ms.
        int duration = movie.duration();
        // a single-frame gif reports a duration of 0
        movie.setTime(duration > 0 ? (int) (System.currentTimeMillis() % duration) : 0);
        movie.draw(canvas, 0, 0);
        // Each frame wraps the same bitmap in a new drawable and sets it as the background, so the
        // view picks up the freshly drawn frame.
        BitmapDrawable bmpDraw = new BitmapDrawable(frameBitmap);

        if (targetView != null) {
            targetView.setBackground(bmpDraw);
        }

        canvas.restore();
    }

    public GifPlayer setSource(InputStream inputStream) {
        setInputStream(inputStream);
        return this;
    }

    public void start(View imageView) {
        this.targetView = imageView;
        // targetView is assigned before these checks, so even a call that returns early replaces
        // the previously attached view.
        if (inputStream == null) {
            return;
        }
        if (imageView == null) {
            ShanYanLog.e("ExceptionShanYanTask", "imagetView can not be null");
            return;
        }

        movie = Movie.decodeStream(inputStream);

        if (movie == null) {
            ShanYanLog.e("ExceptionShanYanTask", "Illegal gif file");
            return;
        }

        if (movie.width() > 0 && movie.height() > 0) {
            frameBitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.RGB_565);
            canvas = new Canvas(frameBitmap);
            // Removing pending runs before posting keeps a single redraw loop when start is called
            // again; a movie with zero width or height never starts one.
            handler.removeCallbacks(frameTask);
            handler.post(frameTask);
        }
    }

    public void stop() {
        if (targetView != null) {
            targetView = null;
        }
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        // Closes the previously stored stream before replacing it; close failures are only
        // printed.
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        this.inputStream = inputStream;
    }

}
