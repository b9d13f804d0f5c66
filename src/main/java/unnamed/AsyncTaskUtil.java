package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small task: a Callable run on an executor, whose result (or exception) is kept and handed to
 * the continuations added with continueWith. Continuations run on the main thread.
 */
public class AsyncTaskUtil<TResult> {

    /** Background threads for file, database and message work. */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** The main (UI) thread. */
    public static final Executor MAIN_EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    };

    private final Object lock = new Object();
    private boolean completed;
    private TResult result;
    private Exception error;
    private final List<Runnable> continuations = new ArrayList<>();

    /** Runs callable on executor and returns its task. */
    public static <TResult> AsyncTaskUtil<TResult> call(final Callable<TResult> callable, Executor executor) {
        final AsyncTaskUtil<TResult> task = new AsyncTaskUtil<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.complete(callable.call(), null);
                } catch (Exception e) {
                    task.complete(null, e);
                }
            }
        });
        return task;
    }

    public static <TResult> AsyncTaskUtil<TResult> callInBackground(Callable<TResult> callable) {
        return call(callable, EXECUTOR);
    }

    public static <TResult> AsyncTaskUtil<TResult> runInBackground(Callable<TResult> callable) {
        return call(callable, EXECUTOR);
    }

    private void complete(TResult value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            result = value;
            error = e;
            completed = true;
            toRun = new ArrayList<>(continuations);
            continuations.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    public boolean isFaulted() {
        return getError() != null;
    }

    /** Once this task has finished, runs continuation with it on the main thread. */
    public <TContinuationResult> AsyncTaskUtil<TContinuationResult> continueWith(
            final TaskContinuation<TResult, TContinuationResult> continuation) {
        final AsyncTaskUtil<TContinuationResult> next = new AsyncTaskUtil<>();
        final Runnable step = new Runnable() {
            @Override
            public void run() {
                MAIN_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            next.complete(continuation.then(AsyncTaskUtil.this), null);
                        } catch (Exception e) {
                            next.complete(null, e);
                        }
                    }
                });
            }
        };
        boolean runNow;
        synchronized (lock) {
            runNow = completed;
            if (!runNow) {
                continuations.add(step);
            }
        }
        if (runNow) {
            step.run();
        }
        return next;
    }
}
