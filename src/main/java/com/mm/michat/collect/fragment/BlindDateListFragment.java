/*
 * Shows a two-column grid of rooms fetched page by page through BlindDateHttpApi. Users can pull
 * to refresh, more pages load as the list scrolls, and a refresh timer starts again after each
 * successful page. Fetched data passes through ChatHelpers.alternateBlindList into mData and the
 * adapter, which hold the same items in the same order. Tapping a room either opens it or runs the
 * mic-request path: permissions, then sendMicRequest, then a later "be_agree_mic" event that opens
 * the room. EventBus subscribers refresh the list, remove rooms or change tab state. Carousel ads
 * are shown only when userVisible, liveTabSelected and HomeActivity.selectedTab "live" all agree,
 * while inBackground and refreshPending hold timer refreshes back until the fragment returns.
 */
package com.mm.michat.collect.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.collect.adapter.LiveAdInfoViewHolder;
import com.mm.michat.collect.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.collect.bean.BlindDataBean;
import com.mm.michat.collect.bean.BlindDateListBean;
import com.mm.michat.collect.bean.CarouselInfo;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOldListBean;
import com.mm.michat.liveroom.model.LiveRefreshListBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AlertDialogBuilder;
import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.Logger;
import unnamed.ActivityForegroundTracker;
import unnamed.StringHolder;
import unnamed.EventMessage;
import unnamed.BlindDateHttpApi;
import unnamed.ChatHelpers;
import unnamed.HeaderSpanSizeLookup;
import unnamed.ApiResponse;
import unnamed.LoadCallback;
import unnamed.IntentNavigator;
import unnamed.BusEvent;
import unnamed.LiveNavigator;
import unnamed.GroupIdHolder;
import unnamed.StringHolder2;
import unnamed.EmptyMarkerThree;
import unnamed.AnchorVerifyManager;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.TagText;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.LiveConfig;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own refresh listener, load-more listener, reload listener for the adapter, and
 * visibility listener for every ad view holder the adapter creates.
 */
