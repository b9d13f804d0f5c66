/*
 * Shows a user's honors one per page in a ViewPager under a translucent status bar, and lets the
 * owner hide or show the honor on screen. beforeCreate measures the status bar, getIntentData
 * reads the honor list, start position and user id, and initView builds one HonorsDetailFragment
 * per honor. The fields honorId, ishide and isOwn mirror the current honor and are refreshed on
 * each page selection. right_1_click then runs a menu, an ownership check, a confirmation dialog
 * and a server call, after which the page is redrawn and a HonorChangeEvent is posted.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.dialog.CenterCommonDialog;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.HonorChangeEvent;
import unnamed.ImageCacheHelper;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.LogUtil;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;
import unnamed.UserApi2;

public class HonorsDetailActivity extends GiftBaseActivity {


    /**
     * Index of the page the honor fields refer to; it is set from the intent and then updated by
     * the page listener.
     */
    int currentPosition;
    String userid;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // A translucent status bar lets content draw beneath it, so the measured height is later
        // used to size the status background view.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform's status_bar_height dimension; a missing id leaves the height
            // at 0, which falls to the 20dp default below.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0){
                statusBarHeight =  ScreenUtil.dp2px(MiChatApplication.getInstance(),20);
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage());
            statusBarHeight =  ScreenUtil.dp2px(MiChatApplication.getInstance(),20);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        honorsList = getIntent().getParcelableArrayListExtra("honorslist");
        currentPosition = getIntent().getIntExtra("position", 0);
        userid = getIntent().getStringExtra("userid");
        // Runs right after the list and position are read, so the honor fields match the page that
        // opens first.
        loadCurrentHonor();
    }

    /**
     * Copies the id, hidden flag and ownership of the honor at currentPosition into fields that
     * the menu and toggle read. With an empty or absent list nothing is copied, and the previous
     * values stay.
     */
    private void loadCurrentHonor() {
        if (honorsList != null && honorsList.size() > 0) {
            currentHonor = honorsList.get(currentPosition);
            if (currentHonor != null) {
                honorId = currentHonor.id;
               ishide = currentHonor.ishide;
                isOwn = currentHonor.is_own;
            }
        }

        // An honor without a hidden flag is treated as "2", the value the code handles as shown.
        if (TextUtils.isEmpty(ishide)){
            ishide = "2";
        }
    }

    private int statusBarHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImageCacheHelper.clearMemoryCache(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_honorsdetail;
    }


    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_leftindicator)
    public ImageView ivLeftindicator;
    @BindView(R.id.iv_rightindicator)
    public ImageView ivRightindicator;
    @BindView(R.id.honorsdetail)
    public ViewPager honorsdetail;


    private void initEvent(){
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    FragmentListPagerAdapter adapter;
    List<Fragment> fragments = new ArrayList<>();
    List<OtherUserInfoHonors> honorsList;
    OtherUserInfoHonors currentHonor;
    @Override
    protected boolean hasTitleBar() {
        return false;
    }
    /**
     * Null until an honor with an id is loaded, and toggleHonorVisibility does nothing while it is
     * empty.
     */
    String honorId = null;
    /**
     * The code treats "1" as hidden and "2" as shown.
     */
    String ishide = "2";
    /**
     * Must be "1" for confirmHide to go on; any other value shows a toast instead.
     */
    String isOwn = "1";

    @Override
    protected void initView() {
        // The background view gets the exact status-bar height, so the page content sits below the
        // translucent bar.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,statusBarHeight);
        ivStatusbg.setLayoutParams(lp1);
        ivStatusbg.setPadding(0,statusBarHeight,0,0);

        setImmersive(getResources().getColor(R.color.transparent0), false);

        if (honorsList != null && honorsList.size() > 0) {
            for (int i = 0; i < honorsList.size(); i++) {
                fragments.add(HonorsDetailFragment.newInstance(honorsList.get(i),userid));
            }
        }

        adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        honorsdetail.setAdapter(adapter);
        honorsdetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page reloads the honor fields, so the hide menu and the server call
                // act on the honor now visible.
                currentPosition = position;
                loadCurrentHonor();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only jumps when the start index fits the list: with three honors, position 2 passes (2
        // >= 2) and opens the third page, while an empty list gives -1 and the pager stays put.
        if (fragments.size() - 1 >= currentPosition) {
            honorsdetail.setCurrentItem(currentPosition);
        }

    }

    @Override
    protected void initData() {
        initEvent();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    public void right_1_click() {
        showHideDialog();
    }

    private void showHideDialog() {
        // The single menu item offers the opposite of the current state: "1" gives the show label,
        // and anything else gives the hide label.
        String des = TextUtils.equals("1", ishide) ? "显示该成就" : "隐藏该成就";
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(false).setCanceledOnTouchOutside(true)
                .addSheetItem(des,
                        ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                confirmHide();
                            }
                        }).show();
    }

    private void confirmHide() {
        // Only an owned honor may change; otherwise a toast explains that it is not lit, and no
        // dialog opens.
        if (!TextUtils.equals("1",isOwn)){
            ToastUtil.show("你尚未点亮该成就，无法隐藏");
            return;
        }
            LiveDialogHelper.showCenterCommonDialog(getSupportFragmentManager(), "",
                    "若隐藏该已点亮的成就，那么你所收到或送出的相关的礼物也将隐藏", "确定", "返回", new CenterCommonDialog.CenterCommonDialogListener() {
                        @Override
                        public void onSure() {
                            toggleHonorVisibility();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
    }

    private void toggleHonorVisibility() {
        if (TextUtils.isEmpty(honorId)){
            return;
        }
        // Sends the flipped value, so ishide "2" sends "1" and "1" sends "2". Local state changes
        // only in onSuccess, so a failure leaves the honor as it was.
        String state = TextUtils.equals("1",ishide) ? "2" : "1";
        UserApi2 userApi2 = new UserApi2();
        userApi2.setMedalHidden(userid, honorId, state, new LoadCallback<String>() {
            @Override
            public void onSuccess(String entity) {
                // Flips ishide to match what was sent and copies it into currentHonor, so that
                // list item carries the new state.
                if (TextUtils.equals("1",ishide)){
                    ToastUtil.show("开启展示成功");
                    ishide = "2";
                }
                else {
                    ToastUtil.show("隐藏成功！其他人将看不到该点亮的成就");
                    ishide = "1";
                }
                if (currentHonor != null) {
                    currentHonor.ishide = ishide;
                }
                updateFragment();
                postHonorEvent();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show("操作失败");
            }
        });
    }

    /**
     * Writes ishide into the list entry at currentPosition, asks that page's fragment to redraw
     * with it, then notifies the adapter. Any exception, such as an index past the end or a
     * fragment of another type, is caught and printed, so the success path still reaches
     * postHonorEvent.
     */
    private void updateFragment(){
        if (honorsList == null || honorsList.size() <= 0){
            return;
        }
        try {

        OtherUserInfoHonors honors = honorsList.get(currentPosition);
        if (honors != null) {
            honors.ishide = ishide;
        }
        if (fragments != null) {
            HonorsDetailFragment fragment = (HonorsDetailFragment) fragments.get(currentPosition);
            if (fragment != null) {
                fragment.showHonors(honors);
            }
        }
        adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void postHonorEvent(){
        // Posts type 1 with the changed honor on the default EventBus, so subscribers of
        // HonorChangeEvent receive it.
        HonorChangeEvent event = new HonorChangeEvent();
        event.setHonor(currentHonor);
        event.setType(1);
        EventBus.getDefault().post(event);
    }
}
