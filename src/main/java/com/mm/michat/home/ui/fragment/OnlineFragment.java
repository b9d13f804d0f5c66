/*
 * Shows a two-column grid of users under a web ad banner. The grid is filled by a list request on
 * refresh and extended page by page as the user scrolls near the end. The parcelable passed to
 * newInstance sets the banner's height and address and the list key. initView reads it once, then
 * wires the adapter, the empty and error views and the scroll trigger before the first refresh. A
 * filter event from the event bus swaps the list for search results, and the stored filter then
 * decides whether later pages come from that search or from the plain list. Both routes share
 * listParams, whose lasttime is reset to 0 before each fresh list and left as is for later pages.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.personal.model.SysParamBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.SpaceItemDecoration;
import unnamed.DeepLinkRouter;
import unnamed.WebViewSettings;
import unnamed.ListRefreshEvent;
import unnamed.LoadCallback;
import unnamed.OnlineInfoViewHolder;
import unnamed.RecommendResult;
import unnamed.UserListApi;
import unnamed.UserSession;
import unnamed.ScreenUtil;

/**
 * Acts as its own swipe-refresh and load-more listener, so the reload button, pull to refresh and
 * scrolling all end in onRefresh or onLoadMore.
 */
public class OnlineFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener {


    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView ;
    @BindView(R.id.wv_ad)
    public WebView wvAd ;


    /**
     * Holds the rows shown; each fresh list clears and refills it, and each later page appends to
     * it.
     */
    BaseRecyclerAdapter2<UserlistInfo> adapter;
    /**
     * One requester serves the plain list, the filter search and every later page.
     */
    private UserListApi listRequester = new UserListApi();
    /**
     * Passed to every list and search call; its key comes from the arguments, and its lasttime is
     * zeroed before each fresh list.
     */
    private RecommendResult listParams = new RecommendResult();

    View errorView;
    View emptyView;
    Unbinder unbinder;

    public static final String KEY_TITLE = "title";
    /**
     * initView overwrites this default with the argument, which may be null; in that case the
     * banner and key setup are skipped.
     */
    private SysParamBean.NearlistBean nearlistInfo = new SysParamBean.NearlistBean();

    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton reloadButton;

    private String adurl;
    private WebViewSettings webViewSettings;
    /**
     * True while a next-page request is in flight, so repeated scroll events start only one
     * request; both callbacks clear it.
     */
    private boolean loadingMore;

