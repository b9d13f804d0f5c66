/*
 * Shows the profile of an anchor who is not live, using the name, head image, id, follow state and
 * watch count passed in the launching intent. The blurred head image fills the background, and a
 * round copy is shown as the avatar. From this screen the user can close it, open the anchor's
 * user info, or follow the anchor once, and a successful follow request updates the follow button.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallBaseActivity;
import com.mm.michat.chat.ui.widget.CircleImageView;

import java.util.Random;

import unnamed.IntentNavigator;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * @Description 主播未开播时显示的主播个人信息页面
 */
public class NoLiveAnchorActivity extends CallBaseActivity {

    String TAG = this.getClass().getSimpleName();
    /**
     * View fields are filled by ButterKnife from these ids; initViews and the follow callback
     * write to them.
     */
    @BindView(R.id.txt_nickname)
    public TextView txtNickname;
    @BindView(R.id.txt_watch_num)
    public TextView txtWatchNum;
    @BindView(R.id.rb_attention)
    public RoundButton rb_attention;
    @BindView(R.id.iv_headbg)
    public ImageView ivHeadbg;
    @BindView(R.id.riv_headpho)
    public CircleImageView rivHeadpho;
    private String anchor_id;
    /**
     * Starts from the is_attention extra and becomes true after a successful follow; while true,
     * taps on the follow button send no request.
     */
    private boolean attention;
    String watchNum;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_no_anchor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any window content is added, so it runs ahead
        // of the base class's beforeCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        super.initView();
        // Any exception during setup is printed and swallowed, leaving the remaining views
        // unfilled instead of stopping creation.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {

        Intent bundle = getIntent();
        attention =  bundle.getBooleanExtra("is_attention", false);
        watchNum = bundle.getStringExtra("watch_num");
        // A missing or empty watch_num is replaced by a random count from 0 to 49, since
        // nextInt(50) excludes 50.
        if (TextUtils.isEmpty(watchNum)){
            watchNum = "" + (new Random()).nextInt(50);
        }
        String anchor_name = bundle.getStringExtra("anchor_name");
        String anchor_head = bundle.getStringExtra("anchor_head");
        anchor_id = bundle.getStringExtra("anchor_id");
        txtNickname.setText(anchor_name);
        txtWatchNum.setText(watchNum+"\u4eba\u770b\u8fc7");
        LiveDialogHelper.loadCircleBlurImage(anchor_head, ivHeadbg);
        LiveDialogHelper.loadImage(anchor_head, rivHeadpho);

        ivHeadbg.bringToFront();

        // Only the followed state changes the label; otherwise the button keeps its layout text.
        if (attention) {
            rb_attention.setText("\u5df2\u5173\u6ce8");
        }

    }


    /**
     * Turns milliseconds into minutes and seconds with two-digit padding. For example, 125400
     * gives 2 minutes and a remainder of 5400, which rounds to 5 seconds and yields "02:05".
     */
    public static String formatDuration(long duration) {
        long minute = duration / 60000;
        // Float division, then rounding to the nearest whole second; for example, 5600 ms gives
        // 5.6, which becomes 6.
        long seconds = Math.round((duration % 60000 / 1000.00f));
        String time = "";
        if (minute < 10) {
            time += 0;
        }
        time += minute + ":";
        if (seconds < 10) {
            time += 0;
        }
        time += seconds;
        return time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @OnClick({R.id.rb_close, R.id.rb_attention, R.id.rb_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_close:
                this.finish();
                break;
            case R.id.rb_attention:
                // Once followed, whether from the extra or by a successful request, further taps
                // do nothing.
                if (!attention) {
                    followAnchor();
                }
                break;
            case R.id.rb_user_info:
                IntentNavigator.openUserInfo(this, anchor_id);
                break;
            default:
                break;
        }

    }

    private void followAnchor() {
        // On success it marks the anchor followed, updates the button if the view field is set,
        // and shows a toast. On failure, error -1 gets a fixed network message and other errors
        // show the server's msg.
        new UserApi().followUserByType("live", anchor_id, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                attention = true;
                if (rb_attention != null) {
                    rb_attention.setText("\u5df2\u5173\u6ce8");
                }
                ToastUtil.showToast("\u5173\u6ce8\u6210\u529f");
            }

            @Override
            public void onFail(int error, String msg) {
                if (error==-1){
                    ToastUtil.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
                }else {
                    ToastUtil.showToast(msg);
                }
            }


        });
    }


}
