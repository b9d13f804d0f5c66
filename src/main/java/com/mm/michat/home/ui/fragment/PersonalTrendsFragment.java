/*
 * Shows one user's trend posts, as photo or video rows, in a paged list fetched through
 * UserApi2.getTrendsList. onRefresh resets to page 0 and replaces the list. It runs from lazyLoad,
 * pull-to-refresh, the reload button and three EventBus events. onLoadMore appends the next page
 * and is driven by the adapter's load-more footer or by loadMoreIfIdle. trendsList is cleared and
 * filled alongside the adapter, and like events patch its items by position. On the user's own
 * profile, a failed refresh falls back to a response cached in the database.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolderK1;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolderK1;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.TrendsModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityForegroundTracker;
import unnamed.ApiConfig;
import unnamed.ApiResponse;
import unnamed.BaseApiClient;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.ListItem;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.MyUserInfoForSelfProperties;
import unnamed.ScreenUtil;
import unnamed.StringHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TrendParams;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserSession;

public class PersonalTrendsFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener,
        BaseRecyclerAdapter2.LoadListener {


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;
    /**
     * Created in initView over trendsList; refresh, load-more, like and removal events all act on
     * it.
     */
    private BaseRecyclerAdapter2<TrendsModel> adapter;
    private String userid;

    RoundButton reloadButton;
    TextView tvEmpty;
    View errorView;
    View emptyView;
    View rootView;
    /**
     * Zero-based page sent to getTrendsList; onRefresh resets it to 0 and onLoadMore moves it by
     * one.
     */
    private int pageIndex;
    ImageView ivEmpty;


    /**
     * Guards loadMoreIfIdle against starting a second load; set there and cleared by onLoadMore's
     * callbacks.
     */
    private boolean isLoadingMore;

    public static String PHOTO = "0";
    public static String VIDEO = "1";

    /**
     * Set in initView when the profile is the signed-in user's own; only then does onFail fall
     * back to the cached trends.
     */
    private boolean isSelf;
    /**
     * Source of the trend pages for both refresh and load-more.
     */
    UserApi2 trendsRepository = new UserApi2();
    UserApi trendsHelper = new UserApi();


    /**
     * Backing list whose indexes are the adapter positions used by the like events.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    private boolean isLoaded = false;

    /**
     * The id travels in the arguments under "user_id", the key initView reads back.
     */
    public static PersonalTrendsFragment newInstance(String userid) {
        Bundle args = new Bundle();
        PersonalTrendsFragment fragment = new PersonalTrendsFragment();
        args.putString("user_id", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {

        return R.layout.fragment_personal_trends;
    }

    /**
     * Applies a like or unlike made elsewhere to the row at the event's position: is_up becomes
     * "1" or "0", evaluationok takes the event's extra text, and only that row is redrawn. The
     * position must be a valid index into trendsList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsLikeEvent(TrendParams.TrendPositionParam trendPostionParam) {
        if (trendPostionParam == null) {
            return;
        }
        int position = trendPostionParam.getPosition();
        if (trendPostionParam.isEnabled()) {//点赞
            trendsList.get(position).is_up = "1";
            trendsList.get(position).evaluationok = trendPostionParam.getExtraText();
            adapter.notifyItemChanged(position);
        } else {//取消赞
            trendsList.get(position).is_up = "0";
            trendsList.get(position).evaluationok = trendPostionParam.getExtraText();
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout from getContentView; binding has to follow so
        // easyrecyclerview is set before initView uses it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger.d("onCreateView" + this.getClass().getName() + "====" + toString());
        OtherUserInfoActivityK1 otherUserInfoActivityK1 = (OtherUserInfoActivityK1) getActivity();
        if (otherUserInfoActivityK1 != null && otherUserInfoActivityK1.getViewPager() != null) {
            // Hands this page's root view to the hosting profile pager as the object for position
            // 2.
            otherUserInfoActivityK1.getViewPager().setObjectForPosition(rootView, 2);
        }
        // initView needs the bound views, so it runs only after ButterKnife.bind.
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        // The arguments must hold "user_id", because userid is dereferenced in the isSelf check
        // below.
        userid = getArguments().getString("user_id");
        adapter = new BaseRecyclerAdapter2<TrendsModel>(getActivity(), trendsList) {

            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

                // Maps a view type back to a holder: the photo type gives
                // UserTrendsPhotoViewHolderK1, the video default type gives
                // UserTrendsVideoViewHolderK1, and any other type gives null.
                return viewType == Integer.valueOf(UserTrendsPhotoViewHolderK1.PHOTO) ? new UserTrendsPhotoViewHolderK1(parent, getActivity().getSupportFragmentManager(), "", true) :
                        viewType == Integer.valueOf(UserTrendsVideoViewHolderK1.defaultType) ? new UserTrendsVideoViewHolderK1(parent, getActivity().getSupportFragmentManager(), "",true) : null;
            }

            @Override
            public int getViewType(int position) {
                TrendsModel data = getItem(position);
                // The view type is the item's isvideo string read as an int when it matches the
                // photo or video constant, and 0 otherwise.
                return data.isvideo.equals(UserTrendsPhotoViewHolderK1.PHOTO) ? Integer.valueOf(UserTrendsPhotoViewHolderK1.PHOTO) :
                        data.isvideo.equals(UserTrendsVideoViewHolderK1.defaultType) ? Integer.valueOf(UserTrendsVideoViewHolderK1.defaultType) : 0;
            }


        };

        // Registers this fragment with the load-more footer, which is what calls onLoadMore.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        // Both showing and tapping the error footer call resumeMore, which re-arms load-more after
        // onLoadMore's failure path has paused it.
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
        errorView = easyrecyclerview.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);


        emptyView = easyrecyclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        // Moves the empty-state icon 50 dp down through its layout params; the cast requires
        // iv_empty to sit in a RelativeLayout.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
        linearParams.topMargin = ScreenUtil.dp2px(mContext, 50.0F);
        ivEmpty.setLayoutParams(linearParams);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);


        // The error view's reload button starts again from the first page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalTrendsFragment.this.onRefresh();
            }
        });

        // Predictive item animations are switched off for this list's layout manager.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }

        };
        easyrecyclerview.setLayoutManager(layoutManager);
        // Separates rows with a 5 dp divider in #F4F4F4.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F4F4"), ScreenUtil.dp2px(getActivity(), 5.0F));
        easyrecyclerview.addItemDecoration(itemDecoration);
        // The list starts in the progress state and stays there until the first response arrives.
        easyrecyclerview.setAdapterWithProgress(adapter);
        easyrecyclerview.setRefreshListener(this);

        // isSelf picks the empty-state wording here, and onRefresh's onFail uses it to decide on
        // the cache fallback.
        isSelf = userid.equals(UserSession.getUserid());
        if (!isSelf) {
            // Other users' profiles get their own empty-state text in place of the layout's
            // default.
            tvEmpty.setText("TA还没有动态哦，去看看其他人的动态吧~");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        // Nothing is fetched until lazyLoad runs, and then onRefresh loads from page 0.
        onRefresh();
    }


    @Override
    public void onRefresh() {

        // Resets to the first page and shows the progress view until a callback replaces it.
        pageIndex = 0;
        easyrecyclerview.showProgress();
        trendsRepository.getTrendsList(userid, pageIndex, new LoadCallback<List<TrendsModel>>() {

            @Override
            public void onSuccess(List<TrendsModel> value) {
                // A response that arrives after the activity is gone or finishing is dropped,
                // because the views may no longer be usable.
                if (getActivity() == null || getActivity().isFinishing()) return;
                try {
                    // Both lists are cleared before the new page is added, so a refresh replaces
                    // the rows instead of appending to them. A null or empty page switches to the
                    // empty view.
                    adapter.clear();
                    trendsList.clear();
                    easyrecyclerview.showRecycler();
                    if (value != null && value.size() != 0) {
                        trendsList.addAll(value);
                        adapter.addAll(trendsList);
                    } else {
                        easyrecyclerview.showEmpty();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                try {

                    //自己的主页请求失败时读取本地缓存
                    if (isSelf) {
                        // Fetches the single cached row whose type equals the trends URL constant;
                        // its responsejson holds a full API response.
                        MyUserInfoForSelfModel myUserInfoForSelfModel = new Select().from(MyUserInfoForSelfModel.class).where(MyUserInfoForSelfProperties.type.eq(ApiConfig.TrendsUrls.trendsUrl)).querySingle();
                        if (myUserInfoForSelfModel != null && myUserInfoForSelfModel.responsejson != null) {
                            ApiResponse fansFollwModels = BaseApiClient.parseResponse(myUserInfoForSelfModel.responsejson);
                            List<TrendsModel> dataBase = new ArrayList<>();
                            Gson gson = new Gson();
                            // Parses the response's data into TrendsModel objects, using a
                            // TypeToken to carry the generic list type to Gson.
                            dataBase = gson.fromJson(fansFollwModels.getData(), new TypeToken<List<TrendsModel>>() {
                            }.getType());
                            // Each cached item has its pictures and share fields serialised again
                            // into picturesJson and shareJson.
                            for (TrendsModel data : dataBase) {
                                String picturesJson = gson.toJson(data.pictures);
                                String shareJson = gson.toJson(data.share);
                                data.picturesJson = picturesJson;
                                data.shareJson = shareJson;
                            }
                            adapter.clear();
                            trendsList.clear();
                            easyrecyclerview.showRecycler();
                            // A cache with no items shows the error view, not the empty one.
                            if (dataBase != null && dataBase.size() != 0) {
                                trendsList.addAll(dataBase);
                                adapter.addAll(trendsList);
                            } else {
                                easyrecyclerview.showError();
                            }
                        }
                    } else {
                        // Other users' profiles have no cache fallback and show the error view
                        // directly.
                        easyrecyclerview.showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void onMoreClick() {

    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request and is rolled back on failure, so a
        // retry asks for the same page.
        pageIndex++;
        trendsRepository.getTrendsList(userid, pageIndex, new LoadCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> value) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (adapter != null) {
                    // A null or empty page ends paging through stopMore; otherwise the page is
                    // appended to both lists. For example, after refresh loads page 0 this call
                    // asks for page 1, and if page 1 is empty, pageIndex stays at 1.
                    if (value == null || value.size() == 0) {
                        adapter.stopMore();

                    } else {
                        trendsList.addAll(value);
                        adapter.addAll(value);
                    }
                }
                // Cleared after every successful load-more response, even when the adapter is
                // null.
                isLoadingMore = false;
                Logger.logObject(value);

            }

            @Override
            public void onFail(int code, String message) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                pageIndex--;
                if (adapter != null) {
                    // On failure the error footer is shown. Its listener calls resumeMore so the
                    // load can be retried.
                    adapter.pauseMore();
                    isLoadingMore = false;
                }
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscriptions cover the
        // whole fragment lifetime and not only its view's.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the RecyclerView before the reference is dropped; unbind then
        // releases the ButterKnife bindings.
        easyrecyclerview.getRecyclerView().setAdapter(null);

        easyrecyclerview = null;
        easyrecyclerview = null;

        rootLayout = null;

        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder value) {

        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk >= 18) {
            if (this.isDetached() || this.isHidden()) return;
        }
        try {
            if (value.getValue().equals("trends")) {
                if (getUserVisibleHint() && ActivityForegroundTracker.getInstance().isForeground()) {
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(ListItem.ItemPosition mListPosition) {
        if (mListPosition != null) {
            adapter.remove(mListPosition.getPosition());

            adapter.notifyItemChanged(mListPosition.getPosition());
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendParams.TrendFlagParam flag) {
        if (flag.isFlag() && easyrecyclerview != null) {
            onRefresh();
        }
    }


    /**
     * Redraws every row without fetching anything, and does nothing before initView has created
     * the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Starts a load-more unless an earlier call here is still pending; onLoadMore's callbacks
     * clear the flag again.
     */
    public void loadMoreIfIdle() {
        if (!isLoadingMore) {
            onLoadMore();
            isLoadingMore = true;
        }
    }


}
