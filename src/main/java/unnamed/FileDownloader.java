package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Downloads a file (through Glide's disk cache) as soon as it is made, on a background thread;
 * the callback gets the downloaded file on the main thread, then onDone, also after a failure.
 */
public class FileDownloader {

    public FileDownloader(Context context, final String url, final FileCallback callback) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = null;
                try {
                    file = Glide.with(app).load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (Exception e) {
                    Logger.e("FileDownloader", "download " + url + " failed: " + e);
                }
                final File result = file;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onFile(result);
                        }
                        callback.onDone();
                    }
                });
            }
        }).start();
    }
}
