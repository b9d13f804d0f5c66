/*
 * Bottom dialog that lists a live room's online viewers, fetched page by page through
 * AnchorVerifyManager.getLiveOnlineMemberList. onCreate sizes the window, registers with EventBus
 * and runs initView, which builds the list and calls onRefresh for page 0. Scrolling near the end
 * calls loadMore for the next page. requestParam.pagenum, isLoading, anchor, room_id and dataList
 * are shared by both paths. dataList mirrors the adapter so an item click can post the tapped
 * viewer on EventBus. A "click_user_dialog_item" event closes the dialog, and onStop unregisters
 * it from EventBus.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnchorVerifyManager;
import unnamed.BadgeUtils;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import unnamed.ImageHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.RoomMessageData;
import unnamed.StringUtils;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OnlineMemberListDialog extends Dialog implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {
    String TAG = this.getClass().getSimpleName();
    EasyRecyclerView recyclerView;
    String anchor;
    String room_id;
    TextView tv_title;
    TextView txt_devote;
    View errorView;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton reloadButton;

    private Context mContext;
    Unbinder binder;
    private BaseRecyclerAdapter2<LiveOnlineMemberEntity> adapter;
    /**
     * Set by the scroll listener and by onRefresh, and cleared in every request callback except a
     * null refresh reply.
     */
    private boolean isLoading;//是否正在加载数据
    /**
     * Pixel distances scrolled since the last image-cache clear, kept separately for each
     * direction.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Shown in the title text, and set only by the four-argument constructor.
     */
    private String onlineCount;
    /**
     * Keeps the same order as the adapter so a click position can look up its entity.
     */
    private List<LiveOnlineMemberEntity> dataList = new ArrayList<>();
    /**
     * Carries pagenum and is passed to every request, so page changes made here reach the server
     * call.
     */
    private LiveOnlineMemberEntityReqParam requestParam = new LiveOnlineMemberEntityReqParam();
    /**
     * When non-empty, onRefresh uses it as the room id instead of the value from LiveConstants.
     */
    private String fixedRoomId = "";

    /**
     * Leaves fixedRoomId empty, so onRefresh takes the room id from LiveConstants.
     */
    public OnlineMemberListDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public OnlineMemberListDialog(Context context, int themeResId, String roomid, String onlinenum) {
        super(context, themeResId);
        this.mContext = context;
        this.fixedRoomId = roomid;
        this.onlineCount = onlinenum;
    }

    /**
     * Delivered on the main thread. It dismisses the dialog when the event's room id is
     * "click_user_dialog_item".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData event) {
        if (event == null) {
            return;
        }
        try {
            if ("click_user_dialog_item".equals(event.getRoomId())) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.live_online_member_list, null);
        setContentView(contentView);

        // The content takes the full screen width and 60% of the screen height. For example, a
        // screen 2000 pixels tall gives a height of 1200.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.6);
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setDimAmount(0.2f);
        setCanceledOnTouchOutside(true);         //when touch outside of dialog dismissing dialog

        // Paired with the unregister call in onStop.
        EventBus.getDefault().register(this);

        initView();
    }

    void initView() {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText("在线观众(" + onlineCount + ")");

        recyclerView = (EasyRecyclerView) findViewById(R.id.recyclerView);
        adapter = new BaseRecyclerAdapter2<LiveOnlineMemberEntity>(mContext) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new LiveOnlineMemberViewHolder(parent);
            }
        };
        // Showing or clicking the error view calls resumeMore on the adapter.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                OnlineMemberListDialog.this.adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                OnlineMemberListDialog.this.adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(final int p) {
                try {
                    // Posts "check_other_info" with the dataList entry at position p. A position
                    // outside the list throws, and the exception is caught and printed.
                    if (OnlineMemberListDialog.this.dataList == null || OnlineMemberListDialog.this.dataList.size() == 0)
                        return;
                    EventBus.getDefault().post(new RoomMessageData("check_other_info", OnlineMemberListDialog.this.dataList.get(p)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty.setText("观众期待更精彩的直播~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtils.dp2px(mContext, 0.3f),
                DensityUtils.dp2px(mContext, 20), 10);
        // Draws a divider after the last item but not around headers or footers.
        divider.setDrawLastItem(true);
        divider.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(divider);
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 说明上拉，可以做加载更多
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //最后一个可见条目的位置 lastVisibleItem
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads more when the last visible row is within two of the end during a downward
                // scroll. For example, with 30 items, position 28 or later. isLoading stops
                // repeated scroll events from stacking requests.
                if ((lastVisibleItem >= totalItemCount - 2) && dy > 0) {
                    if (isLoading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        isLoading = true;
                    }

                }
                //（粗略计算）如果当前recycleview的滚动距离超过十个条目的高度，则进行内存清理
                if (recyclerView.getChildCount() == 0) return;
                // The threshold is ten times the first child's height. With rows 150 px tall it is
                // 1500 px, and crossing it resets that direction's total and clears the image
                // memory cache.
                int distance = 10 * recyclerView.getLayoutManager().getChildAt(0).getHeight();
                // A positive dy adds to the downward total and any other value adds to the upward
                // one. Each total is checked and reset on its own.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > distance) {
                    scrollDownDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(getContext());

                }
                if (scrollUpDistance > distance) {
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
            }


        });

        // The first page is requested as soon as the view is built.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        isLoading = true;
        requestParam.pagenum = 0;
        if (recyclerView != null) {
            recyclerView.oM();
        }

        // The room id comes from fixedRoomId when set, and otherwise from LiveConstants. The
        // anchor is the user's own id while isLiveSuspended, and otherwise the current live
        // entry's anchor.
        if (StringUtils.isEmpty(fixedRoomId)) {

            if (LiveConstants.isLiveSuspended) {
                anchor = UserSession.getUserid();
                room_id = LiveConstants.anchorRoomId + "";
            } else {
                anchor = LiveConstants.liveListInfo.anchor;
                room_id = LiveConstants.liveListInfo.room_id;
            }
        } else {


            if (LiveConstants.isLiveSuspended) {
                anchor = UserSession.getUserid();

            } else {
                anchor = LiveConstants.liveListInfo.anchor;
            }

            room_id = fixedRoomId;
        }


        // anchor and room_id are kept in fields so that loadMore asks for the same room.
        AnchorVerifyManager.getInstance().getLiveOnlineMemberList(requestParam, "1", anchor, room_id, new LoadCallback<LiveOnlineMemberEntityReqParam>() {
            @Override
            public void onSuccess(LiveOnlineMemberEntityReqParam param) {
                if (param == null) return;

                // An empty list sets the adapter's error layout, but the code carries on to clear
                // the adapter and dataList and to call oL.
                if (param != null && param.alldataList != null && param.alldataList.size() == 0) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    isLoading = false;
                }
                Log.i(TAG, "onRefresh getLiveListData onSuccess data = " + (param.alldataList == null ? 0 : param.alldataList.size()));
                recyclerView.oN();
                adapter.clear();
                dataList.clear();
                if (param == null || param.alldataList == null || param.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.oL();
                    }
                } else {
                    // dataList is replaced by the reply's list, which is then added to the
                    // adapter, so both keep the same order for clicks.
                    dataList = param.alldataList;
                    adapter.addAll(dataList);
                }

                isLoading = false;
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                // pagenum needs no rollback here because a refresh never raised it.
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                isLoading = false;
            }
        });
    }

    public void loadMore() {
        // Raises pagenum before the request and lowers it on failure, so the next attempt asks for
        // the same page. It uses the anchor and room_id saved by the last onRefresh.
        requestParam.pagenum++;
        AnchorVerifyManager.getInstance().getLiveOnlineMemberList(requestParam, "1", anchor, room_id, new LoadCallback<LiveOnlineMemberEntityReqParam>() {
            @Override
            public void onSuccess(LiveOnlineMemberEntityReqParam param) {
                Log.i(TAG, "onLoadMore getLiveListData onSuccess data = " + (param == null || param.alldataList == null ? 0 : param.alldataList.size()));
                // An empty or null reply ends paging and sets the no-more footer.
                if (param == null || param.alldataList == null || param.alldataList.size() == 0) {
                    adapter.stopMore();
                    isLoading = false;
                    adapter.setNoMore(R.layout.view_nomore);
                } else {
                    // Appends to both dataList and the adapter so click positions stay matched.
                    dataList.addAll(param.alldataList);
                    adapter.addAll(param.alldataList);
                    isLoading = false;
                }
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + message);
                requestParam.pagenum--;
                adapter.stopMore();
                adapter.setError(R.layout.view_adaptererror);
                isLoading = false;
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRetry() {
        // Retry restarts from page 0.
        onRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    public class LiveOnlineMemberViewHolder extends BaseViewHolder {
        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho;
        @BindView(R.id.nickname)
        public TextView nickname;
        @BindView(R.id.rb_lady)
        public RoundButton rb_lady;
        @BindView(R.id.rb_man)
        public RoundButton rb_man;


        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.live_online_member_item);
            rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
            nickname = (TextView) findView(R.id.nickname);
            rb_lady = (RoundButton) findView(R.id.rb_lady);
            rb_man = (RoundButton) findView(R.id.rb_man);
        }

        @Override
        public void setData(Object data) {
            bindEntity((LiveOnlineMemberEntity) data);
        }

        /**
         * Loads the avatar with Glide, using the memory cache and full disk caching, and falls
         * back to the default avatar for the given sex. The nickname falls back to usernum when
         * empty. A sex of "2" shows rb_lady, and any other value, empty or null included, shows
         * rb_man. Exceptions are printed and logged.
         */
        public void bindEntity(LiveOnlineMemberEntity bean) {
            try {
                Glide.with(getContext()).load(bean.headUrl).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(ChatHelpers.getDefaultAvatar(bean.sex)).into(rivHeadpho);

                if (!StringUtils.isEmpty(bean.nickName)) {
                    nickname.setText(bean.nickName);
                } else {
                    nickname.setText(bean.usernum);
                }
                if (!StringUtils.isEmpty(bean.sex) && bean.sex.equals("2")) {
                    rb_lady.setVisibility(View.VISIBLE);
                    rb_man.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, "", 0, 0, 0, 0);
                } else {
                    rb_lady.setVisibility(View.GONE);
                    rb_man.setVisibility(View.VISIBLE);
                    BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, "", 0, 0, 0, 0);
                }

            } catch (Exception exception) {
                exception.printStackTrace();
                Log.i(TAG, "setData exception = " + exception.toString());
            }
        }
    }
}
