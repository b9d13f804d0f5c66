/*
 * Shows the host's summary screen after a live session ends. readIntentData fills the nickname,
 * avatar, duration, viewer count and received total from the starting Intent. reportExitRoom then
 * asks the server to end the live room and overwrites the counts with the server's figures. The
 * same figures can also arrive as a DataPayload event on the main thread, so the activity
 * registers with EventBus in onCreate and unregisters in onDestroy. A non-empty reason extra
 * switches the layout to a cancel view showing that text, and the OK button closes the screen.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallBaseActivity;
import com.mm.michat.chat.ui.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.LoadCallback;
import unnamed.DataPayload;
import unnamed.EmptyMarkerThree;
import unnamed.AnchorVerifyManager;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.StringUtils;
import unnamed.FileLogger;

public class HostExitActivity extends CallBaseActivity {
    /**
     * Log tag taken from the runtime simple class name, so subclasses log under their own names.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Live duration in milliseconds, read from the live_duration extra; 0 when absent.
     */
    long liveDuration;
    @BindView(R.id.btn_ok)
    public RoundButton btnOk;
    @BindView(R.id.iv_headbg)
    public ImageView ivHeadbg;
    @BindView(R.id.layout_bottom)
    public RelativeLayout layout_bottom;
    @BindView(R.id.layout_center)
    public LinearLayout layout_center;
    @BindView(R.id.ll_cancel)
    public LinearLayout ll_cancel;
    @BindView(R.id.ll_sure)
    public RelativeLayout ll_sure;
    String reason;
    @BindView(R.id.riv_headpho)
    public CircleImageView rivHeadpho;
    String room_id;
    @BindView(R.id.tv_cancel_time)
    public TextView tv_cancel_time;
    @BindView(R.id.txt_live_duration)
    public TextView txtLiveDuration;
    @BindView(R.id.txt_nickname)
    public TextView txtNickname;
    @BindView(R.id.txt_recv_total)
    public TextView txtRecvTotal;
    @BindView(R.id.txt_watch_num)
    public TextView txtWatchNum;
    String watchNum;
    String recvTotal;

    @Override
    protected int getLayoutResId() {
        return R.layout.live_host_exit;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed for the DataPayload subscriber below; undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void beforeCreate(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE; it is requested before super.beforeCreate because
        // window features must be set before any content is added.
        requestWindowFeature(1);
        super.beforeCreate(bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        // Intent data is shown first, so the screen has values while the end-live request is
        // pending; an exception in either step is only printed.
        try {
            readIntentData();
            reportExitRoom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the end of this room for the current user through AnchorVerifyManager.endLive. Both
     * outcomes post an EmptyMarkerThree event, so subscribers hear of it whether or not the
     * request worked; only a success updates the counts.
     */
    void reportExitRoom() {
        try {
            AnchorVerifyManager manager = AnchorVerifyManager.getInstance();
            String userid = UserSession.getUserid();
            String roomId = this.room_id;
            LoadCallback<String> callback = new LoadCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    EventBus.getDefault().post(new EmptyMarkerThree());
                    HostExitActivity.this.parseExitData(response);
                    FileLogger.log(HostExitActivity.this.TAG, "reportExitRoom onSuccess data = " + response);
                    Log.e(HostExitActivity.this.TAG, "reportExitRoom onSuccess data = " + response);
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    Log.i(HostExitActivity.this.TAG, "reportExitRoom onFail error = " + errorCode + "|mesage|" + msg);
                    EventBus.getDefault().post(new EmptyMarkerThree());
                    FileLogger.log(HostExitActivity.this.TAG, "reportExitRoom onFail error = " + errorCode + "|mesage|" + msg);
                }
            };
            manager.endLive(userid, roomId, callback);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(this.TAG, "ReportExitRoom-----" + e.getMessage());
        }
    }

    /**
     * Reads look_num and get_prize from the response's data member and shows them; a missing field
     * shows "0", and malformed JSON is logged and ignored. data is read with optString and parsed
     * again, so it may be either a nested object or a JSON string.
     */
    void parseExitData(String response) {
        try {
            String dataKey = "data";
            String lookNum = "0";
            JSONObject root = new JSONObject(response);
            if (root.has(dataKey)) {
                JSONObject dataObject = new JSONObject(root.optString(dataKey));
                if (dataObject.has("look_num")) {
                    lookNum = dataObject.getString("look_num");
                }
                String shownLookNum = lookNum;
                String prizeTotal = dataObject.has("get_prize") ? dataObject.getString("get_prize") : "0";
                Log.i(this.TAG, "onEventBus latest_watch_num = " + shownLookNum + " latest_recv_total = " + prizeTotal);
                this.txtWatchNum.setText(shownLookNum);
                this.txtRecvTotal.setText(prizeTotal);
            }
        } catch (Exception e) {
            Log.e(this.TAG, "parseData----" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Applies the same parsing as parseExitData to a pushed payload; it runs on the main thread,
     * so the TextViews can be updated directly, and a null payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(DataPayload dataPayload) {
        Log.i(this.TAG, "onEventBus endEvent");
        if (dataPayload != null) {
            try {
                String lookNum = "0";
                JSONObject root = new JSONObject(dataPayload.data);
                if (root.has("data")) {
                    JSONObject dataObject = new JSONObject(root.optString("data"));
                    if (dataObject.has("look_num")) {
                        lookNum = dataObject.getString("look_num");
                    }
                    String prizeTotal = dataObject.has("get_prize") ? dataObject.getString("get_prize") : "0";
                    Log.i(this.TAG, "onEventBus latest_watch_num = " + lookNum + " latest_recv_total = " + prizeTotal);
                    this.txtWatchNum.setText(lookNum);
                    this.txtRecvTotal.setText(prizeTotal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Missing string extras come back null, which leaves the watch and total text views empty
     * until a server result arrives.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        this.liveDuration = intent.getLongExtra("live_duration", 0);
        this.watchNum = intent.getStringExtra("watch_num");
        this.recvTotal = intent.getStringExtra("recv_total");
        this.room_id = intent.getStringExtra("room_id");
        this.reason = intent.getStringExtra("reason");
        Log.i(this.TAG, "initViewUI watch_num = " + this.watchNum + " recv_total = " + this.recvTotal);
        // Falls back to the user id when the nickname is empty.
        if (!StringUtils.isEmpty(UserSession.getNickname())) {
            this.txtNickname.setText(UserSession.getNickname());
        } else {
            this.txtNickname.setText(UserSession.getUserid());
        }
        long durationMs = this.liveDuration;
        // 3600000 ms is one hour: from one hour up the hours format is used, below it the minutes
        // format, e.g. 5400000 ms goes to formatDurationHms. The long is cast to int before
        // formatting.
        this.txtLiveDuration.setText("直播时长:   " + (durationMs >= 3600000 ? StringUtils.formatDurationHms((int) durationMs) : StringUtils.formatDurationMs((int) durationMs)));
        this.txtWatchNum.setText(this.watchNum);
        this.txtRecvTotal.setText(this.recvTotal);
        LiveDialogHelper.loadCircleBlurImage(UserSession.getHeadpho(), this.ivHeadbg);
        LiveDialogHelper.loadImage(UserSession.getHeadpho(), this.rivHeadpho);
        // A non-empty reason replaces the summary with the cancel view: the avatar, centre and
        // bottom sections hide, ll_cancel shows the reason, and ll_sure is re-anchored below
        // ll_cancel through a RelativeLayout rule.
        if (!TextUtils.isEmpty(this.reason)) {
            this.rivHeadpho.setVisibility(View.GONE);
            this.layout_center.setVisibility(View.GONE);
            this.layout_bottom.setVisibility(View.GONE);
            this.ll_cancel.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) this.ll_sure.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_cancel);
            this.tv_cancel_time.setText(this.reason);
        }
    }

    /**
     * Formats milliseconds as mm:ss with rounded seconds, e.g. 125400 gives "02:05"; a remainder
     * of 59.5s or more carries into the next minute.
     */
    public static String formatDuration(long durationMs) {
        long minutes = durationMs / 60000;
        long round = Math.round(((float) (durationMs % 60000)) / 1000.0f);
        if (round == 60) { minutes++; round = 0; }
        String prefix = "";
        // Minutes below 10 get a leading zero; larger values print as they are, e.g. 6000000 ms
        // gives "100:00".
        if (minutes < 10) {
            prefix = prefix + "0";
        }
        String text = prefix + minutes + ":";
        // Seconds are padded the same way, e.g. 7 becomes "07".
        if (round < 10) {
            text = text + "0";
        }
        return text + round;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The OK button only closes the screen.
     */
    @OnClick({R.id.btn_ok})
    public void onViewClicked() {
        finish();
    }
}