public class BlindDateListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener,
        BaseRecyclerAdapter2.LoadListener, LiveAdInfoViewHolder.VisibilityListener {
    String TAG = BlindDateListFragment.class.getSimpleName();
    Unbinder butterKnifeUnbinder;
    /**
     * initView builds the adapter and the grid only when this argument is "box", and the rest of
     * initView uses that adapter, so the fragment expects "box" here.
     */
    private String type;
    /**
     * Sent unchanged as the filter argument of every getBlindDateList call, for the first page and
     * for later pages alike.
     */
    private String key;

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Its list mirrors mData: refresh fills both from the same list, and removals, updates and
     * appends are made to both together at the same indexes.
     */
    private BaseRecyclerAdapter2<BlindDataBean> adapter;
    /**
     * Pixels scrolled in each direction since the last Glide memory clear; each total is reset to
     * 0 once it passes ten item heights.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Refresh replaces this reference with the list returned by alternateBlindList, so code must
     * not hold on to an old mData across a refresh.
     */
    private List<BlindDataBean> mData = new ArrayList<>();
    /**
     * Blocks a second scroll-triggered load-more and a timer refresh while a request is running.
     * onRefresh and the scroll listener set it, and every callback path clears it.
     */
    private boolean loading;

    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;

    @BindView(R.id.rb_empty)
    public RoundButton rb_empty;

    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton emptyActionButton;
    RoundButton reloadButton;
    View emptyView;
    View errorView;
    /**
     * Taken from the most recent successful refresh; it is copied into each LiveListInfo and shown
     * in the entry-price dialog.
     */
    private String price;

    /**
     * Static and shared by all instances. When it is non-empty, onResume compares it with the room
     * id of the item at clickedPosition and then resets it to "".
     */
    public static String exitedRoomId;
    long createdTime = System.currentTimeMillis();
    long lastEventTime = 0;
    private final int refreshInterval = 60 * 1000;
    private boolean hiddenFlag = false;
    private Timer idleTimer = null;
    int refreshDelay = 60000;
    public int firstVisibleItem = 0, visibleItemCount = 0, totalItemCount = 0;
    public int itemParamG = 0, itemParamH = 0;
    /**
     * Receives each view-type-1 holder when the adapter creates it; setCarouselVisible passes the
     * whole list to ChatHelpers.updateAdVisibility.
     */
    private ArrayList<LiveAdInfoViewHolder> adViewHolders = new ArrayList<>();
    private List<CarouselInfo.CarouselContent> carouselContents = new ArrayList<>();
    /**
     * Counts setUserVisibleHint calls. The carousel is updated only from the third call on, so the
     * first two calls only record userVisible.
     */
    private long visibilityChangeCount = 0;
    private boolean userVisible = false;
    private boolean liveTabSelected = true;

    /**
     * Page sent with the list request: 0 for a refresh, raised by one for each load-more and
     * lowered again when that request fails.
     */
    private int pageIndex = 0;
    boolean isHeader = true;
    /**
     * Set by the timer when it fires while inBackground is true. onResume or a "live"
     * StringHolder2 event clears it and runs the refresh it held back.
     */
    private boolean refreshPending = false;
    /**
     * True after onPause or when another tab is chosen; false after onResume or a "live" tab
     * event. The refresh timer reads it from its own thread.
     */
    private boolean inBackground = false;
    /**
     * Reused buffer returned by filterNewItems; each call clears it and fills it again, so
     * anything a caller needs from it must be copied before the next call.
     */
    private List<BlindDataBean> filteredItems = new ArrayList<>();

    /**
     * Puts the three values into the arguments Bundle; initView reads back only "key" and "type".
     */
    public static BlindDateListFragment newInstance(String key, String type, int newAd) {
        Bundle bundle = new Bundle();
        BlindDateListFragment fragment = new BlindDateListFragment();
        bundle.putString("key", key);
        bundle.putString("type", type);
        bundle.putInt("new_ad", newAd);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers stay active while only
        // the view is destroyed. Most of them check isDetached first.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // ButterKnife fills the @BindView fields from the base class's view; the unbinder is
        // released in onDestroyView once the timer is stopped.
        butterKnifeUnbinder = ButterKnife.bind(this, super.onCreateView(layoutInflater, viewGroup, bundle));
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        // Stops the pending refresh timer first, so it cannot post a refresh after the bound views
        // are gone.
        cancelRefreshTimer();
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    int screenWidth;

    @Override
    protected void initView() {
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            key = arguments.getString("key");
            type = arguments.getString("type");
            if ("box".equals(type)) {
                adapter = new BaseRecyclerAdapter2<BlindDataBean>(getActivity()) {
                    @Override
                    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                        BaseViewHolder tempViewHolder;
                        if (viewType == 1) {
                            tempViewHolder = new LiveAdInfoViewHolder(parent, BlindDateListFragment.this);
                            adViewHolders.add((LiveAdInfoViewHolder) tempViewHolder);
                        } else if (viewType == 2) {
                            tempViewHolder = new LiveAdListInfoViewHolder(parent);
                        } else {
                            tempViewHolder = new BlindDateItemHolder(parent);
                        }
                        return tempViewHolder;
                    }

                    @Override
                    public int getViewType(int position) {
                        BlindDataBean item = getItem(position);
                        return item.itemtype.equals("1") ? 1 : item.itemtype.equals("2") ? 2 : 0;
                    }
                };
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                // Two spans per row; HeaderSpanSizeLookup gets the span count, the adapter and the
                // view it uses to size header and footer rows.
                layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(2, adapter, recyclerView));
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                    }

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // 4 dp on each side of every item, so two neighbouring cards are 8 dp
                        // apart and the outer edges have 4 dp.
                        outRect.set(ScreenUtil.dp2px(getContext(), 4), ScreenUtil.dp2px(getContext(), 4), ScreenUtil.dp2px(getContext(), 4), ScreenUtil.dp2px(getContext(), 4));
                    }
                });
            }
        }
        // Both showing and tapping the error footer call resumeMore, so paging continues after a
        // failed load-more.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        // The error and empty views come from EasyRecyclerView's own layouts; the lookups below
        // depend on the ids in those layouts.
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();

        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
        // Pushes the empty-state image 80 dp down from the top of the empty view.
        layoutParams.topMargin = ScreenUtil.dp2px(getActivity(), 80);
        ivEmpty.setLayoutParams(layoutParams);
        ivEmpty.setImageResource(R.drawable.shanlian_null_live_icon);

        tvEmpty = emptyView.findViewById(R.id.tv_empty);

        tvEmpty.setText("暂无相亲房间，去认识一下那个TA~");

        emptyActionButton = emptyView.findViewById(R.id.rbempty);
        emptyActionButton.setText("去寻找TA");
        emptyActionButton.setVisibility(View.VISIBLE);
        // Switches tabs only when the host is a HomeActivity; in any other host the tap does
        // nothing.
        emptyActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).switchToHome();
                }
            }
        });

        // rb_empty sits in rl_empty, which appears when the list holds ad items but no room cards;
        // it does the same tab switch as the empty-view button.
        rb_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).switchToHome();
                }
            }
        });
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Tapping reload on the full error view runs a fresh first-page refresh.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int firstVisibleItemPosition = 0, lastVisibleItemPosition = 0;
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager linearLayoutManager = (GridLayoutManager) layoutManager;
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                }
                int totalItem = layoutManager.getItemCount();
                // The second argument is a span of positions, not a count: first 4 and last 9 pass
                // 5.
                updateItemParams(firstVisibleItemPosition, lastVisibleItemPosition - firstVisibleItemPosition, totalItem);
                // Triggers when the last visible position is within two of the end while scrolling
                // down; with 20 items, last visible position 18 triggers because 18 >= 18.
                if (lastVisibleItemPosition >= totalItem - 2 && dy > 0) {
                    if (!loading) {
                        onLoadMore();
                        loading = true;
                    }
                }

                // Returns before getChildAt(0) is read, so an empty layout never uses a missing
                // child.
                if (recyclerView.getChildCount() == 0) return;
                // Ten times the first visible child's height; for a 300 px card the cache is
                // cleared after more than 3000 px in one direction.
                int baseHeight = layoutManager.getChildAt(0).getHeight() * 10;

                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > baseHeight) {// 当滚动距离大于某个值时对图片进行清除缓存

                    scrollDownDistance = 0;
                    Glide.get(getContext()).clearMemory();
                }
                // Upward scrolling has its own counter, so moving back and forth does not add the
                // two directions together.
                if (scrollUpDistance > baseHeight) {
                    scrollUpDistance = 0;
                    Glide.get(getContext()).clearMemory();
                }

            }

        });
        try {
            // Only for login mode "2": adds a blank 50 dp header row above the grid. Any exception
            // here is swallowed, leaving the list without the header.
            if ("2".equals(UserSession.getUserLoginMode())) {
                BaseRecyclerAdapter2.HeaderProvider myHeaderView = new BaseRecyclerAdapter2.HeaderProvider() {

                    @Override
                    public View onCreateView(ViewGroup parent) {
                        View view = new View(mContext);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(mContext, 50));
                        view.setLayoutParams(params);
                        return view;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                };
                adapter.addHeader(myHeaderView);
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final StringHolder2 ex) {
        try {
            // isDetached is checked only on API 18 and above; on older versions the handler goes
            // on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached())
                return;
            if (ex == null) {
                return;
            }
            if (ex.getText().equals("live")) {
                liveTabSelected = true;
                inBackground = false;

                if (refreshPending) {
                    refreshPending = false;
                    onRefresh();
                }
            } else {
                liveTabSelected = false;
                inBackground = true;
            }
            setCarouselVisible(liveTabSelected && userVisible ? true : false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(NewAdLayout adLayout, boolean visible) {
        if (visible) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (homeActivity.selectedTab.equals("live") && userVisible && liveTabSelected) {
                adLayout.controlBanner(true);
            }
        } else {
            adLayout.controlBanner(false);
        }
    }

    void updateUserVisibility(boolean visible) {
        // With the counter, the first and second calls only record the flag; from the third call
        // on, the carousel follows tab, userVisible and liveTabSelected.
        visibilityChangeCount++;
        userVisible = visible;
        if (visibilityChangeCount > 2) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (homeActivity.selectedTab.equals("live") && userVisible && liveTabSelected) {
                setCarouselVisible(true);
            } else {
                setCarouselVisible(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is recorded before super runs, so anything started by super already sees the
        // new visibility.
        updateUserVisibility(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                if (homeActivity.selectedTab.equals("live") && userVisible && liveTabSelected) {
                    setCarouselVisible(true);
                }
            }
            if (!TextUtils.isEmpty(exitedRoomId)) {
                // The bounds check is needed because a refresh or a removal since the click may
                // have shortened mData or shifted its items.
                BlindDataBean needToChangedData = clickedPosition >= 0 && clickedPosition < mData.size() ? mData.get(clickedPosition) : null;
                if (needToChangedData != null && exitedRoomId.equals(needToChangedData.getRoom_id())) {
                    // The matched item becomes type "2", so tapping it again follows the
                    // mic-request path instead of opening the room.
                    needToChangedData.setType("2");
                    adapter.update(needToChangedData, clickedPosition);
                }
                exitedRoomId = "";
            }
            if (refreshPending) {
                refreshPending = false;
                onRefresh();
            }
            inBackground = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the anchor/room pairs of all items with both ids to AnchorVerifyManager with "1"; only
     * a reply with errno 0 and non-null data reaches applyLiveStatus. Failures and exceptions
     * leave the list as it is.
     */
    private void requestLiveStatus() {
        try {
            if (mData.size() == 0) {
                return;
            }
            List<LiveOldListBean> list = new ArrayList<>();
            for (BlindDataBean dataBean : mData) {
                if (TextUtils.isEmpty(dataBean.getUserid()) || TextUtils.isEmpty(dataBean.getRoom_id())) {
                    continue;
                }
                LiveOldListBean liveOldListBean = new LiveOldListBean();
                liveOldListBean.setAnchor_id(dataBean.getUserid());
                liveOldListBean.setRoom_id(dataBean.getRoom_id());
                list.add(liveOldListBean);
            }
            if (list.size() == 0) {
                return;
            }
            AnchorVerifyManager.getInstance().refreshLiveList("1", list, new LoadCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((LiveRefreshListBean) o);
                }

                public void handleResult(LiveRefreshListBean data) {
                    if (data != null && data.getErrno() == 0 && data.getData() != null) {
                        applyLiveStatus(data.getData());
                    }
                }

                @Override
                public void onFail(int resultCode, String error) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Brings mData in line with the server's live list. An empty list clears everything; otherwise
     * matched items get their room ids updated and unmatched items with a user id are removed.
     */
    private void applyLiveStatus(List<LiveRefreshListBean.DataBean> data) {
        try {
            // An empty server list means no room is live, so the whole grid is cleared instead of
            // being checked item by item.
            if (data.size() == 0) {
                mData.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                return;
            }
            Map<String, String> map = new HashMap<>();
            for (LiveRefreshListBean.DataBean dataBean : data) {
                if (TextUtils.isEmpty(dataBean.getAnchor_id()) || TextUtils.isEmpty(dataBean.getRoom_id())) {
                    continue;
                }
                // Maps anchor id to room id; if an anchor appears twice, the later entry wins.
                map.put(dataBean.getAnchor_id(), dataBean.getRoom_id());
            }
            List<String> remove = new ArrayList<>();
            int i = 0;
            for (BlindDataBean dataBean : mData) {
                // Example: mData holds users A, B, C and the reply maps A to r9 and C to r3. A's
                // room becomes r9 if it differed, C keeps or updates r3, and B is queued for
                // removal. Items with an empty user id are always kept.
                if (map.containsKey(dataBean.getUserid())) {
                    String room_id = map.get(dataBean.getUserid());
                    if (!room_id.equals(dataBean.getRoom_id())) {
                        dataBean.setRoom_id(room_id);
                        adapter.notifyItemChanged(i);
                    }
                } else {
                    if (!TextUtils.isEmpty(dataBean.getUserid())) {
                        remove.add(dataBean.getUserid());
                    }
                }
                i++;
            }

            // Removes only the first item for each queued user id. The break right after removing
            // leaves the for-each loop before it reads the changed list again, which would throw
            // ConcurrentModificationException.
            for (String s : remove) {
                for (BlindDataBean dataBean : mData) {
                    if (s.equals(dataBean.getUserid())) {
                        mData.remove(dataBean);
                        adapter.remove(dataBean);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the carousel and marks the fragment as in the background, so the timer holds its
        // refresh until onResume.
        setCarouselVisible(false);
        inBackground = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final GroupIdHolder ex) {
        Log.i(TAG, "LiveExitEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached())
                return;
            if (ex == null) {
                return;
            }
            int index = indexOfRoom(ex.groupId);
            if (index >= 0) {
                List<BlindDataBean> tempList = new ArrayList<>();
                mData.remove(index);
                adapter.remove(index);
                adapter.notifyDataSetChanged();
                tempList.addAll(mData);
                // tempList holds the remaining items after alternateBlindList, and the loops below
                // compare each position of mData with it.
                tempList = ChatHelpers.alternateBlindList(tempList);

                List<BlindDataBean> leftList = new ArrayList<>();
                List<BlindDataBean> rightList = new ArrayList<>();
                // Example: removing index 3 from 10 items leaves 9; leftList takes tempList
                // positions 0–2 and rightList takes 3–8, so position i is always compared with
                // tempList at i.
                for (int i = 0; i < index; i++) {
                    leftList.add(tempList.get(i));
                }
                for (int i = index; i < mData.size(); i++) {
                    rightList.add(tempList.get(i));
                }
                for (int i = 0; i < mData.size(); i++) {
                    if (i < index) {
                        // != compares the itemtype String references, so an item is replaced
                        // whenever the two beans hold different itemtype objects, even with equal
                        // text.
                        if (mData.get(i).itemtype != leftList.get(i).itemtype) {
                            mData.set(i, leftList.get(i));
                            adapter.update(mData.get(i), i);
                        }
                    } else {
                        if (mData.get(i).itemtype != rightList.get(i - index).itemtype) {
                            mData.set(i, rightList.get(i - index));
                            adapter.update(mData.get(i), i);
                        }
                    }
                }

                // rl_empty is shown only when the list has ad items ("1" or "2") and no "0" items,
                // which are drawn as room cards, and it is brought to the front over the grid.
                Boolean hasLive = false;
                Boolean hasEmpty = false;
                for (BlindDataBean bean : mData) {
                    if (bean.itemtype.equals("0")) {
                        hasEmpty = true;
                    }
                    if (bean.itemtype.equals("1") || bean.itemtype.equals("2")) {
                        hasLive = true;
                    }
                }
                if (hasLive && !hasEmpty) {
                    rl_empty.setVisibility(View.VISIBLE);
                    rl_empty.bringToFront();
                } else {
                    rl_empty.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final EmptyMarkerThree ex) {
        Log.i(TAG, "RefreshLiveListEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached())
                return;
            if (ex == null) {
                return;
            }
            onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search of the adapter's data by room id, giving -1 when no item matches. room_id must
     * not be null because equals is called on it.
     */
    int indexOfRoom(String room_id) {
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (room_id.equals(adapter.getAllData().get(i).getRoom_id()))
                return i;
        }
        return -1;
    }

    void updateItemParams(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i(TAG, "firstVisibleItem = " + firstVisibleItem + "  visibleItemCount = " + visibleItemCount);
        // When the first visible position is unchanged, nothing is updated, so visibleItemCount
        // and totalItemCount change only when the first position moves.
        if (this.firstVisibleItem == firstVisibleItem) {
            Log.i(TAG, "getItemParam return = ");
            return;
        }
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    protected void lazyLoad() {
        onRefresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRefresh() {
        loading = true;
        pageIndex = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        BlindDateHttpApi.getInstance().getBlindDateList("list", key, pageIndex, new LoadCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BlindDateListBean) o);
            }

            public void handleResult(BlindDateListBean blindDateListBean) {
                // The callback can arrive after the activity has gone or the view is destroyed, so
                // it returns before touching any views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView == null) {
                    loading = false;
                    return;
                }
                recyclerView.showRecycler();
                adapter.clear();
                mData.clear();
                // The timer starts again after every successful response, an empty one included;
                // onFail does not start it, so automatic refresh stops until the next success.
                startRefreshTimer();
                if (blindDateListBean == null || blindDateListBean.getData() == null || blindDateListBean.getData().size() == 0) {
                    if (recyclerView != null) {
                        // An empty response hides rl_empty and shows the adapter's empty view
                        // instead.
                        rl_empty.setVisibility(View.GONE);
                        recyclerView.showEmpty();
                    }
                } else {
                    price = blindDateListBean.getPrice();
                    mData = ChatHelpers.alternateBlindList(blindDateListBean.getData());
                    adapter.addAll(mData);
                    Boolean hasLive = false;
                    Boolean hasEmpty = false;
                    for (BlindDataBean bean : mData) {
                        if (bean.itemtype.equals("0")) {
                            hasEmpty = true;
                        }
                        if (bean.itemtype.equals("1") || bean.itemtype.equals("2")) {
                            hasLive = true;
                        }
                    }
                    if (hasLive && !hasEmpty) {
                        rl_empty.setVisibility(View.VISIBLE);
                        rl_empty.bringToFront();
                    } else {
                        rl_empty.setVisibility(View.GONE);
                    }

                }
                loading = false;
                // Carousel visibility is applied again 500 ms later, after the new rows have been
                // added, so newly created ad holders get the current state.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshCarouselVisibility();
                    }
                }, 500);
            }

            @Override
            public void onFail(int resultCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                adapter.stopMore();
                // A failed refresh keeps an existing list on screen and shows the full error view
                // only when nothing is loaded.
                if (adapter.getAllData().size() > 0) {
                    if (recyclerView != null) recyclerView.showRecycler();
                } else {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                }
                // Result code -1 gets the fixed network-failure toast; any other code shows the
                // server's message.
                if (resultCode == -1) {
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.showToast(errMsg);
                }
                loading = false;
            }

        });

    }

    @Override
    public void onLoadMore() {
        // When the list is not scrolled at all (offset 0), no page is requested and the no-more
        // footer is shown instead, so a list that fits on one screen does not page.
        if (recyclerView != null && recyclerView.getRecyclerView() != null
                && adapter != null && recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            adapter.stopMore();
            adapter.showNoMore(R.layout.view_nomore);
            return;
        }
        // pageIndex is increased before the request and is rolled back on failure. onRefresh
        // resets it to 0.
        pageIndex++;
        BlindDateHttpApi.getInstance().getBlindDateList("list", key, pageIndex, new LoadCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BlindDateListBean) o);
            }

            public void handleResult(BlindDateListBean blindDateListBean) {
                // Returns early when the activity is gone; unlike onRefresh, the later steps do
                // not check whether the view still exists.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                startRefreshTimer();
                if (blindDateListBean != null && blindDateListBean.getData() != null) {
                    // An empty page ends paging. The no-more footer is shown only while rl_empty
                    // is hidden, so it does not appear under the ads-only overlay.
                    if (blindDateListBean.getData().size() == 0) {
                        adapter.stopMore();
                        loading = false;
                        if (rl_empty != null && rl_empty.getVisibility() == View.GONE) {
                            adapter.showNoMore(R.layout.view_nomore);
                        }
                    } else {
                        // Removes items already in mData with the same user id and type; if
                        // nothing new is left, paging ends just as it does for an empty page.
                        List<BlindDataBean> tempList = filterNewItems(blindDateListBean.getData());
                        if (tempList.size() == 0) {
                            adapter.stopMore();
                            if (rl_empty != null && rl_empty.getVisibility() == View.GONE) {
                                adapter.showNoMore(R.layout.view_nomore);
                            }
                        } else {
                            // Merges old and new items and reorders them together. Example: 10
                            // loaded plus 4 new gives 14; if the count stays the same, positions
                            // 0–9 are patched in place where their itemtype changed and positions
                            // 10–13 are appended.
                            List<BlindDataBean> allList = new ArrayList<>();
                            allList.addAll(mData);
                            allList.addAll(tempList);
                            allList = ChatHelpers.alternateBlindList(allList);
                            List<BlindDataBean> leftList = new ArrayList<>();
                            List<BlindDataBean> rightList = new ArrayList<>();
                            for (int i = 0; i < mData.size(); i++) {
                                leftList.add(allList.get(i));
                            }
                            for (int i = mData.size(); i < allList.size(); i++) {
                                rightList.add(allList.get(i));
                            }
                            for (int i = 0; i < mData.size(); i++) {
                                if (mData.get(i).itemtype != leftList.get(i).itemtype) {
                                    mData.set(i, leftList.get(i));
                                    adapter.update(mData.get(i), i);
                                }
                            }

                            mData.addAll(rightList);
                            adapter.addAll(rightList);
                        }
                        loading = false;
                    }
                } else {
                    // A null body or null data stops paging without the no-more footer, so a later
                    // load-more can try again.
                    adapter.stopMore();
                    loading = false;
                }
            }

            @Override
            public void onFail(int resultCode, String errMsg) {
                // Rolls back the page raised before the request, so the next load-more asks for
                // the same page again.
                pageIndex--;
                adapter.stopMore();
                adapter.showError(R.layout.view_adaptererror);
                loading = false;
            }

        });
    }

    /**
     * Example: if mData holds user U with type "1", an incoming U/"1" is dropped but U/"2" is
     * kept. Existing items with an empty user id or type never match, so they do not filter
     * anything.
     */
    private List<BlindDataBean> filterNewItems(List<BlindDataBean> rawlist) {
        filteredItems.clear();
        for (BlindDataBean data : rawlist) {
            boolean contains = false;
            for (BlindDataBean existingData : mData) {
                String userid = existingData.getUserid();
                String type = existingData.getType();
                if (TextUtils.isEmpty(userid) || TextUtils.isEmpty(type)) {
                    continue;
                }
                if (userid.equals(data.getUserid()) && type.equals(data.getType())) {
                    contains = true;
                    break;
                }
            }
            if (contains) {
                continue;
            } else {
                filteredItems.add(data);
            }
        }
        return filteredItems;
    }

    @Override
    public void onReloadRequested() {
        onRefresh();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final BusEvent busEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final TagText ex) {
        try {
            if (!StringUtils.isEmpty(ex.getTag())) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final StringHolder ex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;
        try {
            if (ex.getValue().equals("live")) {
                if (getUserVisibleHint() && ActivityForegroundTracker.getInstance().isForeground()) {
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main looper, so TimerTask threads use it to reach views. What 0 is a timer
     * refresh, skipped while a request is running; what 1 rebinds the row whose position is
     * carried as an Integer in obj.
     */
    Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!loading) {
                        onRefresh();
                    }
                    break;
                case 1:
                    int position = (int) msg.obj;
                    adapter.notifyItemChanged(position);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private Timer refreshTimer = null;

    public void startRefreshTimer() {
        // Cancelling first means only one refresh tick is ever pending, however many responses
        // arrive.
        cancelRefreshTimer();
        final Timer timer = new Timer();
        refreshTimer = timer;
        // Fires once after LiveConfig.liveListRefreshMillis on the Timer's own thread. It touches
        // no views: it either marks refreshPending or posts what 0 to the handler, then cancels
        // its timer so that thread ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.e("???", "refreshTimer");
                if (inBackground) {
                    refreshPending = true;
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                }
                timer.cancel();
            }
        }, LiveConfig.liveListRefreshMillis);
    }

    /**
     * cancel stops the pending tick and purge drops cancelled tasks from the queue; nulling the
     * field lets startRefreshTimer treat it as unused.
     */
    public void cancelRefreshTimer() {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index in mData of the last tapped card, set through indexOf, which gives -1 when the item is
     * no longer there. sendMicRequest and onResume read it.
     */
    private int clickedPosition;

    /**
     * Throttled by checkClickInterval. On Android 6.0 and above, both CAMERA and RECORD_AUDIO must
     * be granted before the request is sent; otherwise they are requested under code 888. Older
     * versions grant them at install, so the request goes out directly.
     */
    public void requestMicPermission() {
        if (!LiveDialogHelper.checkClickInterval()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                            == PackageManager.PERMISSION_GRANTED) {
                sendMicRequest();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 888);
            }
        } else {
            sendMicRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        if (requestCode == 888) {
            try {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    sendMicRequest();
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returning false for
                    // both permissions means the system will no longer prompt, so a dialog sends
                    // the user to the app's settings instead.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                            && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        try {
                            final AlertDialogBuilder dialog = new AlertDialogBuilder(getActivity()).builder();

                            dialog.setTitle("获取权限失败");
                            dialog.setMessage("请检查手机设置-应用管理中" + getResources().getString(R.string.app_name) + "的摄像头、麦克风权限");
                            dialog.setPositiveButton("去设置", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // Opens this app's details page in system settings, identified
                                    // by a package: URI built from the activity's package name.
                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    startActivity(intent);
                                }
                            });
                            dialog.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                        } catch (Exception e) {
                            Logger.e(e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("请检查录音和摄像头权限是否开启");
            }
        }
    }

    /**
     * Reports the analytics event, then applies for the mic in the room of the card at
     * clickedPosition with argument 1. Only errno 0 sets inviteCheckDone, which the later
     * "be_agree_mic" event needs. An out-of-range index is caught and written to the file log.
     */
    private void sendMicRequest() {
        try {
            UmengReporter.getInstance().reportEventWithMessage(UmengReporter.blindAudienceRequestMicEvent, "");
            final BlindDataBean clickedItem = mData.get(clickedPosition);
            BlindDateHttpApi.getInstance().linkApply(clickedItem.getRoom_id(), clickedItem.getUserid(), 1, new LoadCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((ApiResponse) o);
                }

                public void handleResult(ApiResponse data) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (data.getErrno() == 0) {
                        LiveDialogHelper.inviteCheckDone = true;
                        ToastUtil.showToast(LiveDialogHelper.getMatchmakerLabel(clickedItem.getSex()) + "已收到你的上麦申请，请等待TA同意");
                    } else {
                        ToastUtil.showToast(data.getContent());
                    }
                }

                @Override
                public void onFail(int resultCode, String errMsg) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Result code -3 shows an informational dialog with no click listener; any
                    // other failure shows the server's message as a toast.
                    if (resultCode == -3) {
                        LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "嘉宾席位已有人，嘉宾下麦后，月老/红娘将会联系您上麦相亲", "我知道了", "",
                                (CenterTipsDialog.ClickListener) null);
                    } else {
                        ToastUtil.showToast(errMsg);
                    }
                }
            });
        } catch (Exception e) {
            FileLogger.writeLog(TAG, "requestOnMic" + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final EventMessage ex) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (ex == null) {
                return;
            }
            if (ex.getEventType().equals("be_agree_mic")) {
                if (LiveDialogHelper.inviteCheckDone) {
                    LiveDialogHelper.inviteCheckDone = false;
                    LiveDialogHelper.liveMode = "1";
                    ReceiveOnMicIMBean imBean = ex.getImBean();
                    LiveListInfo bean = new LiveListInfo();
                    String nickname = imBean.getNickName();
                    String room_id = imBean.getRoom_id();
                    String userid = imBean.getUserId();
                    bean.nick_name = nickname;
                    bean.room_id = room_id;
                    bean.header = imBean.getHeadpho();
                    bean.anchor = userid;
                    bean.usernum = imBean.getUsernum();
                    bean.sex = imBean.getSex();
                    bean.price = price;
                    bean.is_on_mic = true;
                    bean.type = "2";
                    LiveNavigator.openZegoLiveK1(getActivity(), bean, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so click handlers read and write the fragment's mData, price and
     * clickedPosition directly.
     */
    class BlindDateItemHolder extends BaseViewHolder<BlindDataBean> {
        String headerUrl = "";
        LinearLayout baseLayout = findView(R.id.ll_base);
        ImageView faceImage = findView(R.id.person_face);
        CircleImageView headerImage = findView(R.id.person_header);
        TextView tv_mark = findView(R.id.tv_mark);
        TextView nicknameView = findView(R.id.tv_nichen);
        LinearLayout stateLayout = findView(R.id.ll_state);
        TextView stateText = findView(R.id.tv_state);
        TextView ageAreaText = findView(R.id.tv_age_area);
        TextView memoText = findView(R.id.tv_memotext);

        @Override
        public void setData(BlindDataBean data) {
            bindItem(data);
        }

        public BlindDateItemHolder(ViewGroup container) {
            super(container, R.layout.blinddate_item_live_info);
        }

        public void bindItem(final BlindDataBean item) {
            // Status 1 and 2 each get their own background and label; any other status clears the
            // background and hides the label, so a recycled view does not keep the last row's
            // state.
            int status = item.getStatus();
            if (status == 1) {
                stateLayout.setBackgroundResource(R.drawable.blinddate_live_state2);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("相亲中");
            } else if (status == 2) {
                stateLayout.setBackgroundResource(R.drawable.blinddate_live_state1);
                stateText.setVisibility(View.VISIBLE);
                stateText.setText("虚位以待");
            } else {
                stateLayout.setBackground(null);
                stateText.setVisibility(View.GONE);
            }
            final String itemType = item.getType();
            final String corner_mark_key = item.corner_mark_key;
            if (!StringUtils.isEmpty(item.corner_mark_key)) {
                tv_mark.setVisibility(View.VISIBLE);
                tv_mark.setText(item.corner_mark);

                // mutate gives this row its own drawable, so changing its gradient does not change
                // the background shared with other rows. Keys "1" to "4" pick colour pairs, and
                // any other key uses the same pair as "1".
                GradientDrawable gradientDrawable = (GradientDrawable) tv_mark.getBackground().mutate();
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                if ("1".equals(corner_mark_key)) {
                    gradientDrawable.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
                } else if ("2".equals(corner_mark_key)) {
                    gradientDrawable.setColors(new int[]{Color.parseColor("#EB706B"), Color.parseColor("#EB5B90")});
                } else if ("3".equals(corner_mark_key)) {
                    gradientDrawable.setColors(new int[]{Color.parseColor("#52BFF8"), Color.parseColor("#323FFF")});
                } else if ("4".equals(corner_mark_key)) {
                    gradientDrawable.setColors(new int[]{Color.parseColor("#FB8AFC"), Color.parseColor("#FF4586")});
                } else {
                    gradientDrawable.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
                }
                tv_mark.setBackgroundDrawable(gradientDrawable);
            } else {
                tv_mark.setVisibility(View.GONE);
            }
            // Example: age "25" and area "X" give "25岁 · X"; only age gives "25岁"; only area gives
            // "X"; neither gives "".
            String text = "";
            String age = item.getAge();
            String area = item.getLocation();
            if (TextUtils.isEmpty(age)) {
                if (!TextUtils.isEmpty(area)) {
                    text = area;
                }
            } else {
                if (!TextUtils.isEmpty(area)) {
                    text = age + "岁 · " + area;
                } else {
                    text = age + "岁";
                }
            }
            ageAreaText.setText(text);
            nicknameView.setText(item.getBlind_name());
            // Prefixes the label LiveDialogHelper gives for the item's sex, then shows the
            // nickname or, when it is empty, the user number.
            memoText.setText(
                    LiveDialogHelper.getMatchmakerLabel(item.getSex()) + " " + (!TextUtils.isEmpty(item.getNickname()) ? item.getNickname() : item.getUsernum()));
            final String headpho = item.getHeadpho();
            String cover = item.getCover();
            if (!StringUtils.isEmpty(headpho)) {
                headerUrl = headpho;
            } else {
                headerUrl = "";
            }
            String sex = item.getSex();
            // A cover value of "girl" or "boy" sets which sex is passed for the cover image; the
            // header image always uses the item's own sex.
            if ("girl".equals(cover)) {
                sex = "2";
            } else if ("boy".equals(cover)) {
                sex = "1";
            }
            LiveDialogHelper.loadImageWithPlaceholder(cover, faceImage, sex);
            LiveDialogHelper.loadImageWithPlaceholder(headerUrl, headerImage, item.getSex());
            // Does nothing while LiveVideoListFragment.isRequesting is set, and sends login mode
            // "3" to registration. Otherwise it records the position, resets the three
            // LiveConstants timing values and chooses an action by type: "1" opens the room, "2"
            // opens it for system users or else requests the mic, and "3" opens playback.
            baseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LiveVideoListFragment.isRequesting) {
                        return;
                    }
                    if (UserSession.getUserLoginMode().equals("3")) {
                        IntentNavigator.openRegisterUserWithTitle(getContext(), "");
                    } else {
                        clickedPosition = mData.indexOf(item);
                        LiveConstants.startTimeMs = 0;
                        LiveConstants.endTimeMs = 0;
                        LiveConstants.lastPingMs = 0;
                        LiveListInfo bean = new LiveListInfo();
                        String nickname = item.getNickname();
                        String room_id = item.getRoom_id();
                        String userid = item.getUserid();
                        bean.nick_name = nickname;
                        bean.room_id = room_id;
                        bean.header = headpho;
                        bean.anchor = userid;
                        bean.usernum = item.getUsernum();
                        bean.sex = item.getSex();
                        bean.type = itemType;
                        bean.price = BlindDateListFragment.this.price;
                        if ("1".equals(itemType)) {
                            LiveNavigator.openZegoLiveK1(getActivity(), bean, false);
                        } else if ("2".equals(itemType)) {
                            if (!UserSession.isSystemUser()) {
                                // Users whose sex is "1" first confirm the entry price in a
                                // dialog; everyone else goes straight to the mic request.
                                if ("1".equals(UserSession.getSex())) {
                                    LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "申请进入专属房间需要" + price + "聊币", "申请进入",
                                            "我再想想", new CenterTipsDialog.ClickListener() {
                                                @Override
                                                public void onSure() {

                                                    // PackageUtils.shouldIntercept can stop the mic
                                                    // request before any permission check happens.
                                                    if (PackageUtils.shouldIntercept(activity, "blind_request_mic")) {
                                                        return;
                                                    }
                                                    requestMicPermission();
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                } else {
                                    if (PackageUtils.shouldIntercept(activity, "blind_request_mic")) {
                                        return;
                                    }
                                    requestMicPermission();
                                }
                            } else {
                                LiveNavigator.openZegoLiveK1(getActivity(), bean, false);
                            }
                        } else if ("3".equals(itemType)) {
                            LiveNavigator.openLivePlayback(getActivity(), null, false);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.live_list_fragment;
    }

    @Override
    public void onLoadEmpty() {
    }

    /**
     * Pushes the same visibility to every ad holder this fragment has created.
     */
    private void setCarouselVisible(boolean b) {
        ChatHelpers.updateAdVisibility(adViewHolders, b);
    }

    /**
     * Uses the same three-way check as onResume but also hides the carousel when any check fails;
     * outside a HomeActivity it does nothing.
     */
    private void refreshCarouselVisibility() {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if (homeActivity.selectedTab.equals("live") && userVisible && liveTabSelected) {
                setCarouselVisible(true);
            } else {
                setCarouselVisible(false);
            }
        }
    }
}
