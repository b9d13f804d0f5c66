/*
 * Shows a vertical list of levels fetched through AnchorVerifyManager.getLevelList. onCreate binds
 * views with ButterKnife, and onDestroy releases that binding. initView styles the title bar and
 * builds the list with its adapter, empty and error views, and a divider. initData calls loadData,
 * which calls recycler_view.oM before the request and oN on both outcomes. It then either calls oL
 * for an empty result or replaces the adapter's rows with the fetched ones.
 */
package com.mm.michat.zego.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.adapters.GradeExplainViewHolder;
import com.mm.michat.zego.model.LevelExplainEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DividerDecoration;
import unnamed.LoadCallback;
import unnamed.ChatHelpers;
import unnamed.ScreenUtil;

public class GradeExplainActivity extends MichatBaseActivity {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    private BaseRecyclerAdapter2<LevelExplainEntity.DataBean> adapter;
    private Unbinder unbinder;
    private LayoutInflater mInflater;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_garde_explain;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Unbinder is kept in a field so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(GradeExplainActivity.this);
        titleBar.setStatusBarResource(GradeExplainActivity.this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("等级列表", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(GradeExplainActivity.this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        mInflater = LayoutInflater.from(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Vertical, non-reversed list with one level per row.
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter2<LevelExplainEntity.DataBean>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GradeExplainViewHolder(mInflater.inflate(R.layout.item_grade_explain, parent, false));
            }
        };
        // recycler_view must already be bound here, since its error and empty views are read from
        // it.
        RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View empty_view = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) empty_view.findViewById(R.id.iv_empty);

        TextView tv_empty = (TextView) empty_view.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        tv_empty.setText("暂无数据");

        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Network and server errors are handled the same way, by asking the adapter to reload.
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onNetworkError() {
                adapter.reload();
            }

            @Override
            public void onServerError() {
                adapter.reload();
            }
        });

        // Light grey divider, 0.3 dp thick, converted to pixels for this screen.
        // setDrawLastItem(false) means no line is drawn after the last row.
        DividerDecoration dividerDecoration = new DividerDecoration(Color.parseColor("#e6e6e6"), ScreenUtil.dp2px(this, 0.3f));
        dividerDecoration.setDrawLastItem(false);
        recycler_view.addItemDecoration(dividerDecoration);

        // Attached only after the adapter, error listener and decoration are configured.
        recycler_view.setAdapterWithProgress(adapter);


    }


    @Override
    protected void initData() {
        getIntent();

        loadData();
    }

    public void loadData() {
        recycler_view.oM();
        AnchorVerifyManager.getInstance().getLevelList(new LoadCallback() {

            @Override
            public void onSuccess(final Object result) {
                handleEntity((LevelExplainEntity) result);
            }

            @Override
            public void onFail(final int statusCode, String msg) {
                // Failure only calls oN. Any exception from it is swallowed, and no toast is
                // shown.
                try {
                    recycler_view.oN();
                } catch (Exception e) {

                }
            }

            public void handleEntity(final LevelExplainEntity entity) {
                try {
                    // oN runs first, so it still happens when the entity or adapter is missing and
                    // the method returns early.
                    recycler_view.oN();
                    if (entity == null || adapter == null) {
                        return;
                    }
                    List<LevelExplainEntity.DataBean> data = entity.getData();

                    // Null or empty data calls oL and leaves the current rows untouched. Otherwise
                    // clear then addAll replaces the rows, so a load of 7 after an earlier load of
                    // 5 shows 7 rows, not 12.
                    if (data == null || data.size() == 0) {
                        recycler_view.oL();
                    } else {
                        adapter.clear();
                        adapter.addAll(data);
                    }

                } catch (Exception e) {

                }
            }

        });
    }


}
