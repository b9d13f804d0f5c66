/*
 * Shows a bottom dialog that lists the members of a room's singles group, fetched page by page
 * from BlindDateHttpApi.getSingleDogList, and lets a viewer who is not the anchor join or leave
 * that group. onRefresh reloads page 0 and replaces mData, and loadMore, fired near the end of the
 * list, appends the next page; the shared loading flag keeps these two from overlapping. A
 * RecyclerScrollNotifier ticking every 1000 ms notifies every row holder, and each visible holder
 * redraws its invite countdown and button. The dialog is registered on EventBus from onCreate to
 * onDestroy and closes itself when a matching RoomMessageData arrives.
 */
package com.mm.michat.collect.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResponse;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.ClickFilter;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.RecyclerScrollNotifier;
import unnamed.ResultCallback;
import unnamed.RoomMessageData;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Acts as the EventBus subscriber, the swipe-refresh listener and the adapter's load listener. It
 * owns mData, which bindItemHolder reads by position, so mData and the adapter must hold the same
 * rows in the same order.
 */
public class SingleDogTeamDialog extends BaseDialogFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rb_join)
    public RoundButton rb_join;

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    private BaseRecyclerAdapter2<SingleDogListBean.DataBean> adapter;
    /**
     * Rows backing the adapter. onRefresh swaps it for the response's own list, and loadMore
     * appends to it alongside each adapter.addAll so that indices stay aligned.
     */
    private List<SingleDogListBean.DataBean> mData = new ArrayList<>();
    private String anchor_id;
    private String room_id;

    /**
     * Zero-based page of the last request. onRefresh resets it to 0, loadMore increments it before
     * sending, and the loadMore failure path steps it back.
     */
    private int pageIndex = 0;
    /**
     * The action the next join button press asks for: "1" joins and "2" leaves. onRefresh sets it
     * from the server's is_in flag, and a successful joinOrQuitTeam flips it.
     */
    private String type = "1";
    /**
     * True while a page request is in flight; the scroll listener does not start loadMore while it
     * is set, and the result callbacks clear it again.
     */
    private boolean loading;
    private int clickedPosition;
    /**
     * Drives the row countdowns: each holder that is created is added as an observer, and
     * onDestroy drops them all.
     */
    private RecyclerScrollNotifier ticker;
    /**
     * Read from the "hideInvite" argument; when true, rows never show the invite area, even while
     * live is suspended.
     */
    private boolean hideInvite = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for RoomMessageData events here; onDestroy unregisters, so the two calls must
        // stay paired.
        EventBus.getDefault().register(this);
        // Arguments are optional; without them anchor_id and room_id stay null and hideInvite
        // stays false.
        Bundle args = getArguments();
        if (args != null) {
            anchor_id = args.getString("anchor_id");
            room_id = args.getString("room_id");
            hideInvite = args.getBoolean("hideInvite");
        }
    }

    /**
     * Uses the event's room id field as a marker: when it equals "click_user_dialog_item" the
     * dialog dismisses itself, and any other event is ignored. This runs on the main thread, and
     * exceptions are only printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RoomMessageData messageData) {
        if (messageData == null) {
            return;
        }
        try {
            String roomId = messageData.getRoomId();
            if ("click_user_dialog_item".equals(roomId)) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Drops the title bar before the content view is created, then sizes the window as a
        // full-width sheet pinned to the bottom.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is 60% of the screen height, truncated to an int; for example, 1920 px
            // gives 1152 px.
            lp.height = (int) (this.getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            lp.gravity = Gravity.BOTTOM;//设置位置
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
            // The final background is a ColorDrawable with color 0, which leaves the window
            // background transparent.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_single_dog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Ticks once every 1000 ms and watches the inner RecyclerView, so that each tick can
        // report which rows are visible.
        ticker = new RecyclerScrollNotifier(1000, false);
        ticker.attachRecyclerView(recycler_view.getRecyclerView());

        adapter = new BaseRecyclerAdapter2<SingleDogListBean.DataBean>(mContext) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                // Every new holder subscribes to the ticker, and start is called on each holder
                // creation, not only for the first one.
                LiveOnlineMemberViewHolder holder = new LiveOnlineMemberViewHolder(parent);
                ticker.addObserver(holder);
                ticker.start();
                return holder;
            }

            @Override
            public void bindItemHolder(BaseViewHolder holder, int position) {
                super.bindItemHolder(holder, position);
                LiveOnlineMemberViewHolder viewHolder = (LiveOnlineMemberViewHolder) holder;
                // Stores the adapter position and the matching mData row on the holder so that
                // tick updates know what to draw; this lookup assumes mData is index-aligned with
                // the adapter.
                viewHolder.position = position;
                viewHolder.bean = SingleDogTeamDialog.this.mData.get(position);

                // Draws the countdown straight away, so a recycled holder does not show the
                // previous row's state until the next tick.
                updateCountDown(viewHolder.tv_count_down, viewHolder.bean, viewHolder.rb_invite);
                // Re-registers the holder with the ticker only when canAddObserver returns false
                // for it.
                if (!ticker.canAddObserver(viewHolder)) {
                    ticker.addObserver(viewHolder);
                }
            }
        };
        // Both showing and tapping the error row resume the load-more footer.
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
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Opens the member's bottom dialog only when live is suspended or the current
                    // user is the anchor, and only when there are rows. Any exception, such as one
                    // from a stale position, is printed and swallowed.
                    if ((LiveConstants.isLiveSuspended || UserSession.getUserid().equals(anchor_id)) && mData != null && mData.size() != 0) {
                        SingleDogListBean.DataBean bean = mData.get(position);
                        LiveDialogHelper.showBottomDialogWithTips(getContext(), bean.getUserid(), anchor_id, room_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Sets up the reload button and the empty view inside the error and empty layouts of the
        // EasyRecyclerView; the reload button restarts loading from page 0.
        RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.null_dynamic_icon);
        tv_empty.setText("暂无单身团用户~");

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recycler_view.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(mContext);
        recycler_view.setLayoutManager(manager);
        recycler_view.setRefreshListener(this);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemPosition = llm.findLastVisibleItemPosition();
                int totalCount = recyclerView.getLayoutManager().getItemCount();
                // Loads the next page when the last visible item is within two of the end and the
                // user scrolls downward. With 20 items, a last visible position of 18 triggers (18
                // >= 18) but 17 does not; an upward or zero dy never triggers.
                if (itemPosition >= totalCount - 2) {
                    if (dy > 0) {
                        if (loading) {
                            Logger.d("ignore manually update!");
                        } else {
                            // Set before the request so that further scroll events during the call
                            // are ignored.
                            loading = true;
                            loadMore();
                        }
                    }
                }
            }
        });
        // Loads page 0 as soon as the list is set up.
        onRefresh();

        // For the anchor the join button is hidden; for everyone else, tapping it runs
        // joinOrQuitTeam.
        if (UserSession.getUserid().equals(anchor_id)) {
            rb_join.setVisibility(View.GONE);
        } else {
            rb_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    joinOrQuitTeam();
                }
            });
        }
    }

    /**
     * Sends queryLinkState with the current type, so the same button joins when type is "1" and
     * leaves when it is "2". On errno 0 it reloads the list, flips type and the button text,
     * notifies EventBus and the room chat, and shows a toast; any other errno shows the server's
     * content text.
     */
    private void joinOrQuitTeam() {
        BlindDateHttpApi.getInstance().queryLinkState(anchor_id, type, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleJoinResult((ApiResponse) response);
            }

            public void handleJoinResult(ApiResponse apiResponse) {
                if (apiResponse == null) {
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    if (apiResponse.getErrno() == 0) {
                        // The reload runs asynchronously, and its result later sets type again
                        // from the server's is_in flag.
                        onRefresh();
                        String toastTips;
                        if ("1".equals(type)) {
                            toastTips = "加入成功";
                            rb_join.setText("退出单身团");
                            type = "2";
                        } else {
                            toastTips = "退出成功";
                            rb_join.setText("加入单身团");
                            type = "1";
                        }
                        // type is already flipped at this point, so the posted flag is true right
                        // after a join and false after a leave; nothing is posted while live is
                        // suspended.
                        if (!LiveConstants.isLiveSuspended) {
                            EventBus.getDefault().post(new EventMessage("in_out_single_dog", "2".equals(type)));
                        }
                        // The join or leave chat message is sent only when a room id was passed
                        // in.
                        if (!TextUtils.isEmpty(room_id)) {
                            if ("2".equals(type)) {
                                // 加入单身团
                                LiveChatSender.getInstance().sendJoinGroup();
                            } else {
                                // 退出单身团
                                LiveChatSender.getInstance().sendLeaveGroup();
                            }
                        }
                        ToastUtil.show(toastTips);
                    } else {
                        ToastUtil.show(apiResponse.getContent());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A network failure shows the given message in a toast, or a default text when the
                // message is empty.
                ToastUtil.show(TextUtils.isEmpty(msg) ? "操作失败" : msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Marks a load as in flight and resets paging; page 0 replaces everything currently
        // listed.
        loading = true;
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        pageIndex = 0;
        BlindDateHttpApi.getInstance().getSingleDogList(anchor_id, room_id, pageIndex, "", "", new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleRefreshResult((SingleDogListBean) response);
            }

            // The callback may arrive after the dialog's activity is gone, so views are touched
            // only while it is alive. A null response clears loading and keeps the list as is.
            public void handleRefreshResult(SingleDogListBean bean) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (bean == null) {
                    loading = false;
                    return;
                }
                try {
                    tv_title.setText("单身团嘉宾(" + bean.getNum() + ")");
                    // is_in "1" means the user is already in the group, so the button offers to
                    // leave (type "2").
                    if ("1".equals(bean.getIs_in())) {
                        type = "2";
                        rb_join.setText("退出单身团");
                    } else {
                        type = "1";
                        rb_join.setText("加入单身团");
                    }
                    // An empty but non-null page also stops the load-more footer; a null list
                    // skips this step and only shows the empty view below.
                    if (bean.getData() != null && bean.getData().size() == 0) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_adaptererror);
                        loading = false;
                    }
                    recycler_view.showRecycler();
                    // Clears the adapter and mData together before refilling, so the two stay
                    // index-aligned.
                    adapter.clear();
                    mData.clear();

                    if (bean.getData() == null || bean.getData().size() == 0) {
                        if (recycler_view != null) {
                            recycler_view.showEmpty();
                        }
                    } else {
                        // mData now refers to the response's list itself, so later appends and
                        // clears act on that list.
                        mData = bean.getData();
                        for (SingleDogListBean.DataBean data : mData) {
                            // Seeds each row's elapsedRealtime from the server's remaining value.
                            // updateCountDown treats it as seconds, multiplying by 1000 for
                            // formatting, and shows a countdown only while it is above 0.
                            data.setElapsedRealtime(data.getRemaining());
                        }
                        adapter.addAll(mData);
                    }
                    loading = false;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // A failed refresh stops paging and shows the empty view, whatever was listed
                    // before.
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_adaptererror);
                    loading = false;
                    if (recycler_view != null) {
                        recycler_view.showEmpty();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Asks for the next page. pageIndex is advanced before the request and is rolled back on
     * failure.
     */
    public void loadMore() {
        // The new index is sent as is; for example, after page 0 the first loadMore asks for page
        // 1.
        pageIndex++;
        BlindDateHttpApi.getInstance().getSingleDogList(anchor_id, room_id, pageIndex, "", "", new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleLoadMoreResult((SingleDogListBean) response);
            }

            public void handleLoadMoreResult(SingleDogListBean bean) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // A null bean, a null list or an empty page means there are no more pages; the
                    // footer stops and the existing rows stay.
                    if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
                        adapter.stopMore();
                        loading = false;
                    } else {
                        List<SingleDogListBean.DataBean> data = bean.getData();
                        for (SingleDogListBean.DataBean singleDog : data) {
                            singleDog.setElapsedRealtime(singleDog.getRemaining());
                        }
                        // Appends to mData and to the adapter in the same order, so positions keep
                        // matching.
                        mData.addAll(data);
                        adapter.addAll(data);
                        loading = false;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Steps back so the next attempt asks for the same page again; for example, a
                // failed request for page 3 leaves pageIndex at 2.
                pageIndex--;
                try {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_adaptererror);
                    loading = false;
                    // The empty view appears only if nothing has loaded at all.
                    if (recycler_view != null && mData.isEmpty()) {
                        recycler_view.showEmpty();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Draws one row's countdown text and invite button from the bean's status and its
     * elapsedRealtime, taken as seconds remaining. At 0 or below, the text is cleared and the
     * button follows the status as it is.
     */
    private void updateCountDown(TextView tv_count_down, SingleDogListBean.DataBean bean, RoundButton rb_invite) {
        if (bean == null) {
            return;
        }
        String status = bean.getStatus();
        if (bean.getElapsedRealtime() <= 0) {
            tv_count_down.setText("");
            updateButtonState(rb_invite, status);
            return;
        }
        // Status "1" shows no countdown text, even while time remains.
        if ("1".equals(status)) {
            tv_count_down.setText("");
        } else {
            // For example, an elapsedRealtime of 90 is passed to formatDurationMs as 90000 ms.
            tv_count_down.setText("去邀请(还剩"
                    + StringUtils.formatDurationMs(bean.getElapsedRealtime() * 1000) + ")");
        }
        // While time remains, status "0" is drawn as "3", the waiting-for-reply state. For
        // example, status "0" with 45 left shows the pale waiting button, and with 0 left it shows
        // the invite button.
        updateButtonState(rb_invite, "0".equals(bean.getStatus()) ? "3" : status);
    }

    /**
     * Maps statuses "0" through "3" to a label and a strong or pale background color. The button
     * background must be a GradientDrawable for the cast to work, and any other status leaves the
     * button untouched.
     */
    private void updateButtonState(RoundButton rb_invite, String status) {
        if ("0".equals(status)) {
            rb_invite.setText("邀请相亲");
            ((GradientDrawable) rb_invite.getBackground()).setColor(Color.parseColor("#FE4F6A"));
        } else if ("1".equals(status)) {
            rb_invite.setText("正在相亲");
            ((GradientDrawable) rb_invite.getBackground()).setColor(Color.parseColor("#FE4F6A"));
        } else if ("2".equals(status)) {
            rb_invite.setText("拒绝上麦");
            ((GradientDrawable) rb_invite.getBackground()).setColor(Color.parseColor("#fcccd4"));
        } else if ("3".equals(status)) {
            rb_invite.setText("等待回复");
            ((GradientDrawable) rb_invite.getBackground()).setColor(Color.parseColor("#fcccd4"));
        }
    }

    /**
     * Sends a link invitation for one member. On errno 0, the matching row's elapsedRealtime is
     * set to the server's remaining_time, or to 120 when that field is absent; this starts the
     * row's countdown and blocks re-inviting. Any other errno shows the server's content.
     */
    private void sendInvite(String anchor_id, String room_id, String user_id, String sex) {
        final String inviteUserId = user_id;
        BlindDateHttpApi.getInstance().linkInvite(anchor_id, room_id, user_id, sex, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleInviteResult((ApiResponse) response);
            }

            public void handleInviteResult(ApiResponse apiResponse) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (apiResponse == null) {
                    return;
                }
                if (apiResponse.getErrno() == 0) {
                    String remaining_time = "120";
                    if (apiResponse.getDataObject().has("remaining_time")) {
                        // Integer.parseInt below needs this value to be a whole number of seconds.
                        remaining_time = apiResponse.getDataObject().get("remaining_time").getAsString();
                    }
                    // Finds the invited member by user id, so a refresh before the reply still
                    // lands on the right row.
                    for (SingleDogListBean.DataBean bean : mData) {
                        if (TextUtils.equals(inviteUserId, bean.getUserid())) {
                            bean.setElapsedRealtime(Integer.parseInt(remaining_time));
                            break;
                        }
                    }
                    ToastUtil.show("邀请成功");
                } else {
                    ToastUtil.show(apiResponse.getContent());
                }
            }

            // Network failures are ignored and no message is shown.
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and removes every holder from the ticker, so the ticker no
        // longer notifies them.
        EventBus.getDefault().unregister(this);
        if (ticker != null) {
            ticker.deleteObservers();
        }
    }

    /**
     * Callbacks required by BaseRecyclerAdapter2.LoadListener; both are no-ops.
     */
    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Row holder for one member and an Observer of the ticker. bindItemHolder sets its position
     * and bean, and update uses them to redraw the countdown.
     */
    public class LiveOnlineMemberViewHolder extends BaseViewHolder implements Observer {

        @BindView(R.id.tv_count_down)
        public TextView tv_count_down;

        @BindView(R.id.rb_invite)
        public RoundButton rb_invite;

        @BindView(R.id.cir_head)
        public CircleImageView cir_head;

        @BindView(R.id.view_sex)
        public View view_sex;

        @BindView(R.id.iv_sex)
        public ImageView iv_sex;

        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.tv_info)
        public TextView tv_info;

        @BindView(R.id.ll_invite)
        public LinearLayout ll_invite;

        /**
         * Stays -1 until bindItemHolder assigns a position.
         */
        int position = -1;
        SingleDogListBean.DataBean bean;

        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_single_dog);

            // Looks each view up again with findView, so the fields are set in the constructor
            // regardless of the binder.
            tv_count_down = findView(R.id.tv_count_down);
            rb_invite = findView(R.id.rb_invite);
            cir_head = findView(R.id.cir_head);
            view_sex = findView(R.id.view_sex);
            iv_sex = findView(R.id.iv_sex);
            tv_name = findView(R.id.tv_name);
            tv_info = findView(R.id.tv_info);
            ll_invite = findView(R.id.ll_invite);
        }

        @Override
        public void setData(Object data) {
            bindData((SingleDogListBean.DataBean) data);
        }

        /**
         * Fills the row from the bean; the invite area is shown only when live is suspended and
         * hideInvite is false.
         */
        public void bindData(final SingleDogListBean.DataBean bean) {
            LiveDialogHelper.loadImageWithPlaceholder(bean.getHeadpho(), cir_head, bean.getSex());
            // Sex "2" gets the female badge; any other value, including null, gets the male one.
            if ("2".equals(bean.getSex())) {
                view_sex.setBackgroundResource(R.drawable.bg_sex_woman);
                iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
            } else {
                view_sex.setBackgroundResource(R.drawable.bg_sex_man);
                iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
            }
            // Falls back to the username when the nickname is null or empty.
            String nickname = TextUtils.isEmpty(bean.getNickname()) ? bean.getUsername() : bean.getNickname();
            tv_name.setText(nickname);
            tv_info.setText(LiveDialogHelper.formatUserInfo(bean.getAge(), bean.getHeight(), bean.getArea()));

            if (LiveConstants.isLiveSuspended && !hideInvite) {
                ll_invite.setVisibility(View.VISIBLE);
                ll_invite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps repeated within 2000 ms for the same adapter position.
                        if (ClickFilter.isFastClick(getAdapterPosition(), 2000)) {
                            return;
                        }
                        clickedPosition = getAdapterPosition();
                        // Invites only once the row's remaining time is 0 or less; otherwise it
                        // shows a toast with the number of seconds left before the user can be
                        // invited again.
                        if (bean.getElapsedRealtime() <= 0) {
                            sendInvite(anchor_id, room_id, bean.getUserid(), bean.getSex());
                        } else {
                            ToastUtil.show(bean.getElapsedRealtime() + "s后可再次邀请该用户");
                        }
                    }
                });
            } else {
                ll_invite.setVisibility(View.GONE);
            }
        }

        @Override
        public void update(Observable o, Object arg) {
            // Ignores notifications whose argument is not a ScrollPosition, and redraws only when
            // this holder's position lies within the visible range, inclusive. With first 3 and
            // last 8, position 5 redraws and position 9 does not.
            if (arg instanceof RecyclerScrollNotifier.ScrollPosition) {
                RecyclerScrollNotifier.ScrollPosition scrollPosition = (RecyclerScrollNotifier.ScrollPosition) arg;
                if (position >= scrollPosition.firstVisiblePosition && position <= scrollPosition.last) {
                    //在显示的item中
                    updateCountDown(tv_count_down, bean, rb_invite);
                }
            }
        }
    }
}
