/*
 * Lets the user tick greetings and delete them on the server. initView fills the list from
 * GreetingActivity.greetings without a new request, and each GreetManagerHolder stores its
 * checkbox state on its GreetInfo item. The title bar's right text opens a confirm dialog through
 * showDeleteDialog, which counts the ticked items into selectedCount. On confirm, deleteSelected
 * sends their ids with the "delete" action; on success, delete() removes the ticked items from the
 * shared static list, and the adapter and count are rebuilt from it. This order matters because
 * selectedCount sizes the id array.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.Iterator;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DividerDecoration;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.TwoButtonDialog;
import unnamed.GreetInfo;
import unnamed.SystemApi;
import unnamed.ScreenUtil;
import unnamed.DensityUtils;
import unnamed.WaitDialogUtils;
import unnamed.ToastUtil;

public class GreetingManagerActivity extends MichatBaseActivity {
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * Holds the items shown. countChecked and deleteSelected scan its data list for ticked
     * entries.
     */
    private BaseRecyclerAdapter2<GreetInfo> adapter;
    View errorView;
    RoundButton reloadButton;
    View emptyView;
    TextView tvEmpty;
    ImageView ivEmpty;
    @BindView(R.id.txt_greet_total)
    public TextView txtGreetTotal;

    String TAG = GreetingManagerActivity.class.getSimpleName();


    int screenWidth;

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("设置打招呼语", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        titleBar.setRightText("删除", R.color.TitleBarTextColorPrimary);

        screenWidth = ScreenUtil.getScreenWidth(this);
        adapter = new BaseRecyclerAdapter2<GreetInfo>(this) {
            @Override
            public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                return new GreetManagerHolder(parent);
            }
        };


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
        // The error view's reload button has an empty handler here, so tapping it does nothing.
        reloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });


        recyclerView.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Same 0.3 dp light grey divider as in GreetingActivity, also drawn after the last item
        // and skipped around headers and footers.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"),
                DensityUtils.dp2px(GreetingManagerActivity.this, .3f),
                DensityUtils.dp2px(GreetingManagerActivity.this, 12), DensityUtils.dp2px(GreetingManagerActivity.this, 12));

        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);

        recyclerView.addItemDecoration(itemDecoration);

        // Only logs scroll state changes.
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
        recyclerView.setRefreshing(false);
        // No request is made here; the list comes from whatever GreetingActivity last stored. If
        // that list is empty, the adapter shows its error layout instead of items.
        if (GreetingActivity.greetings != null && GreetingActivity.greetings.size() > 0) {
            adapter.addAll(GreetingActivity.greetings);
        } else {
            adapter.stopLoadMore();
            adapter.setErrorLayout(R.layout.view_adaptererror);
            adapter.notifyDataSetChanged();
        }

        updateTotal();
    }

    /**
     * Shows 共N条 for a non-empty shared list (4 items give 共4条) and hides the count when the list
     * is empty. A null list leaves the view as it was.
     */
    void updateTotal() {
        if (null != GreetingActivity.greetings) {
            if (GreetingActivity.greetings.size() > 0) {
                txtGreetTotal.setVisibility(View.VISIBLE);
                txtGreetTotal.setText("共" + GreetingActivity.greetings.size() + "条");
            } else {
                txtGreetTotal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * selectedCount is stored here and later sizes the id array in deleteSelected. With nothing
     * ticked, a toast asks for a selection and no dialog opens.
     */
    void showDeleteDialog(String msg) {
        selectedCount = countChecked();
        if( selectedCount <=0){
            ToastUtil.showToast("请选择删除项");
            return;
        }
        TwoButtonDialog dialog = new TwoButtonDialog(GreetingManagerActivity.this, R.style.CustomDialog
                , msg
                , new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog targetDialog, boolean isSure) {
                // Both buttons dismiss the dialog; only the confirm button goes on to
                // deleteSelected.
                if (isSure) {
                    targetDialog.dismiss();
                    deleteSelected();
                } else {
                    targetDialog.dismiss();
                }
            }
        });
        dialog.setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#9a9a9a").show();
    }

    @Override
    protected void getIntentData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.greet_manager;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The title bar's right text, set in initView, starts the delete flow.
     */
    @Override
    public void right_1_click() {
        showDeleteDialog("确认删除?");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity after super.onCreate has run.
        ButterKnife.bind(this);
    }


    /**
     * Row with the greeting text and a checkbox, inflated from item_greet_manager_info. txtGreet
     * and cbHint are both looked up in the constructor.
     */
    public class GreetManagerHolder extends BaseViewHolder {
        @BindView(R.id.txt_greet)
        public TextView txtGreet;
        @BindView(R.id.cb_hint)
        public CheckBox cbHint;

        @Override
        public void setData(Object data) {
            GreetInfo info = (GreetInfo) data;
            bindManagerItem(info);
        }

        public GreetManagerHolder(ViewGroup parent) {
            super(parent, R.layout.item_greet_manager_info);
            txtGreet = (TextView) findView(R.id.txt_greet);
            cbHint = (CheckBox) findView(R.id.cb_hint);
        }

        /**
         * The checkbox mirrors greetInfo.isChecked and writes each change back to that same
         * GreetInfo, so the selection lives in the data rather than in the recycled view.
         * Exceptions are printed and can leave the row partly bound.
         */
        public void bindManagerItem(final GreetInfo greetInfo) {
            try {
                txtGreet.setText(greetInfo.getMessage());
                // detach the listener of a recycled view so it does not update the previous item
                cbHint.setOnCheckedChangeListener(null);
                if (greetInfo.isChecked()) {
                    cbHint.setChecked(true);
                } else {
                    cbHint.setChecked(false);
                }
                cbHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Log.i(TAG, "isChecked = " + isChecked + " id=" + greetInfo.getId());
                        greetInfo.setChecked(isChecked);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans the adapter's whole data list; for example, 5 items with 2 ticked return 2, and an
     * empty adapter returns 0.
     */
    int countChecked() {
        int checked = 0;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getAllData().get(i).isChecked()) {
                checked++;
            }
        }
        return checked;
    }

    /**
     * Written by showDeleteDialog and read by deleteSelected to size the ids array.
     */
    int selectedCount = 0;

    /**
     * Copies the ids of ticked items in list order. count starts at -1 and is incremented before
     * each write, so with items 1 and 3 ticked, their ids land in ids[0] and ids[1]. The array
     * length is the selectedCount set by showDeleteDialog.
     */
    void deleteSelected() {
        int[] ids = new int[selectedCount];

        int count = -1;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getAllData().get(i).isChecked()) {
                count++;
                ids[count] = adapter.getAllData().get(i).getId();
            }
        }

        // A wait dialog covers the request and is dismissed in both callbacks.
        WaitDialogUtils.showWaitDialog(this, "卖力加载中...");

        new SystemApi().manageMessages("delete", "", ids, new LoadCallback<List<GreetInfo>>() {
            // The returned data is not used. The view is updated by pruning the shared list with
            // delete() and copying what remains into the adapter, and GreetingActivity picks up
            // the same change when it resumes.
            @Override
            public void onSuccess(List<GreetInfo> data) {
                delete();
                adapter.clear();
                adapter.addAll(GreetingActivity.greetings);
                adapter.notifyDataSetChanged();
                updateTotal();
                WaitDialogUtils.dismissWaitDialog();
                ToastUtil.showToast("成功删除");
            }

            // On failure nothing is removed and the ticks stay, so the user can retry; the
            // server's message is shown as a toast.
            @Override
            public void onFail(int errorNo, String message) {
                WaitDialogUtils.dismissWaitDialog();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Removes every ticked GreetInfo from GreetingActivity.greetings in place through the
     * iterator, which allows removal during the loop. It is synchronized on this activity, prints
     * any exception and always returns true.
     */
    synchronized boolean delete() {
        try {
            Iterator<GreetInfo> iter = GreetingActivity.greetings.iterator();
            while (iter.hasNext()) {
                if (iter.next().isChecked()) {
                    iter.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
