/*
 * Plays back a recorded live stream from the LiveListInfo passed in the intent and builds the
 * controls around it: play and pause, seeking, follow and unfollow, private messages to the
 * anchor, sharing and a gift popup. initView wires the views, starts the gift list download and
 * calls startPlay. After that, the player drives the seek bar and time label through onPlayEvent
 * callbacks. The flags isPlayerStarted, isPaused and resumePending are shared by startPlay,
 * stopPlayer, the lifecycle methods and the play button click, and together they decide whether to
 * start, pause or resume. liveInfo is read by nearly every handler once getIntentData has set it.
 */
package com.mm.michat.liveroom.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.view.SendLiveGiftsViewPager;
import com.tencent.TIMConversationType;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.Locale;

import unnamed.BeautyPresenter;
import unnamed.ChatService;
import unnamed.GiftApi2;
import unnamed.KeyboardUtil;
import unnamed.LoadCallback;
import unnamed.PreferenceHelper;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.TextMessage;
import unnamed.ToastUtil;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.WaitDialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftConstants;

public class LivePlaybackActivity extends MichatBaseActivity implements View.OnClickListener,ITXLivePlayListener {
    public final String TAG = getClass().getSimpleName();
    /**
     * Stays null when the intent carries no LiveListInfo; startPlay passes it straight to the
     * player.
     */
    private String video_url;
    private String videoCoverUrl;

    @BindView(R.id.rl_play_root)
    public RelativeLayout rlPlayRoot;

    @Override
    protected void getIntentData() {
        // Runs before initView, so the stream and cover URLs are ready when playback starts.
        liveInfo = getIntent().getParcelableExtra("LiveListInfo");
        if (liveInfo!=null){
            video_url = liveInfo.video_url;
            videoCoverUrl = liveInfo.video_cover_url;
        }
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Found by id in initView; its image shows the current follow state and is swapped after each
     * follow or unfollow succeeds.
     */
    ImageView imgLiveFollow;
    EditText sendEdit;
    @BindView(R.id.video_view)
    public TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.record_preview)
    public ImageView mStartPreview;
    @BindView(R.id.progress_time)
    public TextView mProgressTime;
    @BindView(R.id.cover)
    public ImageView mImageViewBg;
    @BindView(R.id.ib_topback)
    public ImageView ibTopback;
    @BindView(R.id.ib_topmore)
    public ImageView ibTopmore;
    @BindView(R.id.img_live_gift)
    public ImageView imgLiveGift;
    @BindView(R.id.img_live_share)
    public ImageView img_live_share;
    /**
     * The first opens the message input panel; txt_send_msg sends the typed text.
     */
    TextView txtLiveSendMessage,txt_send_msg;
    /**
     * rootMenu and rootSend take turns being visible: showing the input panel hides the menu, and
     * sending or touching the video restores it.
     */
    RelativeLayout rootMenu,rootSend,layoutLiveFollow;
    @BindView(R.id.seekbar)
    public SeekBar mSeekBar;

    boolean isPlayerStarted = false;
    boolean isPaused        = false;
    /**
     * Set only when onPause paused a running, not user-paused player, so onResume resumes exactly
     * what the lifecycle paused.
     */
    boolean resumePending   = false; //在resume时，需要恢复真正onResume状态

    private TXLivePlayer       livePlayer          = null;
    private TXLivePlayConfig   playConfig          = null;
    /**
     * Time of the last accepted progress update or seek release; onPlayEvent drops progress events
     * that arrive within 500 ms of it.
     */
    private long  lastProgressUpdateTime = 0;
    /**
     * True while the user drags the seek bar, so player progress events don't move the thumb under
     * the finger.
     */
    private boolean isSeeking =false;

    @Override
    protected int getLayoutResId() {
         return R.layout.live_play_back;
    }


