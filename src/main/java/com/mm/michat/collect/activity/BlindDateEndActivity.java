/*
 * Shows the summary screen after a blind-date live session, in one of two modes picked by the
 * isHost intent extra. A host sees the live duration since LiveConstants.startTimeMs, plus the
 * viewer count and earnings returned by endLive. Anyone else sees their link-mic duration and a
 * horizontal list of recommended rooms from getRecommendLive. Tapping a recommended room either
 * opens it at once or, for a private room, confirms a price dialog, checks camera and microphone
 * permissions and sends a link-mic apply for the anchor held in selectedAnchor. Several
 * LiveConstants timing fields are shared static state that this screen reads and resets.
 */
package com.mm.michat.collect.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindDateEndBean;
import com.mm.michat.collect.bean.RecommendLiveBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.BlindDateHttpApi;
import unnamed.ApiResponse;
import unnamed.LoadCallback;
import unnamed.LiveNavigator;
import unnamed.LiveDialogHelper;
import unnamed.PackageUtils;
import unnamed.ActivityHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;

public class BlindDateEndActivity extends MichatBaseActivity implements OnClickListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.ll_identity)
    public LinearLayout ll_identity;
    @BindView(R.id.tv_identity)
    public TextView tv_identity;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;
    @BindView(R.id.tv_duration_desc)
    public TextView tv_duration_desc;
    @BindView(R.id.ll_other_anchor)
    public LinearLayout ll_other_anchor;
    @BindView(R.id.ll_host)
    public LinearLayout ll_host;
    @BindView(R.id.tv_get_money)
    public TextView tv_get_money;
    @BindView(R.id.tv_see_count)
    public TextView tv_see_count;
    @BindView(R.id.tv_duration)
    public TextView tv_duration;
    @BindView(R.id.scroll_view)
    public HorizontalScrollView scroll_view;
    /**
     * User id of the last recommended anchor tapped; written in openRecommendAnchor.
     */
    private String anchor_id;
    private boolean isHost;
    private LayoutInflater inflater;
    private int countLimit = 3;
    /**
     * Room id from the intent; only the host path sends it to endLive. openRecommendAnchor
     * declares a local of the same name that shadows it.
     */
    private String room_id;
    /**
     * Anchor chosen by a private-room tap. It is kept across the permission request so
     * requestOnMic knows where to apply, and it is cleared once the apply call returns.
     */
    private RecommendLiveBean.DataBean selectedAnchor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blind_date_end;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarMode(BlindDateEndActivity.this, false);
    }

    private boolean isPrivate = false;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            if(isPrivate) {
                tv_title.setText("专属相亲结束");
            } else {
                tv_title.setText("相亲结束");
            }

            String sex = intent.getStringExtra("sex");
            String name = intent.getStringExtra("nick_name");
            String headpath = intent.getStringExtra("anchor_head");
            room_id = intent.getStringExtra("room_id");
            // Defaults to false, so a missing extra gives the viewer layout.
            isHost = intent.getBooleanExtra("isHost", false);
            tv_name.setText(name);
            LiveDialogHelper.loadImageWithPlaceholder(headpath, cir_head, sex);
            // Host mode fetches the end stats, hides the recommendation strip and shows the host
            // stats panel instead.
            if (isHost) {
                loadEndInfo();
                scroll_view.setVisibility(View.GONE);
                ll_host.setVisibility(View.VISIBLE);
                tv_duration_desc.setText("直播相亲时长");
                rb_sure.setText("确定");

                // startTimeMs is shared static state; openRecommendAnchor resets it to 0 when the
                // user joins another room.
                long durationMs = System.currentTimeMillis() - LiveConstants.startTimeMs;

                // One hour is 3,600,000 ms. For example, 5,400,000 ms (90 minutes) goes to the
                // hour-minute-second formatter, while 125,000 ms goes to the minute-second one.
                String time = durationMs >= 3600000 ? StringUtils.formatDurationHms((int) durationMs) : StringUtils.formatDurationMs((int) durationMs);
                tv_duration.setText(time);
                rb_sure.setText("确定");
            } else {
                loadRecommendList();
                tv_duration_desc.setText("连麦时长");
                rb_sure.setText("返回相亲大厅");
                // A lastMsgMs of 0 means no link-mic time was recorded, so 00:00 is shown.
                if (LiveConstants.lastMsgMs != 0) {
                    // A nonzero lastActiveMs is taken as the elapsed amount itself. Otherwise the
                    // time since lastMsgMs is measured: a lastMsgMs 65,000 ms before now gives
                    // 65,000.
                    long durationMs = LiveConstants.lastActiveMs != 0 ? LiveConstants.lastActiveMs :
                            (System.currentTimeMillis() - LiveConstants.lastMsgMs);
                    String time = durationMs >= 3600000 ? StringUtils.formatDurationHms((int) durationMs) : StringUtils.formatDurationMs((int) durationMs);
                    tv_duration.setText(time);
                } else {
                    tv_duration.setText("00:00");
                }
                // Both values are reset so the next session's summary does not reuse this
                // session's timing.
                LiveConstants.lastMsgMs = 0;
                LiveConstants.lastActiveMs = 0;
            }
            LiveDialogHelper.bindMatchmakerTag(sex, tv_identity, ll_identity);
        }
        ll_other_anchor.removeAllViews();
        inflater = LayoutInflater.from(this);
        cir_head.setOnClickListener(this);
        rb_sure.setOnClickListener(this);
    }

    /**
     * Asks the server to end the live session for room_id and shows the returned stats; this runs
     * only on the host path.
     */
    private void loadEndInfo() {
        BlindDateHttpApi.getInstance().endLive(room_id, new LoadCallback<BlindDateEndBean>() {
            @Override
            public void onSuccess(BlindDateEndBean response) {
                showEndInfo(response);
            }

            @Override
            public void onFail(int error, String message) {
                // Error -2 is dropped without a toast. Other failures show the server message only
                // when it is non-empty.
                if (error == -2)
                    return;
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(message);
                }
            }
        });
    }


    /**
     * Runs from the network callback, which can arrive after the screen has closed, so it returns
     * early when finishing. Only an errno of 0 updates the count and earnings views.
     */
    private void showEndInfo(BlindDateEndBean response) {
        if (isFinishing())
            return;
        if (response != null && response.getErrno() == 0) {
            BlindDateEndBean.DataBean data = response.getData();
            tv_see_count.setText(data.getLook_num());
            tv_get_money.setText(data.getGet_prize());
        }
    }

    /**
     * Fetches recommended rooms for the viewer path; failures are only written to the file log.
     */
    private void loadRecommendList() {
        BlindDateHttpApi.getInstance().getRecommendLive(new LoadCallback<RecommendLiveBean>() {
            @Override
            public void onSuccess(RecommendLiveBean response) {
                showRecommendList(response);
            }

            @Override
            public void onFail(int error, String message) {
                FileLogger.writeLogIfEnabled("BlindDateEnd", "reportExitRoom onFail error = " + error + "|mesage|" + message);
            }
        });
    }

    /**
     * Inflates one item per recommended anchor, in list order, into ll_other_anchor. Nothing is
     * added when the response is null, when errno is nonzero or when the list is empty.
     */
    private void showRecommendList(RecommendLiveBean recommend) {
        if (recommend != null && recommend.getErrno() == 0) {
            List<RecommendLiveBean.DataBean> data = recommend.getData();
            if (data != null && data.size() != 0) {
                final int size = data.size();
                for (int i = 0; i < size; i++) {
                    final RecommendLiveBean.DataBean anchor = data.get(i);
                    // scroll_view is passed only for layout params. Because attachToRoot is false,
                    // the item is added by hand further down.
                    View view = inflater.inflate(R.layout.item_blind_date_end, scroll_view, false);
                    ImageView face = view.findViewById(R.id.person_face);
                    TextView mark = view.findViewById(R.id.tv_mark);
                    TextView age_area = view.findViewById(R.id.tv_age_area);
                    String age = anchor.getAge();
                    String area = anchor.getLocation();
                    // Builds the age/area label. Age 25 with area X gives "25岁 · X", age alone
                    // gives "25岁", area alone gives "X", and neither gives an empty string.
                    if (TextUtils.isEmpty(age)) {
                        age = "";
                        if (!TextUtils.isEmpty(area))
                            age = area;
                    } else {
                        if (!TextUtils.isEmpty(area))
                            age += "岁 · " + area;
                        else {
                            age += "岁";
                        }
                    }

                    age_area.setText(age);
                    LiveDialogHelper.loadCornerImage(anchor.getHeadpho(), face, 8, anchor.getSex());
                    String type = anchor.getType();
                    // Type 2 marks a private room, which gets the badge here and the paid-entry
                    // flow in openRecommendAnchor.
                    if ("2".equals(type)) {
                        mark.setVisibility(View.VISIBLE);
                    } else {
                        mark.setVisibility(View.GONE);
                    }
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The price comes from the whole response, not from the item, so every
                            // item shares it.
                            openRecommendAnchor(anchor, recommend.getPrice());
                        }
                    });
                    ll_other_anchor.addView(view);
                }
            }
        }
    }

    /**
     * Opens a tapped recommended room. Type 1 enters directly and type 2 asks first; any other
     * type does nothing.
     */
    private void openRecommendAnchor(RecommendLiveBean.DataBean anchor, String price) {
        UmengReporter.getInstance().reportEventWithMessage(UmengReporter.audienceEntryBlindRoomEvent, "");
        selectedAnchor = anchor;
        String type = anchor.getType();
        //加入房间状态清零
        LiveConstants.startTimeMs = 0;
        LiveConstants.endTimeMs = 0;
        LiveConstants.lastPingMs = 0;
        // liveinfo carries the anchor's fields to the live room screen.
        LiveListInfo liveinfo = new LiveListInfo();
        String name = anchor.getNickname();
        String room_id = anchor.getRoom_id();
        anchor_id = anchor.getUserid();
        liveinfo.nick_name = name;
        liveinfo.room_id = room_id;
        liveinfo.header = anchor.getHeadpho();
        liveinfo.anchor = anchor_id;
        liveinfo.usernum = anchor.getUsernum();
        liveinfo.sex = anchor.getSex();
        liveinfo.price = price;
        liveinfo.type = anchor.getType();
        if ("1".equals(type)) {
            // The summary finishes after launching, so going back does not return to it.
            LiveNavigator.openZegoLiveK1(this, liveinfo, false);
            finish();
        } else if ("2".equals(type)) {
            // The confirm dialog quotes the shared price. Confirming runs the restriction check
            // and then the permission check.
            LiveDialogHelper.showCenterTipsDialog(getSupportFragmentManager(), "申请进入专属房间需要" + price + "聊币", "申请进入", "我再想想", new CenterTipsDialog.OnTipsListener() {
                @Override
                public void onSure() {
                    // If PackageUtils.isRestricted returns true for blind_request_mic, the flow
                    // stops here and no apply is sent.
                    if (PackageUtils.isRestricted(BlindDateEndActivity.this, "blind_request_mic"))
                        return;

                    checkMicPermissions();

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same simple class name, so Umeng can
        // pair them.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // The confirm button closes the screen in both modes; an avatar tap falls through with no
        // action.
        switch (v.getId()) {
            case R.id.cir_head:

                break;
            case R.id.rb_sure:
                finish();
                break;
        }
    }

    /**
     * Needs both CAMERA and RECORD_AUDIO before applying. Request code 888 ties the runtime
     * request to onRequestPermissionsResult. Below API 23 these permissions are granted at
     * install, so the apply goes straight out.
     */
    public void checkMicPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                //具有权限 直接申请连麦
                requestOnMic();
            } else {
                //否则请求权限
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 888);
            }

        } else {
            //低版本无需动态申请权限 直接申请连麦
            requestOnMic();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 888:
                try {
                    // Rechecks the current permission state instead of reading grantResults, so
                    // both permissions must be granted at this point.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                        requestOnMic();

                    } else {
                        //被拒绝 判断是否是选择了“不再提示”
                        boolean isTip = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                || shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);//是否是“不再提示”，true代表还可以提示，false代表“不再提示”
                        if (!isTip) {//选择了“不再提示”该权限，并且拒绝了该权限，此时需要提示用户去“设置-》权限管理”中开启权限
                            try {
                                // The dialog sends the user to this app's system settings page.
                                // Any failure while building it is only logged.
                                final AlertDialogBuilder dialog = new AlertDialogBuilder(this).build();
                                dialog.setTitle("获取权限失败");
                                dialog.setMessage("请检查手机设置-应用管理中" + getResources().getString(R.string.app_name) + "的摄像头、麦克风权限");
                                dialog.setPositiveButton("去设置", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.parse("package:" + getPackageName());
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                });
                                dialog.setNegativeButton("取消", new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            } catch (Exception e) {
                                Logger.e(e.getMessage());
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any failure in the check shows a hint to enable the recording and camera
                    // permissions.
                    e.printStackTrace();
                    ToastUtil.show("请检查录音和摄像头权限是否开启");
                }


                break;
        }
    }

    /**
     * Sends a link-mic apply for selectedAnchor's room and user id, with the value 1, and does
     * nothing when no anchor is selected. An exception while sending closes the screen and is
     * written to the file log.
     */
    private void requestOnMic() {
        try {
            if (selectedAnchor != null) {
                BlindDateHttpApi.getInstance().linkApply(selectedAnchor.getRoom_id(), selectedAnchor.getUserid(), 1, new LoadCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        handleApplyResult(response);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A finishing screen skips both the toast and the clearing of the
                        // selection.
                        if (isFinishing())
                            return;
                        ToastUtil.show(msg);
                        selectedAnchor = null;
                    }
                });
            }
        } catch (Exception e) {
            finish();
            FileLogger.writeLog("BlindDateEndActivity", "requestOnMic" + e.getMessage());
        }
    }

    /**
     * Clears the selection whatever the result. An errno of 0 sets
     * LiveDialogHelper.inviteCheckDone, shows a success toast and closes the screen; otherwise the
     * server content is shown and the screen stays open.
     */
    private void handleApplyResult(ApiResponse response) {
        selectedAnchor = null;
        if (response.getErrno() == 0) {
            LiveDialogHelper.inviteCheckDone = true;
            ToastUtil.show("申请成功");
            finish();

        } else
            ToastUtil.show(response.getContent());
    }
}
