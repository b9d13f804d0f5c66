/*
 * Shows a paged list of users for the list kind named by the "type" intent extra, and lets each
 * row be followed or unfollowed. initView builds the adapter, the empty and error views and a
 * scroll listener; initData and onRefresh load page 0, and the scroll listener calls loadNextPage
 * near the end of the list. Refresh and paging share requestParams, loading and loadGeneration:
 * loading stops overlapping page loads, and each refresh bumps loadGeneration so late page answers
 * are dropped. follow and unfollow change a row in place and stamp lastFollowChangeTime, so a
 * FollowEvent arriving within 200 ms is only logged. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfigManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder2;
import unnamed.DensityUtils;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowEvent;
import unnamed.FriendListResponse;
import unnamed.IntentNavigator;
import unnamed.ImageHelper;
import unnamed.Logger;
import unnamed.OtherUserInfoDb;
import unnamed.UserApi;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.RefreshFollowerEvent;
import unnamed.UserInfo2;
import unnamed.UserListApi;

public class FollowActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    String TAG = FollowActivity.class.getSimpleName();
    /**
     * Pixels scrolled in each direction since the last memory-cache clear; each is reset to 0 once
     * it passes ten row heights.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Also sent as requestParams.type and compared with each FollowEvent's type.
     */
    private String type;//all（所有用户）follow（用户关注人列表）follower（关注用户的人列表）

    /**
     * Holds the rows on screen; updateFollowStatus and keepFollowedOnly read and change its
     * getAllData() list.
     */
    private BaseRecyclerAdapter2<UserInfo2> adapter;
    /**
     * After a refresh this is the response's own list object, and each later page is appended to
     * it.
     */
    private List<UserInfo2> friendList = new ArrayList<>();
    /**
     * Reused for every list request: onRefresh sets pagenum to 0 and type, and loadNextPage moves
     * pagenum by one.
     */
    private FriendListResponse requestParams = new FriendListResponse();
    private UserListApi listRequest = new UserListApi();

    View errorView;
    View emptyView;
    RoundButton reloadButton;
    ImageView ivEmpty;
    TextView tvEmpty;

    UserApi followRequest = new UserApi();
    /**
     * True while a refresh or page load is in flight; the scroll listener skips loadNextPage while
     * it is set, and each callback clears it.
     */
    private boolean loading;
    /**
     * Incremented by every onRefresh; loadNextPage captures it so a page answer that comes back
     * after a newer refresh can be recognised.
     */
    private int loadGeneration = 0;
    /**
     * Time in milliseconds of the last successful follow or unfollow here; starting at 0 means the
     * first FollowEvent is never suppressed.
     */
    private long lastFollowChangeTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Needed for onEventBus to receive FollowEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        super.left_1_click(isDoubleClick);
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("关注",R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        AppConfigManager.makeTextBold(titleBar.getCenterView());


        // type is read before the empty text and the first request, both of which depend on it.
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
        adapter = new BaseRecyclerAdapter2<UserInfo2>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };
        // The show and click callbacks of the error footer both resume loading more.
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

        // The error and empty views belong to the EasyRecyclerView; the reload button on the error
        // view restarts from page 0 through onRefresh.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        // Only the three known type values set a message; any other value keeps the layout's
        // default text.
        if(type.equals("all")){
            tvEmpty.setText("还没有好友哦，\n请去大厅逛一逛，交一些您喜欢的朋友吧~");
        }
        if(type.equals("follow")){
            tvEmpty.setText("还没有关注的朋友哦~");
        }
        if(type.equals("follower")){
            tvEmpty.setText("还没有关注您的朋友哦~");
        }


        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        recyclerView.setAdapterWithProgress(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dpToPx(this, 0.3f), DensityUtils.dpToPx(this, 20f), 10);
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
                // Example: with 20 items the threshold is 18, so once position 18 or later is
                // visible while scrolling down (dy > 0), the next page is requested. Scrolling up
                // never triggers it.
                int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                //判断是否滑动到了倒数第二个，如果是，上拉加载更多
                if (lastItemPosition >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (loading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadNextPage();
                        // Set after the call so further scroll events are ignored until that
                        // page's callback clears the flag.
                        loading = true;
                    }
                }

                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                // With an empty layout, itemView is null and the cache check is skipped.
                View itemView = mLayoutManager.getChildAt(0);
                if (itemView == null) {
                    return;
                }

                // Example: with an 80 px first row the limit is 800 px, so after more than 800 px
                // of travel in one direction the image memory cache is cleared and that counter
                // resets. A dy of 0 goes to the upward counter but adds nothing.
                int flag = itemView.getHeight() * 10;

                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                if (scrollDownDistance > flag) {
                    scrollDownDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(FollowActivity.this);
                }
                if (scrollUpDistance > flag) {
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(FollowActivity.this);
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FollowEvent event){
        // Example: a change at 1000 ms and an event at 1150 ms differ by 150, under 200, so the
        // event is only logged. Otherwise the list reloads only when the event's type equals this
        // page's type.
        if(System.currentTimeMillis() - lastFollowChangeTime < 200){
            Log.i(TAG," current page");
        }else{
            if(event.getType().equals(type)){
                onRefresh();
            }
            Log.i(TAG," other page");
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initData() {
        Log.i(TAG, "initData");
        // The first load goes through onRefresh, so it starts at page 0 and shows the progress
        // view.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Log.i(TAG, "onRefresh");
        loading = true;
        // Bumping the generation makes any page request still in flight discard its answer.
        loadGeneration++;
        requestParams.pagenum = 0;

        requestParams.type = type;
        if (recyclerView != null) {
            recyclerView.showProgress();
        }

        listRequest.refreshRecords(requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleRefreshResponse((FriendListResponse) response);
            }

            public void handleRefreshResponse(FriendListResponse response) {
                // Once the activity is finishing, the answer is dropped without touching views.
                if (isFinishing()) {
                    return;
                }

                recyclerView.showRecycler();
                // Both the adapter and friendList are cleared so a refresh replaces the list
                // instead of appending to it.
                adapter.clear();
                friendList.clear();


                // A null response, a null list or an empty list all show the empty view.
                if (response == null || response.alldataList == null || response.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    friendList = response.alldataList;
                    adapter.addAll(friendList);
                }
                loading = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                // After a failed refresh, pagenum stays at 0, so the next scroll-triggered load
                // asks for page 1.
                loading = false;
            }
        });
    }

    /**
     * Advances the page number before the request and reuses the same params. A failed page is
     * rolled back, so a retry asks for the same page; a page answering after a refresh is ignored.
     */
    public void loadNextPage() {

        requestParams.pagenum++;
        // Example: captured generation 3; if onRefresh runs before the answer and makes it 4, both
        // callbacks return early and leave pagenum and loading to the refresh.
        final int generation = loadGeneration;
        listRequest.refreshRecords(requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                handleNextPageResponse((FriendListResponse) response);
            }

            public void handleNextPageResponse(FriendListResponse response) {
                if (isFinishing() || generation != loadGeneration) {
                    return;
                }

                if (response == null || response.alldataList == null || response.alldataList.size() == 0) {
                    // An empty page ends paging and shows the no-more footer; pagenum keeps its
                    // advanced value.
                    adapter.stopMore();
                    loading = false;
                    adapter.setNoMore(R.layout.view_nomore);
                } else {
                    friendList.addAll(response.alldataList);
                    adapter.addAll(response.alldataList);
                    loading = false;
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (isFinishing() || generation != loadGeneration) {
                    return;
                }
                requestParams.pagenum--;
                adapter.stopMore();
                adapter.setLoadMoreError(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }


    @Override
    public void onMoreShow() {

    }

    /**
     * A tap on the footer reloads the whole list from page 0, not only the next page.
     */
    @Override
    public void onMoreClick() {
        onRefresh();
    }


    /**
     * Each view is found by findView in its field initializer, which runs after super(parent,
     * layout) returns.
     */
    public class FriendInfoViewHolder extends BaseViewHolder2 {
        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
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
        @BindView(R.id.iv_auth)
        public ImageView iv_auth = (ImageView) findView(R.id.iv_auth);

        public FriendInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_info_k1);
        }

        @Override
        public void setData(Object data) {
            // The adapter hands items as Object; each is a UserInfo2 because the adapter is typed
            // to that class.
            UserInfo2 user = (UserInfo2) data;
            bindData(user);

        }

        public void bindData(final UserInfo2 user) {
            Log.i("FriendInfoViewHolder","position" + getDataPosition());
            try {
                // The head photo is loaded as a bitmap with memory and all disk caching; on
                // failure the default avatar for the user's sex is shown.
                Glide.with(getContext()).load(user.smallheadpho).asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(AppConfigManager.getDefaultAvatar(user.sex))
                        .into(rivHeadpho);


                if (!StringUtils.isEmpty(user.nickname)) {
                    nickname.setText(user.nickname);
                }else{
                    nickname.setText("");
                }
                // Sex "1" uses the male badge and always hides the auth icon; any other value,
                // null or empty included, uses the lady badge.
                if(!StringUtils.isEmpty(user.sex) && user.sex.equals("1")){//男
                    tvLady.setVisibility(View.GONE);
                    tvMan.setVisibility(View.VISIBLE);
                    iv_auth.setVisibility(View.GONE);
                    // An empty age or "0" shows no number, only the badge icon.
                    if (!StringUtils.isEmpty(user.age) && !user.age.equals("0")) {
                        tvMan.setText(user.age);
                    }else{
                        tvMan.setText("");
                    }

                    setAgeBadge(tvMan, user.sex, user.age);
                }else{
                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(user.age) && !user.age.equals("0")) {
                        tvLady.setText(user.age);
                    }else{
                        tvLady.setText("");
                    }

                    setAgeBadge(tvLady, user.sex, user.age);

                    // Only verify "1" shows the auth icon; "0", empty or any other value hides it.
                    if(!StringUtils.isEmpty(user.verify) && user.verify.equals("0")){
                        iv_auth.setVisibility(View.GONE);
                    }else if(!StringUtils.isEmpty(user.verify) && user.verify.equals("1")){
                        iv_auth.setVisibility(View.VISIBLE);
                    }else{
                        iv_auth.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(user.memotext)) {
                    txtSignature.setVisibility(View.VISIBLE);
                    txtSignature.setText(user.memotext);
                }else{
                    txtSignature.setVisibility(View.GONE);
                }



                // Status "1" marks a followed user; every other value, null included, shows the
                // follow button.
                if(!StringUtils.isEmpty(user.status) && user.status.equals("1")){
                    setFollowButtonState(true);

                }else{
                    setFollowButtonState(false);
                }

                // The listener is set again on every bind because holders are reused for other
                // rows.
                llFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads user.status at click time, so it follows updates from
                        // updateFollowStatus. A null status counts as not followed.
                        if("1".equals(user.status)){
                            unfollow(user.userid);
                        }else{
                            follow(user.userid);
                        }
                    }
                });

                // A tap on the row opens the profile of the user it was last bound to.
                layoutItme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentNavigator.openUserInfo(FollowActivity.this, user.userid);
                    }
                });

            } catch (Exception e) {
                // An exception here leaves the row partly bound with whatever the views held
                // before.
                e.printStackTrace();
            }
        }

        /**
         * 设置关注按钮的状态
         *
         * @param must true为选中状态，false为未选中状态
         */
        private void setFollowButtonState(boolean must) {
            if (must) {
                ivIconFollow.setImageResource(R.drawable.icon_right);
                llFollow.setBackgroundResource(R.drawable.bg_square_follow_true);
                tvFollow.setText("已关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.square_text_true));
            } else {
                ivIconFollow.setImageResource(R.drawable.icon_plus);
                llFollow.setBackgroundResource(R.drawable.bg_square_follow_false);
                tvFollow.setText("关注");
                tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * On success it updates the row, writes "N" to OtherUserInfoDb and posts a
     * RefreshFollowerEvent; on failure it shows the server message, or a fixed text when there is
     * none. A null id sends nothing.
     */
    void unfollow(final String userId) {
        if (userId == null) return;
        final UserApi request = new UserApi();
        request.followUser(userId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Stamped first, so a FollowEvent arriving within 200 ms does not reload the list.
                lastFollowChangeTime = System.currentTimeMillis();
                updateFollowStatus(userId, false);
                OtherUserInfoDb.updateIsFollow(userId, "N");
                ToastUtil.showToast("取消关注成功");
                EventBus.getDefault().post(new RefreshFollowerEvent(userId));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (errMsg == null) {
                    ToastUtil.showToast("取消关注失败");
                } else {
                    ToastUtil.showToast(errMsg);
                }
            }
        });
    }

    /**
     * Like unfollow but writes "Y", posts no RefreshFollowerEvent, and on failure shows a fixed
     * text whatever errMsg holds.
     */
    void follow(final String userId) {
        if (userId == null) return;
        final UserApi request = new UserApi();
        request.followUserByType("", userId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                lastFollowChangeTime = System.currentTimeMillis();
                updateFollowStatus(userId, true);
                OtherUserInfoDb.updateIsFollow(userId, "Y");
                ToastUtil.showToast("关注成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast("关注失败");
            }
        });
    }

    /**
     * Sets status "1" or "0" on the first row with a matching userid and refreshes that row. If no
     * row matches, nothing is updated.
     */
    void updateFollowStatus(String userId, boolean followed) {
        try {
            // index starts at -1 and is incremented before the compare, so it equals the match's
            // position; a match on the third row gives 2. A row with a null userid throws, which
            // the catch swallows.
            int index = -1;
            UserInfo2 user2 = null;
            for (UserInfo2 user : adapter.getAllData()) {
                index++;
                if (user.userid.equals(userId)) {
                    if (followed) {
                        user.status = "1";
                    } else {
                        user.status = "0";
                    }
                    user2 = user;
                    break;
                }
            }
            if (user2 != null) {
                // Only the matched row is redrawn, so its bound click listener keeps the same user
                // object and now sees the new status.
                adapter.update(user2, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将列表中的所有用户标记为已关注
     */
    void markAllFollowed(FriendListResponse response) {
        try {
            if (response != null && response.alldataList != null) {
                for (UserInfo2 u : response.alldataList) {
                    u.status = "1";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表中只保留已关注的用户
     */
    boolean keepFollowedOnly() {
        try {
            if (adapter.getAllData().size() > 0) {
                List<UserInfo2> followed = new ArrayList<>();
                for (final UserInfo2 user : adapter.getAllData()) {
                    if (user.status.equals("1")) {
                        followed.add(user);
                    }
                }
                adapter.removeAll();
                adapter.addAll(followed);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Picks the male icon for sex "1" and the lady icon otherwise. Bounds must be set because
     * setCompoundDrawables draws with the drawable's own bounds. The right padding is 0 px with no
     * age shown and 5 px with one. A null sex throws, is caught, and leaves the badge as it was.
     */
    void setAgeBadge(RoundButton textView, String sex, String age) {
        try {
            Drawable nav_up;
            if (sex.equals("1")) {
                nav_up = getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                nav_up = getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }

            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

            if (StringUtils.isEmpty(age) || age.equals("0")) {
                textView.setPadding(5, 0, 0, 0);
            } else {
                textView.setPadding(5, 0, 5, 0);
            }
            textView.setCompoundDrawables(nav_up, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
