/*
 * Full-screen host that shows one honor's detail for a given user. getIntentData reads the
 * "userid" and "honorid" extras. initView closes the screen with a toast if either is empty, and
 * otherwise adds a HonorsDetailFragment into R.id.layout_honors_fragment. Butter Knife binds views
 * in onCreate, and the binding is released in onDestroy. There is no title bar, so the back button
 * is handled through onViewClicked.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;

import unnamed.ScreenHelper;
import android.support.v4.app.FragmentTransaction;
import unnamed.ToastUtils;
import unnamed.ActivityLifecycleHelper;

public class HonorsDetailByIdActivity extends GiftBaseActivity {

    String honorid;
    String userid;
    /**
     * This is the tag the detail fragment is added under, so the fragment manager can look it up
     * by this string.
     */
    private final static String TAG = "base_center_dialog";

    Unbinder unbinder;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        honorid = getIntent().getStringExtra("honorid");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_honorsdetail_onefragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ScreenHelper.applyFullScreen(this);

        // initView relies on getIntentData having already filled both ids. honorid is checked
        // first, so when both are empty only the "数据有误" toast appears.
        if (TextUtils.isEmpty(honorid)) {
            ToastUtils.show("数据有误");
            finish();
            return;
        }

        if (TextUtils.isEmpty(userid)) {
            ToastUtils.show("用户数据为空");
            finish();
            return;
        }

        try {
            // The first argument is passed as null. Only the user and honor ids identify what to
            // show.
            HonorsDetailFragment honorsDetailFragment = HonorsDetailFragment.newInstance(null, userid, honorid);
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.add(R.id.layout_honors_fragment, honorsDetailFragment, TAG);
            // commitAllowingStateLoss does not throw if the activity state was already saved, but
            // the add can then be lost when the activity is restored.
            fm.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_title_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                finish();
                break;
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.onStop(HonorsDetailByIdActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreate never reached ButterKnife.bind, so the guard avoids
        // calling unbind on null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
