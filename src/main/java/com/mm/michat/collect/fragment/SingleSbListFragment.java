/*
 * Shows a paged list of users for a room, with an invite action on each row, and keeps each row's
 * invite button and countdown text in step with that user's status. onRefresh loads page 0 and
 * replaces the list. Scrolling near the end calls loadMore, which appends the next page, and the
 * loading flag keeps requests from overlapping. mData is shared by the adapter callbacks, the
 * click handlers and the invite result, which writes a new countdown value into the matching row.
 * Each row holder observes a scroll notifier and redraws its countdown when its position lies in
 * the reported visible range.
 */
package com.mm.michat.collect.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.ApiResponse;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.ClickFilter;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.RecyclerScrollNotifier;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Acts as the pull-to-refresh listener and the adapter's load listener. initView needs
 * recycler_view to be bound already, and onCreateView binds it before calling initView.
 */
public class SingleSbListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerAdapter2.LoadListener {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private BaseRecyclerAdapter2<SingleDogListBean.DataBean> adapter;
    /**
     * Row data behind the adapter. onRefresh replaces it with the response's own list, and
     * loadMore and the invite result then extend or read that same list, so positions here match
     * adapter positions.
     */
    private List<SingleDogListBean.DataBean> mData = new ArrayList();
    /**
     * Every created row holder registers with this notifier, and onDestroy clears all of them.
     */
    private RecyclerScrollNotifier visibleRangeObservable;
    /**
     * True while a page request is running. It is set before onRefresh's request and before the
     * scroll listener calls loadMore, and the callbacks clear it.
     */
    private boolean loading;
    /**
     * pageIndex starts at 0, is reset on refresh and is advanced before each loadMore. inviteIndex
     * is the adapter position of the last invite tap.
     */
    private int pageIndex, inviteIndex;
    private String room_id, anchor_id, type;
    /**
     * Sex filter sent with each list request: "1", "2" or "", set by initView or setSex.
     */
    private String sex;

    /**
     * Stores the four values under the argument keys that initView reads back; initView turns
     * currentCondition into the sex filter.
     */
    public static SingleSbListFragment newInstance(String anchor_id, String roomId, String type, int currentCondition) {
        Bundle args = new Bundle();
        SingleSbListFragment fragment = new SingleSbListFragment();
        args.putString("anchor_id", anchor_id);
        args.putString("room_id", roomId);
        args.putString("type", type);
        args.putInt("currentCondition", currentCondition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_single_item;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            room_id = arguments.getString("room_id");
            anchor_id = arguments.getString("anchor_id");
            type = arguments.getString("type");
            int currentCondition = arguments.getInt("currentCondition");
            // Maps the condition to the filter: 1 gives "1", 2 gives "2", and any other value
            // gives "". That includes the 0 that getInt returns when the key is missing.
            if(currentCondition == 1) {
                sex = "1";
            } else if(currentCondition == 2) {
                sex = "2";
            } else {
                sex = "";
            }
        }
        // Attached to the inner RecyclerView so that its notifications carry the visible positions
        // that each holder's update method checks.
        visibleRangeObservable = new RecyclerScrollNotifier(1000, false);
        visibleRangeObservable.attachRecyclerView(recycler_view.getRecyclerView());

        adapter = new BaseRecyclerAdapter2<SingleDogListBean.DataBean>(mContext) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                // Each new holder is registered, and start is called on every creation, so the
                // notifier is running once the first row exists.
                LiveOnlineMemberViewHolder view = new LiveOnlineMemberViewHolder(parent);
                visibleRangeObservable.addObserver(view);
                visibleRangeObservable.start();
                return view;
            }

