/*
 * Shows the user's blacklist as a paged, pull-to-refresh list and lets each entry be removed from
 * it. onRefresh resets the shared PagedList request to page 0 and replaces the adapter contents,
 * while onLoadMore advances pagenum and appends. Both carry the server's lasttime forward in the
 * same request object and drop entries whose userid is empty. The denials list mirrors the rows
 * shown, so revokeDenial can choose between the empty view and the list after a removal. Each
 * row's revoke control passes its position to revokeDenial, which on success posts a state event
 * and updates the local user table.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.BadgeUtils;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.OtherUserInfoDb;
import unnamed.PagedList;
import unnamed.UserApi;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserInfo2;
import unnamed.UserStateInfo;

public class DenialListActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener {


    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;


    String userid;
    BaseRecyclerAdapter2<UserInfo2> adapter;
    UserApi denialService = new UserApi();
    /**
     * Single request object reused by refresh and load-more; its pagenum and lasttime are mutated
     * in place between calls, so they must not run in parallel on different pages.
     */
    PagedList pageRequest = new PagedList();
    /**
     * Kept in step with the adapter rows; revokeDenial reads its size to decide whether the empty
     * view is shown.
     */
    List<UserInfo2> denials = new ArrayList<>();


    View errorView;
    RoundButton reloadButton;


    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_denaillist;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        // 设置标题栏背景
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("黑名单列表",
                R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        AppConfigManager.makeTextBold(titleBar.getCenterView());
        // 设置列表

        adapter = new BaseRecyclerAdapter2<UserInfo2>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new DenialListActivity.DenialViewHolder(parent);
            }


        };

        // Scrolling to the footer calls onLoadMore on this activity.
        adapter.setMore(R.layout.view_more, this);
        // Showing or tapping the footer error view both resume load-more, so the next scroll
        // retries the page that onLoadMore rolled back after a failure.
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        // These views belong to the EasyRecyclerView, so they exist before any data arrives and
        // can be filled in here.
        errorView = easyrectclerview.getErrorView();

        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_comment_icom);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无黑名单用户哦~");
        // The whole-list error view retries by reloading from page 0, not from the failed page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(layoutManager);
        // White divider whose dp sizes are converted to pixels for the screen density.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#ffffff"), DensityUtils.dp2px(this, 0.0F), DensityUtils.dp2px(this, 12.0F), DensityUtils.dp2px(this, 12.0F));
        // No divider is drawn after the final row.
        divider.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(divider);
        easyrectclerview.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // 请求数据
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page with no time cursor, discarding the position
        // reached by earlier load-more calls.
        pageRequest.pagenum = 0;
        pageRequest.lasttime = 0;

        denialService.loadTimeline(pageRequest, new ResultCallback<PagedList>() {
            @Override
            public void onSuccess(PagedList result) {
                handleResult(result);
            }

            private void handleResult(PagedList result) {
                Logger.d(result);
                // The returned lasttime becomes the cursor sent with the next load-more request.
                pageRequest.lasttime = result.lasttime;
                adapter.clear();
                // denials now refers to the same list as result.items, so the filtering below
                // shrinks both. For example, with items A, empty, B: at i=1 the empty entry is
                // removed and i steps back to 0, then the loop ends on i=1 with B, leaving A and
                // B.
                denials = result.items;
                if (result.items != null && result.items.size() != 0) {
                    for (int i = 0; i < result.items.size(); i++) {
                        if (StringUtils.isEmpty(denials.get(i).userid)) {
                            denials.remove(i);
                            i--;
                        }
                    }
                    adapter.addAll(denials);
                } else {
                    // A null or empty first page shows the empty view instead of an empty list.
                    easyrectclerview.showEmpty();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed refresh replaces the list with the error view, whose reload button
                // calls onRefresh again.
                easyrectclerview.showError();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // pagenum is raised before the request and lowered again in onFail, so a failure leaves it
        // pointing at the last page that loaded.
        pageRequest.pagenum++;

        denialService.loadTimeline(pageRequest, new ResultCallback<PagedList>() {
            @Override
            public void onSuccess(PagedList result) {
                handleResult(result);
            }

            private void handleResult(PagedList result) {
                pageRequest.lasttime = result.lasttime;
                // The new ArrayList is discarded at once; data becomes the same list as
                // result.items, so the filtered result is what both denials and the adapter
                // receive.
                List<UserInfo2> data = new ArrayList<>();
                data = result.items;
                if (result.items != null && result.items.size() != 0) {
                    for (int i = 0; i < result.items.size(); i++) {
                        if (StringUtils.isEmpty(data.get(i).userid)) {
                            data.remove(i);
                            i--;
                        }
                    }
                    denials.addAll(data);
                    adapter.addAll(result.items);
                } else {
                    // An empty or null page is taken as the end of the list, and the footer stops
                    // asking for more.
                    adapter.stopMore();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Rolls back the increment so the retry requests the same page; pauseMore switches
                // the footer to its error layout.
                pageRequest.pagenum--;
                adapter.pauseMore();
                adapter.setErrorLayout(R.layout.view_adaptererror);
            }
        });
    }

    @Override
    public void left_1_click(boolean isClick) {
        super.left_1_click(isClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Field initialisers run after the super constructor inflates item_deniallist_new, so each
     * findView lookup finds its view in that layout.
     */
    class DenialViewHolder extends BaseViewHolder2 {

        CircleImageView imgHead = (CircleImageView) findView(R.id.img_head);
        TextView txtNickname = (TextView) findView(R.id.txt_nickname);
        RoundButton rb_lady = (RoundButton) findView(R.id.rb_lady);
        RoundButton rb_man = (RoundButton) findView(R.id.rb_man);
        TextView txtSignature = (TextView) findView(R.id.txt_signature);
        LinearLayout revokeLayout = (LinearLayout) findView(R.id.layout_revoke);

        public DenialViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_deniallist_new);
        }

        @Override
        public void setData(Object o) {
            // 显示数据到UI上
            bindData((UserInfo2) o);
        }

        public void bindData(final UserInfo2 userBean) {
            try {
                // Loads the small avatar, skipping the memory cache and keeping only the
                // transformed result on disk; a failed load shows a default head chosen by sex.
                Glide.with(getContext()).load(userBean.smallheadpho)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .error(AppConfigManager.getDefaultHeadBySex(userBean.sex))
                        .into(imgHead);
                // Rows without a nickname fall back to the user number.
                if (!StringUtils.isEmpty(userBean.nickname)) {
                    txtNickname.setText(userBean.nickname);
                } else {
                    txtNickname.setText(userBean.usernum + "");
                }
                // sex "1" shows the male badge and "2" the female badge. Any other value hides
                // both badges.
                rb_man.setVisibility(View.GONE);
                rb_lady.setVisibility(View.GONE);
                // The badge text is the age, set only on the badge that stays visible.
                if (!StringUtils.isEmpty(userBean.sex)) {
                    if (userBean.sex.equals("1")) {
                        rb_man.setVisibility(View.VISIBLE);
                        rb_lady.setVisibility(View.GONE);
                        BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, userBean.age, 6, 0, 0, 0);
                    }
                    if (userBean.sex.equals("2")) {
                        rb_lady.setVisibility(View.VISIBLE);
                        rb_man.setVisibility(View.GONE);
                        BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, userBean.age, 6, 0, 0, 0);
                    }
                }
                // The signature is cleared when empty, so a recycled row never keeps another
                // user's text.
                if (!StringUtils.isEmpty(userBean.memotext)) {
                    txtSignature.setText(userBean.memotext);
                } else {
                    txtSignature.setText("");
                }

                // The listener is rebound on each bind so it captures the current user; the
                // position is read at click time, not bind time.
                revokeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revokeDenial(userBean, getPosition());
                    }
                });
            } catch (Exception e) {
                // Any failure while binding leaves the row partly filled instead of stopping the
                // list.
                e.printStackTrace();
            }
        }

    }

    /**
     * Does nothing for a null user; otherwise calls queryUserDetail with the userid and applies
     * the removal only in onSuccess.
     */
    void revokeDenial(final UserInfo2 userbean, final int position) {
        if (userbean == null) {
            return;
        }
        denialService.queryUserDetail(String.valueOf(userbean.userid), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //更新黑名单标示

                EventBus.getDefault().post(new UserStateInfo(String.valueOf(userbean.userid), false));
                // Marks the user as not black in the local table so other screens reading it agree
                // with the list.
                OtherUserInfoDb.updateIsBlack(String.valueOf(userbean.userid), "N");
                // A negative position skips removing the row and the denials entry, but the empty
                // check and the toast below still run.
                if (position >= 0) {
                    adapter.remove(position);//adapter移除
                    denials.remove(userbean);
                }
                // Restores automatic change notification on the adapter after the removal.
                adapter.setNotifyOnChange(true);
                //判断列表中是否仍有数据
                if (denials.size() == 0) {
                    easyrectclerview.showEmpty();        //添加空白布局
                } else {
                    easyrectclerview.showRecycler();        //关闭空白布局
                }
                // The empty or list view is chosen from denials alone, so a position that was
                // skipped leaves its row shown.
                ToastUtil.showShortToast("撤销成功");
            }

            @Override
            public void onFail(int status, String message) {
                // Status -1 gets a fixed network-failure message; any other status shows the
                // message returned with the failure.
                if (status == -1) {
                    ToastUtil.showToast(DenialListActivity.this, "网络连接失败，请检查网络重试");

                } else {
                    ToastUtil.showToast(DenialListActivity.this, message);
                }
                Logger.d(message);
            }
        });
    }


}
