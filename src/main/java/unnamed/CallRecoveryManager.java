/*
 * Reopens a call screen when an incoming call signal was stored but its call page is not showing.
 * handleCallSignal appends action-129 signals to CallConfig.callSignalList and prunes the list on
 * action 131. handleLifecycleEvent reacts to screen-on or activity-start events by calling
 * relaunchLostCall, either one second later through a main-looper Handler or at once.
 * relaunchLostCall resumes the newest stored signal as a video or audio call if it is younger than
 * lostCallWindowSec, then empties the list. bringCallActivityToFront separately restarts whichever
 * call activity is running when another screen comes forward.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.H5PayActivity;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.home.ui.activity.FastActivity2;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 处理通话被异常中断的情况：
 * 存在未处理的呼叫信令，且在设定时间内时，重新打开通话界面
 */

public class CallRecoveryManager {
    String             TAG      = CallRecoveryManager.class.getSimpleName();
    /**
     * Age limit in seconds for a stored signal; callDate is compared against
     * currentTimeMillis()/1000, so with 45 a signal dated 30 s ago is resumed and one dated 50 s
     * ago is not.
     */
    public static int lostCallWindowSec = 45;
    public static CallRecoveryManager instance;
    /**
     * Lazily creates the shared instance; the second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static CallRecoveryManager getInstance() {
        if (instance == null) {
            synchronized (CallRecoveryManager.class) {
                if (instance == null) {
                    instance = new CallRecoveryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main looper so the delayed relaunch posted for screen-on runs on the UI thread;
     * only what == 0 is handled and other message codes are ignored.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 ){
                relaunchLostCall();
            }
        }
    };


    /**
     * 重新收到呼叫信令的情况
     */
    private void relaunchLostCall(){
        try {
            if (CallConfig.callSignalList == null ) {
                return;
            }
            if (CallConfig.callSignalList.size() == 0) { //没有request 呼叫
                return ;
            }
            // Only the most recently added signal decides; older entries are never examined and
            // are discarded by the clear that follows a launch.
            CallModel callSignal = CallConfig.callSignalList.get(CallConfig.callSignalList.size()-1);
            if (callSignal.userAction != 129){//不是呼叫请求发起
                return;
            }

            // Example: callDate 1000 and current second 1040 gives 40 < 45, so the call is
            // resumed; at 1046 the age is 46 and nothing happens, leaving the list as it was for
            // the next event to recheck.
            if (System.currentTimeMillis()/1000 - callSignal.callDate < lostCallWindowSec) {
                Logger.d("TRTCLOST","startLaunchTRTCLLostActiviey 111111111111");
                // callType 2 opens the video resume path; every other type, including unknown
                // ones, resumes as audio.
                if(callSignal.callType == 2){
                    Logger.d("TRTCVideoCallActivity","startLaunchTRTCLLostActiviey");
                    CallLauncher.resumeBeingVideoCall(ActivityStackManager.getInstance().getCurrentContext(), callSignal);
                }else{
                    CallLauncher.resumeBeingAudioCall(ActivityStackManager.getInstance().getCurrentContext(), callSignal);
                }
                // Clearing after the launch keeps a later lifecycle event from opening the same
                // call again.
                clearCallSignals();
            }
        } catch (Exception e) {
            // Any failure during the launch is printed and swallowed, and in that case the list is
            // not cleared.
            e.printStackTrace();
        }
    }

    /**
     * s is matched against two literal event names and any other value does nothing; nothing
     * happens at all unless a signal is stored and at least one of the three AppStateUtil checks
     * passes.
     */
    public void handleLifecycleEvent(String s){
        if (CallConfig.callSignalList == null ) {
            return;
        }
        if (CallConfig.callSignalList.size() == 0){ //没有request 呼叫
            return ;
        }
        if( AppStateUtil.isCallRecoveryNeeded() || AppStateUtil.isCallRecoveryPending() || AppStateUtil.isCallRecoveryAllowed()){
            if (s.equals("screen_on")){ // 亮屏情况
                // Not called directly: the handler's what == 0 branch runs relaunchLostCall after
                // 1000 ms.
                mHandler.sendEmptyMessageDelayed(0,1000);
                Logger.d("TRTCLOST","handLaunchTRTCLLostActiviey ----screen_on");
            }else if(s.equals("onActivityStarted")){
                // On activity start the relaunch runs immediately, but only when neither TRTC call
                // activity is already on top, so an open call screen is not opened a second time.
                if (!isCallActivityOnTop()){ //通话Activity 不在栈顶
                    relaunchLostCall();
                    Logger.d("TRTCLOST","handLaunchTRTCLLostActiviey ----onActivityStarted");
                }else {
                    Logger.d("TRTCLOST","handLaunchTRTCLLostActiviey 222222222");
                }
            }
        }
    }

