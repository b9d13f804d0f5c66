/*
 * Shows the end-of-live screen for an anchor and lets the viewer follow them, open their profile,
 * or go back to the list. The anchor's data and an initial watch count come from Intent extras,
 * which are read once while the views are set up. While the activity is alive it is registered on
 * the default EventBus, so a later DataPayload event can replace the watch count. The follow
 * button calls the user API and hides itself only when the request succeeds.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallBaseActivity;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.model.LiveListInfo;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DataPayload;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.IntentNavigator;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi;
import unnamed.UserSession;

public class LiveEndActivity extends CallBaseActivity {

    String TAG=getClass().getSimpleName();
    @BindView(R.id.iv_headbg)
    public ImageView ivHeadbg;
    @BindView(R.id.txt_main_page)
    public TextView txtMainPage;
    @BindView(R.id.riv_headpho)
    public CircleImageView rivHeadpho;
    @BindView(R.id.txt_nickname)
    public TextView txtNickname;
    @BindView(R.id.txt_watch_num)
    public TextView txtWatchNum;
    @BindView(R.id.txt_follow)
    public TextView txtFollow;
    @BindView(R.id.txt_live_list)
    public TextView txtLiveList;
    /**
     * Anchor data from the "LiveListInfo" extra; it stays null when the extra is absent, and the
     * click handlers check for that.
     */
    LiveListInfo liveInfo;
    String watchNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs before the
        // superclass step.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.live_end;
    }

    @Override
    protected void initView() {
        super.initView();
        try {
            // Registration comes first, so if it throws, showLiveInfo is skipped as well and the
            // screen stays empty.
            EventBus.getDefault().register(this);
            showLiveInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the views from the Intent extras; any exception, such as one from a null field, ends
     * the remaining setup, including image loading.
     */
    private void showLiveInfo() {
        try {
            Intent intent = getIntent();
            liveInfo = (LiveListInfo) intent.getParcelableExtra("LiveListInfo");
            watchNum = intent.getStringExtra("watch_num");

            txtWatchNum.setText(watchNum + " 人看过");
            if (liveInfo != null) {
                if (!StringUtils.isEmpty(liveInfo.nick_name)) {
                    txtNickname.setText(liveInfo.nick_name);
                } else {
                    txtNickname.setText(liveInfo.anchor);
                }

                // The follow button is hidden when the anchor's sex matches the current user's or
                // when isfollow is "1".
                if (liveInfo.sex.equals(UserSession.getSex())){
                    txtFollow.setVisibility(View.GONE);
                }
                if (liveInfo.isfollow.equals("1")) {
                    txtFollow.setVisibility(View.GONE);
                }

                LiveDialogHelper.loadCircleBlurImage(liveInfo.header, ivHeadbg);
                // The round avatar and the blurred background both use the anchor's header.
                LiveDialogHelper.loadImage(liveInfo.header, rivHeadpho);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(DataPayload info) {
        Log.i(TAG,"onEventBus endEvent");
        if (info == null) {
            return;
        }
        try {
            String look_num = "0";
            JSONObject jsonObject = new JSONObject(info.data);

            if (jsonObject.has("data")) {
                String data=jsonObject.optString("data");

                JSONObject object=new JSONObject(data);

                if (object.has("look_num")){
                    look_num=object.getString("look_num");
                }

                if (object.has("get_prize")){
                    object.getString("get_prize");
                }
                txtWatchNum.setText(look_num + " 人看过");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so events stop reaching this activity once it
        // is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends a follow request for the given anchor id and reports the server message in a toast. An
     * error code of -1 is shown as a network failure; any other error shows its own text.
     */
    void followAnchor(String friendid) {
        if (friendid==null)return;
        try {
            UserApi mApi = new UserApi();
            mApi.addFollow("live", friendid, new LoadCallback<String>() {
                @Override
                public void onSuccess(String info) {
                    txtFollow.setVisibility(View.GONE);
                    ToastUtil.show(info);
                }

                @Override
                public void onFail(int errCode, String error) {
                    if (errCode==-1){
                        ToastUtil.show("网络连接失败");
                    }else {
                        ToastUtil.show(error);
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    @OnClick({R.id.txt_follow, R.id.txt_live_list, R.id.txt_main_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_follow:
                if (liveInfo != null && liveInfo.anchor != null) {
                    followAnchor(liveInfo.anchor);
                }
                break;
            case R.id.txt_live_list:
                finish();
                break;
            case R.id.txt_main_page:
                // The profile opens only when anchor data is present, but the activity closes
                // either way.
                if (liveInfo != null && liveInfo.anchor != null) {
                    IntentNavigator.openUserInfo(LiveEndActivity.this,liveInfo.anchor);
                }
                finish();
                break;
        }
    }
}