    @Override
    protected void initView() {
        // Runs first so giftPager exists before the gift button can open the popup.
        initGifts();
        rootSend = (RelativeLayout)findViewById(R.id.root_send);
        rootMenu = (RelativeLayout)findViewById(R.id.root_menu);
        layoutLiveFollow = (RelativeLayout)findViewById(R.id.layout_live_follow);
        sendEdit = (EditText)findViewById(R.id.send_edit);
        txtLiveSendMessage = (TextView)findViewById(R.id.txt_live_send_message);
        txt_send_msg = (TextView)findViewById(R.id.txt_send_msg);
        txtLiveSendMessage.setOnClickListener(this);
        mStartPreview.setOnClickListener(this);
        ibTopback.setOnClickListener(this);
        layoutLiveFollow.setOnClickListener(this);
        txt_send_msg.setOnClickListener(this);
        img_live_share.setOnClickListener(this);
        imgLiveFollow = (ImageView)findViewById(R.id.img_live_follow);
        errorDialog = new ErrorDialogFragment();
        if (null!=videoCoverUrl&&!videoCoverUrl.isEmpty()){
            Glide.with(this).load(videoCoverUrl).into(mImageViewBg);
        }

        // When the viewer's sex matches the anchor's, the button that opens the message panel is
        // hidden.
        if (null!=liveInfo&&UserSession.getSex().equals(liveInfo.sex)){
            txtLiveSendMessage.setVisibility(View.GONE);
        }

        // The player and config are created here, before startPlay uses them.
        livePlayer = new TXLivePlayer(this);
        playConfig = new TXLivePlayConfig();
        mTXCloudVideoView.disableLog(true);


        mTXCloudVideoView.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

        mSeekBar= (SeekBar) findViewById(R.id.seekbar);

        // The loading dialog stays up until the first seek bar progress change, which normally
        // comes from onPlayEvent setting the progress.
        WaitDialogUtils.showWaitDialog(this, "加载中...");
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i(TAG, "onProgressChanged progress");
                WaitDialogUtils.dismissWaitDialog();
                if(mProgressTime != null) {
                    // Progress and max are in seconds and minutes are not wrapped into hours, e.g.
                    // progress 125 and max 3600 give "02:05/60:00".
                    mProgressTime.setText(String.format(Locale.CHINA, "%02d:%02d/%02d:%02d",
                            progress / 60, progress % 60, seekBar.getMax() / 60, seekBar.getMax() % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始拖动
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(livePlayer != null) {
                    // The seek happens only on release, not on each drag step, using the thumb's
                    // position in seconds.
                    livePlayer.seek(seekBar.getProgress());
                }

                // Stamping the time here makes onPlayEvent skip progress events for 500 ms, which
                // would otherwise carry the pre-seek position.
                lastProgressUpdateTime = System.currentTimeMillis();
                isSeeking = false;
            }
        });

        mTXCloudVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Any touch on the video briefly shows the play button again and closes the
                // message input.
                controlsHider.showAndScheduleHide();
                KeyboardUtil.hideSoftInput(sendEdit);
                rootSend.setVisibility(View.GONE);
                rootMenu.setVisibility(View.VISIBLE);
                // Returning false leaves the touch unconsumed.
                return false;
            }

        });
        // Playback starts only after the seek bar listener is attached, so the first progress
        // update closes the wait dialog.
        startPlay();

        // "1" means already followed, so the button shows the unfollow image; any other value
        // shows the follow image.
        if ("1".equals(liveInfo.isfollow)){
            imgLiveFollow.setImageResource(R.drawable.live_playback_unfollow);
        }else{
            imgLiveFollow.setImageResource(R.drawable.live_playback_follow);
        }
    }

    /**
     * Points the player at the video view and registers this activity for play events before
     * starting. Returns false and keeps the start icon when startPlay reports a nonzero result. On
     * success it marks the player started and hides the button.
     */
    private boolean startPlay() {
        mStartPreview.setBackgroundResource(R.drawable.icon_record_pause);
        livePlayer.setPlayerView(mTXCloudVideoView);
        livePlayer.setPlayListener(this);
        livePlayer.enableHardwareDecode(true);
        livePlayer.setRenderRotation(0);
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        livePlayer.setConfig(playConfig);
        int result = livePlayer.startPlay(video_url, 6);
        if ( result != 0 ) {
            mStartPreview.setBackgroundResource(R.drawable.icon_record_start);
            return false;
        }
        isPlayerStarted = true;
        mStartPreview.setVisibility(View.GONE);
        return true;
    }


    /**
     * Builds MediaStore column values for a file, using the file name for title and display name,
     * its absolute path and length, and the current time for both date fields.
     */
    private static ContentValues toMediaValues(final File file) {
        final long now = System.currentTimeMillis();
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        values.put(MediaStore.MediaColumns.DATE_ADDED, now);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }
    @Override
    protected void onResume() {
        super.onResume();
        mTXCloudVideoView.onResume();

        // Resumes only when onPause paused the player; a user pause leaves isPaused set and
        // resumePending clear, so the video stays paused.
        if ( isPlayerStarted && resumePending ) {
            livePlayer.resume();
            resumePending      = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTXCloudVideoView.onPause();

        // Skipped when the user already paused, so returning to the screen won't override that
        // choice.
        if (isPlayerStarted && !isPaused) {
            livePlayer.pause();
            resumePending = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTXCloudVideoView.onDestroy();
        // stopPlayer clears the listener before stopping, so no further play events reach the
        // destroyed activity.
        stopPlayer(true);
    }
    /**
     * 停止直播播放
     */
    protected void stopPlayer(boolean clearLastFrame) {
        if( livePlayer != null ) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(clearLastFrame);
            // Clearing this flag makes the next play button click call startPlay instead of
            // resume.
            isPlayerStarted = false;
        }
    }
    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.setLogText(null, bundle, event);
        }

        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // While dragging, progress events are ignored entirely, including hiding the cover.
            if (isSeeking) return;

            // The cover image stays up until the first real progress event, then is hidden.
            if( mImageViewBg.isShown() ) {
                mImageViewBg.setVisibility(View.GONE);
            }

            int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);

            long curTS = System.currentTimeMillis();

            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - lastProgressUpdateTime) < 500) {
                return;
            }
            lastProgressUpdateTime = curTS;

            if (mSeekBar != null) {
                // setProgress fires onProgressChanged, which refreshes the label and closes the
                // wait dialog.
                mSeekBar.setProgress(progress);
            }
            if (mProgressTime != null) {
                mProgressTime.setText(String.format(Locale.CHINA, "%02d:%02d/%02d:%02d",
                        progress / 60, progress % 60, duration / 60, duration % 60));
            }

            if (mSeekBar != null) {
                // The max is set after progress, so on the first event the progress is clamped to
                // the bar's old max until a later event arrives.
                mSeekBar.setMax(duration);
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            // A network disconnect shows a dialog whose only button closes the activity.
            showErrorDialog("网络异常，请检查网络");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            if (mProgressTime != null) {
                mProgressTime.setText(String.format(Locale.CHINA, "%s", "00:00/00:00"));
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            // At the end of the video, the player is stopped and the cover and start button come
            // back, so the next click replays from the start through startPlay.
            stopPlayer(true);
            mImageViewBg.setVisibility(View.VISIBLE);
            mStartPreview.setVisibility(View.VISIBLE);
            mStartPreview.setBackgroundResource(R.drawable.record_start);
        }
    }
    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @OnClick({R.id.img_live_gift})
    public void onViewClicked() {
        showGiftPopup();
    }

    LiveListInfo liveInfo = null;
    ChatService chatConversation = null;

    private GiftApi2 giftApi = new GiftApi2();

    private SendLiveGiftsViewPager giftPager;
    private BeautyPresenter giftPopup;
    private GiftsListsInfo giftsInfo;
    /**
     * Creates the gift pager and asks the server for the gift list; the pager stays unbound until
     * that request succeeds.
     */
    void initGifts() {
        giftsInfo = new GiftsListsInfo();

        giftPager = new SendLiveGiftsViewPager(this, getSupportFragmentManager());

        loadGiftList();
    }

    private void loadGiftList() {
        try {
            // Requests the list for this room's anchor; failures are only logged and thrown
            // exceptions are swallowed, so the popup can open with an unbound pager.
            giftApi.getGiftsListByMode("0", GiftConstants.LIST_MODE, liveInfo.anchor, new LoadCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleGiftsList((GiftsListsInfo) o);
                }

                public void handleGiftsList(GiftsListsInfo data) {
                    Log.i(TAG, "getGiftsListByMode onSuccess  data = " + data);
                    giftsInfo = data;
                    if (giftsInfo != null) {
                        // Binds the pager to the anchor and room so gifts sent from it go to this
                        // room.
                        giftPager.bind(giftsInfo, liveInfo.anchor, GiftConstants.SEND_SCENE, liveInfo.room_id);
                    }

                }

                @Override
                public void onFail(int errno, String errmsg) {
                    Log.i(TAG, "getGiftsListByMode onFail  error = " + errno + "  message = " + errmsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns early on a null uid. On success it sets isfollow to "0", switches to the follow
     * image and tells the list screen.
     */
    void unfollowAnchor(String uid) {
        if (uid == null) {
            return;
        }
        try {
            // The unfollow goes through UserApi.followUser; the success branch assumes the server
            // toggled the follow off.
            new UserApi().followUser(uid, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    liveInfo.isfollow = "0";
                    imgLiveFollow.setImageResource(R.drawable.live_playback_follow);
                    ToastUtil.postShortToast("取消关注成功");
                    notifyLiveListRefresh("0");
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    ToastUtil.postShortToast("取消关注失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns early on a null uid. On success it sets isfollow to "1", shows the unfollow image
     * and tells the list screen.
     */
    void followAnchor(String uid) {
        if (uid == null) {
            return;
        }
        try {
            new UserApi().followUserByType("live", uid, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.postShortToast("关注成功");
                    imgLiveFollow.setImageResource(R.drawable.live_playback_unfollow);
                    liveInfo.isfollow = "1";
                    notifyLiveListRefresh("1");
                }

                @Override
                public void onFail(int errno, String errmsg) {
                    // An errno of -1 gets a fixed connection message; other failures show the
                    // server's own message.
                    if (errno == -1) {
                        ToastUtil.postShortToast("网络连接失败");
                    } else {
                        ToastUtil.postShortToast(errmsg);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知主页直播间刷新了关注状态
     */
    private void notifyLiveListRefresh(String type){
        // The message is matched by the fixed room id "refresh_live_list", and the new follow
        // state "0" or "1" travels in the beauty level field.
        RoomMessageData messageData = new RoomMessageData();
        messageData.setRoomId("refresh_live_list");
        messageData.setBeautyLevel(type);
        EventBus.getDefault().post(messageData);
    }

    void sendMessage(String userId, String content) {
        // The conversation is created lazily for the first userId and reused on later sends, so it
        // stays bound to that user.
        if (chatConversation == null) {
            chatConversation = new ChatService(userId, TIMConversationType.C2C);
        }
        TextMessage message = new TextMessage(content);

        chatConversation.sendMessage(message, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSentMessage((ChatMessage) data);
            }

            public void handleSentMessage(ChatMessage message) {
                ToastUtil.postShortToast("留言成功");
            }

            @Override
            public void onFail(int errno, String errmsg) {
                ToastUtil.postShortToast("留言失败");
            }
        });
    }


    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ib_topback:
                    finish();
                    break;

                case R.id.img_live_share:
                    showShareDialog();
                    break;
                case R.id.record_preview:
                    // The button has three states: not started (start playback), playing (pause
                    // and show start icon) and paused (resume and hide the button).
                    if (isPlayerStarted) {
                        if (isPaused) {
                            livePlayer.resume();
                            mStartPreview.setBackgroundResource(R.drawable.icon_record_pause);
                            mStartPreview.setVisibility(View.INVISIBLE);
                            isPaused = false;
                        } else {
                            livePlayer.pause();
                            mStartPreview.setVisibility(View.VISIBLE);
                            mStartPreview.setBackgroundResource(R.drawable.icon_record_start);
                            isPaused = true;
                        }
                    }else {
                        startPlay();
                    }
                    break;
                case R.id.layout_live_follow:
                    // Only an exact "0" triggers follow; any other value, including null,
                    // unfollows.
                    if ("0".equals(liveInfo.isfollow)) {
                        followAnchor(liveInfo.anchor);
                    } else {
                        unfollowAnchor(liveInfo.anchor);
                    }
                    break;
                case R.id.txt_live_send_message:
                        // Focuses the input and raises the keyboard, then swaps the menu for the
                        // send panel.
                        sendEdit.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(sendEdit, 0);
                        rootSend.setVisibility(View.VISIBLE);
                        rootMenu.setVisibility(View.GONE);
                    break;
                case R.id.txt_send_msg:
                    // The input is cleared only after a non-empty send; in both cases the keyboard
                    // is hidden and the menu comes back.
                    String content = sendEdit.getText().toString();
                    if (!StringUtils.isEmpty(content)) {
                        sendMessage(liveInfo.anchor, content);
                        sendEdit.setText("");
                    } else {
                        ToastUtil.postShortToast("发送内容不能为空");
                    }
                    KeyboardUtil.hideSoftInput(sendEdit);
                    rootSend.setVisibility(View.GONE);
                    rootMenu.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            // Any exception from a click handler is printed and swallowed, so a failing action
            // leaves the screen open.
            e.printStackTrace();
        }
    }

    private void showShareDialog() {
        String nickName = "";
        // Falls back to the user number when the anchor has no nickname.
        if (!TextUtils.isEmpty(liveInfo.nick_name)) {
            nickName = liveInfo.nick_name;
        } else {
            nickName = liveInfo.usernum;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.body = getResources().getString(R.string.app_name);
        shareInfo.title = nickName;
        shareInfo.imgurl = liveInfo.video_cover_url;
        // Each sharing app id and key is read from the system-settings preferences under its own
        // key.
        shareInfo.wx_shareappid = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("wxappid");
        shareInfo.wx_shareapp_key = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("wxappsecret");
        shareInfo.qq_shareappid = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("qqappid");
        shareInfo.qq_shareapp_key = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("qqappkey");
        // The shared link is the playback stream URL itself.
        shareInfo.url = video_url;

        ShareBottomDialog shareBottomDialog = new ShareBottomDialog(LivePlaybackActivity.this, shareInfo, null);
        shareBottomDialog.show(getSupportFragmentManager());
    }

    void showGiftPopup() {
        try {
            // The popup is full screen width. Its height is three quarters of (width minus 32 dp)
            // plus 100 dp, using integer division, e.g. 1080 px wide at 3 px per dp gives
            // (1080-96)/4*3+300 = 246*3+300 = 1038 px.
            int i = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 32.0f)) / 4 * 3 + ScreenUtil.dp2px(this, 100.0f);
            // A new popup is built on each click, reusing the same giftPager view.
            giftPopup = new BeautyPresenter.Builder(this)
                    .setSize(ScreenUtil.getScreenWidth(this), i)
                    .setView(giftPager)
                    .setFocusable(false)
                    .setBackgroundAlpha(0.7f)
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            Log.e("TAG", "onDismiss");
                        }
                    })
                    .create().showAtLocation(imgLiveGift, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private ErrorDialogFragment errorDialog;
    protected void showErrorDialog(String msg) {
        // The isAdded check stops the single dialog instance being added twice when several errors
        // arrive; nothing is shown once the activity is finishing.
        if (!errorDialog.isAdded() && !isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putString("errorMsg", msg);
            errorDialog.setArguments(bundle);
            errorDialog.setCancelable(false);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(errorDialog, "loading");
            // Allowing state loss lets the dialog be committed even if the error arrives after the
            // activity saved its state.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The dialog takes its title from the "errorMsg" argument and cannot be cancelled by back or
     * an outside touch. Its confirm button is the only way out, and it finishes the host activity.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle)
                    .setCancelable(true)
                    .setTitle(getArguments().getString("errorMsg"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    }).create();

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }
    }

    /**
     * Shows the play button on demand and hides it after a delay. The hide runnable sends
     * MSG_HIDE_PREVIEW to HideHandler, which sets the button to GONE on the handler's thread.
     */
    public class ControlsHider{
        public static final int MSG_HIDE_PREVIEW = 1;

        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(MSG_HIDE_PREVIEW).sendToTarget();
            }
        };

        /**
         * Built with the no-argument Handler constructor while the activity object is being
         * constructed, so it uses that thread's looper.
         */
        private HideHandler handler = new HideHandler();

        public class HideHandler extends Handler{

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_HIDE_PREVIEW && mStartPreview!=null){
                    mStartPreview.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Removing any pending hide first means repeated touches extend the visible time instead
         * of hiding early: the button stays 3 s after the last touch.
         */
        public void showAndScheduleHide() {
            if (handler != null && hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
            if (mStartPreview.getVisibility() == View.GONE) {
                mStartPreview.setVisibility(View.VISIBLE);
            }
            if (handler != null && hideRunnable != null) {
                handler.postDelayed(hideRunnable, 3000);
            }
        }
        public void cancelScheduledHide() {
            if (hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
        }

        /**
         * Restarts the countdown with a shorter 2 s delay.
         */
        public void rescheduleHide() {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 2000);
        }
    }

    /**
     * Created with the activity as a field initializer, so it exists before initView attaches the
     * touch listener that uses it.
     */
    ControlsHider controlsHider = new ControlsHider();

}
