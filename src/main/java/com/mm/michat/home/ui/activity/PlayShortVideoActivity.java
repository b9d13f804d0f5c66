/*
 * Full-screen activity that holds a two-page horizontal pager of empty fragments and tracks which
 * page is shown. Back on the second page returns to the first, and back on the first closes the
 * screen. It registers with EventBus in onCreate and unregisters in onDestroy; while registered,
 * any non-null UserInfoEvent moves the pager back to the first page. The trends list and start
 * position from the intent are only stored in fields.
 */
package com.mm.michat.home.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.widget.HorizontalViewPager;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.UserInfoEvent;
import android.support.v4.app.FragmentPagerAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlayShortVideoActivity extends MichatBaseActivity {
    public static final String TAG = PlayShortVideoActivity.class.getSimpleName();
    @BindView(R.id.horizontalViewPager)
    public HorizontalViewPager horizontalViewPager;

    private List<TrendsModel> trendsList = new ArrayList<>();
    public int position = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_playshortvideo;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Returns null when the extra is missing, which replaces the initial empty list.
        trendsList = getIntent().getParcelableArrayListExtra("TrendsModelList");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Updated by onPageSelected; its starting value of 0 makes initView open on the first page.
     */
    private int currentPage = 0;

    @Override
    protected void initView() {
        horizontalViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns empty fragments, so the two pages have no content of their own.
                return new Fragment();
            }

            @Override
            public int getCount() {
                // The pager always has exactly two pages, 0 and 1.
                return 2;
            }
        });
        horizontalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.e(TAG, "onPageScrollStateChanged: " + state);
            }
        });
        horizontalViewPager.setCurrentItem(currentPage);

    }


    @Override
    public void onBackPressed() {
        // Relies on currentPage, so it depends on onPageSelected having recorded every page
        // change.
        if (currentPage == 0) {
            finish();
        } else {
            horizontalViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is needed for RefreshOtherUserInfo to receive events; the unregister in
        // onDestroy matches it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can move the pager directly. isDestroyed is only checked
     * from JELLY_BEAN_MR2 on; on older versions the event is handled without the finishing check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(UserInfoEvent userInfoEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (userInfoEvent==null){
            return;
        }
        horizontalViewPager.setCurrentItem(0);

    }
}
