/*
 * Shows a paged list of members removed from one live room, fetched through
 * AnchorVerifyManager.getLiveRemoveList for the anchor and room ids passed in newInstance.
 * initView builds the adapter, the empty and error views, the divider and a scroll listener.
 * initData then calls onRefresh, which resets the page to 0 and replaces the list. Scrolling near
 * the end calls loadMore, which asks for the next page and appends it. The isLoading flag is
 * shared by all three: the scroll listener skips loadMore while it is set, and every success or
 * failure callback clears it. Tapping a row's revoke area calls liveRevokeMember and, on success,
 * drops that row by matching userid.
 */
package com.mm.michat.liveroom.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.model.LiveNoSpeakAndRemoveInfo;
import com.mm.michat.liveroom.model.LiveRemoveMemberReqParam;
import com.mm.michat.liveroom.ui.HostManagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BadgeUtils;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.FollowEvent;
import unnamed.AnchorVerifyManager;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 移除成员_用户列表
 */

public class LiveManagerRemoveListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {

    /**
     * Log tag used by the request callbacks and by the row binding.
     */
    String TAG = LiveManagerRemoveListFragment.class.getSimpleName();

    private BaseRecyclerAdapter2<LiveNoSpeakAndRemoveInfo> adapter;

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    View emptyView;
    View errorView;
    Unbinder unbinder;

    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton reloadButton;

    private boolean isLoading;

    /**
     * Filled from the fragment arguments in initView; if no arguments were set, both ids stay null
     * and are passed as null to every request.
     */
    private String anchor_id;
    private String room_id;
    /**
     * Scroll distance gathered in each direction. Each one is reset after it passes ten row
     * heights, and the Glide memory cache is cleared at that point.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;
    /**
     * Fixed value passed unchanged as the type argument of both the list request and the revoke
     * request.
     */
    private String type = "2";

    /**
     * Tracks what was loaded: a refresh replaces it with the returned list, and load-more appends
     * to it.
     */
    private List<LiveNoSpeakAndRemoveInfo> dataList = new ArrayList<>();
    /**
     * A single request object is reused for every page; its pagenum field holds the page number
     * that the next request will ask for.
     */
    private LiveRemoveMemberReqParam requestParam = new LiveRemoveMemberReqParam();

