// Stand-in for MobTech SMSSDK's result callback (cn.smssdk.EventHandler), which is not served.
package cn.smssdk;

public class EventHandler {
    /** Called with the event (SMSSDK.EVENT_*), the result (SMSSDK.RESULT_*) and its data. */
    public void afterEvent(int event, int result, Object data) {
    }
}