    /**
     * Action 129 is appended with no duplicate check, action 131 removes by room id, and any other
     * action only logs the list size. A null list is recreated first so the add and removal below
     * can run.
     */
    public void handleCallSignal(CallModel callSignal ){
        if (callSignal == null ) {
            return;
        }
        try {
            if (CallConfig.callSignalList == null) {
                CallConfig.callSignalList = new ArrayList<>();
            }
            if (callSignal.userAction == 129 ) {
                CallConfig.callSignalList.add(callSignal);
            }
            if (callSignal.userAction == 131) { //移除该房间的呼叫信令
                removeCallSignalByRoomId(callSignal.aVRoomID);
            }
            Logger.d("TRTCLOST","handTRTCLostCallSingal ----" + CallConfig.callSignalList.size());
        } catch ( Exception e ){
        }
    }

    /**
     * Removes each entry whose room matches and also every entry older than lostCallWindowSec
     * whatever its room, e.g. a signal 60 s old for another room is dropped too. The iterator's
     * own remove allows deleting while looping, which a for-each with list.remove would reject
     * with ConcurrentModificationException.
     */
    private void removeCallSignalByRoomId( long roomId) {
        try {
            Iterator iterator = CallConfig.callSignalList.iterator();
            while (iterator.hasNext()){
                CallModel callSignal = (CallModel) iterator.next();

                if ( callSignal.aVRoomID == roomId || System.currentTimeMillis()/1000 - callSignal.callDate > lostCallWindowSec ){
                    iterator.remove();
                    Logger.d("TRTCLOST","deleteTRTCLostCallSignalByRoomId ----" + callSignal.aVRoomID);
                }
            }
        } catch ( Exception e ){
            e.printStackTrace();
        }
    }

    public void clearCallSignals() {
        if (CallConfig.callSignalList != null ){
            CallConfig.callSignalList.clear();
        }
    }

    /**
     * Reads the top activity of the most recent task through getRunningTasks(1) and returns true
     * only for the two TRTC call activities, not CallVideoActivity or CallAudioActivity. Any
     * exception is logged and yields false, which lets onActivityStarted go on to a relaunch.
     */
    private boolean isCallActivityOnTop(){
        try{
            ActivityManager manager = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
            if (!runningTasks.isEmpty()){
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
                ComponentName cn = runningTaskInfo.topActivity;
                if (cn.getClassName().equals(TRTCVideoCallActivity.class.getName()) || cn.getClassName().equals(TRTCAudioCallActivity.class.getName())) {
                    return true;
                } else {
                    return false;
                }
            }
            else {
                return false;
            }
        }catch (Exception e){
            Logger.d(e.getMessage());
            return false;
        }
    }

    /**
     * className is the activity being shown. Nothing is started when skipForeground or
     * LiveConstants.isFirstFrame is set, or when className is one of the listed classes.
     */
    public void bringCallActivityToFront(Context context ,String className) {
        //回到前台直接回到通话界面
        if(CallConfig.skipForeground || LiveConstants.isFirstFrame ||
                className.equals(TRTCVideoCallActivity.class.getName())||
                className.equals(TRTCAudioCallActivity.class.getName())||
                className.equals(GiftShopActivity.class.getName())||
                className.equals(PayMoneyActivity.class.getName())||
                className.equals(PayOrderInfoActivity.class.getName())||
                className.equals(FastActivity2.class.getName())||
                className.equals(CommonHintDialog.class.getName())||
                className.equals(H5PayActivity.class.getName())||
                className.equals(CallVideoActivity.class.getName())||
                className.equals(CallAudioActivity.class.getName())){

        }else{
            Logger.d("TRTCVideoCallActivity","TRTCBackToFore");
            // Checked in this order, TRTC video, TRTC audio, CallVideoActivity, CallAudioActivity,
            // and only the first running one is started; if none is running nothing happens.
            if(ActivityStackManager.getInstance().isActivityRunning(TRTCVideoCallActivity.class.getName())){
                Intent callIntent = new Intent(context, TRTCVideoCallActivity.class);
                context.startActivity(callIntent);
            }else if(ActivityStackManager.getInstance().isActivityRunning(TRTCAudioCallActivity.class.getName())){
                Intent callIntent = new Intent(context, TRTCAudioCallActivity.class);
                context.startActivity(callIntent);
            }else if(ActivityStackManager.getInstance().isActivityRunning(CallVideoActivity.class.getName())){
                Intent callIntent = new Intent(context, CallVideoActivity.class);
                context.startActivity(callIntent);
            }else  if(ActivityStackManager.getInstance().isActivityRunning(CallAudioActivity.class.getName())){
                Intent callIntent = new Intent(context, CallAudioActivity.class);
                context.startActivity(callIntent);
            }
        }
    }
}
