package com.mm.michat.collect.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActionEvent;
import unnamed.AppInstallUtils;
import unnamed.BaseViewHolder;
import unnamed.ClickFilter;
import unnamed.CountAware;
import unnamed.DeepLinkRouter;
import unnamed.DensityUtil;
import unnamed.ErrorInfo;
import unnamed.HeaderImageLoader;
import unnamed.HttpCallback;
import unnamed.HttpService;
import unnamed.ImageHelper;
import unnamed.ListAdapter;
import unnamed.ListPayload;
import unnamed.LoadStateEvent;
import unnamed.Navigator;
import unnamed.RefreshRecorder;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UserViewHolder;

/**
 * 相亲角列表（Fragment 版本）：与 MarriageSquareActivity 同一列表，由宿主页面承载，没有标题栏。
 */
public class MarriageSquareFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ListAdapter.OnLoadMoreListener {
    public static final String TAG = "MarriageSquareFragment";

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    @BindView(R.id.ll_publish_blind)
    public LinearLayout ll_publish_blind;

    ListAdapter<UserlistInfo> adapter;
    List<UserlistInfo> userList = new ArrayList<UserlistInfo>();
    private ImageView headerTipsImage;
    // 缓存请求参数
    private ListPayload requestParams = new ListPayload();
    private boolean isLoading;
    private int scrollDistanceUp = 0;
    private int scrollDistanceDown = 0;
    // listStatus 1: the user has published, so the publish entry is hidden
    private int listStatus = 0;

    public static MarriageSquareFragment newInstance() {
        return new MarriageSquareFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_marriage_square;
    }

