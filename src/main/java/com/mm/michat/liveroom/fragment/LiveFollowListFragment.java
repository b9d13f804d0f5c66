/*
 * Shows the live tab for followed users. When the follow request returns entries, they fill a
 * two-column staggered list. When it returns none, the fragment switches to a header-topped grid
 * or linear list of general live rooms, fetched page by page. headerCreator is the mode flag:
 * onRefresh and loadMore choose the follow request or the live-room request by whether it is set.
 * The shared loading flag keeps scroll-triggered loads from overlapping, and EventBus handlers
 * remove ended rooms, write back follow state, start refreshes or mark a refresh to run in
 * onResume.
 */
package com.mm.michat.liveroom.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.SpaceItemDecoration;
import unnamed.Logger;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.LoginManager;
import unnamed.ImageHelper;
import unnamed.IntentNavigator;
import unnamed.ChatEvent;
import unnamed.LoadingStateEvent;
import unnamed.FollowEvent;
import unnamed.BusEvent;
import unnamed.RecommendResult;
import unnamed.UserListApi;
import unnamed.LiveNavigator;
import unnamed.LiveStaggeredAdapter;
import unnamed.RoomMessageData;
import unnamed.GroupIdHolder;
import unnamed.RefreshLiveListEvent;
import unnamed.AnchorVerifyManager;
import unnamed.ServiceInfo;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the pull-to-refresh listener for recyclerView and as the adapter's load-more listener;
 * both paths end in onRefresh or loadMore.
 */
public class LiveFollowListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {

    /**
     * Written only by updateVisibleParam from the scroll listener, together with visibleItemCount
     * and totalItemCount.
     */
    public int firstVisibleItem;//滑动时的第一个可见项
    public int visibleItemCount;//每次滑动屏幕的item数量
    public int totalItemCount;
    public int cachedItemCount = 0;
    public int cachedLastVisible = 0;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    String TAG = LiveFollowListFragment.class.getSimpleName();
    /**
     * Set in initView and used as the decode width for cover images, with the height at three
     * quarters of it.
     */
    int screenWidth;
    Unbinder unbinder;
    /**
     * Both come from the arguments set by newInstance; type selects the "box" grid or the "line"
     * list in setupAdapterByType.
     */
    private String key;
    private String type;
    /**
     * Replaced whenever the layout mode changes; in follow mode it is a LiveStaggeredAdapter, and
     * code in that mode casts it without checking.
     */
    private BaseRecyclerAdapter2<LiveListInfo> adapter;
    /**
     * Non-null only while the live-room fallback list is shown, so onRefresh and loadMore read it
     * as the current mode.
     */
    private BaseRecyclerAdapter2.HeaderProvider headerCreator;
    private final int autoRefreshInterval = 60000;
    /**
     * Mirrors setUserVisibleHint; onResume only runs a pending refresh when this is true.
     */
    private boolean userVisible = false;
    /**
     * The requester and its parameter object are reused for every follow-list request, so
     * loadMoreFollow sends whatever loadFollowList last wrote into followParam.
     */
    private UserListApi followRequester = new UserListApi();
    private RecommendResult followParam = new RecommendResult();
    long lastRefreshTime = System.currentTimeMillis();
    /**
     * Stamped when a non-refresh follow request starts; its result is dropped if it comes back
     * more than 10 s later.
     */
    long lastRequestTime = System.currentTimeMillis();
    /**
     * True while a request is in flight; the scroll listener and loadMore skip new loads while it
     * is set, and each success or failure path clears it.
     */
    private boolean loading;
    /**
     * Non-refresh follow results are dropped while this is 1 or 2.
     */
    int loadState = -1;
    /**
     * Created lazily with one slot per span and reused on every scroll to receive the last visible
     * position of each column.
     */
    int[] staggeredPositions = null;
    /**
     * Set by a FollowEvent and consumed by onResume or forceRefresh, so a change in follows
     * reloads the list once the tab is back on screen.
     */
    private boolean pendingRefresh = false;
    /**
     * Data position (header excluded) of the last cover tapped. The RoomMessageData handler writes the follow
     * flag back into this row.
     */
    private int clickedPosition;
    /**
     * Mirrors the rows handed to the adapter; after a live-room refresh it is the response's own
     * list object, so later appends go into that same list.
     */
    private List<LiveListInfo> mData = new ArrayList<>();
    /**
     * Holds only the batch most recently converted by addUserListInfo; loadMoreFollow appends
     * exactly this batch to the adapter.
     */
    private List<LiveListInfo> followList = new ArrayList<>();
    /**
     * pagenum tracks the live-room page: refresh sets it to 0, each load-more adds 1 and a failed
     * load-more takes it back.
     */
    private LiveListReqParam listParam = new LiveListReqParam();
    /**
     * Both decorations are kept so they can be removed before a new one is added; otherwise the
     * spacing would stack each time the layout is rebuilt.
     */
    private SpaceItemDecoration gridItemDecoration;
    private SpaceItemDecoration staggeredItemDecoration;
    /**
     * Pixel distances scrolled in each direction since the image memory cache was last cleared.
     */
    private int scrolledUpDistance = 0; // 上滑距离
    private int scrolledDownDistance = 0; // 下滑距离

