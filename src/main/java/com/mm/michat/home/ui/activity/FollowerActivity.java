/*
 * Shows a paged, pull-to-refresh list of users for the list kind given in the intent extra "type",
 * and lets each row follow or unfollow its user. initView builds the adapter, the empty and error
 * views and a scroll listener, and initData then calls onRefresh, which loads page 0 and replaces
 * the rows. The scroll listener calls loadNextPage near the bottom to append later pages. The
 * loading flag keeps page loads from overlapping, and loadGeneration lets a refresh drop page
 * replies that are still pending. Follow changes come from row taps or EventBus events; both set a
 * row's status field ("1" followed, "0" not) and rebind only that row.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.ui.fragment.FollowFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.UserApi;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.ImageHelper;
import unnamed.OtherUserInfoDb;
import unnamed.IntentNavigator;
import unnamed.RefreshFollowerEvent;
import unnamed.FollowEvent;
import unnamed.FriendListResponse;
import unnamed.UserListApi;
import unnamed.UserInfo2;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowerActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {

    /**
     * Log tag for the Log.i calls here; it holds FollowFragment's simple name, so this activity's
     * log lines appear under that name.
     */
    String TAG = FollowFragment.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreate; the list, progress, empty and error states are all
     * switched on this one view.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Set in initView from the EasyRecyclerView's own error and empty views, so they exist only
     * after initView has run.
     */
    View errorView;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton reloadButton;

    /**
     * Created in initView; every method that reads or updates rows goes through it and needs
     * initView to have run first.
     */
    private BaseRecyclerAdapter2<UserInfo2> adapter;

    /**
     * True while a refresh or page request is pending. The scroll listener skips loadNextPage
     * while it is set, and each callback that is not dropped clears it.
     */
    private boolean loading;
    /**
     * Increased by every onRefresh. loadNextPage captures the value, and a reply that arrives
     * after a newer refresh sees a different number and is ignored, so an old page is never
     * appended to the new list.
     */
    private int loadGeneration = 0;

    /**
     * Pixel distances scrolled in each direction, summed in onScrolled and reset to zero once they
     * pass ten row heights.
     */
    private int upScrollDistance = 0; // 上滚距离
    private int downScrollDistance = 0; // 普通下滚

    /**
     * After a refresh this refers to the response's own list, and later pages are appended to it.
     */
    private List<UserInfo2> m_Datas = new ArrayList<>();

    /**
     * One request object reused by both loads. onRefresh sets pagenum to 0 and sets type;
     * loadNextPage changes only pagenum and keeps the type from the last refresh.
     */
    private FriendListResponse listRequest = new FriendListResponse();
    private UserListApi api  = new UserListApi();

    /**
     * 列表类型
     */
    private String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the two onEventBus handlers receive events
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void left_1_click(boolean type) {
        super.left_1_click(type);
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("粉丝", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // The type is read once here. The empty-text checks below and every list request use it;
        // the values checked are "all", "follow" and "follower".
        if(getIntent()!=null){
            type = getIntent().getStringExtra("type");
        }

        //your adapter
        adapter = new BaseRecyclerAdapter2<UserInfo2>(this) {

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };

        //error view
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
        errorView = recyclerView.getErrorView();
        // The reload button inside the error view runs a full onRefresh from page 0.
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        //empty view
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        // The empty-state text depends on the list type. For any other type none of these set the
        // text, and the layout's own text stays.
        if(type.equals("all")){
            tvEmpty.setText("还没有好友哦，\n请去大厅逛一逛，交一些您喜欢的朋友吧~");
        }
        if(type.equals("follow")){
            tvEmpty.setText("还没有关注的朋友哦~");
        }
        if(type.equals("follower")){
            tvEmpty.setText("还没有关注您的朋友哦~");
        }

        //刷新颜色设置
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowerActivity.this.onRefresh();
            }
        });

        //setAdapter
        recyclerView.setAdapterWithProgress(adapter);

        //setLayoutManager
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dp2px(this, 0.3f), DensityUtils.dp2px(this, 20.0f), 10);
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
                // Despite its name, this holds the last visible position. For example, with 20
                // rows (positions 0 to 19) a page load starts once position 18 or later is visible
                // during a downward scroll (dy > 0).
                int currentVisibleItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // 接近底部时加载下一页
                if (currentVisibleItemCount >= totalItemCount - 2 && dy > 0) {
                    if (loading) {
                        Logger.d("ignore manually update!");
                    } else {
                        // After this call the flag is set, so later scroll events near the bottom
                        // only log until the page reply clears it.
                        loadNextPage();
                        loading = true;
                    }
                }

                // 滚动超过十个条目高度后清理图片内存缓存
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                // The threshold is ten times the first attached child's height. For example, 80 px
                // rows give h = 800: after more than 800 px of downward scrolling in total, the
                // counter resets and the image memory cache is cleared. A dy of 0 goes to the
                // upward branch but adds nothing.
                int h = firstChild.getHeight() * 10;

                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }
                if (downScrollDistance > h) {
                    downScrollDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(FollowerActivity.this);
                }
                if (upScrollDistance > h) {
                    upScrollDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(FollowerActivity.this);
                }
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    public void onMoreShow() {

    }

    /**
     * Runs on the main thread. An event within 200 ms of a follow or unfollow that succeeded on
     * this page is treated as coming from this page and ignored. Otherwise the list reloads only
     * when the event's type equals this list's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final FollowEvent event) {

        long now = System.currentTimeMillis();

        // 本页刚刚修改过关注状态时忽略
        if(now - lastFollowChangeTime <200){
            Log.i( TAG, " current page");
            return;
        }else{
            if (event.getType().equals(type)) {
                onRefresh();
            }
            Log.i( TAG, " other page");

        }

    }
    /**
     * Marks one user's row as not followed in place, without a reload, keeping the scroll position
     * and the loaded pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(final RefreshFollowerEvent event) {
        Log.i( TAG, "RefreshFollowerEvent user");
        markUnfollowed( event.userId );
    }

    /**
     * Sets the matching row's status to "0" and rebinds it. If no row matches, nothing is updated.
     */
    void markUnfollowed(String userId){
        try {
            int index = -1;
            UserInfo2 item = null;
            // The index starts at -1 and is increased before each comparison, so at the break it
            // equals the matched row's position. A row whose userid is null throws; the catch
            // below handles it, and then no row is updated.
            List<UserInfo2> datalist = adapter.getAllData();
            for (UserInfo2 curItem : datalist) {
                index ++;
                if( curItem.userid.equals(userId)){
                    curItem.status = "0";
                    item = curItem;
                    break;
                }
            }
            if (item != null) {
                adapter.update(item, index);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        Log.i( TAG, "initData");
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Log.i( TAG, "onRefresh");
        // The flag and the generation change before the request is sent. This blocks
        // scroll-triggered page loads and makes any page reply still pending be dropped when it
        // arrives.
        loading = true;
        loadGeneration++;
        listRequest.pagenum = 0;
        listRequest.type = type;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        api.refreshRecords(listRequest, new LoadCallback() {
            @Override
            public void onSuccess(Object datas) {
                handleResponse((FriendListResponse) datas);
            }

            public void handleResponse(FriendListResponse response) {
                // Once the activity is finishing, the reply is discarded without touching any
                // views.
                if (isFinishing()) return;

                recyclerView.showRecycler();
                // Old rows are cleared before the new ones are added. A null response, a null list
                // or an empty list leaves the adapter empty and shows the empty view.
                adapter.clear();

                m_Datas.clear();
                if (response == null || response.alldataList == null || response.alldataList.size() == 0){
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                }else{
                    m_Datas = response.alldataList;
                    adapter.addAll(m_Datas);
                }

                loading = false;
            }

            @Override
            public void onFail(int code, String error) {
                if (isFinishing()) return;

                if (recyclerView != null) {
                    recyclerView.showError();
                }
                loading = false;
            }
        });
    }

    public void loadNextPage() {
        // The page number goes up before the request and is rolled back on failure. A retry
        // from onMoreClick reloads from page 0 instead.
        listRequest.pagenum++;
        // The generation is captured when the request is sent and compared in both callbacks
        // below.
        final int generation = loadGeneration;
        api.refreshRecords(listRequest, new LoadCallback() {
            @Override
            public void onSuccess(Object datas) {
                handleResponse((FriendListResponse) datas);
            }

            public void handleResponse(FriendListResponse response) {
                if (isFinishing() || generation != loadGeneration) return;

                // An empty or missing page stops further loading and shows the no-more footer.
                // pagenum keeps its increased value in this case.
                if (response == null || response.alldataList == null || response.alldataList.size() == 0) {
                    adapter.stopMore();
                    loading = false;
                    adapter.setNoMoreView(R.layout.view_nomore);
                } else {
                    m_Datas.addAll(response.alldataList);
                    adapter.addAll(response.alldataList);
                    loading = false;
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (isFinishing() || generation != loadGeneration) return;

                listRequest.pagenum--;
                // The load-more footer is replaced with the error layout, whose listeners call
                // resumeMore.
                adapter.stopMore();
                adapter.setErrorMoreView(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    @Override
    public void onMoreClick() {
        onRefresh();
    }

    /**
     * The time of the last follow or unfollow that succeeded from this page. The FollowEvent
     * handler compares it with the 200 ms window.
     */
    private long lastFollowChangeTime = 0;
    UserApi api2 = new UserApi();

    /**
     * A null id does nothing. On success the time is recorded, the row's status becomes "0", "N"
     * is stored in OtherUserInfoDb and a toast is shown. On failure the row stays unchanged, and
     * the toast shows the server's error text, or a fixed message when that text is null.
     */
    void unfollow( String userId ){
        if( userId == null ){
            return;
        }
        UserApi api = new UserApi();
        api.unfollowUser(  userId , new  LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                lastFollowChangeTime = System.currentTimeMillis();
                setFollowStatus( userId , false);
                OtherUserInfoDb.updateIsFollow( userId , "N");
                ToastUtil.showToast("取消关注成功");
            }

            @Override
            public void onFail(int code, String error) {
                if( error == null ) {
                    ToastUtil.showToast( "取消关注失败" );
                }else{
                    ToastUtil.showToast( error );
                }
            }
        });
    }

    /**
     * Works like unfollow but sets status "1" and stores "Y". The request passes "" as its first
     * argument, and a failure always shows the same fixed message.
     */
    void follow( String userId ){
        if( userId == null ){
            return;
        }
        UserApi api = new UserApi();
        api.followUserByType(  "", userId , new  LoadCallback<String>() {
            @Override
            public void onSuccess(String response) {
                lastFollowChangeTime = System.currentTimeMillis();
                setFollowStatus( userId , true);
                OtherUserInfoDb.updateIsFollow( userId , "Y");
                ToastUtil.showToast("关注成功");
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtil.showToast("关注失败");
            }
        });
    }

    /**
     * Only the first row with a matching userid changes, and its position is found the same way as
     * in markUnfollowed. For example, a match on the third row leaves index at 2, and only that
     * row is rebound. If no row matches, nothing changes.
     */
    void setFollowStatus( String userId , boolean follow ){
        try {
            int index = -1;
            UserInfo2 item = null;
            List<UserInfo2> datalist = adapter.getAllData();
            for (UserInfo2 curItem : datalist) {
                index ++;
                if( curItem.userid.equals(userId)){
                    if( follow ) {
                        curItem.status = "1";
                    }else{
                        curItem.status = "0";
                    }
                    item = curItem;
                    break;
                }
            }
            if (item != null) {
                adapter.update(item, index);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void markAllFollowed(FriendListResponse response){
        try {
            if( response != null && response.alldataList != null) {
                for (UserInfo2 curItem : response.alldataList) {
                    curItem.status = "1";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    boolean keepFollowedOnly(){
        try {
            if (adapter.getAllData().size() > 0) {
                List<UserInfo2> dd = new ArrayList();
                for (UserInfo2 curItem : adapter.getAllData()) {
                    if( curItem.status.equals("1") ){
                        dd.add( curItem );
                    }
                }
                adapter.removeAll();
                adapter.addAll(dd);
                adapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Field initializers run after the super constructor returns, so each findView call searches
     * the item_follow_info_k1 layout that the constructor inflated.
     */
    public class FriendInfoViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_auth)
        public ImageView iv_auth = (ImageView) findView(R.id.iv_auth);
        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
        @BindView(R.id.layout_headpho)
        public RelativeLayout layoutHeadpho = (RelativeLayout) findView(R.id.layout_headpho);
        @BindView(R.id.nickname)
        public TextView nickname = (TextView) findView(R.id.nickname);
        @BindView(R.id.tv_lady)
        public RoundButton tvLady = (RoundButton) findView(R.id.tv_lady);
        @BindView(R.id.tv_man)
        public RoundButton tvMan = (RoundButton) findView(R.id.tv_man);
        @BindView(R.id.txt_signature)
        public TextView txtSignature = (TextView) findView(R.id.txt_signature);
        @BindView(R.id.layout_itme)
        public RelativeLayout layoutItme = (RelativeLayout) findView(R.id.layout_itme);

        @BindView(R.id.iv_icon_follow)
        public ImageView ivIconFollow = (ImageView) findView(R.id.iv_icon_follow);

        @BindView(R.id.tv_follow)
        public TextView tvFollow = (TextView) findView(R.id.tv_follow);

        @BindView(R.id.ll_follow)
        public LinearLayout llFollow = (LinearLayout) findView(R.id.ll_follow);


        @Override
        public void setData(Object data) {
            // The cast is outside bindData's try block, so a non-UserInfo2 item throws
            // ClassCastException here.
            bindData((UserInfo2) data);
        }


        public FriendInfoViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_follow_info_k1);

        }

        public void bindData(final UserInfo2 userInfo2) {
            Log.i("FriendInfoViewHolder", "position" + getDataPosition());
            // One try covers the whole bind. An exception stops the remaining steps, and views not
            // yet set keep what they showed before, which can be another user's data on a recycled
            // row.
            try {

                // If the avatar fails to load, a default avatar chosen by the user's sex is shown.
                Glide.with(getContext()).load(userInfo2.smallheadpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(ChatHelpers.getDefaultAvatar(userInfo2.sex)).into(rivHeadpho);

                if (!StringUtils.isEmpty(userInfo2.nickname)) {
                    nickname.setText(userInfo2.nickname);
                } else {
                    nickname.setText("");
                }

                // Only sex "1" gets the male badge, and that branch always hides the verification
                // icon. Any other value, including empty or null, gets the female badge, with the
                // icon shown unless verify is empty or "0". An age that is empty or "0" shows as
                // blank text.
                if (!StringUtils.isEmpty(userInfo2.sex) && userInfo2.sex.equals("1")) {
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                    iv_auth.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(userInfo2.age) && !userInfo2.age.equals("0")) {
                        tvMan.setText(userInfo2.age);
                    } else {
                        tvMan.setText("");
                    }
                    setGenderBadge(tvMan, userInfo2.sex, userInfo2.age);
                } else {
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(userInfo2.age) && !userInfo2.age.equals("0")) {
                        tvLady.setText(userInfo2.age);
                    } else {
                        tvLady.setText("");
                    }
                    setGenderBadge(tvLady, userInfo2.sex, userInfo2.age);

                    if (TextUtils.isEmpty( userInfo2.verify )) {
                        iv_auth.setVisibility(View.GONE);  // 默认没有认证，所以不显示
                    } else {
                        if ("0".equals ( userInfo2.verify )) {
                            iv_auth.setVisibility(View.GONE);
                        }else {
                            iv_auth.setVisibility(View.VISIBLE);
                        }
                    }

                }

                // The signature line is hidden when memotext is empty, so rows without one do not
                // keep an empty line.
                if (!StringUtils.isEmpty(userInfo2.memotext)) {
                    txtSignature.setVisibility(View.VISIBLE);
                    txtSignature.setText(userInfo2.memotext);
                } else {
                    txtSignature.setVisibility(View.GONE);
                }

                // Only status "1" counts as followed; null, empty or any other value shows the
                // follow button.
                if(!StringUtils.isEmpty( userInfo2.status) &&  userInfo2.status.equals("1") ) {
                    updateFollowButton(true);
                }else {
                    updateFollowButton(false);
                }


                // The listener is set again on every bind, so after the holder is recycled it
                // refers to the current row's userInfo2.
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This uses the status at the time of the click. setFollowStatus changes
                        // the same object, so each tap toggles. A null status counts as not followed.
                        if("1".equals(userInfo2.status) ) {
                            unfollow( userInfo2.userid );
                        }else {
                            follow( userInfo2.userid );
                        }
                    }
                });

                // Tapping anywhere on the row opens that user's profile.
                layoutItme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openUserInfo(FollowerActivity.this, userInfo2.userid);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The true state shows the check icon, the "已关注" text and the followed background; the
         * false state shows the plus icon, "关注" and white text.
         */
        private void updateFollowButton( boolean isFollow ){
            if( isFollow ){
                ivIconFollow.setImageResource( R.drawable.icon_right );
                llFollow.setBackgroundResource( R.drawable.bg_square_follow_true );
                tvFollow.setText("已关注");
                tvFollow.setTextColor( getContext().getResources().getColor(R.color.square_text_true) );

            }else{
                ivIconFollow.setImageResource(R.drawable.icon_plus);
                llFollow.setBackgroundResource( R.drawable.bg_square_follow_false );
                tvFollow.setText("关注");
                tvFollow.setTextColor( getContext().getResources().getColor(R.color.white) );
            }
        }

    }

    /**
     * Only sex "1" picks the male icon. A null sex throws inside the try, so the badge is left as
     * it was.
     */
    void setGenderBadge(RoundButton rb, String sex, String age) {
        //动态添加性别图标
        try {
            Drawable drawable;
            if (sex.equals("1")) {
                drawable = getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                drawable = getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            // The right padding of 5 is added only when there is an age to show beside the icon.
            if (StringUtils.isEmpty(age) || age.equals("0")) {
                rb.setPadding(5, 0, 0, 0);
            } else {
                rb.setPadding(5, 0, 5, 0);
            }

            rb.setCompoundDrawables(drawable, null, null, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
