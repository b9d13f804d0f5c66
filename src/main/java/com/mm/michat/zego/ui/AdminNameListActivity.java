/*
 * Shows the admins of the current user's room and lets the user remove them. initView builds the
 * adapter and empty and error views, then calls onRefresh. onRefresh fetches the whole list
 * through AnchorVerifyManager and rebuilds the adapter and the "current/max" count label. Each
 * row's cancel button asks for confirmation and then calls removeAdmin. On success, removeAdmin
 * drops the row locally, lowers the shared manager_num and sends a chat command to the removed
 * user. Removal never reloads the list; only onRefresh does.
 */
package com.mm.michat.zego.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.AdminNameListEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.ActivityHelper;
import unnamed.ApiResponse;
import unnamed.BadgeUtils;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.ChatListener;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class AdminNameListActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    /**
     * Visible only while the list has rows; hidden on an empty list, a null response or a failed
     * request.
     */
    @BindView(R.id.divider_bottom)
    public View divider_bottom;
    @BindView(R.id.tv_admin_count)
    public TextView tv_admin_count;

    /**
     * Starts empty; each successful non-empty load points it at the response's own list instead of
     * copying into it.
     */
    private List<AdminNameListEntity.DataBean> mData = new ArrayList<>();
    private BaseRecyclerAdapter2<AdminNameListEntity.DataBean> adapter;
    /**
     * manager_num and max_num come from the last successful load. removeAdmin lowers manager_num
     * locally, so the label stays current without a reload.
     */
    private int manager_num;
    private int max_num;
    /**
     * Read from the intent extra "blind", default false; it only changes the wording of the
     * empty-list text.
     */
    private boolean isBlind;
    /**
     * The session user's id, used as the room owner in both the list request and the removal
     * request.
     */
    private String anchor_id = "";
    private Unbinder unbinder;
    private LayoutInflater mInflater;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_admin_name_list;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields; the Unbinder is kept so onDestroy can release
        // them.
        unbinder = ButterKnife.bind(this);
        // Used by the adapter's onCreateViewHolder to inflate each row.
        mInflater = LayoutInflater.from(this);
        ActivityHelper.setStatusBar(this, true);
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("管理员名单", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        anchor_id = UserSession.getUserid();
        if (getIntent() != null) {
            // Must be read before the empty text is built further down, because that text depends
            // on it.
            isBlind = getIntent().getBooleanExtra("blind", false);
        }

        // Anonymous adapter that creates one AdminNameListViewHolder per row. The holder is a
        // non-static inner class, so it can reach showTipsDialog and removeAdmin on this activity.
        adapter = new BaseRecyclerAdapter2<AdminNameListEntity.DataBean>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = mInflater.inflate(R.layout.item_admin_name_list, parent, false);
                return new AdminNameListViewHolder(itemView);
            }
        };

        // Both retry paths in the adapter's error view reload the adapter. The reload button wired
        // below calls onRefresh instead.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorRetry() {
                adapter.reload();
            }

            @Override
            public void onEmptyRetry() {
                adapter.reload();
            }
        });
        RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);

        View empty_view = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) empty_view.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) empty_view.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.live_empty_icon);
        // The prefix depends on isBlind, so a blind-date room and a live room get different
        // empty-list wording.
        tv_empty.setText((isBlind ? "相亲房间" : "直播间") + "还没有管理员，快去任命吧~");
        tv_empty.setTextColor(Color.parseColor("#BFBFBF"));
        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        recycler_view.setAdapterWithProgress(adapter);
        // ----设置列表样式----
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(this);
        recycler_view.setLayoutManager(manager);
        // Draws separators between rows only; the top and bottom separators are switched off just
        // below.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtils.dp2px(this, .3f), DensityUtils.dp2px(this, 20f), 10);
        itemDecoration.setShowTop(false);
        itemDecoration.setShowBottom(false);
        recycler_view.addItemDecoration(itemDecoration);
        // Pull-to-refresh goes through onRefresh, the same path as the first load.
        recycler_view.setRefreshListener(AdminNameListActivity.this);
        // The first load starts here, which is why initData is left empty.
        onRefresh();
    }

    @Override
    protected void initData() {
    }

    /**
     * Reloads the full list on every call: the first load, pull-to-refresh, the reload button and
     * onLoadMore all use it. There is no paging.
     */
    @Override
    public void onRefresh() {
        if (recycler_view != null) {
            recycler_view.oM();
        }
        AnchorVerifyManager.getInstance().getRoomManagerList(anchor_id, new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                // The result is cast to AdminNameListEntity before it is handled; a null result
                // takes the error branch inside handleAdminList.
                handleAdminList((AdminNameListEntity) object);
            }

            @Override
            public void onFail(int errorCode, String reason) {
                try {
                    divider_bottom.setVisibility(View.GONE);
                    adapter.stopMore();
                    adapter.showErrorView(R.layout.view_adaptererror);
                } catch (Exception e) {
                }
            }

            // A null entity or null data shows the error view. Otherwise it updates the count
            // label, clears the old rows, and then either fills the adapter or shows the empty
            // state.
            private void handleAdminList(AdminNameListEntity admin) {
                try {
                    if (admin == null || admin.getData() == null) {
                        adapter.stopMore();
                        adapter.showErrorView(R.layout.view_adaptererror);
                        divider_bottom.setVisibility(View.GONE);
                        return;
                    }

                    manager_num = admin.getManager_num();
                    max_num = admin.getMax_num();
                    // For example, manager_num 3 and max_num 5 give the label "管理员（3/5）".
                    tv_admin_count.setText("管理员（" + manager_num + "/" + max_num + "）");
                    recycler_view.oN();
                    // Clears both the adapter and mData before refilling, so repeated refreshes
                    // never stack duplicate rows.
                    adapter.clear();
                    mData.clear();

                    // An empty but non-null list is treated as "no admins", not as an error, so
                    // the divider is hidden.
                    if (admin.getData().size() != 0) {
                        mData = admin.getData();

                        adapter.addAll(mData);

                        divider_bottom.setVisibility(View.VISIBLE);
                    } else {
                        if (recycler_view != null) {
                            recycler_view.oL();
                        }
                        divider_bottom.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onResume() {
        super.onResume();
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

    /**
     * Runs a full reload rather than fetching a next page.
     */
    @Override
    public void onLoadMore() {
        onRefresh();
    }

    /**
     * Row view for one admin: it shows the avatar, name and sex/age badge, and its cancel button
     * starts the removal flow for that row.
     */
    public class AdminNameListViewHolder extends BaseViewHolder {

        @BindView(R.id.cirheadpho)
        public CircleImageView cirheadpho;
        @BindView(R.id.nickname)
        public TextView nickname;
        @BindView(R.id.rb_cancel)
        public RoundButton rb_cancel;
        @BindView(R.id.rb_lady)
        public RoundButton rb_lady;
        @BindView(R.id.rb_man)
        public RoundButton rb_man;

        @Override
        public void setData(Object data) {
            // Rows are always created with DataBean items, so the cast follows the adapter's
            // element type.
            bindData((AdminNameListEntity.DataBean) data);
        }

        private AdminNameListViewHolder(View itemView) {
            super(itemView);
            // Binds the holder's @BindView fields inside this row's own view.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final AdminNameListEntity.DataBean item) {

            try {
                LiveDialogHelper.loadImage(item.getHeadpho(), cirheadpho);
                // Falls back to the user id when the nickname is empty.
                if (!StringUtils.isEmpty(item.getNickname())) {
                    nickname.setText(item.getNickname());
                } else {
                    nickname.setText(item.getUserid());
                }
                // Sex "2" shows the rb_lady badge; any other value, including null, shows rb_man.
                // The age is written on whichever badge is visible.
                if ("2".equals(item.getSex())) {
                    rb_lady.setVisibility(View.VISIBLE);
                    rb_man.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(getContext(), rb_lady, item.getAge(), 0, 0, 0, 0);

                } else {
                    rb_lady.setVisibility(View.GONE);
                    rb_man.setVisibility(View.VISIBLE);
                    BadgeUtils.setBadgeText(getContext(), rb_man, item.getAge(), 0, 0, 0, 0);
                }
                // The listener is replaced on every bind and captures this bind's item, so a
                // recycled holder always acts on the entry it currently shows.
                rb_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTipsDialog("温馨提示", "确认撤销该管理员?", true, "确认", new CenterTipsDialog.ClickListener() {
                            @Override
                            public void onSure() {
                                // The position is read when the user confirms, not at bind time.
                                removeAdmin(getAdapterPosition(), item);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 撤销管理员身份
     */
    private void removeAdmin(final int position, final AdminNameListEntity.DataBean admin) {
        // Calls setHousekeeper with the room owner, the admin's user id and "0". The callback
        // removes the row only when the response has errno 0.
        AnchorVerifyManager.getInstance().setHousekeeper(anchor_id, admin.getUserid(), "0", new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                handleRemoveResult((ApiResponse) object);
            }

            @Override
            public void onFail(int errorCode, String reason) {
                // Shows the server's reason when there is one, otherwise a generic retry message.
                ToastUtil.showToast(StringUtils.isEmpty(reason) ? "撤销失败，请稍后重试" : reason);
            }

            // 移除本地管理员
            private void handleRemoveResult(ApiResponse apiResponse) {
                // errno 0 means success. The row is removed from the adapter in place and the
                // whole list is not fetched again.
                if (apiResponse.getErrno() == 0) {
                    adapter.remove(position);

                    // For example, a label of 3/5 becomes 2/5 after one successful removal.
                    manager_num--;
                    tv_admin_count.setText("管理员（" + manager_num + "/" + max_num + "）");

                    //给被移除的人发送指令
                    ChatEntity entity = new ChatEntity();
                    // Addresses the command to the removed admin by user id and nickname.
                    entity.setPointid(admin.getUserid());
                    entity.setPointnickname(admin.getNickname());
                    // Command type 4108 is set on the entity and also passed as the send type.
                    entity.setType(4108);
                    LiveChatSender.getInstance().sendChatEntity(4108, entity, new ChatListener() {
                        @Override
                        public void onChatMessage(ChatEntity data) {
                            // Success is only logged; send errors are ignored and do not undo the
                            // removal.
                            Log.e("AdminNameList", "sendGroupCmdCommon onSuccess");
                        }

                        @Override
                        public void onError(String errorMessage, int errorCode, String otherMessage) {
                        }
                    });

                } else {
                    // A non-zero errno leaves the list unchanged and shows the response content.
                    ToastUtil.showToast(apiResponse.getContent());
                }
            }
        });

    }

}
