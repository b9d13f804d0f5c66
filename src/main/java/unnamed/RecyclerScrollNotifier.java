/*
 * Periodically reports the first and last visible item positions of an attached RecyclerView to
 * registered java.util.Observer instances. A scroll listener writes the positions into one shared
 * ScrollPosition. A self-rescheduling handler message fires every intervalMillis and, while
 * started, passes that object to each observer, or null if a position is still -1. Observers are
 * weak map keys and the handler holds the notifier weakly, so neither the map nor pending messages
 * keep them alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Observer;
import java.util.WeakHashMap;

/**
 * 监听RecyclerView滚动
 */
public class RecyclerScrollNotifier implements ScrollObservable {

    private final int intervalMillis;
    private NotifyHandler handler;
    private volatile boolean isStart;
    private final boolean keepObservers;//为true时clearObservers会清除观察者
    /**
     * Only the keys matter; every value stored is null.
     */
    private WeakHashMap<Observer, Object> observers = new WeakHashMap<>();
    private ScrollPosition scrollState=new ScrollPosition();

    /**
     * Handles only message 0. Each delivery notifies and posts the next tick, so polling continues
     * until stop removes pending messages or the notifier is garbage-collected.
     */
    static class NotifyHandler extends Handler {
        private WeakReference<RecyclerScrollNotifier> owner;

        private NotifyHandler(WeakReference<RecyclerScrollNotifier> owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != 0)
                return;
            RecyclerScrollNotifier notifier = owner.get();
            if (notifier != null) {
                notifier.notifyIfStarted();
                sendEmptyMessageDelayed(0, notifier.intervalMillis);
            }
        }
    }

    /**
     * @param intervalMillis 观察者通知时间间隔
     * @param keepObservers  为true时clearObservers会清除观察者
     */
    public RecyclerScrollNotifier(int intervalMillis, boolean keepObservers) {
        this.intervalMillis = intervalMillis;
        this.keepObservers = keepObservers;
        // Handler() binds to the calling thread's looper, so this must be constructed on a thread
        // that has one.
        this.handler = new NotifyHandler(new WeakReference<>(this));
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // GridLayoutManager extends LinearLayoutManager, so the second check also matches
                // grids. Any other or missing manager leaves both positions at -1.
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int first = -1;
                int last=-1;
                if (manager instanceof GridLayoutManager) {
                    GridLayoutManager layoutManager = (GridLayoutManager) manager;
                    first = layoutManager.findFirstVisibleItemPosition();
                    last=layoutManager.findLastVisibleItemPosition();
                }
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                    first = linearLayoutManager.findFirstVisibleItemPosition();
                    last= linearLayoutManager.findLastVisibleItemPosition();
                }
                // The same object is mutated and handed to observers, so they see its values
                // change after update returns.
                scrollState.firstVisiblePosition=first;
                scrollState.last=last;
            }
        });
    }

    private void notifyIfStarted() {
        if (!isStart)
            return;
        notifyObservers();
    }

    private void notifyObservers() {
        for (Map.Entry<Observer, Object> entry : observers.entrySet()) {
            Observer observer = entry.getKey();
            if (observer == null)
                continue;
            // Either position at -1 (no scroll yet, or an unsupported manager) sends null instead
            // of the positions.
            if (scrollState.firstVisiblePosition<=-1||scrollState.last<=-1){
                observer.update(null, null);
            }else {
                observer.update(null, scrollState);
            }

        }
    }

    @Override
    public void start() {
        if (isStart)
            return;
        // The first tick is queued before the flag is set; when start runs on the handler's own
        // thread, that tick runs later, after the flag is true.
        handler.sendEmptyMessage(0);
        isStart = true;
    }

    @Override
    public void stop() {
        isStart = false;
        // Removing the pending tick ends the polling loop; a later start restarts it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void addObserver(Observer observer) {
        observers.put(observer, null);
    }

    @Override
    public void deleteObservers() {
        stop();
        observers.clear();
    }

    @Override
    public boolean canAddObserver(Observer observer) {
        // With keepObservers false, any observer may be added; when true, only one already
        // registered passes.
        return !keepObservers || observers.containsKey(observer);
    }

    @Override
    public void clearObservers() {
        // Only when keepObservers is true does this stop polling and drop all observers; otherwise
        // it does nothing.
        if (!keepObservers)
            return;
        deleteObservers();
    }
    public static class ScrollPosition{
        public int firstVisiblePosition=-1;
        public int last=-1;
    }
}
