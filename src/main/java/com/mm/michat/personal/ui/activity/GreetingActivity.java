/*
 * Shows the user's greeting messages in a list with a total count, and opens the add and manage
 * screens. initView sets up the title bar, adapter, empty and error views, divider and item click
 * handling, then calls onRefresh. onRefresh fetches the list through SystemApi.manageMessages with
 * the "select" action. The fetched list is stored in the static greetings field, which
 * GreetingManagerActivity also reads and prunes. onResume rebuilds the adapter from that field
 * each time the screen returns, and GreetListHolder renders each row, greying out entries whose
 * status is not 2.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DividerDecoration;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.GreetInfo;
import unnamed.SystemApi;
import unnamed.ScreenUtil;
import unnamed.DensityUtils;
import unnamed.SingleButtonDialog2;

public class GreetingActivity extends MichatBaseActivity {
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Built in initView. Item clicks index into its data list, and onResume and onRefresh clear
     * and refill it.
     */
    private BaseRecyclerAdapter2<GreetInfo> adapter;
    /**
     * The error and empty views come from the EasyRecyclerView in initView, where the empty view's
     * icon and text are replaced.
     */
    View errorView;
    RoundButton reloadButton;
    View emptyView;
    TextView tvEmpty;
    ImageView ivEmpty;
    @BindView(R.id.txt_greet_total)
    public TextView txtGreetTotal;
    /**
     * Shared with GreetingManagerActivity. onRefresh replaces it with the fetched list,
     * GreetingManagerActivity.delete removes ticked items from it in place, and onResume copies it
     * into the adapter. It starts as an empty list.
     */
    public static List<GreetInfo> greetings = new ArrayList<GreetInfo>();
    @BindView(R.id.layout_add_greet)
    public RelativeLayout layoutAddGreet;
    String TAG = GreetingActivity.class.getSimpleName();

    @Override
    protected void getIntentData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.greet;
    }

    @Override
    protected void initTopTitleBar() {

    }

    /**
     * Tapping the title bar's right text opens GreetingManagerActivity, which works on the
     * greetings list loaded here.
     */
    @Override
    public void right_1_click() {
        this.startActivity(new Intent(this, GreetingManagerActivity.class));
    }

    int screenWidth;

    /**
     * Wires the whole screen and ends by starting the first fetch. The adapter must exist before
     * setErrorView, setAdapterWithProgress and the item click listener are attached to it.
     */
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("设置招呼语", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        titleBar.setRightText("管理", R.color.TitleBarTextColorPrimary);
        // The right view is shrunk to 14sp only when the title bar returns a TextView for that
        // slot; any other view type keeps its size.
        View right_1 = titleBar.getRightView(BarOrder.First);
        if (right_1 instanceof TextView) {
            ((TextView) right_1).setTextSize(14f);
        }
        screenWidth = ScreenUtil.getScreenWidth(this);
        adapter = new BaseRecyclerAdapter2<GreetInfo>(this) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new GreetListHolder(parent);
            }
        };


        // Both showing the error view and tapping it call resumeLoading on the adapter.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeLoading();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeLoading();
            }
        });
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty.setText("暂无添加新的招呼语~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button inside the error view repeats the full select request through
        // onRefresh, rather than resuming the adapter.
        reloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });


        recyclerView.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Draws light grey separators 0.3 dp thick, with the two 12 dp values converted to pixels
        // for the current screen. Lines are drawn after the last item but not around headers or
        // footers.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"),
                DensityUtils.dp2px(GreetingActivity.this, .3f),
                DensityUtils.dp2px(GreetingActivity.this, 12), DensityUtils.dp2px(GreetingActivity.this, 12));

        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);

        recyclerView.addItemDecoration(itemDecoration);

        // Only logs scroll state changes; it does not trigger any loading.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {

                    case RecyclerView.SCROLL_STATE_IDLE:

                        Log.e(TAG, "SCROLL_STATE_IDLE");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        Log.e(TAG, "SCROLL_STATE_TOUCH_SCROLL");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        Log.e(TAG, "SCROLL_STATE_FLING");
                        break;

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's data list directly, so it relies on the same
                // order that addAll filled it in.
                int status = adapter.getAllData().get(position).getStatus();
                if (status != 2) { // any status other than 2 is treated as still under review
                    showTipDialog("添加的招呼语正在审核中...");
                }
            }
        });

        // Turns off the pull-to-refresh indicator before the first request; onRefresh then drives
        // the adapter's own progress and empty states.
        recyclerView.setRefreshing(false);
        onRefresh();
    }

    /**
     * Shows a one-button dialog with msg. The button closes it, and a tap outside also cancels it
     * because of setCancelOutside(true).
     */
    void showTipDialog(String msg) {
        new SingleButtonDialog2(GreetingActivity.this, R.style.BottomDialogEx, msg, "", new SingleButtonDialog2.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isKnow) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setCancelOutside(true).setButtonText("我知道啦").setButtonTextColor("#ff7a21").show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Runs after creation and on every return, for example from GreetingManagerActivity after a
     * deletion, so the list and count are rebuilt from the static greetings field. With 3 entries
     * the count reads 共3条. On first launch it runs before the fetch answers, so it shows whatever
     * the field already holds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        if (greetings != null) {
            adapter.clear();
            adapter.addAll(greetings);
            adapter.notifyDataSetChanged();
            txtGreetTotal.setText("共" + greetings.size() + "条");
        }
    }

    /**
     * Row holder inflated from item_greet_info. It is an inner (non-static) class, so each holder
     * keeps a reference to this activity.
     */
    public class GreetListHolder extends BaseViewHolder {
        @BindView(R.id.txt_greet)
        public TextView txtGreet;

        @Override
        public void setData(Object data) {
            GreetInfo info = (GreetInfo) data;
            bindGreet(info);
        }

        public GreetListHolder(ViewGroup parent) {
            super(parent, R.layout.item_greet_info);
            // The text view is looked up directly here, so txtGreet is set even without the
            // ButterKnife binder.
            txtGreet = (TextView) findView(R.id.txt_greet);
        }

        /**
         * Status 2 gets dark text (#333333) and every other status gets light grey (#D9D9D9),
         * matching the click rule under which only status 2 rows skip the review dialog. Any
         * exception, such as a null greetInfo, is printed and leaves the row as it was.
         */
        public void bindGreet(GreetInfo greetInfo) {
            try {
                if (greetInfo.getStatus() == 2) {
                    txtGreet.setTextColor(Color.parseColor("#333333"));
                } else {
                    txtGreet.setTextColor(Color.parseColor("#D9D9D9"));
                }
                txtGreet.setText(greetInfo.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Tapping the add area opens AddGreetingActivity. On return, onResume redraws the list from
     * the static field.
     */
    @OnClick({R.id.layout_add_greet})
    public void onViewClicked() {
        this.startActivity(new Intent(this, AddGreetingActivity.class));
    }

    /**
     * Requests the list with the "select" action, an empty string and no ids. The callback updates
     * both the adapter and the static greetings field, and loading stays true until a callback
     * resets it.
     */
    void onRefresh() {
        loading = true;
        new SystemApi().manageMessages(
                "select"
                , ""
                , null
                , new LoadCallback<List<GreetInfo>>() {
                    @Override
                    public void onSuccess(List<GreetInfo> data) {
                        // A null result returns at once, leaving loading true and the screen
                        // unchanged.
                        if (null == data) return;
                        try {
                            // If the shared list is still empty when this result arrives,
                            // load-more is stopped and the error layout is set. Execution then
                            // continues below to fill the list.
                            if (greetings != null && greetings.size() == 0) {
                                adapter.stopLoadMore();
                                adapter.setErrorLayout(R.layout.view_adaptererror);
                                adapter.notifyDataSetChanged();
                                loading = false;
                            }

                            recyclerView.showRecycler();
                            adapter.clear();
                            // The old list object is cleared before the reference is swapped. If
                            // data is empty, the field keeps that now-empty list, and any other
                            // reference to the old object also sees it empty.
                            greetings.clear();
                            if (null != data && data.size() != 0) {
                                // The callback's list becomes the shared list itself, so later
                                // deletions in GreetingManagerActivity act on this same object.
                                greetings = data;
                                adapter.addAll(data);
                                txtGreetTotal.setVisibility(View.VISIBLE);
                                txtGreetTotal.setText("共" + data.size() + "条");
                            } else {
                                txtGreetTotal.setVisibility(View.GONE);
                                if (null != recyclerView) {
                                    recyclerView.showEmpty();
                                }
                            }
                            loading = false;
                        } catch (Exception e) {
                        }
                    }

                    // On failure the previous items stay in place; only load-more is stopped and
                    // the error layout set. errorNo and message are not used.
                    @Override
                    public void onFail(int errorNo, String message) {
                        adapter.stopLoadMore();
                        adapter.setErrorLayout(R.layout.view_adaptererror);
                        loading = false;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Set true when onRefresh starts, and back to false when the fetch fails or a non-null result
     * is applied.
     */
    boolean loading = false;
}
