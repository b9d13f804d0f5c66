/*
 * Shows a paged feed of live and replay rooms. It uses a two-column grid with ad rows when the
 * "type" argument is "box", and a one-column list otherwise. onRefresh loads page 0 and replaces
 * every row; loadMore runs near the bottom of a downward scroll, fetches the next page, drops
 * rooms already shown and merges the rest. Both paths reorder rows through
 * ChatHelpers.alternateLiveList and keep the items field and the adapter in step. Each successful
 * load arms a one-shot timer, whose reload is held in pendingRefresh while the fragment is paused
 * or another tab is active. EventBus events remove exited rooms, update the last tapped row and
 * trigger reloads, and together with the lifecycle and visibility callbacks they switch ad banners
 * on or off.
 */
package com.mm.michat.liveroom.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.collect.adapter.LiveAdInfoViewHolder;
import com.mm.michat.collect.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOldListBean;
import com.mm.michat.liveroom.model.LiveRefreshListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BusEvent;
import unnamed.ChatHelpers;
import unnamed.EmptyMarkerThree;
import org.greenrobot.eventbus.EventBus;
import unnamed.GroupIdHolder;
import unnamed.HeaderSpanSizeLookup;
import unnamed.ImageHelper;
import unnamed.IntentNavigator;
import unnamed.AnchorVerifyManager;
import unnamed.LiveNavigator;
import unnamed.LoadCallback;
import unnamed.RoomMessageData;
import unnamed.StringHolder;
import unnamed.StringHolder2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TagText;
import unnamed.ScreenUtil;
import unnamed.LiveConfig;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.ActivityForegroundTracker;
import unnamed.UserSession;
import unnamed.LiveDialogHelper;

/**
 * Serves as the swipe-refresh listener, the adapter's load-more and retry listener, and the
 * visibility listener of its ad holders. The flags loading, isPaused, pendingRefresh,
 * visibleToUser and isLiveTab are shared between the network callbacks, the timer thread, the
 * event handlers and the lifecycle methods.
 */
public class LiveListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener, LiveAdInfoViewHolder.VisibilityListener {
    String TAG = LiveListFragment.class.getSimpleName();
    /**
     * List key sent with every getLiveList request; set from the arguments in initView.
     */
    private String key;
    Unbinder unbinder;
    private int scrollDistanceUp = 0;
    private int scrollDistanceDown = 0;
    /**
     * Rows currently shown, in adapter order; the refresh, load-more, room-exit and status paths
     * edit it together with the adapter so indexes match. onRefresh replaces the list object
     * itself.
     */
    private List<LiveListInfo> items = new ArrayList<>();
    private BaseRecyclerAdapter2<LiveListInfo> adapter;
    /**
     * Request shared by refresh and load-more; only its pagenum is changed here, reset to 0 on
     * refresh and stepped by load-more.
     */
    private LiveListReqParam reqParam = new LiveListReqParam();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    View errorView;
    View emptyView;
    RoundButton reloadButton;
    ImageView ivEmpty;
    TextView tvEmpty;
    long createTime = System.currentTimeMillis();
    private String type;
    /**
     * True while a page request is in flight; it stops the scroll listener from starting a second
     * load-more and makes the timer's reload message do nothing.
     */
    private boolean loading;
    long lastClickTime = 0;
    private final int refreshIntervalMs = 60 * 1000;
    private boolean isStarted = false;
    private Timer timer = null;
    int refreshDelayMs = 60 * 1000;
    int screenWidth;
    /**
     * Adapter position of the last cover tapped, 0 until then; the RoomMessageData handler writes
     * into the row at this index.
     */
    private int clickedPosition;
    public int firstVisibleItem = 0;
    public int visibleItemCount = 0;
    public int totalItemCount = 0;
    public int pageIndex = 0;
    public int pageSize = 0;
    /**
     * Every ad holder the grid adapter has created; setAdVisible toggles their banners as a group.
     */
    private ArrayList<LiveAdInfoViewHolder> adViewHolders = new ArrayList<>();
    /**
     * Counts setVisibleToUser calls; ad visibility is only touched from the third call on.
     */
    private long visibleHintCount = 0;
    private boolean visibleToUser = false;
    private boolean isLiveTab = true;
    /**
     * Set by the timer when it fires while paused, and consumed by onResume or by the "live" tab
     * event, which then run onRefresh.
     */
    private boolean pendingRefresh = false;
    private boolean isPaused = false;

    /**
     * Reused output buffer of filterNewItems, cleared on each call.
     */
    private List<LiveListInfo> filteredItems = new ArrayList<>();

    /**
     * Bound to the main looper, so messages sent from the Timer thread in scheduleRefresh run on
     * the UI thread. Message 0 asks for a reload, skipped if a load is already running; message 1
     * carries a row index in obj and redraws that row.
     */
    Handler handler = new Handler(MiChatApplication.getInstance().getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!loading)
                        onRefresh();
                    break;
                case 1:
                    int position = (int)msg.obj;
                    adapter.notifyItemChanged(position);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private Timer refreshTimer = null;




