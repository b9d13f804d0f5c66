/*
 * Builds a shared screen shell for activities. onCreate sets a common base layout holding a title
 * bar, a content area and a retry text, inflates the subclass layout into the content area, binds
 * ButterKnife views, configures the title bar from overridable hooks, and then runs getIntentData,
 * initView and initData in that order. Subclasses must supply getLayoutResId and initView, and may
 * override the title hooks and beforeCreate. Title-bar clicks arrive through TitleBarCallback, and
 * only the first left button does anything: it finishes the activity. setImmersive adjusts the
 * status bar area on KitKat and later.
 */
package com.mm.framework.base;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;

import unnamed.TitleBarCallback;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BasePermissionsActivity implements TitleBarCallback {

    /**
     * Name of the platform dimen resource that getStatusBarHeight looks up in the system
     * resources.
     */
    private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
    protected RelativeLayout rlRootLayout;
    protected LinearLayout contentLayout;
    protected TextView tvRetry;
    protected TitleBarView titleBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so all view fields are still null when subclasses get this
        // hook.
        beforeCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        rlRootLayout = (RelativeLayout) findViewById(R.id.rlRootLayout);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        tvRetry = (TextView) findViewById(R.id.tvRetry);
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        titleBar.setTitleBarCall(this);

        LayoutInflater inflater = LayoutInflater.from(this);

        // A zero or negative id skips inflation and leaves the content area empty.
        int layoutResID = getLayoutResId();
        if (layoutResID > 0) {
            //解析到父布局的时候，因为父布局是线性布局，必须要加attachToRoot：false，否则高度被充满屏幕
            View layoutView = inflater.inflate(layoutResID, contentLayout, false);
            contentLayout.addView(layoutView);
        }

        // Binding happens after the subclass layout is added, so ButterKnife can find views inside
        // it; binding earlier would miss them.
        ButterKnife.bind(this);
        initTopTitleBar();   //初始化标题
        afterCreate(savedInstanceState);
    }

    /**
     * 初始化顶部栏标题配置
     */
    protected void initTopTitleBar() {
        if (hasTitleBar()) {
            titleBar.setVisibility(View.VISIBLE);
            //如果有主标题、副标题
            String[] settings = getMainSubBarTitle();
            // The main/sub pair is used only when the array has exactly two entries; null or any
            // other length falls back to getBarTitle, so a three-element array shows the single
            // title.
            if (settings == null || settings.length != 2) {
                titleBar.setCenterText(getBarTitle());
            } else {
                titleBar.setCenterMainSubText(settings[0], settings[1]);
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    public boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * @param baseBarColor      标题栏背景色
     * @param isKitKatImmersive 设置是否为4.4以上的透明状态栏
     */
    public void setImmersive(@ColorInt int baseBarColor, boolean isKitKatImmersive) {
        if (hasKitKat()) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // ORs the translucent-status flag into the existing window flags, so the other flags
            // are kept.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            // In immersive mode the title bar fills the status bar area with baseBarColor;
            // otherwise the title bar gets a top margin equal to the status bar height.
            if (isKitKatImmersive) {
                titleBar.setStatusBarEnabled(this);
                titleBar.setStatusBarColor(this, baseBarColor);
            } else {
                int statusBarHeight = getStatusBarHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
                layoutParams.topMargin = statusBarHeight;
            }
        }
    }

    /**
     * 获取当前activity 顶部状态栏的高度
     */
    public static int getStatusBarHeight() {
        return getInternalDimensionSize(Resources.getSystem(), STATUS_BAR_HEIGHT_RES_NAME);
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        // getIdentifier returns 0 when the resource is not found, so the height stays 0 in that
        // case.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void left_1_click(boolean longClick) {
        // Finishes the activity on both short and long clicks, because longClick is ignored.
        finish();
    }

    /**
     * The remaining title-bar callbacks do nothing here; subclasses override the ones they need.
     */
    @Override
    public void left_2_click() {
    }

    @Override
    public void center_click() {
    }

    @Override
    public void right_1_click() {
    }

    @Override
    public void right_2_click() {
    }

    @Override
    public void right_3_click() {
    }

    /**
     * 具体的初始化工作流程
     *
     * @param savedInstanceState ：
     */
    protected void afterCreate(Bundle savedInstanceState) {
        // Intent data is read first so that initView and initData can use it.
        getIntentData();
        initView();
        initData();
    }

    /**
     * 初始化布局之前的工作
     *
     * @param savedInstanceState ：
     */
    protected void beforeCreate(Bundle savedInstanceState) {
    }

    // =========================== 子类需要实现的方法 开始===========================

    protected String[] getMainSubBarTitle() {
        return null;
    }

    /**
     * 有没有标题栏
     *
     * @return true：有
     */
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * 标题
     *
     * @return
     */
    protected String getBarTitle() {
        // Placeholder title that is shown when a subclass does not override this method.
        return "标题";
    }

    protected abstract int getLayoutResId();

    /**
     * 从上一个intent中获取数据
     */
    protected void getIntentData() {
    }

    protected abstract void initView();

    /**
     * 在UI绑定之后执行---根据intent获取初始数据
     */
    protected void initData() {
    }
    // =========================== 子类需要实现的方法 结束===========================
}
