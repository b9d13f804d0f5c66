/*
 * Bottom dialog that runs one of two flows, chosen by mode. In mode 6 it shows an invitation with
 * accept and reject buttons and can close itself on a timer. In mode 7, which the private-chat
 * constructor sets, it shows the current user's pending video private-chat request with a single
 * cancel button. onCreate sizes the window, registers with EventBus, then runs initView before
 * bindData, because bindData writes into the views initView finds. The mHandler and runnable pair
 * closes the dialog when the timer fires, and onAccept and onStop remove that runnable.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteOnMicDialog extends Dialog implements View.OnClickListener {

    RelativeLayout layoutResponse;
    AVLoadingIndicatorView loadingView;

    LinearLayout doubleHeadLayout;
    TextView txt_title;
    TextView linkBeforeTips;
    TextView inviteNickname;
    TextView beinviteNickname;

    CircleImageView inviteHead;
    CircleImageView beinviteHead;
    private TextView statusTips;
    private LinearLayout ll_identity;
    private TextView tv_identity;

    RoundButton rejectButton;
    RoundButton acceptButton;
    private RoundButton allEventButton;
    String TAG = getClass().getSimpleName();
    /**
     * Selects the flow. Values 6 and 7 are handled in bindData, onAccept and reject; 5 is checked
     * only in showWaiting and showBusyTip.
     */
    int mode ;
    /**
     * Delay in ms before the mode 6 auto-close. It is 120 000 ms (two minutes) unless the first
     * constructor gets a non-zero value, and bindData starts no timer when it is -1.
     */
    long timeoutMillis=120*1000;
    private Context mContext;
    private String room_id, anchor_id, identity, anchor_head, anchorNickname, actionUrl;
    /**
     * waiting is set only by showWaiting. responded becomes true once an InviteResponseEvent
     * arrives, and from then on onAccept no longer opens actionUrl.
     */
    private boolean waiting =false, responded = false;

    private String privateChatId;
    private String beinviteHeadUrl;
    private String beinviteName;

    /**
     * Passing 0 for timeoutMillis keeps the two-minute default. For example, 30000 gives a 30 s
     * timer, and -1 is stored and later makes bindData skip the timer.
     */
    public InviteOnMicDialog(Context context, int themeResId, int mode, String room_id, String anchor_id, String identity, String anchor_head, String anchorNickname, String actionUrl, int timeoutMillis) {
        super(context, themeResId);
        this.mContext = context;
        this.mode = mode;
        this.room_id = room_id;
        this.anchor_id = anchor_id;
        this.identity = identity;
        this.anchor_head = anchor_head;
        this.anchorNickname = anchorNickname;
        this.actionUrl = actionUrl;

        if (timeoutMillis != 0){
            this.timeoutMillis = timeoutMillis;
        }
    }

    /**
     * Fixes mode to 7 and leaves room_id, anchor_id and actionUrl null. As a result onAccept skips
     * the link branch and reject does nothing for this dialog.
     */
    public InviteOnMicDialog(Context context, int themeResId, String privateChatId,String beinviteHeadUrl,String beinviteName) {
        super(context, themeResId);
        this.mContext = context;
        this.mode = 7;
        this.privateChatId = privateChatId;
        this.beinviteHeadUrl = beinviteHeadUrl;
        this.beinviteName = beinviteName;
    }

    public interface DialogActionListener{
        void onPrimary(Dialog dialog);

        void onSecondary(Dialog dialog);

        void onDismiss(Dialog dialog);
    }

    /**
     * Delivered on the main thread by EventBus. The event's content is not read: any non-null
     * InviteResponseEvent just marks the invitation as answered for onAccept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(InviteResponseEvent responseEvent){

        if(responseEvent == null){
            return;
        }

        try {
            responded = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog when an EventMessage of type close_invite_on_mic is posted; every other
     * event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage eventMessage) {

        if(eventMessage == null){
            return;
        }

        try {
            if("close_invite_on_mic".equals(eventMessage.getEventType())){
                dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflated without a parent and then set as content, so the window supplies the layout
        // params that the next lines resize.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_invite_on_mic, null);
        setContentView(view);

        // Paired with the unregister call in onStop.
        EventBus.getDefault().register(this);
        ViewGroup.LayoutParams layoutParams =  view.getLayoutParams();
        // Full screen width and 55% of screen height; for example, a 2000 px tall display gives a
        // 1100 px tall sheet.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.55);
        view.setLayoutParams(layoutParams);
        Window w = this.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setWindowAnimations(R.style.BottomDialog_Animation);
            // 响应外界的事件向下发送
            View decorView = w.getDecorView();
            if (decorView != null) {
                // Returns false, so the touch still reaches the dialog's default handling,
                // including cancel on outside touch. In mode 7 an outside touch also posts
                // narrow_private_chat.
                decorView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(mode == 7) {
                            boolean isOutSide = isOutsideTouch(event);
                            if(isOutSide){
                                EventBus.getDefault().post(new EventMessage("narrow_private_chat"));
                            }
                        }
                        return false;
                    }
                });
            }
        }
        // Outside touches close the dialog until showWaiting turns this off.
        setCanceledOnTouchOutside(true);

        initView();
        bindData();
    }
    void initView(){
        txt_title = (TextView) findViewById(R.id.txt_title);
        ll_identity = (LinearLayout) findViewById(R.id.ll_identity);
        tv_identity = (TextView) findViewById(R.id.tv_identity);

        doubleHeadLayout = (LinearLayout) findViewById(R.id.layout_double_head);
        layoutResponse = (RelativeLayout) findViewById(R.id.layout_response);
        linkBeforeTips = (TextView) findViewById(R.id.txt_link_before_tips);
        inviteHead = (CircleImageView) findViewById(R.id.img_invite_head);
        beinviteHead = (CircleImageView) findViewById(R.id.img_beinvite_head);
        statusTips = (TextView) findViewById(R.id.txt_status_tips);
        rejectButton = (RoundButton) findViewById(R.id.btn_reject);
        acceptButton = (RoundButton) findViewById(R.id.btn_accept);
        allEventButton = (RoundButton) findViewById(R.id.btn_all_event);
        inviteNickname = (TextView) findViewById(R.id.txt_invite_nickname);
        beinviteNickname = (TextView) findViewById(R.id.txt_beinvite_nickname);
        loadingView = (AVLoadingIndicatorView) findViewById(R.id.av_loading);

        // All three buttons go to onClick, which dispatches by view id.
        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        allEventButton.setOnClickListener(this);
    }


    void showLoading(){
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    void hideLoading(){
        loadingView.setVisibility(View.GONE);
        loadingView.hide();
    }

    /**
     * Fills the two head and nickname slots from UserSession and the constructor arguments. Mode 6
     * puts the current user in the beinvite slot and the anchor in the invite slot; mode 7
     * reverses this, with the private-chat peer in the beinvite slot. Any exception is printed and
     * may leave the views partly filled.
     */
    void bindData(){
        try {
            String nickname = UserSession.getDisplayName();
            String mPhoto = UserSession.getHeadpho();
            if(6 == mode){
                showLoading();
                txt_title.setText("邀请上麦相亲");

                LiveDialogHelper.loadImage(mPhoto,beinviteHead);
                beinviteNickname.setText(nickname);

                LiveDialogHelper.loadImage(anchor_head,inviteHead);
                inviteNickname.setText(anchorNickname);

                LiveDialogHelper.bindMatchmakerTag(identity, tv_identity, ll_identity);
                // A value of 0 cannot reach this check, because the constructor keeps 120000 in
                // that case; only -1 turns the timer off.
                if(timeoutMillis != -1){
                    startTimeout(timeoutMillis);
                }
            }else if(7 == mode){ // 视频私聊发出请求
                showLoading();
                tv_identity.setVisibility(View.GONE);
                txt_title.setText("申请视频私聊");
                statusTips.setText("正在申请视频私聊，正在等待对方同意...");
                // Hides the accept/reject area and shows the single button, which onClick treats
                // as cancel in mode 7.
                layoutResponse.setVisibility(View.GONE);
                allEventButton.setVisibility(View.VISIBLE);

                LiveDialogHelper.loadImage(mPhoto,inviteHead);
                inviteNickname.setText(nickname);

                LiveDialogHelper.loadImage(beinviteHeadUrl,beinviteHead);
                beinviteNickname.setText(beinviteName);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stops outside touches from cancelling, shows the loading and tip views, and sets waiting.
     * Only mode 5 gets its own tip text and button label.
     */
    void showWaiting(){
        setCanceledOnTouchOutside(false);
        if(doubleHeadLayout.getVisibility() != View.VISIBLE){
            doubleHeadLayout.setVisibility(View.VISIBLE);
        }
        showLoading();
        statusTips.setVisibility(View.VISIBLE);
        allEventButton.setEnabled(true);
        waiting = true;
        if(mode==5){
            statusTips.setText("邀请上麦相亲，正在等待同意...");
            allEventButton.setText("取消");
        }
    }

    /**
     * Opens a separate one-button dialog whose title depends on mode: no response and invitation
     * ended for 6, user busy for 5, and empty for any other mode. Its button dismisses only that
     * dialog, not this one.
     */
    void showBusyTip(){
        String title = "";
        if(mode == 6){
            title = "长时间无应答，上麦邀请结束";
        }else if(mode == 5){
            title = "该用户正忙，请稍候再试";
        }
        SingleButtonDialog2 singleButtonDialog = new SingleButtonDialog2(mContext, R.style.BottomDialogEx, title, "", new SingleButtonDialog2.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean checkBoxChecked) {
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        singleButtonDialog.setSubTitleHidden(true)
                .setButtonText("我知道啦").setButtonTextColor("#ff7a21")
                .show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_accept:
                onAccept();
                break;
            case R.id.btn_reject:
                reject();
                break;
            // In mode 7 this sends the notice for privateChatId and posts cancel_private_chat
            // before closing. In any other mode the button only closes the dialog.
            case R.id.btn_all_event: { // 取消进入视频私聊
                    if(mode == 7){
                        LiveChatSender.getInstance().sendBlindDateNoticeIfAny(privateChatId);
                        EventBus.getDefault().post(new EventMessage("cancel_private_chat"));
                    }
                    dismiss();
                    break;
                }
        }
    }

    @Override
    protected void onStop()  {
        super.onStop();
        Log.i(TAG,"onStop");
        // Cancels a pending auto-close runnable so it cannot be posted after the dialog has
        // stopped.
        if(mHandler != null && runnable != null ) {
            mHandler.removeCallbacks(runnable);
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * With a non-empty actionUrl and no response event yet, this cancels the timer and opens the
     * link through DeepLinkRouter, leaving this dialog open. Otherwise it closes
     * ImMessageDispatcher.invitePopup and this dialog. Then, unless interceptAction returns true
     * for blind_request_mic, mode 6 inside ZegoLiveActivityK1 enters the request room.
     */
    void onAccept(){
         // 有跳转链接且尚未收到响应时，直接打开链接
         if(!TextUtils.isEmpty(actionUrl) && !responded){
             if(mHandler != null && runnable != null ) {
                 mHandler.removeCallbacks(runnable);
             }
            DeepLinkRouter.handleUri(actionUrl, MiChatApplication.getInstance().getBaseContext());
            return;
        }

        if(ImMessageDispatcher.invitePopup != null){
            ImMessageDispatcher.invitePopup.dismiss();
        }
        dismiss();
        if(PackageUtils.interceptAction(mContext, "blind_request_mic")) {
            return;
        }

        if(mode == 6) {
            if(mContext instanceof ZegoLiveActivityK1) {
                ((ZegoLiveActivityK1) mContext).getRoomFragment().enterRequestRoom();
            }
        }
    }

    /**
     * Only mode 6 rejects. It sends the notice to the anchor, calls rejectInvite, and closes the
     * dialog when that call succeeds or fails; an exception while starting the call is printed and
     * the dialog stays open.
     */
    void reject() {
        try {
            if (mode == 6) {
                LiveChatSender.getInstance().sendBlindDateNoticeIfAny(anchor_id);
                BlindDateHttpApi.getInstance().rejectInvite(room_id, anchor_id, new LoadCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((ApiResponse) response);
                    }

                    public void  handleResponse(ApiResponse response){
                        InviteOnMicDialog.this.dismiss();
                    }



                    @Override
                    public void onFail(int code, String message) {
                        InviteOnMicDialog.this.dismiss();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Bound to the main looper, so message 0 can touch views. Message 0 hides the loading
     * indicator and closes the dialog, and other codes are ignored.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                try {
                    hideLoading();
                    dismiss();

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Posts runnable after delay ms. The runnable then sends message 0, so the close happens as a
     * second step on the same main-thread handler.
     */
    void startTimeout(long delay){

        mHandler.postDelayed(runnable, delay);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            mHandler.sendEmptyMessage(0);
        }
    };

    /**
     * 判断是否在弹框外
     * @param event
     * @return
     */
    private boolean isOutsideTouch(MotionEvent event){
        // Event coordinates are relative to the decor view, and a point counts as outside only
        // beyond the scaled window touch slop. For example, with a 1080 px wide view and a 16 px
        // slop, x = 1090 is inside and x = 1100 is outside. Any exception here counts as outside.
        try {
            int x = (int) event.getX();
            int y = (int) event.getY();
            final int touchSlop = ViewConfiguration.get(this.mContext).getScaledWindowTouchSlop();
            Window window = getWindow();
            View decorView = window.getDecorView();

            if (x < -touchSlop
                    || y < -touchSlop
                    || x > (decorView.getWidth() + touchSlop)
                    || (y > decorView.getHeight() + touchSlop)) {
                return true;
            } else {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }
}
