/*
 * Shows a paged, pull-to-refresh list of users for one relation kind, taken from the "type"
 * argument ("all", "follow" or "follower"), and lets the user follow or unfollow each row.
 * initView builds the adapter, the empty and error views and a scroll listener, then calls
 * onRefresh, which resets paging to page 0 and replaces the list. Scrolling near the end calls
 * loadMore for the next page. isLoading and loadGeneration are shared by these paths: isLoading
 * keeps the scroll listener from starting overlapping loads, and loadGeneration lets loadMore drop
 * answers that arrive after a newer refresh. Successful follow and unfollow calls change the row's
 * status through updateFollowStatus and stamp lastActionTime, which onEventBus uses to skip a
 * refresh right after such an action.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Dialog;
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

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.UserApi;
import unnamed.BadgeUtils;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.ImageHelper;
import unnamed.BeautyPresenter;
import unnamed.OtherUserInfoDb;
import unnamed.IntentNavigator;
import unnamed.RefreshFollowerEvent;
import unnamed.FollowEvent;
import unnamed.FriendListResponse;
import unnamed.UserListApi;
import unnamed.TwoButtonDialog;
import unnamed.UserInfo2;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener,  BaseRecyclerAdapter2.LoadListener{
    String TAG = FollowFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    /**
     * True while a refresh or page load is in flight. The scroll listener skips loadMore while it
     * is set, and each callback that handles a result clears it.
     */
    private boolean isLoading;
    /**
     * Incremented by every onRefresh and captured by loadMore. For example, if loadMore starts at
     * generation 3 and a refresh then makes it 4, the page answer sees 3 != 4 and is ignored.
     */
    private int loadGeneration = 0;
    /**
     * Relation kind read in initView; it picks the empty-view text, is sent as pageParam.type and
     * is compared with FollowEvent.getType().
     */
    private String type;
    private BeautyPresenter beautyPresenter;
    private BaseRecyclerAdapter2<UserInfo2> adapter;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    View errorView;
    RoundButton retryButton;
    /**
     * Pixels scrolled up and down since the last image memory-cache clear, counted separately for
     * each direction.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Rows loaded so far: replaced by the first page on refresh, appended by loadMore and
     * shortened by a successful unfollow.
     */
    private List<UserInfo2> dataList = new ArrayList<>();
    /**
     * Request state reused by every list call; pagenum 0 is the first page, and loadMore moves it
     * forward.
     */
    private FriendListResponse pageParam = new FriendListResponse();
    private UserListApi followService = new UserListApi();
    UserApi followApi = new UserApi();
    /**
     * Time in milliseconds of the last successful follow or unfollow; it stays 0 until the first
     * one.
     */
    private long lastActionTime = 0;


    /**
     * Stores param1 under "type", the key that initView reads back from getArguments().
     */
    public static FollowFragment newInstance(String param1) {
        Bundle bundle = new Bundle();
        FollowFragment fragment = new FollowFragment();
        bundle.putString("type", param1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so FollowEvent posts reach onEventBus for
        // the whole fragment lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
    protected int getContentView() {
        return R.layout.fragment_follow_list;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {

        // type must be read before the equals checks below, because calling equals on a null type
        // would throw.
        type = getArguments().getString("type");
        adapter = new BaseRecyclerAdapter2<UserInfo2>(getActivity()) {

            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {

                return new FollowViewHolder(parent);
            }

        };

        // Both the error-show hook and the error-click hook call adapter.resumeMore.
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

        // The error and empty views come from recyclerView's own layout. The retry button on the
        // error view starts a full onRefresh.
        errorView = recyclerView.getErrorView();
        retryButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);

        // Only these three types set an empty text; any other type keeps the layout's default
        // text.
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
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onRefresh();
            }
        });

        recyclerView.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper ll = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(ll);

        // The second argument converts 0 dp to pixels for the divider.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dp2px(getActivity(), 0f), 0, 0);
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
                // A load starts only while scrolling down, once the last visible position is at or
                // beyond itemCount - 2. For example, with 20 items, a last visible index of 18
                // satisfies 18 >= 18. isLoading is set after the call, so later scroll events are
                // ignored until a callback clears it.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (isLoading) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        isLoading = true;
                    }
                }

                // Clear the image cache after scrolling about ten item heights in one direction
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                // With no child laid out, there is no item height to measure, so nothing is
                // counted.
                if (firstChild == null) {
                    return;
                }
                // For example, a first child 120 px tall gives a threshold of 1200 px for each
                // direction.
                int maxDistance = firstChild.getHeight() * 10;

                // A dy of 0 falls into the upward branch but adds nothing.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);

                } else {
                    scrollUpDistance += Math.abs(dy);
                }

                // Each counter is reset when its threshold is passed, so the cache is cleared
                // about once every ten item heights in that direction.
                if (scrollDownDistance > maxDistance) {

                    scrollDownDistance = 0;

                    Logger.d("下拉清缓存");

                    ImageHelper.clearMemoryCache(getContext());

                }

                if (scrollUpDistance > maxDistance) {
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());

                }

            }
        });

        initData();

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final FollowEvent event) {
        // From API 18 on, a detached or hidden fragment ignores the event; on older versions the
        // event is always handled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Fragment 没被加载或者被移除时则不响应事件
            if (isDetached() || isHidden()){
                return;
            }
        }

        // If this fragment's own follow or unfollow succeeded less than 200 ms ago, the event is
        // not used for a refresh. For example, lastActionTime 1000 and now 1150 gives 150 < 200,
        // so the event is skipped. Otherwise the list refreshes only when the event's type equals
        // this fragment's type.
        if (System.currentTimeMillis() - lastActionTime < 200) {
            // current page
            Log.i(TAG, " current page");

        } else {
            // other page
            if(event.getType().equals(type)){
                onRefresh();
            }

            Log.i(TAG, " other page");
        }


    }


    @Override
    protected void initData() {
        Log.i(TAG, "initData");
        // Loading data is just a full refresh from page 0.
        onRefresh();

    }


    @Override
    public void onRefresh() {
        Log.i(TAG, "onRefresh");
        // Set before the request, so scroll-triggered loads are blocked and any page answers still
        // pending are dropped by the generation check.
        isLoading = true;
        loadGeneration++;
        pageParam.pagenum = 0;
        pageParam.type = type;
        if (recyclerView != null) {
            recyclerView.showProgress();

        }

        followService.getFollowList(pageParam, new LoadCallback<FriendListResponse>() {
            @Override
            public void onSuccess(FriendListResponse response) {
                // The callback may arrive after the activity is gone; the views are not touched
                // then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                recyclerView.showRecycler();
                adapter.clear();
                dataList.clear();
                // The adapter is already cleared, so a null or empty first page leaves only the
                // empty view.
                if (response == null || response.alldataList == null || response.alldataList.size() == 0) {
                    if (recyclerView != null) {
                        recyclerView.showEmpty();
                    }
                } else {
                    // dataList now refers to the response's own list, which is also handed to the
                    // adapter.
                    dataList = response.alldataList;
                    adapter.addAll(dataList);

                }
                isLoading = false;
            }

            @Override
            public void onFail(int code, String errorMsg) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (recyclerView != null) {
                    // The error view's retry button calls onRefresh again.
                    recyclerView.showError();

                }
                isLoading = false;

            }
        });
    }


    public void loadMore() {
        // The page number is advanced before the request and is rolled back on failure, so the
        // next load after a failure asks for the same page again.
        pageParam.pagenum += 1;
        // Captured so the callbacks below can tell whether an onRefresh has run since this request
        // started.
        final int generation = loadGeneration;

        followService.getFollowList(pageParam, new LoadCallback<FriendListResponse>() {
            @Override
            public void onSuccess(FriendListResponse response) {
                if (generation != loadGeneration || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // An empty page ends paging through stopMore and keeps the advanced pagenum.
                if (response == null || response.alldataList == null || response.alldataList.size() == 0) {
                    adapter.stopMore();
                    isLoading = false;
                } else {
                    // Both the local list and the adapter get the new page so that they stay in
                    // step.
                    dataList.addAll(response.alldataList);
                    adapter.addAll(response.alldataList);
                    isLoading = false;

                }

            }

            @Override
            public void onFail(int code, String errorMsg) {
                if (generation != loadGeneration || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                pageParam.pagenum -= 1;
                adapter.stopMore();
                // isLoading is cleared below, so a later downward scroll requests the restored
                // page again.
                adapter.setErrorLayout(R.layout.view_adaptererror);
                isLoading = false;

            }
        });
    }


    @Override
    public void onLoadMore() {
    }

    @Override
    public void onReload() {
        // A reload starts over from the first page.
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

    /**
     * Binds one UserInfo2 into item_follow_info. The field initializers run after the super
     * constructor returns, so they depend on super(parent, layout) having set up the item view.
     */
    class FollowViewHolder extends BaseViewHolder {

        private CircleImageView avatarView = (CircleImageView) findView(R.id.iv_head);
        private TextView nicknameView = (TextView) findView(R.id.tv_nichen);
        private RoundButton rb_lady = (RoundButton) findView(R.id.rb_lady);
        private RoundButton rb_man = (RoundButton) findView(R.id.rb_man);
        private TextView messageView = (TextView) findView(R.id.tv_msg);
        private LinearLayout itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
        private LinearLayout ll_follow = (LinearLayout) findView(R.id.ll_follow);
        private LinearLayout ll_content = (LinearLayout) findView(R.id.ll_content);
        private ImageView followIcon = (ImageView) findView(R.id.iv_icon_follow);
        private TextView tv_follow = (TextView) findView(R.id.tv_follow);
        private ImageView iv_verified = (ImageView) findView(R.id.iv_verified);
        private LinearLayout ll_ladyverify = (LinearLayout) findView(R.id.ll_ladyverify);

        @Override
        public void setData(Object data) {
            UserInfo2 info = (UserInfo2) data;
            bindItem(info);
        }

        public FollowViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_follow_info);
        }

        public void bindItem(UserInfo2 info)
        {
            Log.i("ViewHolder", "position" + getDataPosition());
            // Any exception here is printed and the rest of the binding is skipped for that row.
            try {
                // If the avatar fails to load, a default avatar chosen by sex is shown.
                Glide.with(getContext())
                        .load(info.smallheadpho)
                        .asBitmap()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(ChatHelpers.getDefaultAvatar(info.sex))
                        .into(avatarView);
                // A missing nickname falls back to the user number as text.
                if (!StringUtils.isEmpty(info.nickname)) {
                    nicknameView.setText(info.nickname);
                }else {
                    nicknameView.setText(""+info.usernum);
                }

                // A status of "1" shows the followed style with the text 互相关注. Any other value,
                // including null, shows the 关注 button style.
                if (!StringUtils.isEmpty(info.status) && "1".equals(info.status)){
                    ll_content.setVisibility(View.VISIBLE);
                    tv_follow.setText("互相关注");
                    tv_follow.setTextColor(Color.parseColor("#BFBFBF"));
                    followIcon.setVisibility(View.VISIBLE);
                    ll_follow.setBackgroundResource(R.drawable.bg_msg_followers);
                }else {
                    ll_content.setVisibility(View.GONE);
                    tv_follow.setText("关注");
                    tv_follow.setTextColor(getResources().getColor(R.color.colorPrimary));
                    followIcon.setVisibility(View.GONE);
                    ll_follow.setBackgroundResource(R.drawable.bg_detail_follows);
                }

                // info.status is read when the row is clicked, not when it is bound. A followed
                // row asks for confirmation before unfollowing; any other row follows at once.
                ll_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(info.status) && "1".equals(info.status)){
                            try {
                                new TwoButtonDialog(getActivity(), R.style.CustomDialog, "是否取消关注？",new TwoButtonDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();

                                            // The adapter position is captured when the dialog is
                                            // confirmed. unfollow removes the entry from
                                            // dataList by userid.
                                            unfollow(info.userid, getAdapterPosition());

                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#FD3CA7").show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }else {
                            follow(info.userid);
                        }
                    }
                });

                // Only sex "1" shows the man badge; every other value, including null or empty,
                // shows the lady badge. The badge text is the age.
                if (!StringUtils.isEmpty(info.sex) && info.sex.equals("1")){
                    rb_man.setVisibility(View.VISIBLE);
                    rb_lady.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(
                            rb_man.getContext(),rb_man,info.age,6,0,0,0);
                }else {
                    rb_lady.setVisibility(View.VISIBLE);
                    rb_man.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(
                            rb_lady.getContext(),rb_lady,info.age,6,0,0,0);
                }

                // A null sex is treated as not "2" here.
                ChatHelpers.updateVisibility(info.verify,
                        "2".equals(info.sex), iv_verified, ll_ladyverify);

                // An empty memo shows a fixed placeholder line.
                if (!StringUtils.isEmpty(info.memotext)) {
                    messageView.setText(info.memotext);
                }else {
                    messageView.setText("这家伙有点懒，啥也不说~~");
                }
                // Tapping the row opens the user's profile, passing the userid and the small
                // avatar as midleheadpho.
                itemLayout.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = info.userid;
                        param.midleheadpho = info.smallheadpho;
                        IntentNavigator.openOtherUserInfo(
                                                "",
                                                getContext(), param);
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    void unfollow(final String userId, final int position){
        // A null userId returns without sending a request.
        if(userId ==null){
            return;
        }

        new UserApi().cancelFollow(userId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Stamped first, so a FollowEvent that arrives within 200 ms does not refresh this
                // list.
                lastActionTime = System.currentTimeMillis();

                updateFollowStatus(userId,false);
                OtherUserInfoDb.updateIsFollow(userId, "N");
                ToastUtil.show("取消关注成功");
                EventBus.getDefault().post(new RefreshFollowerEvent(userId));
                // The entry is removed from dataList by userid; the adapter row stays and shows
                // "关注", so the user can follow again.
                for (int i = 0; i < dataList.size(); i++) {
                    if (userId.equals(dataList.get(i).userid)) {
                        dataList.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Shows the server's message when it has one, and a fixed failure text otherwise.
                if (errMsg == null) {
                    ToastUtil.show("取消关注失败");

                } else {
                    ToastUtil.show(errMsg);
                }
            }
        });

    }

    /**
     * Unlike unfollow, follow posts no event and leaves dataList unchanged; only the row status
     * and the stored flag change.
     */
    void follow(final String userId){
        if(userId == null) {
            return;
        }
        new UserApi().addFollow("", userId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                lastActionTime = System.currentTimeMillis();

                updateFollowStatus(userId, true);
                OtherUserInfoDb.updateIsFollow(userId, "Y");
                ToastUtil.show("关注成功");

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // A fixed failure text is shown and errMsg is not used.
                ToastUtil.show("关注失败");
            }
        });
    }


    /**
     * Finds the first adapter item with this userid and sets its status to "1" or "0". If nothing
     * matches, nothing is updated. Any exception is swallowed.
     */
    void updateFollowStatus(String userId, boolean follow) {
        // position starts at -1 so that it matches the index after the increment. For example, a
        // match on the third item gives position 2.
        int position = -1;
        UserInfo2 currentData = null;
        try {
            for (UserInfo2 data : adapter.getAllData()) {
                position++;
                // A row with a null userid throws here, and the catch below then ends the whole
                // search.
                if (!data.userid.equals(userId)) {
                    continue;
                }
                if (follow) {
                    data.status = "1";
                } else {
                    data.status = "0";
                }
                currentData = data;
                break;
            }
            if (currentData != null) {
                adapter.update(currentData,position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks every entry of the given page as followed ("1"). A null response or a null list
     * returns with nothing changed.
     */
    void setAllFollowed(FriendListResponse response) {
        try {
            if(response==null || response.alldataList==null){
                return;
            }
            for (UserInfo2 firstPage : response.alldataList) {
                firstPage.status = "1";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the followed entries in the adapter; always returns false.
     */
    boolean removeUnfollowed() {
        // A row with a null status throws while the new list is being built, before removeAll, so
        // the adapter is left unchanged in that case.
        try {
            if(adapter.getAllData().size()>0){
                List<UserInfo2> resultData  = new ArrayList<>();
                for (UserInfo2 data : adapter.getAllData()) {
                    if (data.status.equals("1")) {
                        resultData.add(data);
                        continue;
                    }
                }
                adapter.removeAll();
                adapter.addAll(resultData);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sex "1" selects the man icon and any other value selects the lady icon; a null sex throws
     * and is caught. setCompoundDrawables needs the bounds set, so they are sized to the
     * drawable's minimum size. Right padding of 5 is added only when age is present and not "0".
     */
    void setGenderIcon(RoundButton button, String sex, String age) {
        try {
            Drawable drawable = null;
            if (sex.equals("1")) {
                drawable = getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                drawable = getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (!StringUtils.isEmpty(age) && !age.equals("0")) {
                button.setPadding(5, 0, 5, 0);
            } else {
                button.setPadding(5, 0, 0, 0);
            }

            button.setCompoundDrawables(drawable, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
