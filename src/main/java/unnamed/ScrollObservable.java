/*
 * Contract for an observer source fed by a RecyclerView: attach a list, register observers, and
 * start or stop notifications.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.Observer;

 public interface ScrollObservable {
    void attachRecyclerView(RecyclerView recyclerView);
    void start();
    void stop();
    void addObserver(Observer observer);
     void deleteObservers();

    boolean canAddObserver(Observer observer);
    void clearObservers();

}
