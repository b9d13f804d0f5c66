/*
 * Relays incoming Tencent IM messages to java.util.Observable observers through a lazily created
 * singleton. Creating the instance registers it as a TIMManager message listener. Each message in
 * a received batch produces one notification, and notifyMessage pushes a single message the same
 * way. clear unregisters the listener and drops the instance, so observers added to the old
 * instance are not carried over.
 */
package unnamed;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

public class TimMessageNotifier extends Observable implements TIMMessageListener {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile TimMessageNotifier instance;
    private TimMessageNotifier(){
        // Registered once per instance; clear removes it before a later getInstance adds a
        // new listener.
        TIMManager.getInstance().addMessageListener(this);
    }
    public static TimMessageNotifier getInstance(){
        if(instance == null){
            synchronized (TimMessageNotifier.class){
                if(instance == null){
                    instance = new TimMessageNotifier();
                }
            }
        }
        return instance;
    }
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            // setChanged is required before every notify, because notifyObservers does nothing
            // unless the changed flag is set, and it resets the flag afterwards.
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }
    public void notifyMessage(TIMMessage message){
        setChanged();
        notifyObservers(message);
    }
    public void clear(){
        TIMManager.getInstance().removeMessageListener(this);
        instance = null;
    }
}