    /**
     * param2 becomes key, the list requested from the server; param3 set to "box" picks the grid
     * layout; param4 is stored under "new_ad".
     */
    public static LiveListFragment newInstance(String param2, String param3, int param4) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putString("key", param2);
        args.putString("type", param3);
        args.putInt("new_ad",param4);
        fragment.setArguments(args);
        return fragment;
    }

    public LiveListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the @Subscribe handlers below receive events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the @BindView fields, recyclerView among them, against the content view; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the views are unbound, so a scheduled reload cannot fire
        // against a torn-down view.
        cancelRefreshTimer();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.live_list_fragment;
    }

    /**
     * Builds the adapter and layout manager from the arguments, then wires the error, empty and
     * load-more views, the refresh listeners, the paging scroll listener and an optional header.
     * recyclerView must already be bound, since every step goes through it.
     */
    @Override
    protected void initView() {
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        String emptyString = "主播正在休息哦~";
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
            if ("box".equals(bundle.getString("type"))) {
                emptyString = "主播正在休息哦";
                    adapter = new BaseRecyclerAdapter2<LiveListInfo>(getActivity()) {
                        @Override
                        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                            BaseViewHolder mHolder = null;
                            // View type 1 is a single ad row, kept in adViewHolders so its banner
                            // can be shown or hidden later; type 2 is an ad list row; every other
                            // row is a room cell.
                            if (viewType == 1) {
                                mHolder = new LiveAdInfoViewHolder(parent, LiveListFragment.this);
                                adViewHolders.add((LiveAdInfoViewHolder)mHolder);
                            } else if (viewType == 2) {
                                mHolder = new LiveAdListInfoViewHolder(parent);
                            } else {
                                if (key.equals("zego")) {
                                    mHolder = new LiveHotViewHolder(parent);
                                } else
                                    mHolder = new LiveHotViewHolder(parent);
                            }
                            return mHolder;
                        }

                        // Maps itemtype "1" to view type 1 and "2" to 2; any other value, an empty
                        // one included, gives 0, a room cell.
                        @Override
                        public int getViewType(int position) {
                            LiveListInfo info = this.getItem(position);
                            if (info.itemtype.equals("1")) {
                                return 1;
                            } else if (info.itemtype.equals("2")) {
                                return 2;
                            } else
                                return 0;
                        }
                    };

                    //两列列表
                    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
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
                    // Every cell gets 4dp on each side, so two neighbouring cells are 8dp apart
                    // while the outer edges keep 4dp.
                    outRect.set(ScreenUtil.dp2px(LiveListFragment.this.getContext(), 4), ScreenUtil.dp2px(LiveListFragment.this.getContext(), 4),
                            ScreenUtil.dp2px(LiveListFragment.this.getContext(), 4), ScreenUtil.dp2px(LiveListFragment.this.getContext(), 4));
                }
            });
                } else {
                emptyString = "主播正在休息哦~";
                    // The list layout overrides no view type, so every row, ads included, is built
                    // as a LiveListInfoViewHolder.
                    adapter = new BaseRecyclerAdapter2<LiveListInfo>(getActivity()) {
                        @Override
                        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

                            return new LiveListFragment.LiveListInfoViewHolder(parent);
                        }

                    };
                    LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getActivity());
                    recyclerView.setLayoutManager(manager);
                }

        }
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

                // The cast selects the LoadMoreListener interface, so the footer calls this
                // fragment's loadMore.
                adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);

        // Error and empty views come from EasyRecyclerView; the reload button on the error view
        // runs a full refresh.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty.setText(emptyString);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        recyclerView.setAdapterWithProgress(adapter);
        // Swipe-to-refresh also goes to onRefresh.
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:

                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:

                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:

                        break;
                    default:
                        break;
                }
            }

            // Pages by position and trims the image memory cache by scrolled distance.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItemPosition = 0;
                int firstVisibleItem = 0;
                RecyclerView.LayoutManager lman = recyclerView.getLayoutManager();
                //线性布局
                if (lman instanceof LinearLayoutManager) {
                    LinearLayoutManager manager2 = ((LinearLayoutManager) lman);
                    firstVisibleItem = manager2.findFirstVisibleItemPosition();
                    lastItemPosition = manager2.findLastVisibleItemPosition();
                }
                //网格布局
                else if (lman instanceof GridLayoutManager) {
                    GridLayoutManager manager2 = ((GridLayoutManager) lman);
                    firstVisibleItem = manager2.findFirstVisibleItemPosition();
                    lastItemPosition = manager2.findLastVisibleItemPosition();
                }
                // Example: with 20 items and the last visible at 18, 18 >= 20 - 2 on a downward
                // scroll starts loadMore. loading then stays true until the request's callback
                // clears it, so further scroll events do not repeat the request.
                int itemCount = lman.getItemCount();
                // The visible count is last minus first, so rows 3 to 8 on screen are reported as
                // 5.
                updateVisibleRange(firstVisibleItem, lastItemPosition - firstVisibleItem, itemCount);
                if (lastItemPosition >= itemCount - 2 && dy > 0) {
                    if (!loading) {
                        loadMore();
                        loading = true;
                    }
                }

                // A list that emptied has no child (RecyclerView reports the changed range as a scroll).
                if (lman.getChildCount() == 0) {
                    return;
                }
                // The first child's height is the unit. With 300px rows, once more than 3000px
                // have been scrolled in one direction the memory cache is cleared and that
                // direction's counter restarts at 0. Up and down distances add up separately and
                // never cancel each other.
                int itemHeight = lman.getChildAt(0).getHeight();
                if (dy > 0) {
                    scrollDistanceDown += Math.abs(dy);
                } else {
                    scrollDistanceUp += Math.abs(dy);
                }
                if (scrollDistanceDown > 10 * itemHeight) {
                    scrollDistanceDown = 0;
                    ImageHelper.clearMemoryCache(getContext());
                }
                if (scrollDistanceUp > 10 * itemHeight) {
                    scrollDistanceUp = 0;
                    ImageHelper.clearMemoryCache(getContext());
                }
            }
        });

        try {
            // In login mode "2" a blank 50dp view is added above the first row; any exception here
            // is swallowed and the list works without it.
            if("2".equals(UserSession.getUserLoginMode())) {
                BaseRecyclerAdapter2.HeaderProvider headerProvider = new BaseRecyclerAdapter2.HeaderProvider() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        View view = new View(mContext);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(mContext,50)));
                        return view;
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                };
                adapter.addHeader(headerProvider);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Tab-switch event. Text "live" marks this tab active and unpaused and runs a reload the timer
     * deferred; any other text marks it inactive and paused, so the next timer reload is deferred
     * too. In both cases ad banners then follow visibleToUser and isLiveTab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 event) {
        try {
            // Only the detach check depends on the API level; the null check below runs on every
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                if(isDetached())
                    return;
                if (event == null)
                    return;

            if (event.getText().equals("live")) {
                isLiveTab = true;
                isPaused = false;

                if (pendingRefresh) {
                    pendingRefresh = false;
                    onRefresh();
                }
            } else {
                isLiveTab = false;
                isPaused = true;
            }

            setAdVisible(visibleToUser && isLiveTab);
        }catch (Exception e){

            e.printStackTrace();
        }

    }



    /**
     * Called by an ad holder when its banner view changes visibility. A banner is only started
     * when the host's selected tab is "live" and the fragment is both visible and on the live tab;
     * hiding always stops it.
     */
    @Override
    public void onVisibilityChanged(NewAdLayout adAdvancedListView, boolean visible){
        if(visible) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if(homeActivity.selectedTab.equals("live") && visibleToUser && isLiveTab)
                adAdvancedListView.controlBanner(true);
        } else {
            adAdvancedListView.controlBanner(false);
        }
    }

    /**
     * The first two calls only record the flag. From the third on, banners are switched at once:
     * on only when the host's selected tab is "live", visibleToUser is true and isLiveTab is true,
     * off otherwise.
     */
    void setVisibleToUser(boolean isvisible){
        visibleHintCount++;
        visibleToUser = isvisible;
        if(visibleHintCount > 2){
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if(homeActivity.selectedTab.equals("live") && visibleToUser && isLiveTab) {
                setAdVisible(true);
            } else
                setAdVisible(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        setVisibleToUser(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Restores banners when the live tab is showing, runs a reload the timer deferred while
     * paused, and then clears isPaused; exceptions are only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if(getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                if (homeActivity.selectedTab.equals("live") && visibleToUser && isLiveTab) {
                    setAdVisible(true);
                }
            }

            if (pendingRefresh) {
                pendingRefresh = false;
                onRefresh();
            }

            isPaused = false;
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the anchor and room id of every row that has both to refreshLiveList; rows missing
     * either are left out, and with none left no request is made. A reply with errno 0 and data
     * goes to applyRefreshedList; failures change nothing.
     */
    private void checkLiveStatus(){
        try {
            if (items.size() == 0)
                return;
            List<LiveOldListBean> list = new ArrayList<>();
            for (LiveListInfo info : items) {
                if (!TextUtils.isEmpty(info.anchor) && !TextUtils.isEmpty(info.room_id)) {
                    LiveOldListBean bean = new LiveOldListBean();
                    bean.setAnchor_id(info.anchor);
                    bean.setRoom_id(info.room_id);
                    list.add(bean);
                }
            }
            if (list.size() == 0)
                return;
            AnchorVerifyManager.getInstance().refreshLiveList("0", list, new LoadCallback() {
                @Override
                public void onSuccess(Object response) {
                    applyRefresh((LiveRefreshListBean) response);
                }

                @Override
                public void onFail(int errno, String errmsg) {

                }

                void applyRefresh(LiveRefreshListBean bean){
                    if(bean == null || bean.getErrno() != 0 || bean.getData() == null)
                        return;
                    applyRefreshedList(bean.getData());
                }
            });
        }catch (Exception e) {

        }
    }

    /**
     * Brings the rows in line with the server's list of live rooms, and an empty list clears every
     * row. Otherwise rows whose anchor is still listed take the reply's room id, redrawn where it
     * changed, and rows whose anchor is absent are removed. Example: rows A/r1, B/r2, C/r5 and a
     * reply A→r1, C→r9 leave A unchanged, move C to r9 at position 2 and remove B.
     */
    private void applyRefreshedList(List<LiveRefreshListBean.DataBean> list){
        try {
            if (list.size() == 0) {
                items.clear();
                adapter.clear();
                adapter.notifyDataSetChanged();
                return;
            }
            // Keyed by anchor id; if the reply names an anchor twice, the later room id wins.
            Map<String, String> map = new HashMap<>();
            for (LiveRefreshListBean.DataBean bean : list) {
                if (!TextUtils.isEmpty(bean.getAnchor_id()) && !TextUtils.isEmpty(bean.getRoom_id())) {
                    map.put(bean.getAnchor_id(), bean.getRoom_id());
                }
            }
            List<String> notExitItem = new ArrayList<>();
            int position = 0;
            for (LiveListInfo info : items) {
                if (!map.containsKey(info.anchor)) {
                    // Rows without an anchor are never removed by this step. An anchor shared by
                    // two rows is listed twice, so both rows go.
                    if (!TextUtils.isEmpty(info.anchor))
                        notExitItem.add(info.anchor);
                } else {
                    String roomId = map.get(info.anchor);
                    if (!roomId.equals(info.room_id)) {
                        info.room_id = roomId;
                        adapter.notifyItemChanged(position);
                    }
                }
                position++;
            }
            for (String anchorId : notExitItem) {
                for (LiveListInfo info : items) {
                    // Only the first matching row is removed per entry; the break leaves the loop
                    // right after the removal, before the iterator would see the changed list.
                    if (anchorId.equals(info.anchor)) {
                        items.remove(info);
                        adapter.remove(info);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * Stops banners and marks the fragment paused, so a timer reload that fires now is held in
     * pendingRefresh.
     */
    @Override
    public void onPause() {
        super.onPause();
        setAdVisible(false);
        isPaused = true;
    }

    /**
     * A room was exited. The row whose room_id equals groupId is removed, the remaining rows are
     * run through alternateLiveList again, and only rows whose itemtype differs from that result
     * are replaced. Nothing happens if no row matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GroupIdHolder event) {
        Log.i(TAG, "LiveExitEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                if (isDetached())
                    return;
            if (event == null)
                return;
            int position = findPositionByRoomId(event.groupId);
            if (position < 0)
                return;
            adapter.remove(position);
            adapter.notifyDataSetChanged();
            List<LiveListInfo> tempList = new ArrayList<>();
            items.remove(position);
            tempList.addAll(items);
            List<LiveListInfo> list = ChatHelpers.alternateLiveList(tempList);
            // leadingItems holds result entries before the removed index and trailingItems those
            // from it on, so row i is always compared with entry i of the result. Example: removed
            // at 2 with 5 rows left, leading holds 0 and 1, trailing 2 to 4, and row 3 is checked
            // against trailing entry 1. If the result has fewer entries than rows, get throws and
            // the catch ends the update.
            List<LiveListInfo> leadingItems = new ArrayList<>();
            List<LiveListInfo> trailingItems = new ArrayList<>();
            //记录用于替换的广告位置
            for (int j=0; j < position; j++) {
                leadingItems.add(list.get(j));
            }
            for(int j=position; j < items.size(); j++) {
                trailingItems.add(list.get(j));
            }
            for (int i = 0; i < items.size(); i++) {
                if (i < position) {
                    if (items.get(i).itemtype != leadingItems.get(i).itemtype) {
                        items.set(i, leadingItems.get(i));
                        adapter.update(items.get(i), i);
                    }
                } else {
                    if (items.get(i).itemtype != trailingItems.get(i - position).itemtype) {
                        items.set(i, trailingItems.get(i - position));
                        adapter.update(items.get(i), i);
                    }
                }
            }
        }catch (Exception e){

            e.printStackTrace();
        }

    }

    /**
     * Only the room id "refresh_live_list" is handled: its beautyLevel is stored as isfollow of
     * the row at clickedPosition, which is then redrawn. An index that no longer exists throws and
     * is caught by the inner try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData messageBean) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                if (isDetached())
                    return;
                if (messageBean == null)
                    return;
            if (adapter == null)
                return;
            try {
                if (("refresh_live_list").equals(messageBean.getRoomId())) {
                    adapter.getAllData().get(clickedPosition).isfollow = messageBean.getBeautyLevel();
                    adapter.notifyItemChanged(clickedPosition);
                }
            } catch (Exception e){

                e.printStackTrace();
            }
        }catch (Exception e){

            e.printStackTrace();
        }

    }

    /**
     * Any non-null event of this type reloads the list from page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EmptyMarkerThree event) {
        Log.i(TAG, "RefreshLiveListEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                if (isDetached())
                    return;
            if (event == null)
                return;
            onRefresh();
        }catch (Exception e){

            e.printStackTrace();
        }

    }



    /**
     * Linear search of the adapter's rows for the first whose room_id equals roomId, giving -1
     * when none does; roomId must not be null.
     */
    int findPositionByRoomId(String roomId){
        for(int i=0; i < adapter.getAllData().size(); i++) {
            if (roomId.equals(adapter.getAllData().get(i).room_id))
                return i;
        }
        return -1;
    }


    // Records the visible range; ignored while the first visible item stays the same.
    void updateVisibleRange(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.i(TAG, "firstVisibleItem = "+firstVisibleItem+"  visibleItemCount = "+visibleItemCount);
        // The stored value starts at 0, so calls with first item 0 are ignored and the counts stay
        // 0 until the list has scrolled away from the top.
        if(this.firstVisibleItem == firstVisibleItem) {
            Log.i(TAG, "getItemParam return = ");
            return;
        }

        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    protected void initData() {


    }

    /**
     * The first load is a full refresh.
     */
    @Override
    protected void lazyLoad() {
        onRefresh();
    }

    /**
     * Reloads from page 0: sets loading, shows the progress view and requests the list for key. On
     * success every row is replaced. On failure the existing rows stay visible, or the error view
     * appears when there are none, and a toast shows a network message for errno -1 or the
     * server's message otherwise.
     */
    @Override
    public void onRefresh() {
        loading = true;
        reqParam.pagenum = 0;
        if (recyclerView != null)
            recyclerView.showLoading();
        AnchorVerifyManager.getInstance().getLiveList(key, reqParam, 0, new LoadCallback() {
            @Override
            public void onSuccess(Object response) {
                handleListResult((LiveListReqParam)response);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if(adapter == null){
                    return;
                }
                adapter.pauseMore();
                if((adapter.getAllData().size()) > 0) {
                    if(recyclerView!= null)
                        recyclerView.showRecycler();
                }else {
                    if(recyclerView!= null)
                        recyclerView.showError();
                }
                if (errno == -1) {
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                } else
                    ToastUtil.showToast(errmsg);
                loading = false;
            }

            // Ignored once the host activity is gone or finishing.
            void handleListResult(LiveListReqParam param){
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (recyclerView != null)
                    recyclerView.showRecycler();
                // Rows are cleared before the result is checked, so a null or empty result leaves
                // an empty list with the empty view.
                adapter.clear();
                items.clear();
                // Each successful load restarts the one-shot reload timer.
                scheduleRefresh();
                if(param == null || param.alldataList == null ||  param.alldataList.size() == 0){
                    if(recyclerView!= null)
                        recyclerView.showEmpty();
                } else {
                    // items is replaced by the reordered list, and the adapter receives the same
                    // entries.
                    items = ChatHelpers.alternateLiveList(param.alldataList);
                    adapter.addAll(items);
                }
                loading = false;
                // Ad visibility is checked again 500 ms later, after the new rows have been laid
                // out and any ad holders they need have been created.
                if (recyclerView != null)
                    recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateAdVisibility();
                    }
                }, 500);

            }
        });

    }

    /**
     * Requests the next page and merges it. When the list has not scrolled at all, the no-more
     * footer is shown and no request is sent, so a list that fits on one screen never pages.
     */
    @Override
    public void loadMore() {
        if(recyclerView != null && recyclerView.getRecyclerView() != null && adapter != null && recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0){
            adapter.pauseMore();
            adapter.setNoMoreView(R.layout.view_nomore);
            return;
        }
        // Stepped before the request, and onFail steps it back so the next attempt asks for the
        // same page. Example: pagenum 2 requests 3, and a failure returns it to 2.
        reqParam.pagenum++;
        AnchorVerifyManager.getInstance().getLiveList(key, reqParam, 0, new LoadCallback() {
            @Override
            public void onSuccess(Object response) {
                handleListResult((LiveListReqParam)response);
            }


            void handleListResult(LiveListReqParam param){
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // Restarts the reload timer, as the refresh path does.
                scheduleRefresh();
                if (param != null && param.alldataList != null) {
                    if (param.alldataList.size() != 0) {
                        // Rooms already shown are dropped; if nothing new is left, the no-more
                        // footer ends paging.
                        List<LiveListInfo> itemList = filterNewItems(param.alldataList);
                        if(itemList.size() == 0){
                            adapter.pauseMore();
                            adapter.setNoMoreView(R.layout.view_nomore);
                            loading = false;
                            return;
                        }
                        List<LiveListInfo> tempList = new ArrayList<>();
                        tempList.addAll(items);
                        tempList.addAll(itemList);

                        // Old and new rows are reordered together. The first items.size() entries
                        // of the result are checked against the current rows and the rest are
                        // appended. Example: 10 rows plus 6 new give 16 entries; entries 0 to 9
                        // check the existing rows and 10 to 15 are added.
                        List<LiveListInfo> list = ChatHelpers.alternateLiveList(tempList);

                        List<LiveListInfo> currentPart = new ArrayList<>();
                        List<LiveListInfo> appendedPart = new ArrayList<>();
                        //记录用于替换的广告位置

                        for (int j=0; j < items.size(); j++) {
                            currentPart.add(list.get(j));
                        }
                        for(int j=items.size(); j < list.size(); j++){
                            appendedPart.add(list.get(j));
                        }

                        for (int i = 0; i < items.size(); i++) {
                            // Only rows whose itemtype changed are replaced in items and in the
                            // adapter, so unchanged rows are not rebound.
                            if (items.get(i).itemtype != currentPart.get(i).itemtype) {
                                items.set(i, currentPart.get(i));
                                adapter.update(items.get(i), i);
                            }
                        }
                        items.addAll(appendedPart);
                        adapter.addAll(appendedPart);
                        loading = false;
                    } else {
                        // An empty page means the end of the list.
                        adapter.pauseMore();
                        loading = false;
                        adapter.setNoMoreView(R.layout.view_nomore);
                    }
                }
            }
            @Override
            public void onFail(int errno, String errmsg) {
                reqParam.pagenum--;
                adapter.pauseMore();
                adapter.setErrorView(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    /**
     * Returns the entries of src whose usernum and type pair matches no current row. Current rows
     * with an empty usernum or type never match, and duplicates within src itself are all kept.
     * The result is the shared filteredItems buffer, so the next call overwrites it.
     */
    private List<LiveListInfo> filterNewItems(List<LiveListInfo> src){
        filteredItems.clear();
        for (LiveListInfo info : src) {
            boolean find = false;
            for (LiveListInfo liveInfo : items) {
                String usernum = liveInfo.usernum;
                String type = liveInfo.type;
                if (!TextUtils.isEmpty(usernum) && !TextUtils.isEmpty(type)) {
                    if (usernum.equals(info.usernum) && type.equals(info.type)) {
                        find = true;
                        break;
                    }
                }
            }
            if(!find)
                filteredItems.add(info);
        }
        return filteredItems;
    }


    @Override
    public void onEmptyRefresh() {

    }

    /**
     * A retry from the adapter reloads from page 0.
     */
    @Override
    public void onRetry() {
        onRefresh();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            if (isDetached() || isHidden())
                return;
    }
    /**
     * Any event with a non-empty tag reloads the list; a null event ends in the catch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(TagText event) {
        try {
            if(!StringUtils.isEmpty(event.getTag())) {
                onRefresh();
            }
        }catch (Exception e){

            e.printStackTrace();
        }

    }


    /**
     * Value "live" reloads the list only when this fragment's user-visible hint is set and the app
     * is in the foreground; the detach and hidden checks apply from API 18 on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            if (isDetached() || isHidden())
                return;
        try {
            if (event.getValue().equals("live")) {
                if (this.getUserVisibleHint()) {
                    if (ActivityForegroundTracker.getInstance().isForeground()) {
                        onRefresh();
                    }
                }
            }
        }catch (Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Grid cell for one room. Field initializers run after the BaseViewHolder constructor has
     * inflated the layout, so each $ lookup finds its view.
     */
    public class LiveHotViewHolder extends BaseViewHolder<LiveListInfo> {
        @BindView(R.id.rl_status)
        public RelativeLayout rl_status = $(R.id.rl_status);
        @BindView(R.id.iv_pk)
        public ImageView iv_pk = $(R.id.iv_pk);
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes = $(R.id.iv_rob_envelopes);
        @BindView(R.id.img_cover)
        public ImageView img_cover = $(R.id.img_cover);
        @BindView(R.id.tv_title)
        public TextView tv_title = $(R.id.tv_title);
        @BindView(R.id.tv_name)
        public TextView tv_name = $(R.id.tv_name);
        @BindView(R.id.img_head)
        public CircleImageView img_head = $(R.id.img_head);
        @BindView(R.id.ll_age)
        public LinearLayout ll_age = $(R.id.ll_age);
        @BindView(R.id.iv_sex)
        public ImageView iv_sex = $(R.id.iv_sex);
        @BindView(R.id.tv_living)
        public TextView tv_living = $(R.id.tv_living);
        @BindView(R.id.tv_live_type)
        public TextView tv_live_type = $(R.id.tv_live_type);
        @BindView(R.id.tv_mark)
        public TextView tv_mark = $(R.id.tv_mark); // 角标

        public LiveHotViewHolder(ViewGroup parent) {
            super(parent, R.layout.blinddate_item_live_normal_list);
        }

        /**
         * The envelope icon shows for gethongbao 1 and the pk icon for linkStatus 1. A non-empty
         * corner_mark_key shows corner_mark as text on a left-to-right gradient chosen by the key:
         * "1" to "4" each have a colour pair, and any other key uses the pair of "1". The tv_mark
         * background must be a GradientDrawable, or the cast throws and the rest of the bind is
         * skipped.
         */
        @Override
        public void setData(final LiveListInfo info) {
            try {
                if (info.gethongbao == 1)
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                else
                    iv_rob_envelopes.setVisibility(View.GONE);
                if (info.linkStatus == 1)
                    iv_pk.setVisibility(View.VISIBLE);
                else
                    iv_pk.setVisibility(View.GONE);
                String corner_mark = info.corner_mark_key;
                if (!StringUtils.isEmpty(info.corner_mark_key)) {
                    tv_mark.setVisibility(View.VISIBLE);
                    tv_mark.setText(info.corner_mark);
                    GradientDrawable myGrad = (GradientDrawable) tv_mark.getBackground().mutate();//调用mutate()操作，使修改背景的时候不影响其他使用同样资源的地方
                    //设置渐变方向 LEFT_RIGHT即是从左到右，类似的RIGHT_LEFT是从右到左，TOP_BOTTOM是从上到下，还有BR_TL，BL_BR，BOTTOM_TOP...一共8个方向
                    myGrad.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    if ("1".equals(corner_mark)) {
                        myGrad.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});

                    } else if ("2".equals(corner_mark)) {
                        myGrad.setColors(new int[]{Color.parseColor("#EB706B"), Color.parseColor("#EB5B90")});

                    } else if ("3".equals(corner_mark)) {
                        myGrad.setColors(new int[]{Color.parseColor("#52BFF8"), Color.parseColor("#323FFF")});

                    } else if ("4".equals(corner_mark)) {
                        myGrad.setColors(new int[]{Color.parseColor("#FB8AFC"), Color.parseColor("#FF4586")});

                    } else {
                        myGrad.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});

                    }
                    tv_mark.setBackgroundDrawable(myGrad);
                } else {
                    tv_mark.setVisibility(View.GONE);
                }

                String url;
                // Type "1" is a replay, shown with the replay label, the video cover and
                // rl_status; every other type is shown as live with cover_img.
                if (info.type.equals("1")) {
                    tv_living.setVisibility(View.GONE);
                    tv_live_type.setText("回放");
                    url = info.video_cover_url;
                    rl_status.setVisibility(View.VISIBLE);
                } else {
                    tv_living.setVisibility(View.VISIBLE);
                    tv_live_type.setText("直播");
                    url = info.cover_img;
                    rl_status.setVisibility(View.GONE);
                }
                LiveDialogHelper.loadImageWithPlaceholder(url, img_cover, info.sex);
                if (!StringUtils.isEmpty(info.nick_name)) {
                    tv_name.setText(info.nick_name);
                } else {
                    tv_name.setText("");
                }
                img_cover.setOnClickListener(new View.OnClickListener() {
                    // Does nothing while LiveVideoListFragment.isRequesting is set, and in login
                    // mode "3" opens registration instead. Types "0" and "2" open the live room
                    // and report the entry; type "1" opens the playback. clickedPosition is
                    // recorded for any type, for use by the RoomMessageData handler.
                    public void onClick(View view) {
                        if(LiveVideoListFragment.isRequesting) {
                            return;
                        }
                        if(UserSession.getUserLoginMode().equals("3")) {
                            IntentNavigator.openRegisterUserWithTitle(getContext(),"");
                            return;
                        }
                        if(info.type.equals("0") || info.type.equals("2")) {
                            LiveNavigator.openZegoLive(LiveListFragment.this.getActivity(), info, false);
                            UmengReporter.getInstance().reportAudienceEnterLiveRoom();
                        } else if(info.type.equals("1")){
                            LiveNavigator.openLivePlayback(LiveListFragment.this.getActivity(), info, false);
                        }
                        clickedPosition = getAdapterPosition();
                    }
                });

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row of the one-column list. layoutTop and txtLiving have no $ lookup, so they are only set
     * if the ButterKnife binding runs.
     */
    public  class LiveListInfoViewHolder extends BaseViewHolder<LiveListInfo> {
        @BindView(R.id.layout_top)
        public RelativeLayout layoutTop;
        @BindView(R.id.txt_living)
        public TextView txtLiving;
        @BindView(R.id.iv_pk)
        public ImageView iv_pk = $(R.id.iv_pk);
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes = $(R.id.iv_rob_envelopes);

        @BindView(R.id.img_cover)
        public ImageView imgCover = $(R.id.img_cover);

        @BindView(R.id.txt_nickname)
        public TextView txtNickname = $(R.id.txt_nickname);
        @BindView(R.id.img_head)
        public CircleImageView imgHead = $(R.id.img_head);
        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen = $(R.id.txt_age_sex_women);
        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen = $(R.id.txt_age_sex_men);
        @BindView(R.id.txt_live_number)
        public TextView txtLiveNumber = $(R.id.txt_live_number);
        @BindView(R.id.txt_location_city)
        public TextView txtLocationCity = $(R.id.txt_location_city);
        @BindView(R.id.layout_location)
        public LinearLayout layoutLocation = $(R.id.layout_location);

        @BindView(R.id.txt_live_title)
        public TextView txtLiveTitle = $(R.id.txt_live_title);
        @BindView(R.id.txt_live_type)
        public TextView txtLiveType = $(R.id.txt_live_type);
        private int topMarginSmall;
        private int topMarginLarge;

        /**
         * Pk icon margins of 12dp and 70dp; without an attached activity both stay 0.
         */
        public LiveListInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_list_info);
            if(getActivity() != null) {
                topMarginSmall = ScreenUtil.dp2px(getActivity(), 12);
                topMarginLarge = ScreenUtil.dp2px(getActivity(), 70);
            }
        }

        @Override
        public void setData(final LiveListInfo info) {
            try {
                if (info.gethongbao == 1)
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                else
                    iv_rob_envelopes.setVisibility(View.GONE);
                // The pk icon sits 12dp from the top when the envelope icon is shown and 70dp when
                // it is not.
                if (info.linkStatus == 1) {
                    if (iv_rob_envelopes.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        layoutParams.topMargin = topMarginSmall;
                        iv_pk.setLayoutParams(layoutParams);
                        iv_pk.setVisibility(View.VISIBLE);
                    }
                    else  {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        layoutParams.topMargin = topMarginLarge;
                        iv_pk.setLayoutParams(layoutParams);
                        iv_pk.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_pk.setVisibility(View.GONE);
                }
                LiveDialogHelper.loadImageWithPlaceholder(info.header, imgHead, info.sex);

                String url;
                if (info.type.equals("1")) {
                    txtLiveType.setText("回放");
                    url = info.video_cover_url;
                } else {
                    txtLiveType.setText("直播中");
                    url = info.cover_img;
                }
                // The cover is decoded at screen width by three quarters of it, e.g. 1080 by 810.
                // It skips the memory cache, keeps the resized result on disk, and shows the
                // sex-based default image while loading and on error.
                Glide.with(getContext()).load(url)
                        .priority(Priority.HIGH)
                        .placeholder(ChatHelpers.getDefaultAvatar(info.sex))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .override(screenWidth, screenWidth * 3/4)
                        .error(ChatHelpers.getDefaultAvatar(info.sex)).into(imgCover);
                if (!StringUtils.isEmpty(info.nick_name)) {
                    txtNickname.setText(info.nick_name);
                } else {
                    txtNickname.setText("");
                }
                if (!StringUtils.isEmpty(info.look_num)) {
                    txtLiveNumber.setText(info.look_num);
                } else {
                    txtLiveNumber.setText("");
                }
                // Sex "1" shows the men badge and "2" the women badge; any other value leaves both
                // badges as the recycled row had them.
                if (!StringUtils.isEmpty(info.sex)) {
                    if (info.sex.equals("1")) {
                        txtAgeSexMen.setVisibility(View.VISIBLE);
                        txtAgeSexWomen.setVisibility(View.GONE);
                    }
                    if (info.sex.equals("2")) {
                        txtAgeSexWomen.setVisibility(View.VISIBLE);
                        txtAgeSexMen.setVisibility(View.GONE);
                    }
                }
                if (!StringUtils.isEmpty(info.title)) {
                    txtLiveTitle.setText(info.title);
                } else {
                    txtLiveTitle.setText("");
                }
                if (!StringUtils.isEmpty(info.location_area)) {
                    layoutLocation.setVisibility(View.VISIBLE);
                    txtLocationCity.setText(info.location_area);
                } else {
                    layoutLocation.setVisibility(View.GONE);
                }
                // The avatar opens the anchor's profile, passing the header and cover urls.
                imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = info.anchor;
                        param.midleheadpho = info.header;
                        param.cover_url = info.cover_img;
                        IntentNavigator.openOtherUserInfo("", LiveListInfoViewHolder.this.getContext(), param);
                    }
                });
                imgCover.setOnClickListener(new View.OnClickListener() {
                    // Unlike the grid cell, this click makes no request-state or login-mode check
                    // before opening.
                    public void onClick(View view) {
                        if(info.type.equals("0") || info.type.equals("2")) {
                            LiveNavigator.openZegoLive(LiveListFragment.this.getActivity(), info, false);
                            UmengReporter.getInstance().reportAudienceEnterLiveRoom();
                        } else if(info.type.equals("1"))
                            LiveNavigator.openLivePlayback(LiveListFragment.this.getActivity(), info, false);
                        clickedPosition = getAdapterPosition();
                    }
                });

            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * A one-shot reload after LiveConfig.liveListRefreshMillis. Each call replaces the pending timer, so
     * only the latest schedule fires. If the fragment is paused when it fires, the reload is
     * marked pending and runs on resume or on return to the tab.
     */
    public void scheduleRefresh() {
        cancelRefreshTimer();

        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. While paused it only sets pendingRefresh;
                // otherwise message 0 hands the reload to the main thread, where it is skipped if
                // a load is running.
                if(isPaused) {
                    pendingRefresh = true;
                } else {
                    if(handler != null)
                        handler.sendEmptyMessage(0);
                }
                // A Timer cancelled from within its own task ends after this run and releases its
                // thread.
                cancelRefreshTimer();
            }
        }, LiveConfig.liveListRefreshMillis);
    }

    /**
     * cancel drops pending tasks and purge clears them from the queue; nulling the field makes
     * later calls do nothing until a new schedule.
     */
    public void cancelRefreshTimer() {
        try {
            if (refreshTimer != null) {

                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
        }catch (Exception e){

            e.printStackTrace();
        }

    }

    /**
     * Applies the same visibility to every ad holder the grid adapter has created.
     */
    private void setAdVisible(boolean visible) {
        ChatHelpers.updateAdVisibility(adViewHolders, visible);
    }

    /**
     * Same condition as onResume, but banners are also hidden when it fails; nothing happens when
     * the host is not a HomeActivity.
     */
    private void updateAdVisibility() {
        if(getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            if(homeActivity.selectedTab.equals("live") && visibleToUser && isLiveTab)
                setAdVisible(true);
            else
                setAdVisible(false);
        }
    }

}
