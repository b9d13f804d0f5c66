/*
 * Shows one user's short videos in a two-column grid, fetched page by page through UserApi2 and
 * mirrored in shortVideoModelList next to the adapter. initData calls onRefresh, which fetches
 * page 0 and replaces the list through setVideoList. Scrolling down near the end calls
 * loadMoreVideos, which requests the next page and appends it, with isLoading stopping overlapping
 * load-more requests. The fragment listens on EventBus from onCreate to onDestroy: a "shortvideo"
 * StringHolder triggers a refresh, and a "delete" ShortVideoEvent removes the matching video and
 * posts the remaining count. Tapping an item opens the player with the whole list.
 */
package com.mm.michat.collect.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.zego.fragment.RoomBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.NumberHolders;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.ShortVideoEvent;
import unnamed.SpaceItemDecoration;
import unnamed.StringHolder;
import unnamed.StringUtils;
import unnamed.UserApi2;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BlinddatePersonalVideoFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener {
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter2<ShortVideoModel> adapter;
    private UserApi2 userApi = new UserApi2();
    private int lastLoadedCount = 0;
    private int lastTotalCount = 0;
    /**
     * Written by the scroll listener on every scroll callback with the grid's last visible adapter
     * position.
     */
    int lastVisiblePosition = 0;
    /**
     * Type filter sent with every page request, both on refresh and on load-more.
     */
    private String videoType = "all";
    /**
     * Backs the adapter at construction and is handed to the player on click; setVideoList swaps
     * this reference for a freshly fetched list.
     */
    public ArrayList<ShortVideoModel> shortVideoModelList = new ArrayList<>();
    /**
     * Zero-based page index: reset to 0 by onRefresh, incremented before each load-more request
     * and decremented again if that request fails.
     */
    private int page;
    /**
     * True while a load-more request is in flight; onRefresh neither reads nor sets it.
     */
    private boolean isLoading;
    /**
     * Cleared by initData before its first refresh; init only prepares the empty and error views
     * once it is false.
     */
    private boolean isFirstLoad = true;
    View rootView;
    View errorView, emptyView;
    RoundButton reloadButton;
    private String user_id;
    TextView tvEmpty;
    ImageView ivEmpty;
    /**
     * Number of open activities whose component name contains MyselfUserInfoforXianqinActivity,
     * counted in initView and appended to the tag passed to the player.
     */
    private int num = 0;

    /**
     * The id is stored under "user_id", the key initView reads back, so the fragment must be
     * created here for getArguments to hold it.
     */
    public static BlinddatePersonalVideoFragment newInstance(String uid) {

        Bundle args = new Bundle();
        BlinddatePersonalVideoFragment fragment = new BlinddatePersonalVideoFragment();
        args.putString("user_id", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The host must be MyselfUserInfoforXianqinActivity or this cast throws; the root view is
        // registered as page 3 of that activity's view pager.
        final MyselfUserInfoforXianqinActivity activity = (MyselfUserInfoforXianqinActivity) getActivity();
        if (activity != null && activity.getViewPager() != null)
            activity.getViewPager().setObjectForPosition(rootView, 3);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blinddate_fragment_personal_video;
    }

    @Override
    protected void initView(View view) {
        user_id = getArguments().getString("user_id");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The adapter is built over shortVideoModelList, so both start as the same list.
        adapter = new BaseRecyclerAdapter2<ShortVideoModel>(getContext(), shortVideoModelList) {
            @Override
            public VideoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new VideoViewHolder(parent);
            }

            @Override
            public void bindItem(BaseViewHolder holder, int position) {
                super.bindItem(holder, position);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                // A full bind through the two-argument onBindViewHolder happens only when no
                // payloads were sent.
                if (payloads.isEmpty()) {
                    Logger.e("--------------------------no  payloads");
                    onBindViewHolder(holder, position);
                } else {
                    Logger.e("--------------------------false  payloads");

                    ShortVideoModel model = shortVideoModelList.get(position);
                }
            }
        };
        // Two columns; the manager reports it cannot scroll vertically, so the grid does not
        // scroll itself.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The span lookup comes from the adapter for the same span count of 2 the manager uses.
        linearLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
        recyclerView.setLayoutManager(linearLayoutManager);
        // 6 dp gaps are added above, left and right of each item.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(getContext(), 6));
        spaceItemDecoration.setTopSpacing(true);
        spaceItemDecoration.setLeftSpacing(true);
        spaceItemDecoration.setRightSpacing(true);
        recyclerView.addItemDecoration(spaceItemDecoration);
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                int lastVp = lastVisiblePosition;
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                // Example: with 20 items, loading starts when the last visible position is 16 (20
                // - 4) or the view cannot scroll further down, but only on a downward scroll (dy >
                // 0) and while no load-more is running.
                if (((lastVp == (itemCount - 4))
                        || !recyclerView.canScrollVertically(1))) {
                    if (dy > 0) {
                        if (!isLoading) {
                            loadMoreVideos();//加载更多
                        }
                    }
                }
            }
        });

        // Example: with two profile activities open, num ends at 2 and the player tag becomes
        // "MyselfUserInfoforXianqinActivity2".
        List<Activity> activities = ChatHelpers.getActivities(MiChatApplication.getInstance());
        if (activities != null) {
            for (int i = 0; i < activities.size(); i++) {
                ComponentName componentName = activities.get(i).getComponentName();
                String s = componentName.toString();
                if (s.contains("MyselfUserInfoforXianqinActivity")) {
                    num++;
                }
            }
        }

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openShortVideoPlayer(BlinddatePersonalVideoFragment.this.getContext(), position, shortVideoModelList,"MyselfUserInfoforXianqinActivity" + num);
            }
        });

        recyclerView.setAdapter(adapter);
        init();
    }

    /**
     * Returns the largest element by starting from a[0]; for {3, 7, 5} it gives 7, and an empty
     * array throws ArrayIndexOutOfBoundsException.
     */
    private int maxOf(int[] a) {
        int t = a[0];
        for (int i : a) {
            if (i > t)
                t = i;
        }
        return t;
    }


    @Override
    protected void initData() {
        // isFirstLoad is cleared before the refresh so later calls to init show the empty and
        // error views.
        isFirstLoad = false;
        onRefresh();
    }


    private void setVideoList(ArrayList<ShortVideoModel> shortVideoModelList) {
        // Network callbacks may arrive after the bound views are gone; this drops them.
        if (recyclerView == null) return;
        if (shortVideoModelList != null && shortVideoModelList.size() > 0) {
            // The old list is cleared before the reference is swapped, then the adapter is emptied
            // and refilled from the new list.
            this.shortVideoModelList.clear();
            this.shortVideoModelList = shortVideoModelList;
            adapter.clear();
            adapter.addAll(this.shortVideoModelList);
            adapter.notifyDataSetChanged();
            recyclerView.oN();
        } else {
            // A null or empty result keeps items already shown; the empty view appears only when
            // nothing was loaded before.
            if (this.shortVideoModelList != null && this.shortVideoModelList.size() > 0) {
                recyclerView.oN();
            } else {
                showEmptyView();
                recyclerView.oL();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always starts again from page 0 and replaces, rather than appends, the shown
        // items.
        recyclerView.oM();
        page = 0;
        userApi.getShortVideosByUserType(user_id, videoType, page, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ArrayList<ShortVideoModel> shortVideoModelArrayList = (ArrayList<ShortVideoModel>) result;
                handleResult(shortVideoModelArrayList);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A failed refresh keeps existing items; with none, both the empty view and the
                // error view with its reload button are prepared.
                if (recyclerView != null && shortVideoModelList != null) {
                    if (shortVideoModelList.size() > 0) {
                        recyclerView.oN();
                    } else {
                        showEmptyView();
                        showErrorView();
                        recyclerView.oK();
                    }
                }
            }

            public void handleResult(ArrayList<ShortVideoModel> shortVideoModelArrayList) {
                // A null result leaves the list and views as they were.
                if (shortVideoModelArrayList == null) return;
                setVideoList(shortVideoModelArrayList);

            }
        });
    }

    @Override
    public void loadMoreVideos() {
        // Guards against a second request for the same next page while one is still pending.
        if (isLoading) return;
        isLoading = true;
        // Incremented before the request, so after a refresh the first load-more asks for page 1.
        page++;
        userApi.getShortVideosByUserType(user_id, videoType, page, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                ArrayList<ShortVideoModel> shortVideoModelArrayList = (ArrayList<ShortVideoModel>) result;
                handleResult(shortVideoModelArrayList);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Rolled back so the next attempt requests the same page again.
                page--;
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                try {
                    if (adapter != null) {
                        // A failure shows the no-more footer and swaps in the adapter error
                        // layout.
                        adapter.showNoMore();
                            adapter.setErrorView(R.layout.view_adaptererror);
                        isLoading = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void handleResult(ArrayList<ShortVideoModel> shortVideoModelArrayList) {
                if (adapter == null) {
                    isLoading = false;
                    return;
                }
                // An empty or null page marks the end with the no-more footer; otherwise the page
                // is appended to both the list and the adapter.
                if (shortVideoModelArrayList == null || (shortVideoModelArrayList != null &&
                        shortVideoModelArrayList.size() <= 0)) {
                    adapter.showNoMore();
                } else {
                    shortVideoModelList.addAll(shortVideoModelArrayList);
                    adapter.addAll(shortVideoModelArrayList);
                }
                isLoading = false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy mean events can arrive while the view,
        // and so the adapter, is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Callbacks that come in after this point must check for a null adapter.
        // refreshVideoData does not check.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //当事件发生后，执行下面的方法
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder messageEvent) {//处理接收到的事件
        Logger.log("RefresDatahEvent");
        // On API 18 and above, events are ignored while the fragment is detached or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
        try {
            // Only the value "shortvideo" triggers a refresh; any exception, such as a null value,
            // is caught and printed.
            if (messageEvent.getValue().equals("shortvideo")) {
                Logger.log("RefresDatahEvent");
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //当事件发生后，执行下面的方法
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShortVideoEvent messageEvent) {//处理接收到的事件
        // On API 18 and above, events are ignored once the host activity is finishing or
        // destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }
        try {
            String videoid = messageEvent.getVideoId();
            String type = messageEvent.getType();
            // Exceptions thrown by refreshVideoData are caught and printed here.
            refreshVideoData(type, videoid);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inner class so bindVideo can compare the fragment's user_id with the session user.
     */
    public class VideoViewHolder extends BaseViewHolder {
        public ImageView ivVideothumb;
        public RelativeLayout rl_bottom;
        public AppCompatTextView tvPraise;
        public AppCompatTextView tvViews;
        public AppCompatTextView tvCallCount;

        @Override
        public void setData(Object o) {
            ShortVideoModel model = (ShortVideoModel) o;
            bindVideo(model);
        }

        public VideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.blinddate_item_videotrend);
            ivVideothumb = findView(R.id.iv_videothumb);//视频封面
            tvPraise = findView(R.id.tv_good);
            tvViews = findView(R.id.tv_see);
            tvCallCount = findView(R.id.tv_phone);
            rl_bottom = findView(R.id.rl_bottom);


        }

        public void bindVideo(ShortVideoModel model) {
            // Praise, view and call counts are shown only when the profile belongs to the
            // logged-in user; other viewers get the bottom bar hidden.
            if(!user_id.equals(UserSession.getUserid())){
                rl_bottom.setVisibility(View.GONE);
            }else{
                rl_bottom.setVisibility(View.VISIBLE);
                tvPraise.setText("" + model.praise);
                tvViews.setText("" + model.views);
                tvCallCount.setText("" + model.callcount);

            }


            // The cover is loaded only when both the video URL and the image URL are non-empty.
            // Otherwise the recycled view's image is cleared.
            if (!StringUtils.isEmpty(model.videourl) && !StringUtils.isEmpty(model.videoimgurl)) {
                Glide.with(getContext()).load(model.videoimgurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivVideothumb);

            } else {
                ivVideothumb.setImageDrawable(null);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Only the "delete" type does anything; the first item whose videoid matches is removed from
     * both the adapter and the list, then the loop stops.
     */
    private void refreshVideoData(String type, String videoid) {
        Logger.d("refreshVideoData--type= " + type + "--videoid= " + videoid);
        for (int i = 0; i < adapter.getData().size(); i++) {
            ShortVideoModel shortVideoModel = adapter.getData().get(i);
            if (type.equals("delete")) {
                if (videoid.equals(shortVideoModel.videoid)) {
                    adapter.remove(shortVideoModel);
                    shortVideoModelList.remove(shortVideoModel);
                    // Removing the last video triggers a refresh so the empty view can appear.
                    if (shortVideoModelList.size() <= 0) {
                        onRefresh();
                    }
                    // Example: deleting one of three videos posts "2" as the new count.
                    EventBus.getDefault().post(new NumberHolders.TertiaryNumber(String.valueOf(shortVideoModelList.size())));
                    break;
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void notifyDataChanged() {
        // Does nothing once the view is destroyed and the adapter is null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadMoreIfIdle() {
        // loadMoreVideos already sets isLoading itself, so the assignment after it repeats that
        // state.
        if (!isLoading) {
            loadMoreVideos();
            isLoading = true;
        }
    }

    private void init() {
        // Nothing is prepared while isFirstLoad is still true.
        if (!isFirstLoad) {
            showErrorView();
            showEmptyView();
        }


    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadComplete() {

    }

    private void showErrorView() {
        // The reload button on the recycler's error view starts a fresh refresh from page 0.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        errorView.setBackground(getResources().getDrawable(R.color.white));
        reloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }

    private void showEmptyView() {
        // The empty icon gets a 50 dp top margin, and the text depends on whether the shown user
        // is the logged-in user.
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.dp2px(mContext, 50);

        ivEmpty.setLayoutParams(layoutParams);

        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        if(!user_id.equals(UserSession.getUserid())){
            tvEmpty.setText("该用户还未上传视频~");
        }else{
            tvEmpty.setText("还未上传视频~");
        }

    }

}