    /**
     * Delivers a delayed non-refresh follow result (what == 0, obj is the RecommendResult) to
     * showFollowData on the main thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                Log.i(TAG, "start hidemode refresh");
                RecommendResult reponse = (RecommendResult) message.obj;
                showFollowData(reponse);
            }
        }
    };

    /**
     * Builds the fallback adapter used when the user follows no one: a two-column grid for "box"
     * or a single-column list for "line"; any other type leaves adapter unchanged after clearing
     * the list.
     */
    private void setupAdapterByType() {
        recyclerView.clear();
        if ("box".equals(type)) {
            adapter = new BaseRecyclerAdapter2<LiveListInfo>(getActivity()) {
                @Override
                public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new LiveFollowListViewHolder(parent);

                }
            };
            //初始化布局管理器
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            // The adapter supplies a span-size lookup for 2 columns, which the grid manager needs
            // before it lays out any item.
            manager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));
            //添加分割线
            recyclerView.setLayoutManager(manager);
            // Drop whichever decoration an earlier layout added before attaching a fresh 6 dp one.
            if (gridItemDecoration != null) {
                recyclerView.removeItemDecoration(gridItemDecoration);
            }
            if (staggeredItemDecoration != null) {
                recyclerView.removeItemDecoration(staggeredItemDecoration);
            }
            gridItemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(getActivity(), 6f));
            recyclerView.addItemDecoration(gridItemDecoration);
            // Both showing and tapping the error footer resume load-more on this adapter.
            adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
                @Override
                public void onErrorShown() {
                    adapter.resumeMore();
                }

                @Override
                public void onErrorClicked() {
                    adapter.resumeMore();
                }
            });
            // Attaching the adapter this way shows the progress view until data arrives.
            recyclerView.setAdapterWithProgress(adapter);
        } else if ("line".equals(type)) {
            adapter = new BaseRecyclerAdapter2<LiveListInfo>(getActivity()) {
                @Override
                public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new LiveListInfoViewHolder(parent);
                }
            };
            //初始化布局管理器
            LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getActivity());
            recyclerView.setLayoutManager(manager);
            adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
                @Override
                public void onErrorShown() {
                    adapter.resumeMore();
                }

                @Override
                public void onErrorClicked() {
                    adapter.resumeMore();
                }
            });
            recyclerView.setAdapterWithProgress(adapter);
        }
    }

    /**
     * Switches to the two-column staggered follow adapter. It returns early if one is already
     * installed, so repeated follow loads keep the same adapter and layout.
     */
    private void setupStaggeredAdapter() {

        // Skip all setup once the host activity is gone or finishing, because the adapter and
        // decorations need a live context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (adapter instanceof LiveStaggeredAdapter) {
            return;
        }
        recyclerView.clear();
        // Remove the header from the old adapter and clear headerCreator first; the fragment is
        // then in follow mode for onRefresh and loadMore.
        if (headerCreator != null) {
            adapter.removeHeader(headerCreator);
            headerCreator = null;
        }
        adapter = new LiveStaggeredAdapter(getActivity());
        ((LiveStaggeredAdapter) adapter).setOnItemClickListener(new LiveStaggeredAdapter.ItemClickListener() {
            @Override
            public void onClick(View view, int position, String roomid) {

            }
        });

        //初始化布局管理器
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager leaves items in the columns they were first laid out
        // in instead of moving them to close gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(manager);
        //添加分割线
        if (gridItemDecoration != null) {
            recyclerView.removeItemDecoration(gridItemDecoration);
        }
        if (staggeredItemDecoration != null) {
            recyclerView.removeItemDecoration(staggeredItemDecoration);
        }
        staggeredItemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(getActivity(), 6f));
        recyclerView.addItemDecoration(staggeredItemDecoration);
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShown() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClicked() {
                adapter.resumeMore();
            }
        });
        // The new adapter goes in with the progress view showing; showFollowData adds the rows
        // afterwards.
        recyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * Cell for the "box" grid: shows the room cover, the live or replay label and the nickname,
     * and opens the room when the cover is tapped.
     */
    public class LiveFollowListViewHolder extends BaseViewHolder {

        @BindView(R.id.rl_status)
        public RelativeLayout rl_status;
        @BindView(R.id.tv_pk)
        public TextView tv_pk;
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes;
        @BindView(R.id.img_cover)
        public ImageView img_cover;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.img_head)
        public CircleImageView img_head;
        @BindView(R.id.ll_age)
        public LinearLayout ll_age;
        @BindView(R.id.iv_sex)
        public ImageView iv_sex;
        @BindView(R.id.tv_living)
        public TextView tv_living;
        @BindView(R.id.tv_live_type)
        public TextView tv_live_type;

        /**
         * Fields are looked up with findView right after inflating item_live_follow_list, so they
         * are set without a separate bind call.
         */
        public LiveFollowListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_follow_list);
            rl_status = (RelativeLayout) findView(R.id.rl_status);
            tv_pk = (TextView) findView(R.id.tv_pk);
            iv_rob_envelopes = (ImageView) findView(R.id.iv_rob_envelopes);
            img_cover = (ImageView) findView(R.id.img_cover);
            tv_title = (TextView) findView(R.id.tv_title);
            tv_name = (TextView) findView(R.id.tv_name);
            img_head = (CircleImageView) findView(R.id.img_head);
            ll_age = (LinearLayout) findView(R.id.ll_age);
            iv_sex = (ImageView) findView(R.id.iv_sex);
            tv_living = (TextView) findView(R.id.tv_living);
            tv_live_type = (TextView) findView(R.id.tv_live_type);
        }

        @Override
        public void setData(Object data) {
            bindLiveInfo((LiveListInfo) data);
        }

        /**
         * Binds one room; any exception, such as a null info.type, is caught and logged so one bad
         * row does not break the list.
         */
        public void bindLiveInfo(final LiveListInfo info) {
            Log.i(TAG, "setData position" + getDataPosition());
            try {
                // gethongbao == 1 shows iv_rob_envelopes and linkStatus == 1 shows tv_pk; any
                // other value hides them.
                if (info.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }
                if (info.linkStatus == 1) {
                    tv_pk.setVisibility(View.VISIBLE);
                } else {
                    tv_pk.setVisibility(View.GONE);
                }
                String url = "";
                // Type "1" is a replay and uses video_cover_url; every other type is treated as
                // live and uses cover_img.
                if (info.type.equals("1")) {
                    tv_living.setVisibility(View.GONE);
                    tv_live_type.setText("回放");
                    url = info.video_cover_url;
                } else {
                    tv_living.setVisibility(View.VISIBLE);
                    tv_live_type.setText("直播中");
                    url = info.cover_img;
                }
                // Decoded at screenWidth by 3/4 of it (1080 px wide gives 1080x810), skipping the
                // memory cache and caching the resized result on disk.
                Glide.with(getContext())
                        .load(url)
                        .priority(Priority.HIGH)//优先级
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .override(screenWidth, screenWidth * 3 / 4)
                        .error(R.drawable.shanlian_default)
                        .into(img_cover);

                if (!StringUtils.isEmpty(info.nick_name)) {
                    tv_name.setText(info.nick_name);
                } else {
                    tv_name.setText("");
                }
                // Types "0" and "2" open the live room and report the entry, "1" opens the replay,
                // and other types open nothing; every tap still records clickedPosition.
                img_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (info.type.equals("0") || info.type.equals("2")) {
                            LiveNavigator.openZegoLive(getActivity(), info, false);
                            UmengReporter.getInstance().reportAudienceEnterLiveRoom();
                        } else if (info.type.equals("1")) {
                            //回放
                            LiveNavigator.openLivePlayback(getActivity(), info, false);
                        }
                        // The position excludes headers; the RoomMessageData handler later writes
                        // the follow flag back into this row.
                        clickedPosition = getDataPosition();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "setData exception = " + e.toString());
            }
        }

    }

    /**
     * Row for the "line" list: adds the avatar, viewer count, sex badge, title and location to the
     * cover, and opens the anchor's profile when the avatar is tapped.
     */
    public class LiveListInfoViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_pk)
        public ImageView iv_pk;
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes;
        @BindView(R.id.layout_top)
        public RelativeLayout layoutTop;
        @BindView(R.id.img_cover)
        public ImageView imgCover;
        @BindView(R.id.txt_nickname)
        public TextView txtNickname;
        @BindView(R.id.img_head)
        public CircleImageView imgHead;
        @BindView(R.id.txt_age_sex_women)
        public RoundButton txtAgeSexWomen;
        @BindView(R.id.txt_age_sex_men)
        public RoundButton txtAgeSexMen;
        @BindView(R.id.txt_living)
        public TextView txtLiving;
        @BindView(R.id.txt_live_number)
        public TextView txtLiveNumber;
        @BindView(R.id.txt_location_city)
        public TextView txtLocationCity;
        @BindView(R.id.layout_location)
        public LinearLayout layoutLocation;
        @BindView(R.id.txt_live_title)
        public TextView txtLiveTitle;
        @BindView(R.id.txt_live_type)
        public TextView txtLiveType;

        /**
         * Top margins for iv_pk in pixels (12 dp and 70 dp), worked out once per holder; they stay
         * 0 if no activity is attached when the holder is built.
         */
        private int avatarMarginTop, coverMarginTop;

        public LiveListInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_list_info);
            iv_pk = (ImageView) findView(R.id.iv_pk);
            iv_rob_envelopes = (ImageView) findView(R.id.iv_rob_envelopes);
            imgCover = (ImageView) findView(R.id.img_cover);
            txtNickname = (TextView) findView(R.id.txt_nickname);
            imgHead = (CircleImageView) findView(R.id.img_head);
            txtAgeSexWomen = (RoundButton) findView(R.id.txt_age_sex_women);
            txtAgeSexMen = (RoundButton) findView(R.id.txt_age_sex_men);
            txtLiveNumber = (TextView) findView(R.id.txt_live_number);
            txtLocationCity = (TextView) findView(R.id.txt_location_city);
            layoutLocation = (LinearLayout) findView(R.id.layout_location);
            txtLiveTitle = (TextView) findView(R.id.txt_live_title);
            txtLiveType = (TextView) findView(R.id.txt_live_type);
            if (getActivity() != null) {
                avatarMarginTop = ScreenUtil.dp2px(getActivity(), 12f);
                coverMarginTop = ScreenUtil.dp2px(getActivity(), 70f);
            }
        }

        @Override
        public void setData(Object data) {
            bindLiveInfo((LiveListInfo) data);
        }

        public void bindLiveInfo(final LiveListInfo info) {
            Log.i(TAG, "setData position" + getDataPosition());
            try {
                if (info.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }

                // iv_pk moves by the envelope icon's visibility, which must be set just before: 12
                // dp from the top when the envelope shows, 70 dp below it otherwise.
                if (info.linkStatus == 1) {
                    if (iv_rob_envelopes.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        lp.topMargin = avatarMarginTop;
                        iv_pk.setLayoutParams(lp);
                        iv_pk.setVisibility(View.VISIBLE);
                    } else {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_pk.getLayoutParams();
                        lp.topMargin = coverMarginTop;
                        iv_pk.setLayoutParams(lp);
                        iv_pk.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_pk.setVisibility(View.GONE);
                }

                /*
                 * 设置头像
                 */
                String avatar = info.header;
                // Avatar goes into imgHead with the same cache settings as the cover, but without
                // a size override.
                Glide.with(getContext())
                        .load(avatar)
                        .priority(Priority.HIGH)//优先级
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .error(R.drawable.shanlian_default)
                        .into(imgHead);

                String url = "";
                // Type "1" labels the row as a replay with video_cover_url; any other type is
                // labelled live with cover_img.
                if (info.type.equals("1")) {
                    txtLiveType.setText("回放");
                    url = info.video_cover_url;
                } else {
                    txtLiveType.setText("直播中");
                    url = info.cover_img;
                }

                Glide.with(getContext())
                        .load(url)
                        .priority(Priority.HIGH)//优先级
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .override(screenWidth, screenWidth * 3 / 4)
                        .error(R.drawable.shanlian_default)
                        .into(imgCover);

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
                // Sex "1" shows only the men badge and "2" only the women badge; any other value,
                // or an empty one, changes neither.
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
                // The location block is hidden entirely when location_area is empty.
                if (!StringUtils.isEmpty(info.location_area)) {
                    layoutLocation.setVisibility(View.VISIBLE);
                    txtLocationCity.setText(info.location_area);
                } else {
                    layoutLocation.setVisibility(View.GONE);
                }

                // Opens the anchor's profile, passing the anchor id, avatar and cover URL so that
                // page has them when it opens.
                imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam otherReqParam = new OtherUserInfoReqParam();
                        otherReqParam.userid = info.anchor;
                        otherReqParam.midleheadpho = info.header;
                        otherReqParam.cover_url = info.cover_img;
                        IntentNavigator.openOtherUserInfo("", getContext(), otherReqParam);

                    }
                });

                // Same rules as the grid cell: "0" or "2" opens the live room, "1" the replay, and
                // clickedPosition is recorded either way.
                imgCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (info.type.equals("0") || info.type.equals("2")) {
                            LiveNavigator.openZegoLive(getActivity(), info, false);
                            UmengReporter.getInstance().reportAudienceEnterLiveRoom();
                        } else if (info.type.equals("1")) {
                            //回放
                            LiveNavigator.openLivePlayback(getActivity(), info, false);
                        }
                        clickedPosition = getDataPosition();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "setData exception = " + e.toString());
            }


        }

    }

    /**
     * The key and type put into the arguments here are read back in initView; type must be "box"
     * or "line" for the fallback list to get an adapter.
     */
    public static LiveFollowListFragment newInstance(String key, String type) {
        Bundle args = new Bundle();
        LiveFollowListFragment inst = new LiveFollowListFragment();
        args.putString("key", key);
        args.putString("type", type);
        inst.setArguments(args);
        return inst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy, so the event
        // handlers can run while no view exists and check isDetached themselves.
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds recyclerView from the inflated content; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings made in onCreateView when the view goes away.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        // The base class inflates this layout, which must contain the EasyRecyclerView bound as
        // recyclerView.
        return R.layout.live_follow_list_fragment;
    }

    View errorView;
    RoundButton reloadButton;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;

    @Override
    protected void initView() {
        // Reads the screen width and the arguments, then wires the empty view, the error view and
        // the scroll listener; recyclerView must already be bound.
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
            type = bundle.getString("type");
        }

        // The error view's reload button and the pull-to-refresh gesture both go to onRefresh,
        // which picks the request for the current mode.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty.setText("主播正在休息哦~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });


        //设置刷新监听
        recyclerView.setRefreshListener(this);
        // Works out the last visible position to start load-more near the end, and clears the
        // image memory cache after long scrolls.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {

                int first, last;
                super.onScrolled(view, dx, dy);
                RecyclerView.LayoutManager lmManager = view.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grid managers also take this
                // first branch.
                if (lmManager instanceof LinearLayoutManager) {
                    first = ((LinearLayoutManager) lmManager).findFirstVisibleItemPosition();
                    last = ((LinearLayoutManager) lmManager).findLastVisibleItemPosition();
                } else if (lmManager instanceof GridLayoutManager) {
                    first = ((GridLayoutManager) lmManager).findFirstVisibleItemPosition();
                    last = ((GridLayoutManager) lmManager).findLastVisibleItemPosition();
                } else if (lmManager instanceof StaggeredGridLayoutManager) {
                    // For the staggered layout, first is fixed at 0 and last is the largest
                    // per-column position; columns reporting [7, 8] give last = 8.
                    first = 0;
                    if (staggeredPositions == null) {
                        staggeredPositions = new int[((StaggeredGridLayoutManager) lmManager).getSpanCount()];
                    }
                    (((StaggeredGridLayoutManager) lmManager)).findLastVisibleItemPositions(staggeredPositions);
                    last = maxOf(staggeredPositions);

                } else {
                    first = last = 0;
                }


                int total = lmManager.getItemCount();
                // The second argument is a span, not a count: first 3 and last 9 pass 6.
                updateVisibleParam(first, last - first, total);
                // Loads the next page when the last visible item is within four of the end while
                // scrolling down; with 20 items this starts at last = 16.
                if (last >= total - 4 && dy > 0) {
                    if (loading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        Log.i(TAG, "start onLoadMore ---");
                        // Set after loadMore so further scroll events do nothing until the
                        // request's callback clears the flag.
                        loading = true;
                    }
                }
                // 滑动累计超过十个item高度时清一次图片缓存
                if (view.getChildCount() == 0) return;
                // Threshold is ten first-row heights; a 300 px row gives 3000 px.
                int dividerDistance = lmManager.getChildAt(0).getHeight() * 10;
                // Each direction has its own total; dy of 0 counts as upward but adds nothing.
                if (dy > 0) {
                    // 下滑
                    scrolledDownDistance += Math.abs(dy);
                } else {
                    // 上滑
                    scrolledUpDistance += Math.abs(dy);
                }
                // Once a direction passes the threshold, its total resets to 0 and the image
                // memory cache is cleared.
                if (scrolledDownDistance > dividerDistance) {
                    scrolledDownDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
                if (scrolledUpDistance > dividerDistance) {
                    scrolledUpDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
            }
        });
    }

    /**
     * what 0 refreshes unless a load is running; what 1 redraws the adapter row whose position is
     * boxed in msg.obj.
     */
    Handler uiHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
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

    /**
     * Removes the row whose room_id equals the event's groupId, if present, and redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final GroupIdHolder groupIdHolder) {
        Log.i(TAG, "LiveExitEvent ");
        try {
            // isDetached is only checked on API 18 and above; on older versions the handler goes
            // on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (groupIdHolder == null) {
                return;
            }
            int pos = findPositionByRoomId(groupIdHolder.groupId);
            if (pos >= 0) {
                adapter.remove(pos);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only marks a refresh as pending; onResume runs it when the tab is visible and idle, or a
     * caller can use forceRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FollowEvent followEvent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (followEvent == null) {
                return;
            }
            pendingRefresh = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only a RoomMessageData with room id "refresh_live_list" counts: its getBeautyLevel value
     * becomes the isfollow flag of the row at clickedPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData roomMessageData) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (roomMessageData == null || adapter == null) {
                return;
            }
            try {
                if ("refresh_live_list".equals(roomMessageData.getRoomId())) {
                    // If clickedPosition is outside the current data (for example after a refresh
                    // shrank the list), the inner catch absorbs the index error.
                    adapter.getAllData().get(clickedPosition).isfollow = roomMessageData.getBeautyLevel();
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes in the current mode: the live-room list if the header is set, otherwise the follow
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshLiveListEvent refreshLiveListEvent) {
        Log.i(TAG, "RefreshLiveListEvent ");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (refreshLiveListEvent == null) {
                return;
            }
            onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear scan of the adapter data returning the first row whose room_id matches, or -1; roomId
     * itself must be non-null because equals is called on it.
     */
    private int findPositionByRoomId(String roomId) {

        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (roomId.equals(adapter.getAllData().get(i).room_id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores nothing when the first visible position is unchanged, so visibleItemCount and
     * totalItemCount keep their old values until first moves.
     */
    void updateVisibleParam(int first, int visibleCount, int all) {
        Log.i(TAG, "firstVisibleItem = " + first + "  visibleItemCount = " + visibleCount);
        if (firstVisibleItem == first) {
            Log.i(TAG, "getItemParam return = ");
            return;
        }
        firstVisibleItem = first;
        visibleItemCount = visibleCount;
        totalItemCount = all;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        loadFollowList(true);
    }

    /**
     * Requests the follow list from its start (lasttime 0) with the current location. A refresh
     * shows the progress view and shows the result at once; otherwise the result goes through the
     * delayed path below.
     */
    private void loadFollowList(final boolean isRefresh) {
        try {

            followParam.listType = "follow";
            followParam.lasttime = 0;
            followParam.latitude = MiChatApplication.locationLatitude;
            followParam.longitude = MiChatApplication.locationLongitude;
            loading = true;
            if (isRefresh) {
                recyclerView.showProgress();
            } else {
                // Only the non-refresh path is timed, because only that path checks the 10 s
                // limit.
                lastRequestTime = System.currentTimeMillis();
            }
            followRequester.loadUserList(followParam, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleResult((RecommendResult) data);
                }

                private void handleResult(final RecommendResult response) {
                    // Cleared before any result check, so a dropped result still frees the
                    // fragment for the next load.
                    loading = false;
                    if (isRefresh) {
                        Log.i(TAG, "isRefresh true");
                        showFollowData(response);
                    } else {
                        // Inside this else branch isRefresh is always false, so a loadState of 1
                        // or 2 always drops the result here.
                        if (loadState == 1 || loadState == 2) {
                            if (!isRefresh)//如果不是刷新就返回不执行
                                return;
                        }
                        long currentTime = System.currentTimeMillis();
                        // Drops results that arrive more than 10 s after the request; sent at t
                        // and answered at t+12000 ms, the result is ignored.
                        if (currentTime - lastRequestTime > 10000) {
                            return;
                        }
                        Log.i(TAG, "isRefresh false");
                        // Starts fetching each entry's headpho into the disk cache during the 2 s
                        // wait before the list is rebuilt.
                        if (response.dataList.size() > 0) {
                            for (int i = 0; i < response.dataList.size(); i++) {
                                preloadImage(response.dataList.get(i).headpho);
                            }

                        }
                        // Handler() binds to the looper of the thread running this callback; after
                        // 2000 ms the result is passed to mHandler, which calls showFollowData on
                        // the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //callback in 2s
                                Message msg = Message.obtain();
                                msg.obj = response;
                                msg.what = 0;
                                mHandler.sendMessage(msg);
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    handleError(error, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the list with a follow result. An empty result switches to the live-room fallback
     * with its header; a non-empty one installs the staggered adapter and fills it.
     */
    void showFollowData(RecommendResult response) {
        try {

            // Nothing is touched once the activity is gone, since the adapters below need its
            // context.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            recyclerView.showRecycler();
            if (adapter != null) {
                adapter.clear();
            }
            mData.clear();
            if (response.dataList == null || response.dataList.size() == 0) {
                // Order matters: the header leaves the old adapter before setupAdapterByType
                // replaces it, is then added to the new one, and refreshLiveList fills that list.
                toggleHeader(false);
                setupAdapterByType();
                toggleHeader(true);
                refreshLiveList();
            } else {
                setupStaggeredAdapter();
                toggleHeader(false);
                addUserListInfo(response.dataList);
                ((LiveStaggeredAdapter) adapter).setFollowCount(mData.size());
                adapter.addAll(mData);
            }
            loading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each followed user into a list row, appending to mData and rebuilding followList with
     * only this batch.
     */
    private void addUserListInfo(List<UserlistInfo> userlistInfoList) {
        followList.clear();
        for (UserlistInfo userlistInfo : userlistInfoList) {
            LiveListInfo liveListInfo = userlistInfo.living_info;
            // Users with no living_info get a placeholder row marked not live: the avatar
            // (midleheadpho first, then headpho) is also used as the cover, plus the user's id,
            // memotext and nickname.
            if (liveListInfo == null) {
                liveListInfo = new LiveListInfo();
                liveListInfo.is_live = false;
                if (!StringUtils.isEmpty(userlistInfo.midleheadpho)) {
                    liveListInfo.header = userlistInfo.midleheadpho;
                } else if (!StringUtils.isEmpty(userlistInfo.headpho)) {
                    liveListInfo.header = userlistInfo.headpho;
                }
                liveListInfo.anchor = userlistInfo.userid;
                liveListInfo.title = userlistInfo.memotext;
                liveListInfo.nick_name = userlistInfo.nickname;
                liveListInfo.cover_img = liveListInfo.header;
            } else {
                // A user who is live keeps the response's own living_info object, now marked
                // is_live.
                liveListInfo.is_live = true;
            }
            mData.add(liveListInfo);
            followList.add(liveListInfo);
        }

    }

    /**
     * Adds or removes the fallback header. Adding does nothing if one exists, and removing nulls
     * headerCreator, which switches onRefresh and loadMore back to the follow request.
     */
    private void toggleHeader(boolean create) {
        try {
            if (create) {
                if (headerCreator == null) {
                    headerCreator = new BaseRecyclerAdapter2.HeaderProvider() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                // Without a live activity the parent itself is returned instead of
                                // inflating the header layout.
                                return parent;
                            }
                            return LayoutInflater.from(getActivity()).inflate(R.layout.live_header_follow, null);
                        }

                        @Override
                        public void onBindView(View headerView) {

                        }
                    };
                    adapter.addHeader(headerCreator);
                }

            } else {
                if (headerCreator != null) {
                    adapter.removeHeader(headerCreator);
                    headerCreator = null;
                }
            }
        } catch (Exception e) {
            // Header failures are written to the file log instead of being thrown.
            FileLogger.writeLog("直播关注列表头部",e.getMessage());
        }
    }

    /**
     * Handles a failed follow request. Code 101 logs out; code -1 carries a JSON ServiceInfo shown
     * in a dialog that cannot be dismissed. Any other code keeps rows already on screen, or shows
     * the error view, and toasts. A LoadingStateEvent(false) is posted unless an early return for
     * a finished activity skips it.
     */
    void handleError(int eCode, String eMsg) {
        try {
            if (eCode == 101) {
                LoginManager.getInstance().logoutILive();
            } else if (eCode == -1) {
                // Here eMsg must be JSON for ServiceInfo; a parse failure goes to the outer catch,
                // which skips the error view and the event post.
                JsonElement element = new JsonParser().parse(eMsg);
                final ServiceInfo info = new Gson().fromJson(element, ServiceInfo.class);
                if (getContext() != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(info.message);
                    builder.setPositiveButton("联系客服",

                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // URLs with the prefix checked here go to DeepLinkRouter only
                                    // if the package named in the check is installed; otherwise a
                                    // toast appears and the dialog is shown again. Any other URL
                                    // is posted as ChatEvent(true, url).
                                    if (info.gotourl.startsWith("mqqwpa://")) {
                                        if (PackageUtils.isAppInstalled(getContext(), "com.tencent.mobileqq")) {
                                            DeepLinkRouter.handleUri(info.gotourl, getContext());
                                            EventBus.getDefault().post(new ChatEvent(true));
                                        } else {
                                            showShortToast("本机未安装QQ应用");
                                            builder.show();
                                        }

                                    } else {
                                        EventBus.getDefault().post(new ChatEvent(true, info.gotourl));
                                    }
                                }
                            });
                    builder.setCancelable(false);
                    builder.show();
                }
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                loading = false;
            } else {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter != null && adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();
                } else {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                }
                // Code -2 gets the network message; any other code shows eMsg as is.
                if (eCode == -2) {
                    ToastUtil.showToast("网络连接失败，请检查您的网络");

                } else {
                    ToastUtil.showToast(eMsg);
                }
                loading = false;
            }
            EventBus.getDefault().post(new LoadingStateEvent(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the image into Glide's disk cache (source data) without a target view; empty URLs
     * are skipped.
     */
    void preloadImage(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Glide.with(this).load(url)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
    }

    /**
     * With the header present the fragment is showing live rooms and refreshes those; otherwise it
     * reloads the follow list with the progress view.
     */
    @Override
    public void onRefresh() {
        if (headerCreator != null) {
            refreshLiveList();
        } else {
            loadFollowList(true);
        }
    }

    /**
     * Reloads live-room page 0 with the progress view and replaces the list on success.
     */
    private void refreshLiveList() {
        loading = true;

        listParam.pagenum = 0;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        AnchorVerifyManager.getInstance().getLiveList("normal", listParam, 0, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((LiveListReqParam) data);
            }

            private void handleResult(final LiveListReqParam data) {
                Log.i(TAG, "onRefresh getLiveListData onSuccess data = " + (data == null || data.alldataList == null ? 0 : data.alldataList.size()));
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();
                adapter.clear();
                mData.clear();

                // An empty or missing list shows the empty view, whose text and image were set in
                // initView.
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();

                    }
                } else {

                    // mData now refers to the response's list, so loadMoreLiveList's mData.addAll
                    // appends to that same object.
                    mData = data.alldataList;
                    adapter.addAll(mData);
                }
                loading = false;

            }

            @Override
            public void onFail(int error, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // On failure load-more pauses, rows already shown stay visible, and only an empty
                // list falls back to the error view.
                adapter.pauseMore();

                if (adapter.getAllData().size() > 0 && recyclerView != null) {
                    recyclerView.showRecycler();

                } else {
                    if (recyclerView != null) {
                        recyclerView.showError();

                    }
                }
                // In this callback -1 selects the network-failure toast; other codes toast the
                // server message.
                if (error == -1) {
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.showToast(message);
                }
                loading = false;
            }
        });
    }

    /**
     * Returns at once while another request runs. In live-room mode it moves to the next page
     * before requesting; in follow mode it appends another follow batch.
     */
    public void loadMore() {
        if (loading) {
            return;
        }
        if (headerCreator != null) {
            listParam.pagenum++;
            loadMoreLiveList();
        } else {
            loadMoreFollow();
        }
    }

    /**
     * Sends followParam as loadFollowList last set it and appends the converted batch;
     * lastRefreshTime only records when the request started.
     */
    private void loadMoreFollow() {
        lastRefreshTime = System.currentTimeMillis();
        followRequester.loadUserList(followParam, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((RecommendResult) data);
            }

            private void handleResult(RecommendResult response) {
                // An empty batch pauses load-more and shows the no-more footer.
                if (response.dataList == null || response.dataList.size() == 0) {
                    adapter.pauseMore();
                    adapter.showNoMore(R.layout.view_nomore);
                } else {
                    addUserListInfo(response.dataList);
                    ((LiveStaggeredAdapter) adapter).setFollowCount(mData.size());
                    adapter.addAll(followList);
                }
                loading = false;
            }

            @Override
            public void onFail(int error, String message) {
                if (adapter != null) {
                    adapter.pauseMore();
                    adapter.showLoadError(R.layout.view_adaptererror);
                    loading = false;
                }
                // Runs after the footer update and may also switch to the error view or show a
                // dialog or toast, depending on the code.
                handleError(error, message);
            }
        });
    }

    private void loadMoreLiveList() {
        AnchorVerifyManager.getInstance().getLiveList("normal", listParam, 0, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResult((LiveListReqParam) data);
            }

            private void handleResult(final LiveListReqParam data) {
                Log.i(TAG, "onLoadMore getLiveListData onSuccess data = " + (data == null || data.alldataList == null ? 0 : data.alldataList.size()));
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // An empty page pauses load-more; the no-more footer appears only when the
                // response sets is_empty to 1.
                if (data == null || data.alldataList == null || data.alldataList.size() == 0) {
                    adapter.pauseMore();
                    loading = false;
                    if (data.is_empty == 1) {
                        adapter.showNoMore(R.layout.view_nomore);
                    }
                } else {
                    mData.addAll(data.alldataList);
                    adapter.addAll(data.alldataList);
                    loading = false;
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                // Takes back the page increment from loadMore so the next attempt asks for the
                // same page again.
                listParam.pagenum--;
                adapter.pauseMore();
                adapter.showLoadError(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    @Override
    public void onLoadMoreClicked() {
        onRefresh();
    }

    @Override
    public boolean getUserVisibleHint() {
        boolean visible = super.getUserVisibleHint();
        Log.i(TAG, "getUserVisibleHint = " + visible);
        return visible;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // The stored value is what onResume checks before running a pending refresh.
        super.setUserVisibleHint(visible);
        userVisible = visible;
    }

    @Override
    public void onLoadMoreShown() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }
    }

    @Override
    public void onResume() {
        // Runs a refresh left pending by a FollowEvent only when the tab is visible and no request
        // is running; the flag stays set until then.
        super.onResume();
        try {
            if (userVisible && !loading && pendingRefresh) {
                loadFollowList(true);
                pendingRefresh = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    /**
     * Returns the largest value; the array needs at least one slot, which the span-count sizing in
     * the scroll listener gives.
     */
    private int maxOf(int[] array) {
        int max = array[0];
        for (int v : array) {
            if (v > max) {
                max = v;
            }
        }
        return max;
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    /**
     * Reloads the follow list with the progress view whatever the visibility or loading state, and
     * clears any pending refresh.
     */
    public void forceRefresh() {
        loadFollowList(true);
        pendingRefresh = false;
    }
}
