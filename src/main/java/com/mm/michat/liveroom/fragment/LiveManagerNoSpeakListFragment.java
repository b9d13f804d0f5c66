/*
 * Shows a host the paged list of punished members of one room, fetched with request type "1", and
 * lets the host revoke each entry. newInstance puts anchor_id and room_id into the arguments, and
 * initView reads them back and builds the adapter, the empty and error views and the scroll
 * listener. initData starts onRefresh, which loads page 0, and scrolling near the end calls
 * loadMore for the next page. These paths share reqParam.pagenum, the loading flag and dataList. A
 * successful revoke removes the row and posts a NoSpeakInfoHolder on EventBus, where the fragment
 * stays registered from onCreate to onDestroy.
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

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BadgeUtils;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FollowEvent;
import unnamed.ImageCacheHelper;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.NoSpeakInfoHolder;
import unnamed.AnchorVerifyManager;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class LiveManagerNoSpeakListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {
    String TAG= LiveManagerNoSpeakListFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter2<LiveNoSpeakAndRemoveInfo> adapter;
    private String anchor_id;
    private String room_id;
    Unbinder unbinder;
    View errorView;
    View emptyView;
    TextView tvEmpty;
    RoundButton reloadButton;
    ImageView ivEmpty;
    /**
     * Scroll distances in pixels, counted separately by direction; each is reset to 0 and the
     * image memory cache is cleared once it passes ten row heights.
     */
    private int upScrollDistance = 0;        // 上滑距离
    private int downScrollDistance = 0;        // 下拉距离
    /**
     * True while a refresh or load-more request is in flight; the scroll listener skips loadMore
     * while it is set, and each callback path shown clears it.
     */
    private boolean loading;

    /**
     * Request type sent with both the list request and the revoke request.
     */
    private String type = "1";

    /**
     * Mirrors the adapter contents: refresh replaces it with the response list, and load-more
     * appends to it.
     */
    private List<LiveNoSpeakAndRemoveInfo> dataList = new ArrayList<>();
    /**
     * Reused for every list request; pagenum is the page cursor, reset to 0 by onRefresh and moved
     * by loadMore.
     */
    private LiveRemoveMemberReqParam reqParam = new LiveRemoveMemberReqParam();

    /**
     * The ids travel in the arguments Bundle and are read back in initView; if no arguments are
     * present, both ids stay null.
     */
    public static LiveManagerNoSpeakListFragment newInstance(String anchor_id, String room_id) {
        Bundle args = new Bundle();
        LiveManagerNoSpeakListFragment fragment = new LiveManagerNoSpeakListFragment();
        args.putString("anchor_id", anchor_id);
        args.putString("room_id", room_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.live_no_speak_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEventBus receives events only between
        // these two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView with the unbinder saved there.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchor_id = arguments.getString("anchor_id");
            room_id = arguments.getString("room_id");
        }
        // Every view type gets a new LiveRemoveInfoViewHolder, so the adapter has only one row
        // layout.
        adapter = new BaseRecyclerAdapter2<LiveNoSpeakAndRemoveInfo>(getActivity()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveRemoveInfoViewHolder(parent);
            }
        };
        // Both showing the error row and tapping it resume load-more, so the next scroll near the
        // end can request pages again.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {

            @Override
            public void onErrorShown() {
                adapter.resumeLoadMore();
            }

            @Override
            public void onErrorClicked() {
                adapter.resumeLoadMore();
            }
        });

        // The error and empty views come from the recycler itself, so their layouts must contain
        // rb_reloading, iv_empty and tv_empty, or the calls below act on null.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        // Default empty-list text; it switches to the blind-date room wording only when the host
        // activity is a HostManagerActivity that reports isBlind.
        String msg = "直播间很和谐哦~";
        if (getActivity() instanceof HostManagerActivity) {
            boolean blind = ((HostManagerActivity) getActivity()).isBlind();
            if (blind) {
                msg = "相亲房间很和谐哦~";
            }
        }
        tvEmpty.setText(msg);

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button runs a full refresh starting again from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManagerWrapper);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dp2px(getActivity(), 0.3f), DensityUtils.dp2px(getActivity(), 20.0f),
                10);
        // Draws a divider after the last row but none around the header or footer.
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
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads more when the last visible position is within the final two items while
                // scrolling down; with 20 items, position 18 satisfies 18 >= 20 - 2. loading is
                // set right after the call, so later scroll events are ignored until a callback
                // clears it.
                if (manager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (loading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        loading = true;
                    }
                }

                // Uses the first child's height as the row height; with no row attached (the last
                // one revoked) there is none to measure.
                if (recyclerView.getChildCount() == 0) return;
                // Takes the height of the first attached child as the row height for the
                // thresholds below.
                int itemheight = recyclerView.getLayoutManager().getChildAt(0).getHeight();
                int cacleItemCount = 10;
                // Downward scrolls (dy > 0) add to downScrollDistance and all others to
                // upScrollDistance; dy == 0 adds nothing.
                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }

                // With 100 px rows the threshold is 100 * 10 = 1000 px, so the cache is cleared
                // once the total passes 1000 and counting starts again from 0.
                if (downScrollDistance > itemheight * cacleItemCount) {
                    downScrollDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageCacheHelper.clearMemoryCache(getContext());
                }
                if (upScrollDistance > itemheight * cacleItemCount) {
                    upScrollDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageCacheHelper.clearMemoryCache(getContext());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FollowEvent event) {
        // Ignores the event while detached or hidden, but this check only runs on JELLY_BEAN_MR2
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
        /* 不可见时不处理 */
            return;
        }

    }


    @Override
    protected void initData() {
        // The first load is a full refresh from page 0.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Sets loading first, so the scroll listener cannot start a load-more while the first page
        // is being fetched.
        loading = true;
        reqParam.pagenum = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        AnchorVerifyManager.getInstance().getLiveRemoveList(reqParam, anchor_id, room_id, type, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback data is cast to LiveRemoveMemberReqParam; any other type would
                // throw ClassCastException here.
                handleRefreshSuccess((LiveRemoveMemberReqParam) data);
            }

            public void handleRefreshSuccess(LiveRemoveMemberReqParam data) {
                Log.i(TAG, "onRefresh getLiveListData onSuccess data = "
                        + (data != null && data.alldataList != null ? data.alldataList.size() : 0));
                // Skips all view updates when the activity is gone or finishing, because the views
                // may already be torn down.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();
                // Clears the adapter and dataList before filling them, so a refresh replaces the
                // rows instead of adding to them; a null or empty result leaves the empty view
                // showing.
                adapter.clear();
                dataList.clear();
                if (data == null
                        || data.alldataList == null
                        || data.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // dataList now refers to the response's own list, and later load-more results
                    // are appended to that same list.
                    dataList = data.alldataList;
                    adapter.addAll(dataList);
                }
                loading = false;
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                // Pauses load-more and shows the error row; the error listener set in initView
                // resumes it.
                adapter.pauseLoadMore();
                adapter.showErrorView(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    @Override
    public void onEmptyRefresh() {

    }

    public void loadMore() {
        // The page number is raised before the request and rolled back on failure, so a
        // retry asks for the same page.
        reqParam.pagenum++;
        // Keeps the page this call asked for, so the rollback in onFail happens only if nothing
        // has changed pagenum since. For example, if 2 becomes 3 and the request fails while
        // pagenum is still 3, it returns to 2; if a refresh has reset it to 0 meanwhile, it is
        // left alone.
        final int requestedPage = reqParam.pagenum;
        AnchorVerifyManager.getInstance().getLiveRemoveList(reqParam, anchor_id, room_id, type, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadMoreSuccess((LiveRemoveMemberReqParam) data);
            }

            public void handleLoadMoreSuccess(LiveRemoveMemberReqParam data) {
                Log.i(TAG, "onLoadMore getLiveListData onSuccess data = "
                        + (data != null && data.alldataList != null ? data.alldataList.size() : 0));

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                // A non-empty page is appended to both dataList and the adapter. A null or empty
                // page is treated as the end: load-more is paused, the no-more footer is shown,
                // and pagenum stays at the empty page's number.
                if (data != null && data.alldataList != null &&  data.alldataList.size() != 0) {
                    dataList.addAll(data.alldataList);
                    adapter.addAll(data.alldataList);
                    loading = false;
                } else {
                    adapter.pauseLoadMore();
                    loading = false;
                    adapter.showNoMoreView(R.layout.view_nomore);
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                if (reqParam.pagenum == requestedPage) {
                    reqParam.pagenum--;
                }
                adapter.pauseLoadMore();
                adapter.showErrorView(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    @Override
    public void onRetry() {
        onRefresh();
    }

    /**
     * One list row; its constructor inflates item_live_removed_member_info and looks up each view
     * with findView.
     */
    public class LiveRemoveInfoViewHolder extends BaseViewHolder {
        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.txt_nickname)
        public TextView txtNickname;
        @BindView(R.id.txt_end_time)
        public TextView txtEndTime;
        @BindView(R.id.layout_revoke)
        public RelativeLayout layoutRevoke;

        /**
         * 性别和年龄的icon
         */
        @BindView(R.id.rb_lady)
        public RoundButton rb_lady;
        @BindView(R.id.rb_man)
        public RoundButton rb_man;

        public LiveRemoveInfoViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_live_removed_member_info);
            imgHead = (CircleImageView) findView(R.id.img_head);
            txtNickname = (TextView) findView(R.id.txt_nickname);
            txtEndTime = (TextView) findView(R.id.txt_end_time);
            layoutRevoke = (RelativeLayout) findView(R.id.layout_revoke);

            rb_lady = (RoundButton) findView(R.id.rb_lady);
            rb_man = (RoundButton) findView(R.id.rb_man);
        }

        @Override
        public void setData(Object data) {
            // Casts the adapter item to LiveNoSpeakAndRemoveInfo; another type is caught and
            // logged in bindData.
            bindData((LiveNoSpeakAndRemoveInfo) data);
        }

        /**
         * Empty strings overwrite the nickname and end-time text so a reused row never keeps the
         * previous member's values. If any step throws, the exception is logged and the remaining
         * steps are skipped.
         */
        public void bindData(final LiveNoSpeakAndRemoveInfo info) {
            try {
                LiveDialogHelper.loadImage(info.headpho, imgHead);
                if (!StringUtils.isEmpty(info.nickname)) {
                    txtNickname.setText(info.nickname);
                } else {
                    txtNickname.setText("");
                }

                // sex "2" shows the age badge on rb_lady; any other value, null included, shows it
                // on rb_man.
                if ("2".equals(info.sex)) {
                    rb_lady.setVisibility(View.VISIBLE);
                    rb_man.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(getContext(), rb_lady, info.age, 0, 0, 0, 0);
                } else {
                    rb_lady.setVisibility(View.GONE);
                    rb_man.setVisibility(View.VISIBLE);
                    BadgeUtils.setBadgeText(getContext(), rb_man, info.age, 0, 0, 0, 0);
                }

                if (!StringUtils.isEmpty(info.punish_time)) {
                    txtEndTime.setText(info.punish_time);
                } else {
                    txtEndTime.setText("");
                }

                // The listener is set again on each bind, so it always revokes the member
                // currently shown in this row.
                layoutRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revokeMember(info);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "setData exception = " + e.toString());
            }
        }
    }

    /**
     * 撤销被禁言用户的禁言状态
     */
    void revokeMember(final LiveNoSpeakAndRemoveInfo info) {
        // On success the row is found again by userid rather than by adapter position, because the
        // list may have changed while the request ran. If no row matches, nothing is removed, but
        // the toast and the NoSpeakInfoHolder post still happen. On failure the server message is
        // shown.
        AnchorVerifyManager.getInstance().liveRevokeMember(anchor_id, room_id,type, info.userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "revoke onSuccess " + response);
                int index = findPositionByUserId(info.userid);
                if (index>=0) {
                    adapter.remove(index);
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast("撤销成功");
                EventBus.getDefault().post(new NoSpeakInfoHolder(info));
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "revoke onFail error = " + error + " message = " + message);
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Linear scan that returns the first adapter index whose userid matches, or -1 when none does.
     * A null userid throws inside the try, so it also returns -1.
     */
    int findPositionByUserId(String userid) {
        int result = -1;
        try {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (userid.equals(adapter.getAllData().get(i).userid)) {
                    result = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
