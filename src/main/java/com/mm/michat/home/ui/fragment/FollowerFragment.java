/*
 * Shows a paged, pull-to-refresh list of users for one list type fetched through
 * FollowListService, and lets each row follow or unfollow that user. onRefresh resets the shared
 * request object to page 0 and replaces the rows. Scrolling near the bottom calls loadMore, which
 * advances the page and appends; the loading flag and a generation counter keep requests from
 * stacking and stop stale pages from landing after a refresh. A successful follow or unfollow
 * writes the row's status string, the local OtherUserInfoDb flag and lastActionTime. EventBus
 * events received between onCreate and onDestroy either refresh the list or reset one row's
 * status.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Dialog;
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

import unnamed.BadgeUtils;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.OtherUserInfoDb;
import unnamed.FriendListResponse;
import unnamed.FollowListService;
import unnamed.UserInfo2;
import unnamed.UserListApi;
import unnamed.ImageHelper;
import unnamed.ItemListAdapter;
import unnamed.BaseViewHolder;
import unnamed.LogUtil;
import unnamed.RefreshFollowListEvent;
import unnamed.RefreshFollowerEvent;
import unnamed.ReqCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UserActionService;
import unnamed.IntentNavigator;
import unnamed.UserViewUtil;

public class FollowerFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemListAdapter.OnErrorListener {

    /**
     * Log tag for this fragment, built from FollowFragment's class name as written, so these log
     * lines carry that name.
     */
    String TAG = FollowFragment.class.getSimpleName();

    /**
     * Holds the rows actually displayed; follow-status changes are written into its items and
     * pushed back with update at the item's index.
     */
    private ItemListAdapter<UserInfo2> adapter;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    View errorView, emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton reloadButton;

    /**
     * Pixels scrolled downward and upward since that direction's last memory-cache clear; each
     * counter resets to 0 once it passes ten row heights.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;

    /**
     * True while a refresh or next-page request is outstanding, so the scroll listener starts only
     * one loadMore at a time; the callbacks clear it once they pass the activity check.
     */
    private boolean loading;
    /**
     * Incremented by each onRefresh. loadMore captures the current value, and its callbacks drop
     * any result whose captured value no longer matches, so a page started before a refresh cannot
     * append to the new list or step the page number back.
     */
    private int loadGeneration = 0;
    /**
     * Local copy of the loaded users: replaced by the first page on refresh, extended by each
     * later page, and trimmed by cancelFollow.
     */
    private List<UserInfo2> dataList = new ArrayList<>();
    /**
     * One request object is reused for every fetch. onRefresh sets pagenum to 0 and sets type,
     * loadMore increments pagenum, and a failed page decrements it, so the next attempt asks for
     * the same page again.
     */
    private FriendListResponse pageRequestParam = new FriendListResponse();
    private FollowListService followService = new FollowListService();
    UserActionService followerService = new UserActionService();
    /**
     * Read from the arguments in initView. It chooses the empty-state text, is sent with every
     * request, and is compared with RefreshFollowListEvent types.
     */
    private String type;//all / follow / follower

    private UserListApi dataRequest;

    // 最近一次关注/取消关注的时间，用于忽略随后触发的刷新事件
    private long lastActionTime = 0;


    /**
     * Stores the list type under the key "type", which initView reads back, so the fragment needs
     * to be created here or given that argument.
     */
    public static FollowerFragment newInstance(String type) {
        FollowerFragment userInfoFragment = new FollowerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        userInfoFragment.setArguments(args);
        return userInfoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber methods below receive events
        // from creation until destruction, not just while a view exists.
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


        // Requires the bundle set by newInstance; type must be non-null because it is compared
        // with equals below and in the event handler.
        type = getArguments().getString("type");

        // Every row is built by FollowerItemHolder, which binds one UserInfo2 item.
        adapter = new ItemListAdapter<UserInfo2>(getActivity()) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                return new FollowerItemHolder(parent);
            }
        };

        // This footer error view belongs to the adapter's load-more. loadMore failures show it,
        // and it resumes load-more both when it appears and when it is tapped.
        adapter.setErrorView(R.layout.view_adaptererror, new ItemListAdapter.ErrorViewListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeLoadMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeLoadMore();
            }
        });

        // The EasyRecyclerView's error and empty views are looked up once. The reload button on
        // the error view restarts from page 0 through onRefresh.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);

        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);

        // Only these three type values set an empty-state message; any other value keeps the
        // layout's text.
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

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        recyclerView.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(getActivity(), 0), 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(itemDecoration);

        // Pull-to-refresh calls this fragment's onRefresh.
        recyclerView.setRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //滑动到接近底部时加载下一页
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Fetches the next page when the last visible row is within two of the end and the
                // list is scrolling down. For example, with 20 items a last visible position of 18
                // gives 18 + 2 >= 20 and triggers it; scrolling up never does. loading is set
                // right after the call and cleared by the loadMore callbacks.
                if (lastVisibleItemPosition + 2 >= recyclerView.getLayoutManager().getItemCount() && dy > 0) {
                    if (loading) {
                        LogUtil.d("ignore manually update!");
                    } else {
                        loadMore();
                        loading = true;
                    }
                }

                // The first attached child's height is the unit for the cache threshold. With no
                // child attached there is nothing to measure, so cache tracking is skipped for
                // this scroll.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int singleimageheight = firstChild.getHeight();
                // The threshold is ten rows. With 120 px rows, a clear happens after more than
                // 1200 px scrolled in one direction.
                int singlememoheight = singleimageheight * 10;

                //上下滑动清理缓存

                if (dy > 0) {//向下滚动
                    // A dy of 0 takes the upward branch but adds nothing.
                    downScrollDistance += Math.abs(dy);
                } else {//向上滚动
                    upScrollDistance += Math.abs(dy);
                }

                // Each direction clears the image memory cache through ImageHelper and restarts
                // only its own counter.
                if (downScrollDistance > singlememoheight) {
                    downScrollDistance = 0;
                    LogUtil.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }

                if (upScrollDistance > singlememoheight) {
                    upScrollDistance = 0;
                    LogUtil.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }

            }

        });

        initData();
    }

    /**
     * Handled on the main thread, and skipped when detached or hidden (checked only from API 18
     * up). Within 200 ms of this fragment's own follow or unfollow succeeding, the event is
     * ignored. Otherwise the list refreshes only when the event's type equals this fragment's
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshFollowListEvent event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        long mycurrentaction = System.currentTimeMillis();
        // For example, an unfollow that succeeds at time t sets lastActionTime to t. An event at
        // t+150 ms is ignored, while one at t+250 ms refreshes the list if the types match.
        if (mycurrentaction - lastActionTime < 200) {
            Log.i(TAG, " current page");
        } else {
            if (event.getType().equals(type)) {
                onRefresh();
            }

            Log.i(TAG, " other page");
        }


    }


    /**
     * Under the same detached/hidden guard, sets the named user's row to status "0" in place,
     * without refetching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshFollowerEvent event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        Log.i(TAG, "RefreshFollowerEvent user");
        updateUserStatusToNone(event.userId);

    }


    //取消关注后，更新对应条目的状态
    void updateUserStatusToNone(String userid) {
        // position starts at -1 and is incremented before each comparison, so when the loop breaks
        // it holds the match's index in adapter.getAllData(). For example, a match in the third
        // row leaves position 2.
        int position = -1;
        try {
            UserInfo2 item = null;
            for (UserInfo2 iteminfo : adapter.getAllData()) {
                position += 1;
                if (iteminfo.userid.equals(userid)) {
                    iteminfo.status = "0";
                    item = iteminfo;
                    break;
                }
            }

            if (item != null) { // a user who is not a fan has no row here
                adapter.update(item, position);
            }


        } catch (Exception e) {
            // Any exception during the scan or update is printed and dropped; rows already written
            // keep their new state.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        //数据初始化
        Log.i(TAG, "initData");
        // The first load is a full refresh from page 0.
        onRefresh();

    }

    @Override
    public void onRefresh() {

        Log.i(TAG, "onRefresh");
        // Sets loading before the request so the scroll listener cannot start a page fetch on top
        // of the refresh. Bumping the generation makes any page fetch still in flight discard its
        // result.
        loading = true;
        loadGeneration++;
        // Page and type are reset because loadMore advances this same shared request object.
        pageRequestParam.pagenum = 0;
        pageRequestParam.type = type;

        if (recyclerView != null) {
            recyclerView.showProgress();
        }

        followService.getFollowList(pageRequestParam, new ReqCallback() {
            @Override
            public void onSuccess(Object data) {
                handleRefresh((FriendListResponse) data);
            }

            public void handleRefresh(FriendListResponse response) {
                // Results that arrive after the activity is gone or finishing are dropped before
                // any view is touched; onFail below does the same.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();

                // Both copies are cleared before filling, so a refresh never appends to the old
                // rows.
                adapter.clear();
                dataList.clear();

                // A null response, a null list or zero users all show the empty view; loading is
                // cleared in every branch that gets this far.
                if (response == null || response.alldataList == null || response.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // dataList now refers to the response's own list, which later pages and
                    // cancelFollow change.
                    dataList = response.alldataList;
                    adapter.addAll(dataList);
                }
                loading = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.showError();
                }
                loading = false;
            }
        });

    }

    public void loadMore() {
        // Advances to the next page before fetching. For example, after a refresh at page 0 the
        // first loadMore asks for page 1.
        pageRequestParam.pagenum++;
        // Snapshot of the generation at request time; both callbacks compare it with the current
        // value.
        final int generation = loadGeneration;

        followService.getFollowList(pageRequestParam, new ReqCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLoadMore((FriendListResponse) data);
            }

            public void handleLoadMore(FriendListResponse response) {
                if (generation != loadGeneration || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A non-empty page is appended to both dataList and the adapter. An empty or
                // missing page is taken as no more data and stops the adapter's load-more.
                if (response != null && response.alldataList != null && response.alldataList.size() != 0) {
                    dataList.addAll(response.alldataList);
                    adapter.addAll(response.alldataList);
                    loading = false;
                } else {
                    adapter.stopLoadMore();
                    loading = false;
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (generation != loadGeneration || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Steps the page back so the next scroll-triggered loadMore repeats it. For
                // example, if page 3 fails, pagenum returns to 2 and the retry asks for 3.
                pageRequestParam.pagenum--;
                adapter.stopLoadMore();
                adapter.showErrorView(R.layout.view_adaptererror);
                loading = false;
            }
        });
    }

    @Override
    public void onLoadMoreError() {

    }

    @Override
    public void onRetry() {
        // A retry restarts from page 0 instead of repeating the failed page.
        onRefresh();
    }

    @Override
    public boolean getUserVisibleHint() {
        Log.i(TAG, "getUserVisibleHint");
        return super.getUserVisibleHint();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i(TAG, "setUserVisibleHint isVisibleToUser = " + isVisibleToUser);

    }




    @Override
    protected int getContentView() {
        return R.layout.fragment_follow_list;
    }


    @Override
    protected void lazyLoad() {

    }


    /**
     * Unfollows userid through a new UserActionService; a null id does nothing. On success it
     * stamps lastActionTime so a RefreshFollowListEvent within 200 ms is ignored. It then sets the
     * row's status to "0", records "N" in OtherUserInfoDb, removes the entry at position from
     * dataList when that index is in range, and redraws all rows.
     */
    void cancelFollow(final String userid, final int position) {

        if (userid == null) {
            return;
        }

        new UserActionService().cancelFollow(userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {

                try {
                    lastActionTime = System.currentTimeMillis();
                    updateFollowStatus(userid, false);
                    OtherUserInfoDb.updateIsFollow(userid, "N");

                    ToastUtil.showToast("取消关注成功");
                    if (position < dataList.size()) {
                        dataList.remove(position);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Shows the server's message when there is one, otherwise a fixed failure text.
                if (errMsg == null) {
                    ToastUtil.showToast("取消关注失败");
                } else {
                    ToastUtil.showToast(errMsg);
                }

            }
        });
    }

    /**
     * Follows userid with an empty first argument to addFollow; a null id does nothing. Success
     * stamps lastActionTime, sets the row's status to "1" and stores "Y" locally, and the row
     * stays in the list. Failure shows a fixed message and ignores errMsg.
     */
    void followUser(final String userid) {

        if (userid == null) {
            return;
        }

        new UserActionService().addFollow("", userid, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                lastActionTime = System.currentTimeMillis();
                updateFollowStatus(userid, true);
                OtherUserInfoDb.updateIsFollow(userid, "Y");

                ToastUtil.showToast("关注成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast("关注失败");
            }
        });
    }


    /**
     * Uses the same index scan as updateUserStatusToNone. It writes "1" when isFollow is true and
     * "0" otherwise, then pushes the item back to the adapter at its index; a userid with no row
     * changes nothing.
     */
    void updateFollowStatus(String userid, boolean isFollow) {

        int position = -1;
        try {
            UserInfo2 item = null;
            for (UserInfo2 iteminfo : adapter.getAllData()) {
                position += 1;
                if (iteminfo.userid.equals(userid)) {
                    if (isFollow) {
                        iteminfo.status = "1";
                    } else {
                        iteminfo.status = "0";
                    }
                    item = iteminfo;
                    break;
                }
            }

            if (item != null) {
                adapter.update(item, position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Row holder for item_follow_info. Its views are looked up once in the constructor and
     * refilled for each item by bindData, which also installs click handlers that capture that
     * item.
     */
    class FollowerItemHolder extends BaseViewHolder {

        private CircleImageView headImage;
        private TextView nicknameText, memoText, tv_follow;
        private RoundButton rb_lady, rb_man;
        private LinearLayout itemLayout;
        private LinearLayout ll_follow;
        private ImageView followIcon;
        private ImageView iv_verified;
        private LinearLayout ll_ladyverify;


        @Override
        public void setData(Object data) {
            // The adapter hands the item over as Object; it must be a UserInfo2.
            UserInfo2 info = (UserInfo2) data;
            bindData(info);
        }

        public FollowerItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_info);

            headImage = (CircleImageView) findView(R.id.iv_head);
            nicknameText = (TextView) findView(R.id.tv_nichen);
            rb_lady = (RoundButton) findView(R.id.rb_lady);
            rb_man = (RoundButton) findView(R.id.rb_man);
            memoText = (TextView) findView(R.id.tv_msg);
            itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
            ll_follow = (LinearLayout) findView(R.id.ll_follow);
            followIcon = (ImageView) findView(R.id.iv_icon_follow);
            tv_follow = (TextView) findView(R.id.tv_follow);


            iv_verified = (ImageView) findView(R.id.iv_verified);
            ll_ladyverify = (LinearLayout) findView(R.id.ll_ladyverify);


        }

        public void bindData(final UserInfo2 info) {

            Log.i("ViewHolder", "position" + getDataPosition());
            try {
                // Loads the small head photo as a bitmap, with Glide caching both source and
                // result on disk, and falls back to a default head chosen by sex on error.
                Glide.with(getContext()).load(info.smallheadpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(UserViewUtil.getDefaultHead(info.sex)).into(headImage);

                // An empty nickname falls back to the user number; for example, usernum 12345
                // displays as "12345".
                if (!StringUtil.isEmpty(info.nickname)) {
                    nicknameText.setText(info.nickname);
                } else {
                    nicknameText.setText(info.usernum + "");
                }

                // Only sex "1" shows the male badge; any other value, empty included, shows the
                // female badge. Either badge shows the age text.
                if (!StringUtil.isEmpty(info.sex) && info.sex.equals("1")) {
                    rb_man.setVisibility(View.VISIBLE);
                    rb_lady.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, info.age, 6, 0, 0, 0);
                } else {
                    rb_lady.setVisibility(View.VISIBLE);
                    rb_man.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, info.age, 6, 0, 0, 0);
                }


                // isLady is true only for sex exactly "2", while the badge choice above treats
                // every value except "1" alike.
                boolean isLady = true;
                if ("2".equals(info.sex)) {
                    isLady = true;
                } else {
                    isLady = false;
                }
                UserViewUtil.updateVisibility(info.verify, isLady, iv_verified, ll_ladyverify);


                if (!StringUtil.isEmpty(info.memotext)) {
                    memoText.setText(info.memotext);
                } else {
                    memoText.setText("这家伙有点懒，啥也不说~~");
                }

                // Status "1" draws the mutual-follow style with the icon shown; any other value,
                // null or empty included, draws the plain follow button.
                if (!StringUtil.isEmpty(info.status) && "1".equals(info.status)) {//关注
                    tv_follow.setText("互相关注");
                    tv_follow.setTextColor(Color.parseColor("#BFBFBF"));
                    followIcon.setVisibility(View.VISIBLE);
                    ll_follow.setBackgroundResource(R.drawable.bg_msg_followers);
                } else {//未关注
                    tv_follow.setText("关注");
                    tv_follow.setTextColor(FollowerFragment.this.getResources().getColor(R.color.colorPrimary));
                    followIcon.setVisibility(View.GONE);
                    ll_follow.setBackgroundResource(R.drawable.bg_detail_follows);
                }


                // The status is read when the row is clicked, not when it was bound. A followed
                // row asks for confirmation before cancelFollow; any other row follows directly.
                ll_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isEmpty(info.status) && "1".equals(info.status)) {//关注
                            try {
                                new ConfirmDialog(FollowerFragment.this.getActivity(), R.style.CustomDialog, "是否取消关注？", new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean isSubmit) {
                                        if (isSubmit) {//确定
                                            dialog.dismiss();
                                            // getAdapterPosition is read when the dialog is
                                            // confirmed, and cancelFollow uses it as the index
                                            // into dataList.
                                            cancelFollow(info.userid, getAdapterPosition());
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#FD3CA7").show();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            followUser(info.userid);
                        }


                    }
                });


                // Opens the user's profile, passing userid and smallheadpho as midleheadpho.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = info.userid;
                        otherUserInfoReqParam.midleheadpho = info.smallheadpho;

                        IntentNavigator.openOtherUserInfo("", FollowerItemHolder.this.getContext(), otherUserInfoReqParam);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

        }



    }

}