    /**
     * Stores the parcelable under KEY_TITLE, where initView reads it back.
     */
    public static OnlineFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_TITLE, nearlistBean);
        OnlineFragment fragment = new OnlineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_online;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate to onDestroy, which outlasts the view, so filter events
        // can arrive when no views are bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** The filter search shown, kept for the next pages; a pull to refresh drops it. */
    private ListRefreshEvent filter;

    /** SearchActivity's filter search (an empty search box): the list shows the users its filters find. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ListRefreshEvent event) {
        // Ignores the event while the list view is not bound.
        if (recyclerView == null) return;
        // Keeping the event makes onLoadMore fetch further pages of this search instead of the
        // plain list.
        filter = event;
        listParams.lasttime = 0;
        recyclerView.showProgress();
        listRequester.searchUserList(listParams, event.label, event.age, event.area, event.health.getValue(), event.location.getValue(), new LoadCallback<RecommendResult>() {
            @Override
            public void onSuccess(RecommendResult listResult) {
                recyclerView.showRecycler();
                // Replaces the rows rather than appending, since this is the first page of a new
                // search; a null or empty result shows the empty view instead.
                adapter.clear();
                if ((listResult.userList == null) || (listResult.userList.size() == 0)) {
                    recyclerView.showEmpty();
                } else {
                    adapter.addAll(listResult.userList);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                recyclerView.showError();
            }
        });
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {

        // getParcelable can return null, and then neither the banner nor the list key is set.
        nearlistInfo = getArguments().getParcelable(KEY_TITLE);
        if(nearlistInfo != null){
            // adheight is a dp count held as a string; for example, "100" gives a banner 100 dp
            // tall, converted to pixels for the current screen.
            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), Integer.valueOf(nearlistInfo.adheight)));
            wvAd.setLayoutParams(linearParams);
            adurl = nearlistInfo.mainadurl;
            loadAd(adurl);
            listParams.key = nearlistInfo.key;
        }
        //recyclerView
        adapter = new BaseRecyclerAdapter2<UserlistInfo>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OnlineInfoViewHolder(parent);
            }
        };
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorClick() {
                // Either tap on the load-more error footer calls resumeMore, the same action in
                // both cases.
                adapter.resumeMore();
            }

            @Override
            public void onErrorRetry() {
                adapter.resumeMore();
            }
        });

        // The reload button sits in the recycler's full-page error view; it repeats a whole
        // refresh, not just the failed page.
        errorView = recyclerView.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_users_icon);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("还没有人哦，请下拉刷新~");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        // This staggered manager is replaced a few lines down by a two-column GridLayoutManager;
        // only the grid stays, and the scroll listener's cast depends on that.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookup(2));//这个是关键的代码(占2份)
        recyclerView.setLayoutManager(layoutManager);
        // Sets 5 dp gaps, which the flags below extend to the edges, the start, and around header
        // and footer rows.
        final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(getActivity(), 5.0F));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh goes through initData, which just calls onRefresh.
                initData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads the next page once one of the last two items is visible while scrolling
                // down; for example, with 20 items, a last visible position of 18 or 19 triggers
                // it.
                if (lastVisibleItemPosition >= totalItemCount - 2 && dy > 0) {
                    onLoadMore();
                }

            }
        });

        // Starts the first full load once all views are wired.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        wvAd.onResume();//恢复  WebView
        wvAd.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        wvAd.onPause(); //暂停网页中正在播放的视频
        // pauseTimers and resumeTimers act on every WebView in the process, not only this banner.
        wvAd.pauseTimers();
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A pull to refresh leaves filter search mode, so later pages come from the plain list
        // again.
        filter = null;
        listParams.lasttime = 0;

        recyclerView.showProgress();
        listRequester.getUserList(listParams, new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                showUserList((RecommendResult) object);
            }
            private void showUserList(RecommendResult listResult){
                // The response can arrive after the view is gone; then nothing is updated.
                if (recyclerView == null) return;
                recyclerView.showRecycler();
                adapter.clear();
                if ((listResult.userList == null) || (listResult.userList.size() == 0)) {
                    recyclerView.showEmpty();
                } else {
                    adapter.addAll(listResult.userList);
                    // Reloads the banner only when users were found.
                    loadAd(adurl);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

                if (recyclerView == null) return;
                recyclerView.showError();
            }
        });
    }

    /**
     * Loads url into the banner WebView and installs the client that routes the banner's later
     * link taps.
     */
    public void loadAd(String url) {
        Map<String, String> headers = new HashMap<String, String>();
        // The session's password and user id are sent as headers only to the app's own host; other
        // hosts get none.
        if (WebViewSettings.isOwnHost(url)) {
            headers.put("X-API-PASSWORD", UserSession.getPassword());
            headers.put("X-API-USERID", UserSession.getUserid());
        }
        WebSettings webSettings = wvAd.getSettings();
        webSettings.setJavaScriptEnabled(true);
        wvAd.loadUrl(url,headers);
        wvAd.setVisibility(View.VISIBLE);
        // Every call replaces the client, and each new client uses the header map built in that
        // call.
        wvAd.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                // Web links stay in the banner; any other scheme goes to DeepLinkRouter with this
                // fragment's context. Returning true in both branches stops the WebView's own
                // navigation.
                if (requestUrl.startsWith("http://") || requestUrl.startsWith("https://")) {
                    // loads the requested page, with the auth headers only on the app's own host
                    if (wvAd != null) {
                        wvAd.loadUrl(requestUrl, WebViewSettings.isOwnHost(requestUrl) ? headers : new HashMap<String, String>());
                    }
                    return true;
                }
                DeepLinkRouter.handleUri(requestUrl,getContext());
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main page hides the banner; errors on subresources leave it
                // visible.
                if (request.isForMainFrame()) {
                    wvAd.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void onLoadMore() {

        Log.i("EasyRecyclerView", "onLoadMore");
        // Drops calls while a page request is still running.
        if (loadingMore) return;
        loadingMore = true;
        LoadCallback page = new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                loadingMore = false;
                appendUserList((RecommendResult) object);
            }
            private void appendUserList(RecommendResult listResult){
                if ((listResult.userList == null) || (listResult.userList.size() == 0)) {
                    // A null or empty page ends paging by showing the no-more footer.
                    adapter.setNoMore(R.layout.view_nomore);
                } else {
                    adapter.addAll(listResult.userList);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                loadingMore = false;
                // A failed page shows the error footer, whose taps call resumeMore.
                adapter.showMoreError(R.layout.view_error);
            }
        };
        // Pages follow the active mode: the stored filter's search with its same arguments, or
        // otherwise the plain list.
        if (filter != null) {
            listRequester.searchUserList(listParams, filter.label, filter.age, filter.area, filter.health.getValue(), filter.location.getValue(), page);
        } else {
            listRequester.getUserList(listParams, page);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater,container,savedInstanceState);
        // The unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (wvAd != null) {
            // The banner is destroyed with the view, before the bindings are released.
            wvAd.destroy();
        }
        unbinder.unbind();
    }

}
