/*
 * Shows a bottom dialog listing a live room's contribution ranking, fetched page by page through
 * AnchorVerifyManager.getRankList. onCreate sizes the view and calls initView, which wires the
 * adapter, the empty and error views and a scroll listener, picks userId and room_id, then starts
 * the first load. onRefresh resets reqParam.pagenum to 0 and replaces the list. loadMore, started
 * by scrolling near the end, advances the page and appends. The isLoading flag, shared by the
 * scroll listener and every callback, stops scrolling from starting another load while a request
 * is pending.
 */
package com.mm.michat.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DividerDecoration;
import unnamed.DensityUtils;
import unnamed.ImageHelper;
import unnamed.AnchorVerifyManager;
import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.UserSession;

public class DevoteTopDialog extends Dialog implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();
    private Context mContext;
    EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter2<DevoteTopMemberInfo> adapter;
    /**
     * Both counters hold the pixels scrolled in one direction since the last image cache clear,
     * and are reset once they pass ten row heights.
     */
    private int upScrollDistance = 0; //上滑滑动距离
    private int downScrollDistance = 0; //下拉滑动距离
    /**
     * Set true by onRefresh and by the scroll trigger, and back to false when a callback finishes.
     * While it is true, the scroll listener does not call loadMore.
     */
    private boolean isLoading;
    private String type = "1";
    View emptyView;
    View errorView;
    TextView txt_devote;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton reloadButton;
    Unbinder unbinder;
    /**
     * Replaced on refresh and extended on loadMore. After a refresh it is the response's own list
     * object, so later pages are appended into that list.
     */
    private List<DevoteTopMemberInfo> dataList = new ArrayList<>();
    /**
     * One request object reused for every call. This class only changes pagenum, which is 0 for a
     * refresh and counts up for each loadMore.
     */
    private DevoteTopMemberInfoReqParam reqParam = new DevoteTopMemberInfoReqParam();
    private String room_id = "";
    private String userId = "";
    /**
     * Left empty by the two-argument constructor. Empty means initView takes the room from
     * LiveConstants.
     */
    private String fixedRoomId = "";

    public DevoteTopDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * @param roomId  不依赖于LiveConstants,独立出来
     */
    public DevoteTopDialog(Context context, int themeResId,String roomId) {
        super(context, themeResId);
        this.mContext = context;
        // A non-empty roomId becomes room_id in initView. The user id is still taken from
        // UserSession or LiveConstants.
        this.fixedRoomId = roomId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_devote_top_dialog, null);
        setContentView(view);

        // The view was inflated without a parent and gets layout params only when setContentView
        // adds it, so this must come after that call.
        final ViewGroup.LayoutParams layout = view.getLayoutParams();
        layout.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Height is 60% of the screen; for example, 1920 px gives 1152 px. The width fills the
        // screen.
        layout.height = (int) ((mContext.getResources().getDisplayMetrics().heightPixels) * 0.60);
        view.setLayoutParams(layout);
        // 动画
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // 点击Dialog外部消失
        setCanceledOnTouchOutside(true);
        // initView uses findViewById, so it must run after setContentView. It ends by firing the
        // first load.
        initView();
    }

    /**
     * Builds the list UI, decides which room and user to query, then calls onRefresh.
     */
    void initView(){
        txt_devote = (TextView)findViewById(R.id.txt_devote);
        recyclerView = (EasyRecyclerView)findViewById(R.id.recyclerView);

        adapter = new BaseRecyclerAdapter2<DevoteTopMemberInfo>(mContext) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveDevpteInfoViewHolder(parent);
            }
        };
        // Both showing and tapping the adapter's error footer call resumeMore on the adapter.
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

        //错误页和空页面
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton)errorView. findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView)emptyView. findViewById(R.id.iv_empty);
        tvEmpty = (TextView)emptyView. findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty.setText("空空如也,送个礼物给主播吧~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The reload button on the full-screen error view reloads from page 0, not the failed
        // page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(mContext);
        recyclerView.setLayoutManager(layoutManager);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e6e6e6"), DensityUtils.dp2px(mContext, 0.3f),DensityUtils.dp2px(mContext, 20), 10);//设置分割线颜色
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);

        recyclerView.addItemDecoration(itemDecoration);
        //设置下拉刷新事件
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast relies on the manager set in initView being a LinearLayoutManager.
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Fires when scrolling toward the end and the last visible row is within two of
                // the end. For example, with 20 items, position 18 or 19 triggers a load.
                if (lastVisibleItemPosition >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    //加载更多
                    if (isLoading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        // Set after the call, so later scroll events skip loadMore until a
                        // callback clears it.
                        isLoading = true;
                    }
                }

                // Child 0 stands for every row's height, so the threshold assumes rows of equal
                // height. Nothing is done if no child is laid out.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) return;
                int itemHeight = firstChild.getHeight();

                // The threshold is ten row heights; for example, 150 px rows give 1500 px.
                int offset = itemHeight * 10;

                // Positive dy adds to downScrollDistance and negative dy to upScrollDistance. The
                // inner ternaries always take the matching branch, so each adds |dy|.
                if (dy > 0) {
                    downScrollDistance += (dy > 0) ? Math.abs(dy) : 0;
                } else if (dy < 0) {
                    upScrollDistance += (dy < 0) ? Math.abs(dy) : 0;
                }

                // When either counter passes the threshold, only that counter is reset and the
                // image memory cache is cleared.
                if (downScrollDistance > offset) {
                    downScrollDistance = 0;
                    Logger.d("下拉清缓存");

                    ImageHelper.clearMemoryCache(getContext());
                }
                if (upScrollDistance > offset) {//上拉过多
                    upScrollDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
            }
        });


        // Without a fixed room id, the room and user both come from LiveConstants.
        if(StringUtils.isEmpty(fixedRoomId)) {
            //刷新数据,如果是房主则读取当前房间信息
            if (LiveConstants.isLiveSuspended) {
                userId = UserSession.getUserid();
                room_id = LiveConstants.pendingRoomId + "";
            } else {
                userId = LiveConstants.liveListInfo.anchor;//判断是不是房主
                room_id = LiveConstants.liveListInfo.room_id;
            }
        }else{
            //主动指定房间ID
            if(LiveConstants.isLiveSuspended){
                userId = UserSession.getUserid();
            }else{
                userId = LiveConstants.liveListInfo.anchor;
            }
            room_id = fixedRoomId;
        }
        // The first load happens as soon as the views are set up.
        onRefresh();
    }

    /*
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Also reached from the reload button and onRetry. It always restarts at page 0 and does
        // not check isLoading.
        isLoading = true;
        reqParam.pagenum = 0;
        if(recyclerView != null){
            recyclerView.showProgress();
        }
        AnchorVerifyManager.getInstance().getRankList(reqParam, userId, room_id, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast to DevoteTopMemberInfoReqParam; any other type throws
                // ClassCastException here.
                handleData((DevoteTopMemberInfoReqParam)data);
            }

            public void handleData(DevoteTopMemberInfoReqParam liveListReqParam) {
                // A null result returns at once. The progress view stays up, isLoading stays true,
                // and scroll loading stays blocked until another refresh.
                if (null == liveListReqParam) return;
                // An empty list pauses paging and shows the adapter's error footer. Execution
                // continues below, where the empty view is also shown.
                if(liveListReqParam != null && liveListReqParam.alldataList != null && liveListReqParam.alldataList.size() ==0){
                    adapter.pauseMore();
                    adapter.showError(R.layout.view_adaptererror);
                    isLoading = false;
                }

                Log.i(TAG, "onRefresh getLiveListData onSuccess data = " + (liveListReqParam.alldataList != null ? liveListReqParam.alldataList.size() : 0));

                // The header shows the room total only when one is sent; otherwise the previous
                // text stays.
                if(!StringUtils.isEmpty(liveListReqParam.total)){
                    txt_devote.setText(liveListReqParam.total+" 贡献值");
                }
                recyclerView.showRecycler();
                // The adapter and dataList are both cleared before refilling, so a refresh never
                // stacks on old rows.
                adapter.clear();
                dataList.clear();
                if(liveListReqParam != null && liveListReqParam.alldataList != null && liveListReqParam.alldataList.size() !=0){
                    dataList = liveListReqParam.alldataList;
                    adapter.addAll(dataList);
                }else{
                    // Reached for a null or empty alldataList.
                    if(recyclerView != null){
                        recyclerView.showEmpty();
                    }
                }
                isLoading = false;
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveListData onFail error = " + error+"|mesage|"+message);
                if(recyclerView != null){
                    // On failure the full-screen error view with its reload button is shown, and
                    // load-more is paused.
                    recyclerView.showError();
                }
                adapter.pauseMore();
                adapter.showError(R.layout.view_adaptererror);
                isLoading = false;
            }

        });

    }

    /*
     * 加载更多
     */
    public void loadMore() {
        // The page number advances before the request and is rolled back on failure, so a
        // retry after an error asks for the same page.
        reqParam.pagenum++;
        // Uses the same userId and room_id as the refresh. isLoading is set by the scroll listener
        // that calls this method, not here.
        AnchorVerifyManager.getInstance().getRankList(reqParam, userId, room_id, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleData((DevoteTopMemberInfoReqParam)data);
            }

            @Override
            public void onFail(int error, String message) {
                Log.i(TAG, "getLiveListData onFail error = " + error+"|mesage|"+message);
                reqParam.pagenum--;
                adapter.pauseMore();
                adapter.showError(R.layout.view_adaptererror);
                isLoading = false;
            }

            // A non-empty page is appended to both dataList and the adapter. A null or empty page
            // ends paging with the no-more footer, and pagenum is not rolled back; for example, an
            // empty page 3 leaves pagenum at 3.
            public void handleData(DevoteTopMemberInfoReqParam liveListReqParam) {
                Log.i(TAG, "onLoadMore getLiveListData onSuccess data = " +  (liveListReqParam != null && liveListReqParam.alldataList != null ? liveListReqParam.alldataList.size() : 0));
                if(liveListReqParam != null && liveListReqParam.alldataList != null && liveListReqParam.alldataList.size() !=0){
                    dataList.addAll(liveListReqParam.alldataList);
                    adapter.addAll(liveListReqParam.alldataList);
                    isLoading = false;
                }else{
                    adapter.pauseMore();
                    isLoading = false;
                    adapter.showNoMore(R.layout.view_nomore);
                }
            }

        });
    }

    /**
     * Does nothing. Load-more failures are handled in loadMore's onFail.
     */
    @Override
    public void onLoadMoreError() {

    }

    @Override
    public void onRetry() {
        // Retry is a full reload from page 0.
        onRefresh();
    }

    /**
     * An inner class, so rows can log under the dialog's TAG. Each view is found with findView in
     * its field initializer, which runs right after the BaseViewHolder constructor returns.
     */
    public class LiveDevpteInfoViewHolder extends BaseViewHolder {
        @BindView(R.id.img_top_icon)
        public ImageView imgTopIcon = (ImageView) findView(R.id.img_top_icon);
        @BindView(R.id.txt_top_number)
        public TextView txtTopNumber = (TextView) findView(R.id.txt_top_number);
        @BindView(R.id.layout_top_icon)
        public FrameLayout layoutTopIcon = (FrameLayout) findView(R.id.layout_top_icon);

        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
        @BindView(R.id.nickname)
        public TextView nickname = (TextView) findView(R.id.nickname);
        @BindView(R.id.tv_lady)
        public RoundButton tvLady = (RoundButton) findView(R.id.tv_lady);
        @BindView(R.id.tv_man)
        public RoundButton tvMan = (RoundButton) findView(R.id.tv_man);
        @BindView(R.id.txt_devote_value)
        public TextView txtDevoteValue = (TextView) findView(R.id.txt_devote_value);

        @Override
        public void setData(Object data) {
            // Assumes every item is a DevoteTopMemberInfo.
            bindInfo((DevoteTopMemberInfo)data);
        }


        public LiveDevpteInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.live_item_devote_info);
        }

        public void bindInfo(DevoteTopMemberInfo info) {
            // Any exception while binding is logged. The parts of the row not yet set keep their
            // previous values.
            try {
                // Loads the avatar as a bitmap and caches it in memory and on disk. A failed load
                // shows the default drawable.
                Glide.with(getContext()).load(info.headpho).asBitmap().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.shanlian_default).into(rivHeadpho);
                // An empty nickname falls back to the user id.
                if (!StringUtils.isEmpty(info.nickname)) {
                    nickname.setText(info.nickname);
                } else {
                    nickname.setText(info.userid);
                }

                // Positions 0 to 2 get medal backgrounds and a white number. Any later row hides
                // the medal and uses black text.
                if (getDataPosition() == 0) {
                    imgTopIcon.setVisibility(View.VISIBLE);
                    imgTopIcon.setBackgroundResource(R.drawable.message_one);
                    txtTopNumber.setTextColor(Color.WHITE);
                } else if (getDataPosition() == 1) {

                    imgTopIcon.setVisibility(View.VISIBLE);
                    imgTopIcon.setBackgroundResource(R.drawable.message_two);
                    txtTopNumber.setTextColor(Color.WHITE);
                } else if (getDataPosition() == 2) {
                    imgTopIcon.setVisibility(View.VISIBLE);
                    txtTopNumber.setTextColor(Color.WHITE);
                    imgTopIcon.setBackgroundResource(R.drawable.message_three);
                } else {
                    imgTopIcon.setVisibility(View.GONE);
                    txtTopNumber.setTextColor(Color.BLACK);
                }

                // The rank is the position plus one; for example, position 4 shows "5".
                txtTopNumber.setText(""+(getDataPosition() + 1));
                // Only sex "1" shows the man badge. Anything else, including empty, shows the lady
                // badge. An empty age or "0" leaves the badge text blank.
                if (!StringUtils.isEmpty(info.sex) && info.sex.equals("1")) {
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(info.age)&& !info.age.equals("0")) {
                        tvMan.setText(info.age);
                    }else{
                        tvMan.setText("");
                    }
                } else {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(info.age) && !info.age.equals("0")) {
                        tvLady.setText(info.age);
                    }else{
                        tvLady.setText("");
                    }
                }
                // With no earnedmoney the text is cleared, so a recycled row does not keep the
                // previous value.
                if(!StringUtils.isEmpty(info.earnedmoney)){
                    txtDevoteValue.setText(info.earnedmoney+" 贡献值");
                }else{
                    txtDevoteValue.setText("");
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.i(TAG,"setData exception = "+e.toString());
            }
        }
    }
}
