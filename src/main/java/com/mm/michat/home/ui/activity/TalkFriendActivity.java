/*
 * Shows a paged list of friends, follows or followers with pull-to-refresh, chosen by the "type"
 * intent extra. initView builds the adapter, the empty and error views, the divider and a scroll
 * listener. initData then calls onRefresh, which restarts at page 0 and replaces the rows, while
 * scrolling near the end calls loadMore to append the next page. The loading flag and the
 * refreshGeneration counter are shared by both paths, so scrolling starts no page request while
 * one is in flight, and page results that arrive after a newer refresh are dropped. A FollowEvent
 * of the same type triggers a refresh, and FriendInfoViewHolder fills each row from a UserInfo2.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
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

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowEvent;
import unnamed.FriendListResponse;
import unnamed.ImageHelper;
import unnamed.IntentNavigator;
import unnamed.ChatHelpers;
import unnamed.DensityUtils;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UserApi;
import unnamed.UserInfo2;
import unnamed.UserListApi;

public class TalkFriendActivity extends MichatBaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {
    String TAG = TalkFriendActivity.class.getSimpleName();
    /**
     * Guards against overlapping page requests: set before a request starts and cleared in every
     * success and failure callback of a current request, so scroll-triggered loadMore fires at most
     * once per request.
     */
    private boolean loading;
    /**
     * Bumped by each onRefresh and captured by loadMore. For example, loadMore captures 3, a
     * refresh raises the counter to 4, and the late page callback sees the mismatch and returns
     * without touching the list.
     */
    private int refreshGeneration = 0;
    /**
     * Pixels scrolled upward since the last memory-cache clear; set back to 0 once it passes ten
     * row heights.
     */
    private int scrollUpDistance = 0;
    /**
     * Pixels scrolled downward since the last memory-cache clear; kept separately from the upward
     * total.
     */
    private int scrollDownDistance = 0;
    /**
     * Holds the same rows as the adapter: on refresh it is replaced by the first page's list, and
     * each appended page is added to it.
     */
    private List<UserInfo2> friendList = new ArrayList<>();
    /**
     * One request object reused for every page request, so refresh and loadMore share the same
     * pagenum counter; type is written onto it only by onRefresh.
     */
    private FriendListResponse requestParams = new FriendListResponse();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter2<UserInfo2> adapter;
    private UserListApi friendService = new UserListApi();
    ImageView ivEmpty;
    TextView tvEmpty;
    UserApi relationService = new UserApi();
    /**
     * Set from the "type" intent extra in initView. It is compared with "all", "follow" and
     * "follower" to pick texts and actions, and with the type of each incoming FollowEvent.
     */
    private String type;
    View errorView;
    RoundButton reloadButton;
    View emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up the matching view binder for this class and fills the
        // @BindView fields, such as recyclerView.
        ButterKnife.bind(this);
        // Registers with EventBus in onCreate and unregisters in onDestroy; the two calls must stay
        // paired so no events are delivered to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void left_1_click(boolean longClick) {
        super.left_1_click(longClick);
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("好友", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        // If there is no intent, type stays null.
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }

        // Anonymous adapter whose only override makes every row a FriendInfoViewHolder.
        adapter = new BaseRecyclerAdapter2<UserInfo2>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FriendInfoViewHolder(parent);
            }
        };
        // The retry and reload actions of the error footer do the same thing: each calls
        // adapter.resumeLoading.
        adapter.setErrorListener(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorRetry() {
                adapter.resumeLoading();

            }

            @Override
            public void onErrorReload() {
                adapter.resumeLoading();

            }
        });
        // These child views are looked up inside the list's own error and empty views, so the ids
        // must exist in those layouts, not in the activity layout.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        // Empty-state text is chosen by type; any other value leaves the text as the layout set
        // it.
        if (type.equals("all")) {
            tvEmpty.setText("还没有好友哦，\n请去大厅逛一逛，交一些您喜欢的朋友吧~");
        }
        if (type.equals("follow")) {
            tvEmpty.setText("还没有关注的朋友哦~");
        }
        if (type.equals("follower")) {
            tvEmpty.setText("还没有关注您的朋友哦~");
        }
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The full-screen error view's reload button starts over from page 0 through onRefresh.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        recyclerView.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Light grey divider; both sizes are given in dp and converted to pixels for the current
        // screen.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dpToPx(this, 0.3f), DensityUtils.dpToPx(this, 20f), 10);
        // A divider is drawn above the first row, and none after the last row.
        itemDecoration.setFirstDividerEnabled(true);
        itemDecoration.setLastDividerEnabled(false);
        recyclerView.addItemDecoration(itemDecoration);
        // Pull-to-refresh calls this activity's onRefresh.
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Triggers when the last visible row is within the final two positions and the
                // list moves down. For example, with 20 items, reaching position 18 or 19 while dy
                // > 0 starts loadMore; upward scrolls never do.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {

                    if (loading) {
                        Logger.d("ignore manually update!");
                    } else {
                        // Setting loading blocks loadMore on later scroll events until a page
                        // callback clears the flag.
                        loadMore();
                        loading = true;
                    }
                }
                // clear the image memory cache after scrolling about ten items in one direction
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                // With no attached child there is no row height to measure, so nothing is counted.
                if (firstChild == null) {
                    return;
                }
                int childHeight = firstChild.getHeight();
                // Threshold is ten heights of the first visible row; for example, 80-pixel rows
                // give 800 pixels.
                int clearImageThreshold = childHeight * 10;
                // A dy of 0 falls into the upward branch but adds nothing.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }
                // Each direction clears the image memory cache separately and restarts only its
                // own total; the opposite total is left as it is.
                if (scrollDownDistance > clearImageThreshold) {
                    scrollDownDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(TalkFriendActivity.this);
                }
                if (scrollUpDistance > clearImageThreshold) {
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(TalkFriendActivity.this);
                }
            }
        });
    }

    /**
     * Runs on the main thread. It refreshes only when the event's type equals this screen's type,
     * so a "follow" event reloads the follow list but not the follower list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FollowEvent event) {
        if (event.getType().equals(type)) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }


    @Override
    protected void initTopTitleBar() {

    }

    /**
     * Restarts from page 0: it sets loading so scrolling starts no loadMore, bumps
     * refreshGeneration so pending page results are ignored, and requests page 0 of type.
     */
    @Override
    public void onRefresh() {
        loading = true;
        refreshGeneration++;
        // Page 0 is the first page; the next loadMore increments this to 1.
        requestParams.pagenum = 0;
        requestParams.type = type;
        if (recyclerView != null) {
            recyclerView.oM();
        }
        this.friendService.refreshRecords(requestParams, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                // The callback data is cast directly, so the service is expected to deliver a
                // FriendListResponse.
                refreshFriends((FriendListResponse) data);
            }

            public void refreshFriends(FriendListResponse response) {
                // Once the activity is finishing, no view work is done and loading keeps its
                // current value.
                if (isFinishing()) return;
                recyclerView.oN();
                // Both the adapter and friendList are emptied before the new first page goes in,
                // so rows from before the refresh do not remain.
                adapter.clear();
                friendList.clear();
                // A null response, a null list or an empty list all count as no data.
                if (response != null && response.alldataList != null && response.alldataList.size() != 0) {
                    friendList = response.alldataList;
                    adapter.addAll(friendList);
                } else {
                    if (recyclerView != null) {
                        recyclerView.oL();
                    }
                }
                // Cleared only after the new rows are in place, so the next downward scroll near
                // the end may request page 1.
                loading = false;
            }

            @Override
            public void onFail(int error, String msg) {
                if (isFinishing()) return;
                if (recyclerView != null) {
                    recyclerView.oK();
                }
                // Clearing loading after a failure lets scrolling try again.
                loading = false;
            }
        });
    }


    /**
     * Left empty; paging is driven by the scroll listener calling loadMore.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Requests the page after requestParams.pagenum, using the type last set by onRefresh, and
     * appends the result to the list.
     */
    public void loadMore() {
        // Incremented before the request and rolled back on failure, so a retry after an error
        // asks for the failed page again.
        requestParams.pagenum++;
        // Both callbacks compare this value with the current counter and return early if a refresh
        // happened in the meantime; pagenum and loading are then left to that refresh.
        final int generation = refreshGeneration;
        this.friendService.refreshRecords(requestParams, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                appendFriends((FriendListResponse) data);
            }

            public void appendFriends(FriendListResponse response) {
                if (isFinishing() || generation != refreshGeneration) return;
                // An empty or missing page ends paging: load-more is stopped and the view_nomore
                // footer is shown.
                if (response == null || response.alldataList == null || response.alldataList.size() == 0) {
                    adapter.stopLoadMore();
                    loading = false;
                    adapter.setMore(R.layout.view_nomore);

                } else {
                    // The page is added to both friendList and the adapter so the two stay in
                    // step.
                    friendList.addAll(response.alldataList);
                    adapter.addAll(response.alldataList);
                    loading = false;
                }
            }

            @Override
            public void onFail(int error, String msg) {
                if (isFinishing() || generation != refreshGeneration) return;
                requestParams.pagenum--;
                adapter.stopLoadMore();
                // Shows the error footer, whose retry and reload actions, set in initView, call
                // resumeLoading.
                adapter.setError(R.layout.view_adaptererror);
                loading = false;

            }

        });
    }


    @Override
    public void onReload() {
        // A reload also starts over from page 0.
        onRefresh();
    }

    /**
     * Row view for one UserInfo2; views are looked up by id in the constructor, so they are set
     * even without a separate bind step.
     */
    public class FriendInfoViewHolder extends BaseViewHolder {

        @BindView(R.id.riv_headpho)
        public CircleImageView rivHeadpho;

        @BindView(R.id.layout_headpho)
        public RelativeLayout layoutHeadpho;

        @BindView(R.id.nickname)
        public TextView nickname;

        @BindView(R.id.tv_lady)
        public RoundButton tvLady;

        @BindView(R.id.tv_man)
        public RoundButton tvMan;

        @BindView(R.id.txt_intimacy)
        public TextView txtIntimacy;

        @BindView(R.id.txt_intimacy_status1)
        public RoundButton txtIntimacyStatus1;

        @BindView(R.id.txt_intimacy_status2)
        public RoundButton txtIntimacyStatus2;

        @BindView(R.id.layout_itme)
        public RelativeLayout layoutItme;

        @BindView(R.id.iv_auth)
        public ImageView iv_auth;

        @Override
        public void setData(Object data) {
            // The data must be a UserInfo2; the cast happens before bindData's try block.
            bindData((UserInfo2) data);
        }

        public FriendInfoViewHolder(ViewGroup parent) {
            // Passes the row layout id to BaseViewHolder, then finds each child view by id.
            super(parent, R.layout.item_friend_info_k1);
            rivHeadpho = (CircleImageView) findView(R.id.riv_headpho);
            layoutHeadpho = (RelativeLayout) findView(R.id.layout_headpho);
            nickname = (TextView) findView(R.id.nickname);
            tvLady = (RoundButton) findView(R.id.tv_lady);
            tvMan = (RoundButton) findView(R.id.tv_man);
            txtIntimacy = (TextView) findView(R.id.txt_intimacy);
            txtIntimacyStatus1 = (RoundButton) findView(R.id.txt_intimacy_status1);
            txtIntimacyStatus2 = (RoundButton) findView(R.id.txt_intimacy_status2);
            layoutItme = (RelativeLayout) findView(R.id.layout_itme);
            iv_auth = (ImageView) findView(R.id.iv_auth);
        }

        /**
         * Fills every view of the row for one user. Each branch sets both the text and the
         * visibility, because the holder is reused for other users. Any exception is printed and
         * the rest of the row keeps its old state.
         */
        public void bindData(final UserInfo2 info) {
            Log.i("FriendInfoViewHolder", "position" + getPosition());
            try {
                // Loads the small avatar as a bitmap with memory and full disk caching; if loading
                // fails, the default avatar for info.sex is shown.
                Glide.with(getContext()).load(info.smallheadpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(ChatHelpers.getDefaultAvatar(info.sex)).into(rivHeadpho);
                if (!StringUtils.isEmpty(info.nickname)) {
                    nickname.setText(info.nickname);
                } else {
                    nickname.setText("");
                }
                // Sex "1" shows the man badge and hides the auth icon; any other value, including
                // empty, shows the lady badge.
                if (!StringUtils.isEmpty(info.sex) && info.sex.equals("1")) {
                    tvLady.setVisibility(View.GONE);

                    tvMan.setVisibility(View.VISIBLE);
                    iv_auth.setVisibility(View.GONE);
                    // An age that is empty or "0" is shown as blank text.
                    if (!StringUtils.isEmpty(info.age) && !info.age.equals("0")) {
                        tvMan.setText(info.age);
                    } else {
                        tvMan.setText("");
                    }

                    setSexIcon(tvMan, info.sex, info.age);
                } else {

                    tvMan.setVisibility(View.GONE);
                    tvLady.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(info.age) && !info.age.equals("0")) {
                        tvLady.setText(info.age);
                    } else {
                        tvLady.setText("");
                    }
                    // Only verify "1" shows the auth icon; "0", empty or any other value hides it.
                    if (!StringUtils.isEmpty(info.verify) && info.verify.equals("0")) {
                        iv_auth.setVisibility(View.GONE);
                    } else if (!StringUtils.isEmpty(info.verify) && info.verify.equals("1")) {
                        iv_auth.setVisibility(View.VISIBLE);
                    } else {
                        iv_auth.setVisibility(View.GONE);
                    }
                    setSexIcon(tvLady, info.sex, info.age);
                }
                // Intimacy and title texts are cleared when empty, so a recycled row does not
                // keep the previous user's values.
                if (!StringUtils.isEmpty(info.friendly)) {
                    // For example, friendly "35" is shown as "亲密度: 35℃".
                    txtIntimacy.setText("亲密度: " + info.friendly + "℃");
                } else {
                    txtIntimacy.setText("");
                }
                if (!StringUtils.isEmpty(info.friendtitle)) {

                    txtIntimacyStatus1.setText(info.friendtitle);
                } else {
                    txtIntimacyStatus1.setText("");
                }
                if (!StringUtils.isEmpty(info.nexttitle)) {

                    txtIntimacyStatus2.setText(info.nexttitle);
                } else {
                    txtIntimacyStatus2.setText("");
                }
                // A new listener is set on each bind, so a click opens the profile of the user
                // shown now, not of a user bound earlier.
                layoutItme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentNavigator.openUserInfo(TalkFriendActivity.this, info.userid);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fills an action panel for one item: it sets the nickname and labels the first action for
     * follower or follow lists. Clicks on all three text views go to one listener that branches on
     * the view id, and each successful action removes the row at the position captured here.
     */
    private void bindActions(final int position, final UserInfo2 item, View view, Context context) {
        TextView name = (TextView) view.findViewById(R.id.tv_nickname);
        TextView des = (TextView) view.findViewById(R.id.tv_delete);
        TextView ideal = (TextView) view.findViewById(R.id.tv_denial);
        name.setText(item.nickname);
        if (type.equals("follower")) {
            des.setText("移除粉丝");
            des.setTextColor(Color.parseColor("#ff0000"));
        } else if (type.equals("follow")) {
            des.setText("取消关注");
            des.setTextColor(Color.parseColor("#ff0000"));
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the name view matches no case and does nothing.
                switch (v.getId()) {
                    case R.id.tv_delete:

                        if (type.equals("follower")) {
                            relationService.unblockUser(item.userid, new LoadCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    ToastUtil.showToast(TalkFriendActivity.this, "移除粉丝");
                                    adapter.remove(position);
                                    adapter.setNotifyOnChange(true);
                                    adapter.getAllData().size();
                                }

                                @Override
                                public void onFail(int error, String msg) {
                                    // Error -1 shows a network message; any other error shows the
                                    // server's msg.
                                    if (error == -1) {
                                        ToastUtil.showToast(TalkFriendActivity.this, "网络连接失败，请检查网络重试");
                                    } else {
                                        ToastUtil.showToast(TalkFriendActivity.this, msg);
                                    }
                                }
                            });
                        } else if (type.equals("follow")) {
                            relationService.followUser(item.userid, new LoadCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    ToastUtil.showToast(TalkFriendActivity.this, "取消关注");
                                    adapter.remove(position);
                                    adapter.setNotifyOnChange(true);
                                    adapter.getAllData().size();
                                }

                                @Override
                                public void onFail(int error, String msg) {
                                    ToastUtil.showToast(TalkFriendActivity.this, "取消失败");
                                }
                            });
                        }
                        break;

                    case R.id.tv_denial:
                        relationService.fetchUserStatus(item.userid, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                ToastUtil.showToast(TalkFriendActivity.this, "拉黑成功");
                                adapter.remove(position);
                                adapter.setNotifyOnChange(true);
                                adapter.getAllData().size();
                            }

                            @Override
                            public void onFail(int error, String msg) {
                                if (error == -1) {
                                    ToastUtil.showToast(TalkFriendActivity.this, "网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil.showToast(TalkFriendActivity.this, msg);
                                }
                            }
                        });
                        break;
                }
            }
        };
        name.setOnClickListener(listener);
        des.setOnClickListener(listener);
        ideal.setOnClickListener(listener);
    }

    /**
     * Finds the first adapter item whose userid equals uid and flips a hide flag between "0" and
     * "1": womanHide when sex is "1", friendhide otherwise. Position counts from -1, so a match on
     * the third item gives 2. If nothing matches, no update is made; exceptions, such as a null
     * flag, are printed.
     */
    void updateFriendHide(String uid) {


        int position = -1;
        UserInfo2 newUser = null;
        try {
            for (UserInfo2 userInfo : adapter.getAllData()) {
                position++;
                if (userInfo.userid.equals(uid)) {
                    if (!StringUtils.isEmpty(userInfo.sex) && userInfo.sex.equals("1")) {
                        if (userInfo.womanHide.equals("0")) {
                            userInfo.womanHide = "1";
                        } else {
                            userInfo.womanHide = "0";
                        }

                    } else {
                        if (userInfo.friendhide.equals("0")) {
                            userInfo.friendhide = "1";
                        } else {
                            userInfo.friendhide = "0";
                        }

                    }
                    newUser = userInfo;


                    break;
                }
            }
            if (newUser != null) {
                adapter.update(newUser, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the opposite of the current hide flag: for sex "2" it reads friendhide, otherwise
     * womanHide, and "1" sends "0" while anything else sends "1". On success it shows the returned
     * text and flips the local flag through updateFriendHide.
     */
    void toggleFriendly(UserInfo2 info, View v, int position) {
        try {
            String sign = "0";
            if (!StringUtils.isEmpty(info.sex) && info.sex.equals("2")) {
                if (info.friendhide.equals("1")) {
                    sign = "0";
                } else {
                    sign = "1";
                }
            } else {
                if (info.womanHide.equals("1")) {
                    sign = "0";
                } else {
                    sign = "1";
                }
            }

            final UserInfo2 user = info;
            Log.i(TAG, "user id = " + user.userid + " friendly = " + sign);
            friendService.setFriendlyName(user.userid, sign, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Once the activity is finishing, neither the toast nor the local update runs.
                    if (isFinishing()) return;
                    if (data != null) {
                        ToastUtil.showMessage(data);
                    }
                    updateFriendHide(user.userid);
                }

                @Override
                public void onFail(int error, String msg) {
                    if (isFinishing()) return;
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtil.showMessage(msg);
                    } else {
                        // Fallback text when the server gives no message.
                        ToastUtil.showMessage("设置失败");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Puts message_on or message_off to the left of the button text; the bounds start at x=5 and
     * end at the drawable's minimum width and height.
     */
    void setMessageIcon(RoundButton button, boolean isShow) {
        Drawable dr = null;
        if (isShow) {
            dr = this.getResources().getDrawable(R.drawable.message_on);
        } else {
            dr = this.getResources().getDrawable(R.drawable.message_off);
        }
        dr.setBounds(5, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        button.setCompoundDrawables(dr, null, null, null);

    }


    /**
     * Puts the man icon for sex "1" and the lady icon otherwise to the left of the badge text, at
     * the icon's minimum size. With a shown age the padding is 5 px on both sides; without one it
     * is only on the left, e.g. age "25" gives 5,0,5,0 and age "0" gives 5,0,0,0. A null sex
     * throws, and the exception is printed.
     */
    void setSexIcon(RoundButton button, String sex, String age) {
        try {

            Drawable dr = null;
            if (sex.equals("1")) {
                dr = this.getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                dr = this.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            if (!StringUtils.isEmpty(age) && !age.equals("0")) {
                button.setPadding(5, 0, 5, 0);
            } else {
                button.setPadding(5, 0, 0, 0);
            }
            button.setCompoundDrawables(dr, null, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