            @Override
            public void onBindItemHolder(BaseViewHolder holder, int position) {
                super.onBindItemHolder(holder, position);
                LiveOnlineMemberViewHolder viewHolder = (LiveOnlineMemberViewHolder) holder;
                // Position and bean are stored on the holder so that later scroll notifications
                // can redraw this row without the adapter.
                viewHolder.position = position;
                viewHolder.bean = mData.get(position);
                // Draws the countdown and button at bind time instead of waiting for the next
                // notification.
                updateCountDown(viewHolder.tv_count_down, viewHolder.bean, viewHolder.rb_invite);
                if (!visibleRangeObservable.canAddObserver(viewHolder)) {
                    visibleRangeObservable.addObserver(viewHolder);
                }


            }

        };

        // Both showing and tapping the error view resume load-more.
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
                    // Returns early on an empty list. An out-of-range position throws, and the
                    // catch below only prints it.
                    if (mData == null || mData.size() == 0) {
                        return;
                    }
                    SingleDogListBean.DataBean bean = mData.get(position);
                    LiveDialogHelper.showBottomDialogWithTips(getContext(), bean.getUserid(), anchor_id, room_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Sets up the reload button in the error view and the empty view's icon and text; reload
        // runs a full refresh.
        RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.null_dynamic_icon);
        tv_empty.setText("房间暂无用户~");
        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recycler_view.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(mContext);
        recycler_view.setLayoutManager(layoutManagerWrapper);
        recycler_view.setRefreshListener(this);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Loads the next page when scrolling down near the end of the list
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more once the last visible row is within two of the end while scrolling
                // down. For example, with 20 items and last visible position 18, the test 18 >= 18
                // passes and the next page loads, unless a request is already running.
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int limit = recyclerView.getLayoutManager().getItemCount();
                if (last >= limit - 2 && dy > 0) {
                    if (loading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loading = true;
                        loadMore();
                    }
                }
            }
        });

        initData();
    }

    @Override
    protected void lazyLoad() {
        // The first load happens through this lazy-load hook, not in initView, because initData is
        // empty.
        onRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView, which uses recycler_view.
        unbinder = ButterKnife.bind(this, rootView);
        Logger.d("onCreateView" + getClass().getName() + "====" + toString());
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter and drops the view references so the list and its rows are not held
        // after the view is gone. Later callbacks null-check recycler_view, and their catch blocks
        // absorb other failures.
        recycler_view.getRecyclerView().setAdapter(null);
        recycler_view = null;
        adapter = null;
        rootLayout = null;
        unbinder.unbind();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRefresh() {
        // Set first so the scroll listener cannot start loadMore while page 0 is in flight.
        loading = true;
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        // Page numbering restarts at 0 on every refresh, including a filter change through setSex.
        pageIndex = 0;
        BlindDateHttpApi.getInstance().getSingleDogList(anchor_id, room_id, pageIndex, type, sex, new ResultCallback<SingleDogListBean>() {
            @Override
            public void onSuccess(SingleDogListBean response) {
                handleData(response);
            }

            private void handleData(SingleDogListBean dataBeanList) {
                // Skips all work when the activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    if (dataBeanList == null) {
                        return;
                    }
                    // An empty but non-null page stops load-more and sets the no-more view. The
                    // list is then cleared and the empty view is shown below.
                    if (dataBeanList.getData() != null && dataBeanList.getData().size() == 0) {
                        adapter.stopMore();
                        adapter.setNoMoreView(R.layout.view_adaptererror);
                        loading = false;
                    }
                    recycler_view.showRecycler();
                    // The adapter and mData are cleared together so they stay the same length.
                    adapter.clear();
                    mData.clear();
                    if (dataBeanList.getData() == null || dataBeanList.getData().size() == 0) {
                        if (recycler_view != null) {
                            recycler_view.showEmpty();
                        }
                    } else {
                        // mData now refers to the response's list, and the loop seeds each user's
                        // countdown with that user's remaining value.
                        mData = dataBeanList.getData();
                        for (SingleDogListBean.DataBean bean : mData) {
                            bean.setElapsedRealtime(bean.getRemaining());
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
                    // A failed first page stops load-more and shows the empty view.
                    adapter.stopMore();
                    adapter.setNoMoreView(R.layout.view_adaptererror);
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
     * Requests the next page with the same filters and appends it. The caller must set loading
     * first, and every result path clears it. Example: after pages 0 and 1, pageIndex becomes 2,
     * and a failure puts it back to 1.
     */
    public void loadMore() {
        // Advanced before the request and rolled back if it fails.
        pageIndex++;
        BlindDateHttpApi.getInstance().getSingleDogList(anchor_id, room_id, pageIndex, type, sex, new ResultCallback<SingleDogListBean>() {
            @Override
            public void onSuccess(SingleDogListBean response) {
                handleMore(response);
            }

            private void handleMore(SingleDogListBean dataBeanList) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // A null or empty page is treated as the end of the list: load-more stops and
                    // no rows are added.
                    if (dataBeanList == null || dataBeanList.getData() == null || dataBeanList.getData().size() == 0) {
                        adapter.stopMore();
                        loading = false;
                    } else {
                        List<SingleDogListBean.DataBean> data = dataBeanList.getData();
                        for (SingleDogListBean.DataBean bean : data) {
                            bean.setElapsedRealtime(bean.getRemaining());
                        }
                        // Appended to both lists in the same order so that mData positions keep
                        // matching adapter positions.
                        mData.addAll(data);
                        adapter.addAll(data);
                        loading = false;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Rolled back before the activity check, so the page number is restored even while
                // the screen is closing.
                pageIndex--;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    adapter.stopMore();
                    adapter.setNoMoreView(R.layout.view_adaptererror);
                    loading = false;
                    // The empty view appears only when no rows were loaded before.
                    if (recycler_view != null && mData.isEmpty()) {
                        recycler_view.showEmpty();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Row holder that shows one user. As an Observer of the scroll notifier, it redraws its
     * countdown on each notification.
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
         * Adapter position set in onBindItemHolder; it stays -1 until the first bind.
         */
        int position = -1;

        SingleDogListBean.DataBean bean;

        /**
         * Inflates the row layout and looks up each view by id.
         */
        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_single_dog);
            tv_count_down = (TextView) findView(R.id.tv_count_down);
            rb_invite = (RoundButton) findView(R.id.rb_invite);
            cir_head = (CircleImageView) findView(R.id.cir_head);
            view_sex = findView(R.id.view_sex);
            iv_sex = (ImageView) findView(R.id.iv_sex);
            tv_name = (TextView) findView(R.id.tv_name);
            tv_info = (TextView) findView(R.id.tv_info);
            ll_invite = (LinearLayout) findView(R.id.ll_invite);
        }

        @Override
        public void setData(Object data) {
            bindData((SingleDogListBean.DataBean) data);
        }

        public void bindData(SingleDogListBean.DataBean data) {

            LiveDialogHelper.loadImageWithError(data.getHeadpho(), cir_head, data.getSex());

            // Sex "2" selects the woman background and icon. Any other value, including null,
            // selects the man ones.
            if ("2".equals(data.getSex())) {
                view_sex.setBackgroundResource(R.drawable.bg_sex_woman);
                iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
            } else {
                view_sex.setBackgroundResource(R.drawable.bg_sex_man);
                iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
            }

            // Falls back to the username when the nickname is null or empty.
            String name = TextUtils.isEmpty(data.getNickname()) ? data.getUsername() : data.getNickname();
            tv_name.setText(name);

            tv_info.setText(LiveDialogHelper.formatUserInfo(data.getAge(), data.getHeight(), data.getArea()));

            // The invite area is shown only while LiveConstants.isLiveSuspended is true and is
            // hidden otherwise.
            if (LiveConstants.isLiveSuspended) {
                ll_invite.setVisibility(View.VISIBLE);
                ll_invite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickFilter reports as too fast for this adapter position are
                        // ignored.
                        if (!ClickFilter.isFastClick(getAdapterPosition(), 2000)) {
                            // Recorded at tap time. The invite response finds the row by user id.
                            inviteIndex = getAdapterPosition();
                            // A remaining value of 0 or less allows a new invite. Otherwise a
                            // toast shows how long is still left.
                            if (data.getElapsedRealtime() <= 0) {
                                sendInvite(anchor_id, room_id, data.getUserid(), data.getSex());
                            } else {
                                ToastUtil.postShortToast(data.getElapsedRealtime() + "s后可再次邀请该用户");
                            }
                        }
                    }
                });
            } else {
                ll_invite.setVisibility(View.GONE);
            }

        }

        // Refreshes the countdown only while this row is within the visible range
        @Override
        public void update(Observable o, Object arg) {
            // Only ScrollPosition notifications are handled; any other argument is ignored.
            if (arg instanceof RecyclerScrollNotifier.ScrollPosition) {
                RecyclerScrollNotifier.ScrollPosition scrollPosition = (RecyclerScrollNotifier.ScrollPosition) arg;
                // Rows outside firstVisiblePosition..last return here, so off-screen holders do no
                // work. For example, with rows 3 to 9 visible, row 10 is skipped.
                if (!(position >= scrollPosition.firstVisiblePosition && position <= scrollPosition.last)) {
                    return;
                }
                updateCountDown(tv_count_down, bean, rb_invite);
            }
        }
    }

    /**
     * Sets the countdown text and invite button from the bean. With no time left, the text is
     * cleared and the button follows the status unchanged.
     */
    private void updateCountDown(TextView tv_count_down, SingleDogListBean.DataBean bean, RoundButton rb_invite) {
        if (bean == null) {
            return;
        }
        String status = bean.getStatus();
        if (bean.getElapsedRealtime() <= 0) {
            tv_count_down.setText("");
            updateButton(rb_invite, status);
            return;
        }

        // Status "1" shows no countdown text even while time remains.
        if ("1".equals(status)) {
            tv_count_down.setText("");
        } else {
            // The remaining value is multiplied by 1000 before formatDurationMs, so it is treated
            // as seconds; 90 is passed as 90000.
            tv_count_down.setText("去邀请(还剩" + StringUtils.formatDurationMs(1000 * bean.getElapsedRealtime()) + ")");
        }
        // While time remains, status "0" is drawn as "3". For example, remaining 90 with status
        // "0" shows the countdown and the "3" button style.
        status = "0".equals(bean.getStatus()) ? "3" : status;
        updateButton(rb_invite, status);

    }

    /**
     * Sets the label and fill color for statuses "0" to "3". "0" and "1" share one color and "2"
     * and "3" share another. Any other status leaves the button as it was, which on a recycled row
     * can be the previous user's state. The background must be a GradientDrawable, or the cast
     * throws.
     */
    private void updateButton(RoundButton rb_invite, String status) {
        if ("0".equals(status)) {
            rb_invite.setText("邀请相亲");
            GradientDrawable gradientDrawable = (GradientDrawable) rb_invite.getBackground();
            gradientDrawable.setColor(Color.parseColor("#FE4F6A"));
        } else if ("1".equals(status)) {
            rb_invite.setText("正在相亲");
            GradientDrawable gradientDrawable = (GradientDrawable) rb_invite.getBackground();
            gradientDrawable.setColor(Color.parseColor("#FE4F6A"));
        } else if ("2".equals(status)) {
            rb_invite.setText("拒绝上麦");
            GradientDrawable gradientDrawable = (GradientDrawable) rb_invite.getBackground();
            gradientDrawable.setColor(Color.parseColor("#fcccd4"));
        } else if ("3".equals(status)) {
            rb_invite.setText("等待回复");
            GradientDrawable gradientDrawable = (GradientDrawable) rb_invite.getBackground();
            gradientDrawable.setColor(Color.parseColor("#fcccd4"));
        }
    }

    private void sendInvite(String anchor_id, String room_id, String userid, String sex) {
        // Sends the invite. A failed request changes nothing in the rows and shows no toast.
        BlindDateHttpApi.getInstance().linkInvite(anchor_id, room_id, userid, sex, new ResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                handleInviteResult(response);
            }

            private void handleInviteResult(ApiResponse apiResponse) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    if (apiResponse == null) {
                        return;
                    }
                    if (apiResponse.getErrno() == 0) {
                        // Uses remaining_time from the data object, or 120 when the key is absent.
                        // A value that is not an integer makes parseInt throw; the catch absorbs
                        // it, so neither the row nor the success toast is updated.
                        String remaining_time = !apiResponse.getDataObject().has("remaining_time") ? "120" : apiResponse.getDataObject().get("remaining_time").getAsString();
                        int remaining = Integer.parseInt(remaining_time);
                        // Redraws only the invited user's row so its countdown shows the new value.
                        for (int i = 0; i < mData.size(); i++) {
                            // Every row with this user id gets the new value, so a user listed
                            // twice is updated in both rows.
                            if (TextUtils.equals(userid, mData.get(i).getUserid())) {
                                mData.get(i).setElapsedRealtime(remaining);
                                adapter.notifyItemChanged(i);
                            }
                        }
                        ToastUtil.postShortToast("邀请成功");
                    } else {
                        // On a non-zero errno, the response's content text is shown as the toast.
                        ToastUtil.postShortToast(apiResponse.getContent());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Takes the same "1", "2" or "" values that initView produces and reloads from page 0.
     */
    public void setSex(String sex) {
        this.sex = sex;
        onRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and removes all observers so the notifier no longer holds the
        // row holders. The null check covers a fragment whose view was never created.
        EventBus.getDefault().unregister(this);
        if (visibleRangeObservable != null) {
            visibleRangeObservable.deleteObservers();
        }
    }
}