    /**
     * Stores the ids under the keys "anchor_id" and "room_id", which initView reads back.
     */
    public static LiveManagerRemoveListFragment newInstance(String mAnchorId, String mRoomId) {
        Bundle args = new Bundle();
        LiveManagerRemoveListFragment fragment = new LiveManagerRemoveListFragment();
        args.putString("anchor_id", mAnchorId);
        args.putString("room_id", mRoomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onEventBus receives events for the whole
        // fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.live_removed_list_fragment;
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is created in onCreateView; unbinding here releases the view references
        // after the view is torn down.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        //获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }

        // Anonymous adapter whose only job is to create a LiveRemoveInfoViewHolder for each row;
        // all rows share one layout.
        adapter = new BaseRecyclerAdapter2<LiveNoSpeakAndRemoveInfo>(getActivity()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder(parent);
            }
        };
        // Both the error footer's show callback and its click callback resume load-more, so the
        // footer itself can retry.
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
        // The error and empty views belong to EasyRecyclerView. Their child widgets are looked up
        // once here for the reload button and the empty message.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);

        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        String text;
        // The empty message depends on the host: a HostManagerActivity that reports isBlind() gets
        // the first wording, and every other host gets the second.
        if (getActivity() instanceof HostManagerActivity &&
                ((HostManagerActivity) getActivity()).isBlind()) {
            text = "相亲房间很和谐哦~";
        } else {
            text = "直播间很和谐哦~";
        }
        tvEmpty.setText(text);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reload button restarts from the first page, not from the page that failed.
                onRefresh();
            }
        });
        // Shows the progress view until the first result switches it to the list or to the empty
        // view.
        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The dp values are converted to pixels with DensityUtils.dip2px before they reach the
        // decoration, so the divider scales with screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), 0.3f), DensityUtils.dip2px(getActivity(), 20f), 10);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSlidingToLast = false;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                // 判断是否滚动到底部
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    isSlidingToLast = true;
                }
                if (isSlidingToLast) {
                    // Because isLoading is set right after loadMore starts, further scroll events
                    // are ignored until a loadMore callback clears the flag.
                    if (isLoading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        isLoading = true;
                    }
                }

                //滑动距离计算
                if (recyclerView.getChildCount() == 0) return;
                // The threshold is ten times the first attached child's height. For example, 60 px
                // rows give 600 px.
                int height = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 10;
                // A dy of 0 takes the else branch, which adds 0 to the upward total.
                if (dy > 0)
                    downScrollDistance += Math.abs(dy);
                else
                    upScrollDistance += Math.abs(dy);

                //控制缓存删除
                if (downScrollDistance > height) {
                    // Resetting to 0 means the cache is cleared again only after another full
                    // threshold of movement in the same direction.
                    downScrollDistance = 0;
                    Logger.d("下拉清缓存");
                    Glide.get(getContext()).clearMemory();
                }

                // Same rule for upward movement, with its own counter, so one direction never
                // resets the other.
                if (upScrollDistance > height) {
                    upScrollDistance = 0;
                    Logger.d("上滑清缓存");
                    Glide.get(getContext()).clearMemory();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(FollowEvent event) {
        // On API 18 and above, the method returns early when the fragment is detached or hidden;
        // apart from that check it takes no further action.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    //刷新列表
    @Override
    public void onRefresh() {
        // Set before the request so that a scroll-triggered loadMore cannot start while the first
        // page is pending.
        isLoading = true;
        // Page numbering starts at 0, so loadMore then asks for 1, 2 and so on.
        requestParam.pagenum = 0;
        if (recyclerView != null)
            recyclerView.showProgress();

        AnchorVerifyManager.getInstance().getLiveRemoveList(requestParam, anchor_id, room_id, type, new LoadCallback() {

            @Override
            public void onSuccess(Object o) {
                // The result object is cast to LiveRemoveMemberReqParam, and the rows are read
                // from its alldataList.
                onDataLoaded((LiveRemoveMemberReqParam) o);
            }

            public void onDataLoaded(LiveRemoveMemberReqParam requestParam) {
                Log.i(TAG, "onRefresh getLiveListData onSuccess data = "
                        + (requestParam != null && requestParam.alldataList != null ? requestParam.alldataList.size() : 0));
                // Results that arrive after the activity has gone or is finishing are dropped
                // before any view is touched.
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                recyclerView.showRecycler();
                // Both the adapter and dataList are cleared first, so a refresh replaces the rows
                // instead of adding to them.
                adapter.clear();
                dataList.clear();
                // A null result, a null list and an empty list all lead to the empty view.
                if (requestParam == null || requestParam.alldataList == null || requestParam.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // dataList now refers to the returned list itself, and later load-more pages
                    // are added to that list.
                    dataList = requestParam.alldataList;
                    adapter.addAll(dataList);
                }
                isLoading = false;
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                // On failure, load-more is paused and the error footer is shown. isLoading is
                // cleared so that scrolling can try again.
                adapter.pauseMore();
                adapter.setErrorView(R.layout.view_adaptererror);
                isLoading = false;
            }

        });
    }


    //加载下一页
    public void loadMore() {
        // The page number is increased before the request. For example, from page 1 the request
        // asks for page 2.
        requestParam.pagenum++;
        AnchorVerifyManager.getInstance().getLiveRemoveList(requestParam, anchor_id, room_id, type, new LoadCallback() {

            @Override
            public void onSuccess(Object o) {
                onDataLoaded((LiveRemoveMemberReqParam) o);
            }

            public void onDataLoaded(LiveRemoveMemberReqParam requestParam) {
                Log.i(TAG, "onLoadMore getLiveListData onSuccess data = "
                        + (requestParam != null && requestParam.alldataList != null ? requestParam.alldataList.size() : 0));
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                // An empty page is taken as the end of the data. Load-more is paused and the
                // no-more footer is shown.
                if (requestParam == null || requestParam.alldataList == null || requestParam.alldataList.size() == 0) {
                    adapter.pauseMore();
                    isLoading = false;
                    adapter.setNoMore(R.layout.view_nomore);
                } else {
                    // New rows are added to both dataList and the adapter, so the two stay in the
                    // same order.
                    dataList.addAll(requestParam.alldataList);
                    adapter.addAll(requestParam.alldataList);
                    isLoading = false;
                }

            }

            @Override
            public void onFail(int error, String message) {
                // Rolls the page back. For example, a failed request for page 2 leaves pagenum at
                // 1, so the next attempt asks for 2 again.
                requestParam.pagenum--;
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                adapter.pauseMore();
                adapter.setErrorView(R.layout.view_adaptererror);
                isLoading = false;
            }

        });
    }

    @Override
    public void onMoreClick() {
        onRefresh();
    }


    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public class LiveRemoveInfoViewHolder extends BaseViewHolder {

        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.txt_nickname)
        public TextView txtNickname;
        @BindView(R.id.txt_end_time)
        public TextView txtEndTime;
        @BindView(R.id.layout_revoke)
        public RelativeLayout layoutRevoke;
        @BindView(R.id.rb_lady)
        public RoundButton rb_lady;
        @BindView(R.id.rb_man)
        public RoundButton rb_man;

        @Override
        public void setData(Object o) {
            // The adapter passes each item as Object; it is cast back to the model here.
            bindData((LiveNoSpeakAndRemoveInfo) o);
        }

        public LiveRemoveInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_removed_member_info);
            imgHead = (CircleImageView) findView(R.id.img_head);
            txtNickname = (TextView) findView(R.id.txt_nickname);
            txtEndTime = (TextView) findView(R.id.txt_end_time);
            layoutRevoke = (RelativeLayout) findView(R.id.layout_revoke);
            rb_lady = (RoundButton) findView(R.id.rb_lady);
            rb_man = (RoundButton) findView(R.id.rb_man);
        }

        /**
         * Fills every widget on each bind, including blanks, so a recycled holder never shows the
         * previous member's values. Any exception is caught and logged, so one bad item does not
         * stop binding.
         */
        public void bindData(final LiveNoSpeakAndRemoveInfo info) {
            try {
                //头像
                LiveDialogHelper.loadImage(info.headpho, imgHead);
                //昵称
                if (!StringUtils.isEmpty(info.nickname)) {
                    txtNickname.setText(info.nickname);
                } else {
                    txtNickname.setText("");
                }
                //性别|年龄
                if ("2".equals(info.sex)) { //女
                    rb_lady.setVisibility(View.VISIBLE);
                    rb_man.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(getContext(), rb_lady, info.age, 0, 0, 0, 0);
                } else {
                    rb_lady.setVisibility(View.GONE);
                    rb_man.setVisibility(View.VISIBLE);
                    BadgeUtils.setBadgeText(getContext(), rb_man, info.age, 0, 0, 0, 0);
                }

                //截止时间
                if (!StringUtils.isEmpty(info.punish_time)) {
                    txtEndTime.setText(info.punish_time);
                } else {
                    txtEndTime.setText("");
                }

                //撤销
                layoutRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        revokeNoSpeak(info);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "setData exception = " + e.toString());
            }

        }

    }

    /**
     * Sends the revoke for info.userid. On success the row is found again by userid, because its
     * position may have changed since binding. If the row is not found (-1), nothing is removed,
     * but the success toast still shows. On failure the server message is shown as a toast.
     */
    void revokeNoSpeak(final LiveNoSpeakAndRemoveInfo info) {
        AnchorVerifyManager.getInstance().liveRevokeMember(anchor_id, room_id, type, info.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String o) {
                int position = findPositionByUserId(info.userid);
                if (position >= 0) {
                    adapter.remove(position);
                    // The full data set change is signalled after the remove.
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.show("撤销成功");
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Linear scan of the adapter's data that returns the index of the first matching userid, or
     * -1. A null userid throws on equals; that exception is caught and also yields -1.
     */
    int findPositionByUserId(String userid) {
        int position = -1;
        try {
            for (int i = 0; i < adapter.getCount(); i++) {
                LiveNoSpeakAndRemoveInfo info = adapter.getAllData().get(i);
                if (userid.equals(info.userid)) {
                    position = i;
                    return position;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }
}