    @Override
    protected void initView() {
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        adapter = new ListAdapter<UserlistInfo>(getActivity()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row opens the user's profile on tap.
                return new UserViewHolder(parent, "1");
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 每项底部留 10dp 间隔
                outRect.set(0, 0, 0, DensityUtil.dp2px(getContext(), 10));
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                // 如果滚到倒数第二条，就加载更多
                if (lastVisibleItemPosition >= layoutManager.getItemCount() - 2 && dy > 0 && !isLoading) {
                    loadMore();
                    isLoading = true;
                }

                // 阈值为第一个item高度的十倍，上下滑动各自累计，超过后清理图片内存缓存
                if (recyclerView.getChildCount() == 0) return;
                int totalHeight = layoutManager.getChildAt(0).getHeight() * 10;
                if (dy > 0) {
                    scrollDistanceDown += Math.abs(dy);
                } else {
                    scrollDistanceUp += Math.abs(dy);
                }
                if (scrollDistanceDown > totalHeight) {
                    scrollDistanceDown = 0;
                    ImageHelper.clearMemoryCache(getContext());
                }
                if (scrollDistanceUp > totalHeight) {
                    scrollDistanceUp = 0;
                    ImageHelper.clearMemoryCache(getContext());
                }
            }
        });

        adapter.setErrorView(R.layout.view_adaptererror, new ListAdapter.OnAdapterErrorListener() {
            @Override
            public void onErrorRetry() {
                adapter.retry();
            }

            @Override
            public void onEmptyRetry() {
                adapter.retry();
            }
        });
        adapter.setMoreView(R.layout.view_more, this);

        adapter.addHeader(new ListAdapter.HeaderViewProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(getActivity()).inflate(R.layout.blind_header_marriage_square, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                // headerTipsImage stays null until the header is bound; a refresh arriving before
                // then skips the header image.
                headerTipsImage = (ImageView) headerView.findViewById(R.id.iv_header_tips);
            }
        });
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

        RoundButton errorReloadButton = (RoundButton) recyclerView.getErrorView().findViewById(R.id.rb_reloading);
        errorReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        TextView tvEmpty = (TextView) recyclerView.getEmptyView().findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无筛选用户");

        ll_publish_blind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.isFastClick(view.getId())) {
                    return;
                }
                if (!AppInstallUtils.isActionBlocked(getActivity(), "publish_marriage")) {
                    Navigator.openPublish(getActivity());
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    /**
     * Always restarts paging from page "0", so a later loadMore continues from page 1.
     */
    @Override
    public void onRefresh() {
        requestParams.lasttime = 0;
        requestParams.longitude = MiChatApplication.locationLongitude;
        requestParams.latitude = MiChatApplication.locationLatitude;
        requestParams.province = MiChatApplication.locationProvince;
        requestParams.city = MiChatApplication.locationCity;
        requestParams.district = MiChatApplication.locationDistrict;
        requestParams.street = MiChatApplication.locationStreet;
        requestParams.page = "0";

        isLoading = true;
        recyclerView.showRefreshing();

        HttpService.getInstance().requestUserList("1", requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                final ListPayload payload = (ListPayload) data;
                if (payload == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                listStatus = payload.listStatus;
                ll_publish_blind.setVisibility(listStatus == 1 ? View.GONE : View.VISIBLE);

                HeaderImageLoader.cacheKey = payload.cacheKey;
                //如果header图标有值的话就显示，没有则不显示
                if (headerTipsImage != null && !TextUtils.isEmpty(payload.img)) {
                    HeaderImageLoader.display(payload.img, headerTipsImage);
                    headerTipsImage.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(payload.link)) {
                        headerTipsImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeepLinkRouter.handleUri(payload.link, getActivity());
                            }
                        });
                    }
                }
                showResult(payload);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                handleError(errCode, errMsg);
            }
        });
    }

    /**
     * Replaces the whole list with the payload; an empty or null userList shows the empty state.
     */
    void showResult(ListPayload payload) {
        RefreshRecorder.getInstance().setLastRefreshTime(System.currentTimeMillis());
        recyclerView.hideRefreshing();
        adapter.clear();
        userList.clear();
        if (payload.userList == null || payload.userList.size() == 0) {
            recyclerView.showEmptyState();
        } else {
            userList.addAll(payload.userList);
            if (adapter instanceof CountAware) {
                ((CountAware) adapter).setCount(userList.size());
            }
            adapter.addAll(payload.userList);
        }
        isLoading = false;
    }

    /**
     * errCode 101 clears the session and shows the error state; -1 carries an ErrorInfo JSON shown
     * in a non-cancelable dialog; other codes keep a filled list and show a toast.
     */
    void handleError(int errCode, String errMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (errCode == 101) {
            HttpCallback.getInstance().clearSession();
            recyclerView.showErrorState();
        } else if (errCode == -1) {
            final ErrorInfo errorInfo = new Gson().fromJson(errMsg, ErrorInfo.class);
            final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setMessage(errorInfo.message);
            dialog.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // QQ links open only when QQ is installed; other links go through the event bus.
                    if (errorInfo.gotourl.startsWith("mqqwpa://")) {
                        if (AppInstallUtils.isAppAvailable(getActivity(), "com.tencent.mobileqq")) {
                            DeepLinkRouter.handleUri(errorInfo.gotourl, getActivity());
                            EventBus.getDefault().post(new ActionEvent(true));
                        } else {
                            showShortToast("本机未安装QQ应用");
                            dialog.show();
                        }
                    } else {
                        EventBus.getDefault().post(new ActionEvent(true, errorInfo.gotourl));
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            recyclerView.showErrorState();
            isLoading = false;
        } else {
            if (adapter.getData().size() > 0) {
                recyclerView.hideRefreshing();
            } else {
                recyclerView.showErrorState();
            }
            if (errCode == -2) {
                ToastUtils.showShort("网络连接失败，请检查您的网络");
            } else {
                ToastUtils.showShort(errMsg);
            }
            isLoading = false;
        }
        EventBus.getDefault().post(new LoadStateEvent(false));
    }

    @Override
    public void loadMore() {
        if (isLoading) {
            return;
        }
        if (recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            adapter.stopLoadMore();
            adapter.showFooter(R.layout.view_nomore);
            return;
        }

        final String previousPage = requestParams.page;
        requestParams.page = String.valueOf(Integer.valueOf(requestParams.page) + 1);
        final String requestedPage = requestParams.page;

        HttpService.getInstance().requestUserList("1", requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ListPayload payload = (ListPayload) data;
                // 空页则显示没有更多，否则追加到列表
                if (payload.userList == null || payload.userList.size() == 0) {
                    adapter.stopLoadMore();
                    adapter.showFooter(R.layout.view_nomore);
                } else {
                    userList.addAll(payload.userList);
                    if (adapter instanceof CountAware) {
                        ((CountAware) adapter).setCount(userList.size());
                    }
                    adapter.addAll(payload.userList);
                }
                isLoading = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (requestedPage.equals(requestParams.page)) {
                    requestParams.page = previousPage;
                }
                if (adapter != null) {
                    adapter.stopLoadMore();
                    adapter.showFooterError(R.layout.view_adaptererror);
                    isLoading = false;
                }
                handleError(errCode, errMsg);
            }
        });
    }
}
