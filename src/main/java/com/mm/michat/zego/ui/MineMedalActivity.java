/*
 * Shows the user's fan medals in three parts: a list of medal rows that doesn't scroll on its own,
 * an auto-wear switch and an embedded description page. initView sets up the title bar and the
 * list, then calls loadData, which fetches everything in one request. Its success callback fills
 * the list, loads the web page and sets the switch. It also stores the level-list URL, medal name
 * and live flag that later clicks read. Wearing a medal and toggling auto-wear each send a
 * request, and local state changes only when the reply's errno is 0.
 */
package com.mm.michat.zego.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.MineMedalEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.ActivityLauncher;
import unnamed.AnchorVerifyManager;
import unnamed.BaseApiClient;
import unnamed.BaseRecyclerAdapter;
import unnamed.ChatHelpers;
import unnamed.LiveDialogHelper;
import unnamed.ApiResponse;
import unnamed.LoadCallback;
import unnamed.MineMedalAdapter;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.ToastUtil;

/** @noinspection FieldCanBeLocal*/
public class MineMedalActivity extends MichatBaseActivity {

    @BindView(R.id.rb_medal_list)
    public RoundButton rb_medal_list;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.sb_auto)
    public SwitchButton sb_auto;
    /**
     * Opened by the rb_medal_list click. Each successful load overwrites it, even with null, and
     * it is null before the first load.
     */
    private String medal_level_list_url;

    /* 自动佩戴粉丝勋章开关 */
    private boolean autoWear;

    /**
     * mData is the list passed to the adapter's constructor; loadData refills that same instance,
     * and the click callbacks read it by position.
     */
    private MineMedalAdapter adapter;
    private List<MineMedalEntity.DataBean.WatchmanBean> mData = new ArrayList<>();

    /**
     * Sent to FansMedalActivity. Only a non-empty server name replaces it, so an empty name keeps
     * the previous value, which is null before any load.
     */
    private String fans_name;

    /**
     * Stays 0 until a load reports otherwise; 0 makes right_1_click show the anchor prompt instead
     * of opening the medal editor.
     */
    private int is_live;

    private Map<String, String> headers;
    /**
     * Default page, read by loadWebPage until a load returns a non-empty medal_describe_url.
     */
    private String medal_describe_url = "http://medal.example:8009/clientpage/medal_message_info.php";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_medal;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setTranslucentStatus(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is paired: it starts here and ends in onPause, keyed by the simple
        // class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("我的勋章", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);

        // Registers this activity for title-bar clicks, such as right_1_click.
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // The adapter must exist before loadData's callback runs, because that callback returns
        // early when adapter is null.
        setupRecycler();
        loadData();
    }

    @OnClick({R.id.ll_auto, R.id.rb_medal_list})
    public void onViewClick(View v){
        switch (v.getId()) {
            case R.id.ll_auto:
                // Asks for the opposite of the switch's current state; the switch itself only
                // moves when setAutoWear gets a reply.
                setAutoWear(!sb_auto.isChecked());
                break;
            case R.id.rb_medal_list:
                // The page opens only when checkClickInterval returns true, with whatever URL the
                // last load stored.
                if (LiveDialogHelper.checkClickInterval()) {
                    ActivityLauncher.openWeb("", "粉丝勋章", medal_level_list_url, this, "");
                }
                break;
        }
    }

    private void setupRecycler() {
        // Vertical scrolling is turned off on the list itself.
        recycler_view.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new MineMedalAdapter(R.layout.item_mine_medal, mData);
        // The empty view shows only text, because its image is hidden.
        View emptyView = recycler_view.getEmptyView();
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setVisibility(View.GONE);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        recycler_view.setAdapterWithProgress(adapter);
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, final int position) {
                MineMedalEntity.DataBean.WatchmanBean watchmanBean = mData.get(position);
                String wear_state = watchmanBean.getWear_medal();
                switch (view.getId()) {
                    case R.id.ll_state:
                        // A row without a medal name shows a toast and sends no request.
                        if (TextUtils.isEmpty(watchmanBean.getMedal_name())) {
                            ToastUtil.showToast("主播暂未申请粉丝勋章");
                        } else {
                            // Toggle rule: wear_medal "0" sends "1" (wear). Any other value, null
                            // included, sends "0", so "1" becomes "0" and takes the medal off.
                            wearMedal(position, watchmanBean.getWatchmanid(),
                                    "0".equals(wear_state) ? "1" : "0");
                        }
                        break;
                }
            }
        });
    }

    public void loadData() {
        recycler_view.showProgress();
        AnchorVerifyManager.getInstance().getMedalUserList(0, new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                onDataLoaded((MineMedalEntity) object);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                recycler_view.showRecycler();
            }

            public void onDataLoaded(MineMedalEntity entity) {
                // Progress is dismissed first, so it also ends on the early return below.
                recycler_view.showRecycler();
                if (entity == null || adapter == null) {
                    return;
                }
                MineMedalEntity.DataBean data = entity.getData();
                String describe_url = data.getMedal_describe_url();
                if (!TextUtils.isEmpty(describe_url)) {
                    medal_describe_url = describe_url;
                }
                // Runs after the URL may have been replaced, so a server URL takes priority over
                // the default.
                loadWebPage();

                List<MineMedalEntity.DataBean.WatchmanBean> watchman = data.getWatchman();
                if (watchman == null || watchman.size() == 0) {
                    recycler_view.showEmpty();
                } else {
                    // Cleared and refilled in place rather than reassigned, so the list given to
                    // the adapter is the one that changes. A null or empty reply only switches to
                    // the empty view.
                    mData.clear();
                    mData.addAll(watchman);
                    adapter.notifyDataSetChanged();
                }

                String auth_wear_medal = data.getAuth_wear_medal();
                // Only the exact string "1" turns auto-wear on; null or any other value reads as
                // off.
                autoWear = "1".equals(auth_wear_medal);
                sb_auto.setChecked(autoWear);

                medal_level_list_url = data.getMedal_level_list_url();
                String medal_name = data.getMedal_name();
                if (!TextUtils.isEmpty(medal_name)) {
                    fans_name = medal_name;
                }

                is_live = data.getIs_live();
                // Any non-zero is_live labels the right button for editing the medal, and 0 labels
                // it for applying; right_1_click uses the same test.
                if (is_live != 0) {
                    titleBar.setRightText("修改勋章",  R.color.TextColorPrimary3);
                } else {
                    titleBar.setRightText("勋章申请",  R.color.TextColorPrimary3);
                }
                // The text size shrinks only when the first right view is really a TextView.
                View right = titleBar.getRightView(BarOrder.First);
                if (right instanceof TextView) {
                    ((TextView) right).setTextSize(12);
                }
            }
        });
    }

    /**
     * On errno 0 it stores isAuto and checks the switch to match. On any other errno it sets the
     * switch to !isAuto. A failed call changes nothing.
     */
    private void setAutoWear(final boolean isAuto) {
        AnchorVerifyManager.getInstance().medalAutomaticWear(new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                onSetResult((ApiResponse) object);
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }

            public void onSetResult(ApiResponse response) {
                if (response.getErrno() == 0) {
                    ToastUtil.showToast("设置成功");
                    autoWear = isAuto;
                    sb_auto.setChecked(autoWear);
                } else {
                    sb_auto.setChecked(!isAuto);
                }
            }
        });
    }

    /**
     * wearState is the value stored on success: "1" wears and "0" removes. On errno 0 the row at
     * position takes it, its progress time is reset to 0 and only that row is redrawn. Otherwise
     * the server's content text is toasted.
     */
    private void wearMedal(final int position, String watchmanId, final String wearState) {
        AnchorVerifyManager.getInstance().medalUserListEditor(watchmanId, wearState, new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                onWearResult((ApiResponse) object);
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }

            public void onWearResult(ApiResponse response) {
                if (response.getErrno() == 0) {
                    ToastUtil.showToast("0".equals(wearState) ? "取消成功" : "佩戴成功");
                    MineMedalEntity.DataBean.WatchmanBean watchmanBean = mData.get(position);
                    watchmanBean.setWear_medal(wearState);
                    watchmanBean.setProgress_time(0);
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtil.showToast(response.getContent());
                }
            }
        });
    }

    /**
     * NewApi lint is suppressed because the mixed-content call below is guarded by an SDK check.
     */
    @SuppressLint("NewApi")
    private void loadWebPage(){
        // Headers are rebuilt on every load. The two X-API headers carrying the session password
        // and user id are added only when isOwnHost accepts the URL; otherwise the page loads with
        // an empty header map.
        headers = new HashMap<>();
        if (WebViewSettings.isOwnHost(medal_describe_url)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }

        WebSettings webSettings = web_view.getSettings();
        webSettings.setUserAgentString(BaseApiClient.getUserAgent());

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // If one of these settings throws, the error is printed and the page still loads.
        try {
            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        web_view.loadUrl(medal_describe_url, headers);
    }

    /**
     * Opens a cancellable dialog under the tag center_tips. The listener is attached after show,
     * and only when it is non-null.
     */
    public void showCenterTips(String describe, String sure_text, String cancel_text, CenterTipsDialog.ClickListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString(CenterTipsDialog.TITLE_KEY, "温馨提示");
        bundle.putString(CenterTipsDialog.DESCRIBE_KEY, describe);
        bundle.putBoolean(CenterTipsDialog.IS_NEED_CANCEL_KEY, true);
        bundle.putString(CenterTipsDialog.SURE_TEXT_KEY, sure_text);
        bundle.putString(CenterTipsDialog.CANCEL_TEXT_KEY, cancel_text);
        CenterTipsDialog newFragment = new CenterTipsDialog();
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "center_tips");
        if (listener != null) {
            newFragment.setListener(listener);
        }
    }

    @Override
    public void right_1_click() {
        // is_live is 0 both before any load and for users the server marks as not live; both cases
        // get the anchor-verification prompt.
        if (is_live == 0) {
            showCenterTips("你还不是主播\n请先申请主播", "立即申请", "我知道了", new CenterTipsDialog.ClickListener() {
                @Override
                public void onSure() {
                    ActivityLauncher.openAnchorVerify(MineMedalActivity.this);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            openFansMedal();
        }
    }

    private void openFansMedal() {
        Intent intent = new Intent(this, FansMedalActivity.class);
        // fans_name may still be null if no load has returned a medal name.
        intent.putExtra("fans_name", fans_name);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a view that was never bound; the destroy runs after
        // super.onDestroy.
        if (web_view != null) {
            web_view.destroy();
        }
    }
}
