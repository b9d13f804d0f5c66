/*
 * Shows a pull-to-refresh, paged list of users in a recycler view, filtered by the "type" argument
 * passed to newInstance. initView builds the adapter, the error and empty views and a scroll
 * listener, then calls onRefresh, which requests page 0 and replaces the list. Scrolling near the
 * end calls loadNextPage, which appends the next page. The loading flag stops scrolling from
 * starting another page request while one is pending, and loadGeneration lets page results that
 * arrive after a newer refresh be dropped. A FollowEvent of matching type reloads the list, and
 * long scrolls clear the image memory cache.
 */
package com.mm.michat.home.ui.fragment;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder2;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.UserApi;
import unnamed.BadgeUtils;
import unnamed.AppConfigManager;
import unnamed.DeepLinkRouter;
import unnamed.ResultCallback;
import unnamed.ImageUtils;
import unnamed.IntentNavigator;
import unnamed.FollowEvent;
import unnamed.FriendListResponse;
import unnamed.UserListApi;
import unnamed.UserInfo2;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TalkFriendFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {

    /**
     * The type is stored under "type" and read back in initView through getArguments(), so the
     * fragment must be built through this factory or getArguments() returns null there.
     */
    public static TalkFriendFragment newInstance(String type) {

        Bundle args = new Bundle();
        TalkFriendFragment fragment = new TalkFriendFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    String TAG = TalkFriendFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private String type;
    /**
     * Scroll distance in pixels, kept separately for each direction and reset to 0 once it passes
     * ten item heights.
     */
    private int upSwipeDistance = 0;
    private int downSwipeDistance = 0;
    /**
     * Mirrors the adapter rows: replaced by the response list on refresh and appended to on each
     * later page.
     */
    private List<UserInfo2> dataList = new ArrayList<>();
    /**
     * One request object is reused for every call: onRefresh sets type and resets pagenum, and
     * loadNextPage changes pagenum in place.
     */
    private FriendListResponse requestParam = new FriendListResponse();
    private BaseRecyclerAdapter2<UserInfo2> adapter;
    private UserListApi friendListRequest = new UserListApi();
    UserApi randUserRequest = new UserApi();
    /**
     * True from the start of a request until its callback runs; while true, the scroll listener
     * does not start another page load.
     */
    private boolean loading;
    /**
     * Each refresh increments this; loadNextPage captures the current value so that a page
     * answering after a newer refresh is ignored.
     */
    private int loadGeneration = 0;
    View errorView;
    View emptyView;
    RoundButton reloadButton;
    ImageView ivEmpty;
    TextView tvEmpty;

    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so FollowEvents are received for the
        // fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The type must not be null, since it is compared with equals below and sent as the
        // request filter.
        type = getArguments().getString("type");
        //初始化Adapter
        adapter = new BaseRecyclerAdapter2<UserInfo2>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };

        // Network and server errors both retry the adapter's load.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onNetError() {
                adapter.retry();
            }

            @Override
            public void onServerError() {
                adapter.retry();
            }
        });
        // The reload button on the full-screen error view restarts from page 0 through onRefresh.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        // Only "all", "follow" and "follower" get their own empty text; any other type keeps the
        // layout's default text.
        if (type.equals("all")) {
            tvEmpty.setText("还没有好友，去交一些喜欢的朋友吧~");
        }
        if (type.equals("follow")) {
            tvEmpty.setText("还没有关注的朋友哦~");
        }
        if (type.equals("follower")) {
            tvEmpty.setText("还没有关注您的朋友哦~");
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Divider colour #e5e5e5 with zero padding on both sides; a divider is drawn before the
        // first row but not after the last.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dpToPx(getActivity(), 0f), DensityUtils.dpToPx(getActivity(), 0f), 0);
        itemDecoration.setShowFirstDivider(true);
        itemDecoration.setShowLastDivider(false);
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
                // Holds the last visible position, not a count. With 20 items, position 18 or
                // higher meets the test below, so a downward scroll starts the next page two rows
                // before the end.
                int visibleItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (visibleItemCount >= recyclerView.getLayoutManager().getItemCount() - 2 &&
                        dy > 0) {
                    if (loading) {
                        Logger.debug("ignore manually update!");
                    } else {
                        loadNextPage();
                        // Set after the call starts; the request's success or failure callback
                        // sets it back to false.
                        loading = true;
                    }
                }
                // Scroll distance (ten item heights) after which the image memory cache is cleared
                int unitHeight = 0;
                try {
                    if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
                        // Example: a first visible row 120 px high gives a threshold of 1200 px.
                        // With no child laid out the threshold stays 0, so any non-zero scroll
                        // clears the cache.
                        unitHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 10;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A dy of 0 falls into the upward branch but adds nothing.
                if (dy > 0) {
                    //向下滚动
                    downSwipeDistance += Math.abs(dy);
                } else {
                    //向上滚动
                    upSwipeDistance += Math.abs(dy);
                }
                // Each direction is checked against its own total, so alternating short scrolls up
                // and down do not add up to a clear.
                if (downSwipeDistance > unitHeight) {
                    downSwipeDistance = 0;
                    Logger.debug("下拉清缓存");
                    ImageUtils.clearMemoryCache(getContext());
                }
                if (upSwipeDistance > unitHeight) {
                    upSwipeDistance = 0;
                    Logger.debug("上滑清缓存");
                    ImageUtils.clearMemoryCache(getContext());
                }
            }
        });
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FollowEvent event) {
        // Below API 18 the detached and hidden check is skipped and every matching event
        // refreshes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        // Only events whose type equals this fragment's type reload it, so each tab refreshes only
        // its own list.
        if (event.getType().equals(type)) {
            onRefresh();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Marking loading blocks scroll paging during the refresh, and bumping the generation
        // invalidates any page request still in flight.
        loading = true;
        loadGeneration++;
        requestParam.pagenum = 0;
        requestParam.type = type;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        // Refresh and next-page loads use the same request; only pagenum tells them apart.
        friendListRequest.refreshRecords(requestParam, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleFriendList((FriendListResponse) response);
            }

            public void handleFriendList(FriendListResponse response) {
                // Ignore results once the host activity is gone
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // The recycler is shown before clearing, and an empty or null result then switches
                // to the empty view.
                recyclerView.showRecycler();
                adapter.clear();
                dataList.clear();
                if (response == null || response.alldataList == null || response.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // dataList now refers to the response's own list, so later page loads append
                    // into that list object.
                    dataList = response.alldataList;
                    adapter.addAll(dataList);
                }
                loading = false;
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // The error view holds the reload button wired in initView to onRefresh.
                if (recyclerView != null) {
                    recyclerView.showError();
                }

                loading = false;
            }
        });
    }

    public void loadNextPage() {
        // pagenum is incremented before the request and rolled back on failure, so the next load
        // asks for the failed page again. A page answering after a refresh is ignored.
        requestParam.pagenum++;
        // Captured now and compared in both callbacks, since loadGeneration may have changed by
        // the time the answer arrives.
        final int generation = loadGeneration;
        friendListRequest.refreshRecords(requestParam, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleMoreFriends((FriendListResponse) response);
            }

            public void handleMoreFriends(FriendListResponse response) {
                if (generation != loadGeneration || getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                // An empty or missing page marks the end of the list with the adapter's no-more
                // footer.
                if (response == null || response.alldataList == null || response.alldataList.size() == 0) {
                    adapter.setNoMore();
                    loading = false;
                } else {
                    dataList.addAll(response.alldataList);
                    adapter.addAll(response.alldataList);
                    loading = false;
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (generation != loadGeneration || getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                requestParam.pagenum--;
                adapter.setNoMore();
                // The failure is shown as the adapter's error footer after the no-more state.
                adapter.setErrorView(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * A reload from the adapter restarts the whole list at page 0 rather than retrying the failed
     * page.
     */
    @Override
    public void onReload() {
        //重新刷新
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

    /**
     * Binds one UserInfo2 row: avatar, name, sex badge with age, intimacy text and verification
     * marks; taps open a deep link or the user's profile.
     */
    class FriendInfoViewHolder extends BaseViewHolder2 {
        private CircleImageView headImage;
        private TextView nicknameText;
        private RoundButton rb_lady, rb_man;
        private TextView tv_feel;
        private LinearLayout itemLayout;
        private ImageView iv_verified;
        private LinearLayout ll_ladyverify;

        @Override
        public void setData(Object data) {
            bindData((UserInfo2) data);
        }

        public FriendInfoViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_friend_info);
            headImage = (CircleImageView) findView(R.id.iv_head);
            nicknameText = (TextView) findView(R.id.tv_nichen);
            rb_lady = (RoundButton) findView(R.id.rb_lady);
            rb_man = (RoundButton) findView(R.id.rb_man);
            tv_feel = (TextView) findView(R.id.tv_feel);
            itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
            iv_verified = (ImageView) findView(R.id.iv_verified);
            ll_ladyverify = (LinearLayout) findView(R.id.ll_ladyverify);
        }

        public void bindData(final UserInfo2 fitem) {
            // getPosition() is logged only for tracing and does not affect binding.
            Log.i("ViewHolder", "position" + getPosition());
            try {
                // Loads the small avatar as a bitmap with memory and disk caching; if loading
                // fails, a default avatar chosen by the user's sex is shown.
                Glide.with(getContext()).load(fitem.smallheadpho)
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(AppConfigManager.getDefaultAvatar(fitem.sex))
                        .into(headImage);
                // Example: a friendly value of 35 shows as 亲密度:35℃.
                tv_feel.setText("亲密度:" + fitem.friendly + "℃");
                tv_feel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the intimacy text does nothing when getRelationMe is null or
                        // empty.
                        if (!StringUtils.isEmpty(fitem.getRelationMe)) {
                            DeepLinkRouter.handleUri(fitem.getRelationMe, getContext());
                        }
                    }
                });
                // A null sex is treated as not "2".
                AppConfigManager.updateVisibility(fitem.verify, "2".equals(fitem.sex), iv_verified, ll_ladyverify);

                // Without a nickname, the user number is shown instead.
                if (!StringUtils.isEmpty(fitem.nickname)) {
                    nicknameText.setText(fitem.nickname);
                } else {
                    nicknameText.setText("" + fitem.usernum);
                }
                // Only sex "1" shows the man badge; any other value, including null or empty,
                // shows the lady badge. The age is drawn on whichever badge is visible.
                if (!StringUtils.isEmpty(fitem.sex) && fitem.sex.equals("1")) {
                    rb_man.setVisibility(View.VISIBLE);
                    rb_lady.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, fitem.age, 6, 0, 0, 0);
                } else {
                    rb_lady.setVisibility(View.VISIBLE);
                    rb_man.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, fitem.age, 6, 0, 0, 0);
                }

                // Opens the profile with the user id, passing the small avatar URL as
                // midleheadpho.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam Param = new OtherUserInfoReqParam();
                        Param.userid = fitem.userid;
                        Param.midleheadpho = fitem.smallheadpho;
                        IntentNavigator.openOtherUserInfo("", getContext(), Param);
                    }
                });

            } catch (Exception e) {
                // Any exception while binding is only printed, so the row can be left partly
                // filled with views from its earlier use.
                e.printStackTrace();
            }
        }
    }

}
