/*
 * Shows a paged list of users from BlindDateHttpApi, with an ad web page above it. onCreateView
 * binds the views and calls initView, which builds the adapter, wires the listeners and starts the
 * first refresh; scrolling down near the end of the list then calls loadMore. The loading flag and
 * the page counter are shared by onRefresh, loadMore and the scroll listener, and mData mirrors
 * the adapter's rows so a clicked position maps to a user id. lazyLoad sizes the web view from the
 * menu bean and loads its ad URL, adding login headers only for the app's own host.
 */
package com.mm.michat.collect.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.DeepLinkRouter;
import unnamed.IntentNavigator;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserSession;
import unnamed.WebViewSettings;
import unnamed.ScreenUtil;

public class MsgSingleFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {

    /**
     * Bound in onCreateView and set to null in onDestroyView, so request callbacks that may finish
     * later check it before use.
     */
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.webview)
    public WebView webview;

    /**
     * Returned by ButterKnife.bind in onCreateView and released at the end of onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the same items in the same order as the adapter, so a click position indexes it
     * directly. A refresh replaces it with the response list, and loadMore appends to it.
     */
    private List<SingleDogListBean.DataBean> mData = new ArrayList();
    private BaseRecyclerAdapter2<SingleDogListBean.DataBean> adapter;
    /**
     * True while a page request is in flight. The scroll listener checks it so only one loadMore
     * runs at a time, and every success or failure path that reaches the UI clears it again.
     */
    private boolean loading;
    /**
     * Zero-based page index sent to the API. It is reset to 0 on refresh, raised by loadMore
     * before each request and lowered again when that request fails.
     */
    private int page;
    /**
     * Starts as an empty instance, but initView replaces it with the "MenuBean" argument, which
     * can be null; lazyLoad checks for that.
     */
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();

    String adurl;

    /**
     * Stores the menu bean under the "MenuBean" key, which initView reads back from the arguments.
     */
    public static MsgSingleFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MenuBean", menuBean);
        MsgSingleFragment msgSingleFragment = new MsgSingleFragment();
        msgSingleFragment.setArguments(bundle);
        return msgSingleFragment;
    }

    protected void initView() {
        if (getArguments() != null) {
            menuBean = getArguments().getParcelable("MenuBean");
        }
        // Every row uses the same holder type, whatever the viewType.
        adapter = new BaseRecyclerAdapter2<SingleDogListBean.DataBean>(mContext) {

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LiveOnlineMemberViewHolder(parent);
            }
        };

        // Both retry and click on the load-more error view resume paging rather than reloading the
        // whole list.
        adapter.setErrorListener(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {

            @Override
            public void onErrorRetry() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // An empty list ignores clicks. A position outside mData throws inside the try
                    // and is only printed, so the user page is not opened.
                    if (mData == null || mData.size() == 0) return;
                    SingleDogListBean.DataBean dataBean = mData.get(position);

                    IntentNavigator.openUserInfo(MsgSingleFragment.this.getContext(), dataBean.getUserid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The reload button on the error view runs a full refresh from page 0.
        RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);

        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.drawable.null_dynamic_icon);
        tv_empty.setText("房间暂无用户~");
        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // Attaches the adapter through the EasyRecyclerView wrapper.
        recycler_view.setAdapterWithProgress(adapter);

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(mContext);
        recycler_view.setLayoutManager(layoutManager);

        recycler_view.setRefreshListener(this);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With 20 items (positions 0 to 19), the check below fires once position 18
                // becomes visible while dy is positive, so scrolling up never loads.
                final int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                // Load the next page when scrolling down near the end of the list
                if (lastItemPosition >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {

                    if (loading) {
                        Logger.d("ignore manually update!");
                    } else {
                        // Set before the call so further scroll events during the request are
                        // skipped instead of asking for the same page again.
                        loading = true;
                        loadMore();
                    }
                }
            }
        });

        // The first page is requested as soon as the views are set up.
        initData();
    }

    protected void initData() {
        onRefresh();
    }

    /**
     * The web view height is the menu bean's adheight in dp, converted with ScreenUtil.dp2px; for
     * example "100" gives 100 dp. A value that is not a number makes Integer.valueOf throw.
     */
    @Override
    protected void lazyLoad() {

        if (menuBean != null) {
            LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), Integer.valueOf(menuBean.adheight)));
            webview.setLayoutParams(rlp);
            adurl = menuBean.adurl;

            loadWebUrl(adurl);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initView, because initView uses recycler_view and webview
        // right away.
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + getClass().getName() + "====" + toString());
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the references are cleared; callbacks that arrive later
        // find recycler_view null and skip it.
        recycler_view.getRecyclerView().setAdapter(null);
        recycler_view = null;
        adapter = null;
        rootLayout = null;
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Marking loading first keeps the scroll listener from starting loadMore while page 0 is
        // being fetched.
        loading = true;

        if (recycler_view != null) {
            recycler_view.oM();
        }
        page = 0;
        // Always asks for page 0; the other string arguments are passed empty.
        BlindDateHttpApi.getInstance().getSingleDogList(UserSession.getUserid(), "", page, "", "", new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                SingleDogListBean dogListBean = (SingleDogListBean) result;
                handleResponse(dogListBean);
            }

            public void handleResponse(SingleDogListBean result) {
                // A response that arrives after the activity has gone or is finishing is dropped
                // without touching the views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A null result only clears loading and leaves the current rows in place.
                if (result == null) {
                    loading = false;
                    return;
                }
                try {
                    // An empty first page stops load-more and sets the error view. The list is
                    // still cleared below, and then the empty branch runs.
                    if (result.getData() != null && result.getData().size() == 0) {
                        adapter.stopMore();
                        adapter.setErrorView(R.layout.view_adaptererror);
                        loading = false;
                    }
                    recycler_view.oN();
                    adapter.clear();
                    mData.clear();
                    if (result.getData() != null && result.getData().size() != 0) {
                        // mData now refers to the response's own list, which later pages append
                        // to.
                        mData = result.getData();

                        for (SingleDogListBean.DataBean dataBean: mData){
                            // Each item's remaining value is copied into its elapsed-realtime
                            // field before it is shown; loadMore does the same for later pages.
                            dataBean.setElapsedRealtime(dataBean.getRemaining());
                        }

                        adapter.addAll(mData);
                    } else {
                        if (recycler_view != null) {
                            recycler_view.oL();
                        }
                    }
                    loading = false;
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the list is kept, load-more is stopped, and loading is cleared so
                // that a retry can run.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    adapter.stopMore();
                    adapter.setErrorView(R.layout.view_adaptererror);
                    loading = false;
                    if (recycler_view != null) {
                        recycler_view.oL();
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Pages go up by one per call. After a refresh, page is 0, so the first call asks for page 1;
     * if that fails, page goes back to 0 and the next call asks for 1 again.
     */
    public void loadMore() {

        page++;

        BlindDateHttpApi.getInstance().getSingleDogList(UserSession.getUserid(), "", page, "", "", new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                SingleDogListBean dogListBean = (SingleDogListBean) result;
                handleMoreResponse(dogListBean);
            }

            public void handleMoreResponse(SingleDogListBean moreResult) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    // A null or empty page stops load-more, leaving the rows already loaded as
                    // they are.
                    if (moreResult == null || moreResult.getData() == null || moreResult.getData().size() == 0) {
                        adapter.stopMore();
                        loading = false;
                        return;
                    }
                    List<SingleDogListBean.DataBean> currentMore = moreResult.getData();

                    for (SingleDogListBean.DataBean dataBean: currentMore){
                        dataBean.setElapsedRealtime(dataBean.getRemaining());
                    }
                    // mData and the adapter get the same items in the same order, which keeps
                    // click positions matched to users.
                    mData.addAll(currentMore);
                    adapter.addAll(currentMore);
                    loading = false;
                } catch (Exception e) {
                }

            }

            @Override
            public void onFail(int code, String msg) {
                // The counter is rolled back before the activity check, so it is restored even
                // when the fragment has already gone.
                page--;
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    adapter.stopMore();
                    adapter.setErrorView(R.layout.view_adaptererror);
                    loading = false;
                    if (recycler_view != null) {
                        recycler_view.oL();
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Row holder built from the item_single_dog layout; each row shows a user's avatar, sex badge,
     * name and profile line.
     */
    public class LiveOnlineMemberViewHolder extends BaseViewHolder {

        /**
         * The constructor also looks up these fields with findViewById, so they are set as soon as
         * the holder is built.
         */
        @BindView(R.id.tv_count_down)
        public TextView tv_count_down;
        @BindView(R.id.rb_invite)
        public RoundButton rb_invite;
        @BindView(R.id.cir_head)
        public CircleImageView cir_head;
        @BindView(R.id.view_sex)
        public View view_sex;
        @BindView(R.id.iv_sex)
        public ImageView iv_sex;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_info)
        public TextView tv_info;
        @BindView(R.id.ll_invite)
        public LinearLayout ll_invite;

        @Override
        public void setData(Object dataBean) {
            bindData((SingleDogListBean.DataBean) dataBean);
        }

        public LiveOnlineMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_single_dog);

            tv_count_down = (TextView) findViewById(R.id.tv_count_down);
            rb_invite = (RoundButton) findViewById(R.id.rb_invite);
            cir_head = (CircleImageView) findViewById(R.id.cir_head);
            view_sex = findViewById(R.id.view_sex);
            iv_sex = (ImageView) findViewById(R.id.iv_sex);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_info = (TextView) findViewById(R.id.tv_info);
            ll_invite = (LinearLayout) findViewById(R.id.ll_invite);

        }

        public void bindData(SingleDogListBean.DataBean dataBean) {
            {
                LiveDialogHelper.loadImageWithPlaceholder(dataBean.getHeadpho(), cir_head, dataBean.getSex());
                // Only "2" gets the female badge; any other value, null included, gets the male
                // badge.
                if ("2".equals(dataBean.getSex())) {
                    view_sex.setBackgroundResource(R.drawable.bg_sex_woman);

                    iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
                } else {
                    view_sex.setBackgroundResource(R.drawable.bg_sex_man);

                    iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
                }

                // Falls back to the username when the nickname is null or empty.
                String nickName = TextUtils.isEmpty(dataBean.getNickname()) ? dataBean.getUsername() : dataBean.getNickname();

                tv_name.setText(nickName);

                tv_info.setText(LiveDialogHelper.formatUserInfo(dataBean.getAge(),dataBean.getHeight(),dataBean.getArea()));

            }
        }
    }


    /**
     * Removes this fragment as an EventBus subscriber when it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册订阅者
        EventBus.getDefault().unregister(this);
    }


    /**
     * Login headers go only to the app's own host, so other sites never receive the stored user id
     * and password.
     */
    public void loadWebUrl(String url) {
        Map mapHead = new HashMap();
        if (WebViewSettings.isOwnHost(url)) {
            mapHead.put("X-API-PASSWORD", UserSession.getPassword());
            mapHead.put("X-API-USERID", UserSession.getUserid());
        }
        webview.getSettings().setJavaScriptEnabled(true);//如果要实现js交互的话需要添加这一步
        webview.loadUrl(url, mapHead);
        webview.setVisibility(View.VISIBLE);
//        浏览器免得拦截
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // http and https links load inside the same web view, with headers only for the
                // own host. Any other scheme is handed to DeepLinkRouter; both branches return
                // true, so the WebView never navigates on its own.
                if (newUrl.startsWith("http://") || newUrl.startsWith("https://")) {
                    // Loads the requested link, with the auth headers only on the app's own host
                    if (webview != null) {
                        webview.loadUrl(newUrl, WebViewSettings.isOwnHost(newUrl) ? mapHead : new HashMap());
                    }
                    return true;
                } else {
                    DeepLinkRouter.handleUri(newUrl, getContext());
                    return true;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the main page hides the web view; a failed sub-resource leaves
                // it visible.
                if (request.isForMainFrame()) {
                    webview.setVisibility(View.GONE);
                }
                super.onReceivedError(view, request, error);
            }
        });
    }



    /**
     * Layout id for this fragment's content.
     */
    protected int getContentView() {
        return R.layout.fragment_msg_single_list;
    }


    /**
     * Left empty; paging is driven by the scroll listener in initView.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadComplete() {

    }


}
