package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Where HTTP callbacks are delivered: on Android, the main thread; where no main looper exists
 * (a plain JVM), the calling thread.
 */
public class Platform {

    private static final Platform PLATFORM = findPlatform();

    public static Platform get() {
        return PLATFORM;
    }

    private static Platform findPlatform() {
        try {
            if (Looper.getMainLooper() != null) {
                return new Android();
            }
        } catch (Throwable ignored) {
        }
        return new Platform();
    }

    public Executor defaultCallbackExecutor() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
    }

    public void execute(Runnable runnable) {
        defaultCallbackExecutor().execute(runnable);
    }

    static class Android extends Platform {
        private final Executor mainThread = new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };

        @Override
        public Executor defaultCallbackExecutor() {
            return mainThread;
        }
    }
}
