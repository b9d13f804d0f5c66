/*
 * Base activity for the app's screens, built on BaseActivity's create hooks. beforeCreate restarts
 * the app and finishes when MiChatApplication.sessionCount is not 1; otherwise it makes the status
 * bar light. onCreate registers the activity with ActivityStackManager, where onDestroy later
 * removes it, and it sets up BarConfigurator and ActivityHelper. Most hooks log the concrete class
 * name under one tag, which traces the order the base class calls them in. The class also holds
 * shared permission request codes and permission arrays, and a helper that shows a
 * CenterTipsDialog.
 */
package com.mm.michat.common.base;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;

import com.mm.framework.base.BaseActivity;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.List;

import unnamed.ActivityHelper;
import unnamed.ActivityStackManager;
import unnamed.BarConfigurator;
import unnamed.ImageHelper;
import unnamed.PackageUtils;
import unnamed.StatusBarHelper;

public abstract class MichatBaseActivity extends BaseActivity{

    /**
     * Lies outside the 1000–1008 range used by the permission request codes below, so results for
     * the two kinds stay distinguishable.
     */
    public final static int  NAV_SETTING_REQUESTCODE =999;

    //-------------------------权限mager---------------------------
    public static final int RC_CAMERA_AND_RECORD_AUDIO = 1000;
    /**
     * Each request code is distinct, so onPermissionsGranted and onPermissionsDenied can tell
     * which request a result belongs to.
     */
    public static final int RC_RECORD_AUDIO = 1001;
    public static final int RC_RECORD_CAMREA = 1002;
    public static final int RC_RECORD_AUDIO_INVITE = 1003; //邀请语音
    public static final int RC_RECORD_CAMREA_INVITE = 1004; //邀请视频
    public static final int RC_RECORD_LOCATION = 1005;
    public static final int RC_RECORD_AUDIO_MATCHING = 1006; //随机语音
    public static final int RC_RECORD_CAMREA_MATCHING = 1007; //随机视频
    public static final int RC_READPHONE_WRITEEXTERNAL = 1008;
    public static String[] readPhoneStatePerms = {Manifest.permission.READ_PHONE_STATE};
    public static String[] writeExternalStoragePerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * ReadAndWritePerms joins the phone-state and storage permissions; Perms joins the audio and
     * camera permissions.
     */
    public static String[] ReadAndWritePerms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] audioPerms = {Manifest.permission.RECORD_AUDIO};
    public static String[] cameraPerms = {Manifest.permission.CAMERA};
    public static String[] LocationPerms = {Manifest.permission.ACCESS_COARSE_LOCATION};
    public static String[] Perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Passed to ActivityHelper.setup in onCreate.
     */
    public final boolean settingBarBlack = true;

    public BarConfigurator mImmersionBar;








    //---------------------- 生命周期 开始 -------------------------------------

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("MichatBaseActivityTEST", "onCreate "+getClass().getSimpleName());

        // Registration here is paired with removeActivity in onDestroy, so the stack holds the
        // activity only while it is alive.
        ActivityStackManager.getInstance().pushActivity(this);

        //状态栏预处理

        mImmersionBar = BarConfigurator.with(this);
        // One BarConfigurator is created for each activity instance and kept in mImmersionBar for
        // subclasses.
        mImmersionBar.init();

        ActivityHelper.setup(this, settingBarBlack);

    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        // Any session count other than 1, such as 0 or 2, restarts the app and finishes this
        // activity. The return skips the logging and status bar setup below.
        if (MiChatApplication.sessionCount!=1){
            Log.i("MichatBaseActivityTEST:", "reInitApp");
            PackageUtils.restartApp();
            finish();
            return;

        }
        Log.d("MichatBaseActivityTEST", "beforeCreate "+getClass().getSimpleName());

        // The switch value is a fixed literal, so control always reaches setStatusBarLight(this,
        // true) once the session check has passed.
        switch ("com.mitera.tanliao"){
            case "com.mm.boliao":
            case "com.mm.tutu":
            case "com.diying.huliao":
            case "com.mitera.tanliao" :

                StatusBarHelper.setStatusBarLight(this,true);
                break;

        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Log.d("MichatBaseActivityTEST", "setContentView "+getClass().getSimpleName());
    }

    @Override
    protected void initTopTitleBar() {
        super.initTopTitleBar();
        Log.d("MichatBaseActivityTEST", "initTopTitleBar "+getClass().getSimpleName());

    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        Log.d("MichatBaseActivityTEST", "afterCreate "+getClass().getSimpleName());


    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Log.d("MichatBaseActivityTEST", "getIntentData "+getClass().getSimpleName());

    }

    @Override
    protected void initView() {
        // Unlike the other hooks, this override only logs and does not call super.initView.
        Log.d("MichatBaseActivityTEST", "initView "+getClass().getSimpleName());

    }

    @Override
    protected void initData() {
        super.initData();
        Log.d("MichatBaseActivityTEST", "initData "+getClass().getSimpleName());


    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d("MichatBaseActivityTEST", "onDestroy "+getClass().getSimpleName());

        ActivityStackManager.getInstance().removeActivity(this);

        // The shared image memory cache is cleared each time any subclass instance is destroyed,
        // using the application context.
        ImageHelper.clearMemoryCache(MiChatApplication.getInstance().getApplicationContext());
    }

    //---------------------- 生命周期 结束 -------------------------------------


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    /**
     * Builds the dialog's arguments from the four values and shows it under the tag "center_tips".
     * The listener is attached after show and only when it is non-null. Any exception is caught
     * and dropped, so a failure shows no dialog and reports nothing.
     */
    public void showTipsDialog(String title, String describe, boolean isNeedCancel, String sureText, CenterTipsDialog.ClickListener listener){
        try {
            Bundle arguments = new Bundle();
            arguments.putString(CenterTipsDialog.TITLE_KEY, title);
            arguments.putString(CenterTipsDialog.DESCRIBE_KEY, describe);
            arguments.putBoolean(CenterTipsDialog.IS_NEED_CANCEL_KEY, isNeedCancel);
            arguments.putString(CenterTipsDialog.SURE_TEXT_KEY, sureText);
            CenterTipsDialog tipsDialog = new CenterTipsDialog();
            tipsDialog.setArguments(arguments);
            tipsDialog.show(getSupportFragmentManager(), "center_tips");
            if (listener != null){
                tipsDialog.setListener(listener);
            }

        }catch (Exception e){

        }

    }



}
