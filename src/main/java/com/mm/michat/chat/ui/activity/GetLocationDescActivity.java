/*
 * Gets one device fix from the AMap location client, then runs paged POI searches near that point
 * for the keyword typed in the search box. Tapping a result returns the PoiItem to the caller and
 * closes the screen. initView wires the text watcher, adapter, empty, error and permission views,
 * then starts locating or asks for location permission. onLocationChanged stores city and
 * searchPoint and fires the first search. Scrolling and the adapter's load-more footer both call
 * loadNextPage. onPoiSearched replaces or appends rows, using the shared pageNum and loadingMore
 * fields to match each response to the latest request.
 */
package com.mm.michat.chat.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.DividerDecoration;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.LocationPermissionEvent;
import unnamed.CloseTypeHolder;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AppStateUtil;
import org.greenrobot.eventbus.EventBus;

public class GetLocationDescActivity extends MichatBaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.pb_loading)
    public ProgressBar pbLading;
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;
    @BindView(R.id.rv_locationresult)
    public EasyRecyclerView rvLocationresult;
    @BindView(R.id.cet_location)
    public ClearEditText cetLocation;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.view_top)
    public View view_top;
    /**
     * Mirrors the adapter's rows. It is cleared and refilled when page 1 arrives and appended to
     * for later pages.
     */
    private List<PoiItem> pois = new ArrayList<>();
    View emptyView;
    AppCompatTextView errorText;
    View errorView;
    PoiSearch.Query query;
    PoiSearch poiSearch;
    AppCompatTextView openLocationText, emptyText, openLocationHintText;
    RelativeLayout emptyLayout;
    ImageView ivEmpty;

    /**
     * 展示位置信息的列表
     */
    BaseRecyclerAdapter2<PoiItem> placeAdapter;
    /**
     * 定位客户端对象
     */
    public AMapLocationClient locationClient = null;
    /**
     * 定位参数设置
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * 1-based page index that createQuery stamps on the next query. loadNextPage raises it, and a
     * failed search lowers it again.
     */
    public int pageNum = 1;
    /**
     * Page size sent with each query, and also the end-of-list test: a page with fewer than 20
     * items turns on the "no more" footer.
     */
    public int count = 20;
    public String city = "";
    public String keyword = "";
    /**
     * Centre of the search bound. It stays null until the first successful fix sets it together
     * with city.
     */
    public LatLonPoint searchPoint = null;
    /**
     * Set only by a successful fix. Until then, keyword edits are stored but no search is sent,
     * since there is no city or centre yet.
     */
    public boolean hasLocated = false;
    /**
     * Guards against overlapping load-more requests. It is cleared when the page that was asked
     * for comes back non-empty, when a search fails, or when the keyword changes.
     */
    public boolean loadingMore = false;
    RoundButton openPermissionButton;
    LinearLayout noPermissionLayout;

    RoundButton retryButton;
    /**
     * Extra key and result code under which the chosen PoiItem goes back to the calling activity.
     */
    public final static String EXTRA_POI_ITEM = "poiItem";
    public final static int RESULT_CODE_POI = 8885;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_locationdesclist;
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        // Builds the client first, because the permission branch at the end of this method may
        // call startLocation on it.
        initLocationClient();

        cetLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stored on every edit, so a search started later by onLocationChanged already
                // uses the latest text.
                keyword = cetLocation.getText().toString().trim();
                if (hasLocated) {
                    // A new keyword restarts at page 1 and releases the load-more guard. A
                    // later-page reply for the old keyword is then dropped in onPoiSearched,
                    // because its page number no longer equals pageNum.
                    pageNum = 1;
                    loadingMore = false;
                    query = createQuery(keyword, city);
                    poiSearch = createPoiSearch();
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        placeAdapter = new BaseRecyclerAdapter2<PoiItem>(this) {

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PlaceInfoViewHolder((parent));
            }
        };
        placeAdapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the tapped row in the adapter's data, returns it under EXTRA_POI_ITEM
                // with RESULT_CODE_POI, and finishes.
                PoiItem poiItem = placeAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_POI_ITEM, poiItem);
                setResult(RESULT_CODE_POI, intent);

                finish();

            }
        });

        // The footer callback and the scroll listener can both ask for the next page; the
        // loadingMore check inside loadNextPage stops them from sending two requests.
        placeAdapter.setOnMoreListener(R.layout.view_locationmore, new BaseRecyclerAdapter2.OnMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onLoadFailed() {

            }
        });
        // The empty view holds both the loading/empty layout and the no-permission layout. The
        // permission checks below show one and hide the other.
        emptyView = rvLocationresult.getEmptyView();
        emptyLayout = emptyView.findViewById(R.id.layout_empty);
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);

        //初始化无权限布局，引导权限
        noPermissionLayout = emptyView.findViewById(R.id.layout_nolocationpermission);
        openLocationText = emptyView.findViewById(R.id.tv_openlocation);
        openLocationHintText = emptyView.findViewById(R.id.tv_openlocationhint);
        openPermissionButton = emptyView.findViewById(R.id.rb_openlocationpermission);
        openPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestPermissions(GetLocationDescActivity.this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
            }
        });

        errorView = rvLocationresult.getErrorView();
        errorText = errorView.findViewById(R.id.tv_errorgetloc);
        retryButton = errorView.findViewById(R.id.rb_errorgetloc);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The client is set to locate only once, so a retry must start it again. The new
                // fix then runs through onLocationChanged.
                locationClient.startLocation();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(GetLocationDescActivity.this, LinearLayoutManager.VERTICAL, false);
        rvLocationresult.setAdapter(placeAdapter);
        final DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dp2px(GetLocationDescActivity.this, 0.3f), DensityUtils.dp2px(GetLocationDescActivity.this, 12), 10);
        divider.setDrawLastItem(true);
        divider.setDrawHeaderFooter(false);
        rvLocationresult.addItemDecoration(divider);
        rvLocationresult.setLayoutManager(layoutManager);
        rvLocationresult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后5个条目处理临界点
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= (recyclerView.getLayoutManager().getItemCount() - 4) && dy > 0) {
                    if (!loadingMore) {
                        loadNextPage();
                    }
                }
            }
        });

        openLocationText.setText("开启定位功能");
        // With permission, locating starts at once and the spinner shows. Without it, the
        // no-permission layout shows and a request goes out; onPermissionsGranted starts locating
        // later.
        if (PermissionHelper.hasPermissions(this, LocationPerms)) {
            locationClient.startLocation();
            pbLading.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            noPermissionLayout.setVisibility(View.GONE);
        } else {
            //定位权限没有打开
            emptyLayout.setVisibility(View.GONE);
            noPermissionLayout.setVisibility(View.VISIBLE);
            PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
        }
    }


    /**
     * 初始化定位
     */
    public void initLocationClient() {
        //初始化定位
        locationClient = new AMapLocationClient(MiChatApplication.getInstance());
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors为仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        locationOption.setOnceLocation(true);
        // Combined with setOnceLocation(true), each startLocation call gives a single callback.
        // This is why retry and permission grant call startLocation again.
        locationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        //关闭缓存机制
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        Logger.d("MAPTEST", "initMaPLocationService finish");
    }

    /**
     * 高德地图定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The spinner is hidden whatever the outcome. Only error code 0 counts as a usable fix.
        pbLading.setVisibility(View.GONE);
        if (amapLocation.getErrorCode() == 0) {
            hasLocated = true;
            city = amapLocation.getCity();
            searchPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
            query = createQuery(keyword, city);
            poiSearch = createPoiSearch();
            poiSearch.searchPOIAsyn();
            // The list shows its progress state until onPoiSearched calls showRecycler.
            rvLocationresult.showProgress();
        } else if (amapLocation.getErrorCode() == 12) {
            // For code 12, the dialog depends on the state: a missing permission is requested
            // again, a system location switch that is off gets a dialog linking to that setting,
            // and otherwise the SDK's detail text is shown.
            rvLocationresult.showError();
            //定位异常
            hasLocated = false;
            if (PermissionHelper.hasPermissions(this, LocationPerms)) {
                //有权限，检查系统定位服务开关
                if (!AppStateUtil.isLocationEnabled(this)) {
                    showLocationErrorDialog("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showLocationErrorDialog(amapLocation.getLocationDetail(), "");
                }
            } else {
                //无权限，请求权限
                PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
            }

        } else {
            // For any other error code, the SDK's detail text is shown if it has any, or else a
            // generic retry message.
            rvLocationresult.showError();
            hasLocated = false;
            if (!StringUtils.isEmpty(amapLocation.getLocationDetail())) {
                showLocationErrorDialog(amapLocation.getLocationDetail(), "");
            } else {
                showLocationErrorDialog("获取位置信息失败，请重试", "");
            }
        }
    }

    /**
     * Builds the query from the current pageNum and count. It also assigns the query field, which
     * createPoiSearch reads, so this must run first.
     */
    public PoiSearch.Query createQuery(String keyword, String city) {
        // 第二个参数表示POI搜索类型，二者选填其一，
        String categroy = "";
        // 第三个参数表示POI搜索区域，空字符串代表全国
        query = new PoiSearch.Query(keyword, categroy, city);
        query.setPageSize(count);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查询页码
        return query;
    }

    private PoiSearch createPoiSearch() {
        // Uses the query field, not a parameter, and limits results to a radius of 3000 around
        // searchPoint.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        //设置周边搜索的中心点以及半径
        poiSearch.setBound(new PoiSearch.SearchBound(searchPoint, 3000));
        return poiSearch;
    }

    public void loadNextPage() {
        // Without this check, a second call before the reply arrives would skip a page.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        pageNum += 1;
        //加载更多
        query = createQuery(keyword, city);
        poiSearch = createPoiSearch();
        poiSearch.searchPOIAsyn();

    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Code 1000 means success. Other codes show a toast and undo a pending load-more.
        if (rCode == 1000) {
            rvLocationresult.showRecycler();
            if (result != null && result.getPois() != null) {
                // The page number is read from the query echoed in the result, not from pageNum,
                // so a late reply can be matched to the page it asked for.
                int resultPageNum = result.getQuery().getPageNum();
                int poiSize = result.getPois().size();
                if (poiSize > 0) {
                    //显示
                    tvHint.setVisibility(View.VISIBLE);
                    // Page 1 replaces all rows, whether it came from the first fix or from a new
                    // keyword.
                    if (resultPageNum == 1) {
                        pois.clear();
                        placeAdapter.clear();
                        pois.addAll(result.getPois());
                        placeAdapter.addAll(pois);
                    } else {
                        // A later page is appended only if it is still the newest page asked for.
                        // Only then is the guard released. For example, if pageNum is 3 and a
                        // page-2 reply arrives late, it is ignored.
                        if (pageNum == resultPageNum) {
                            loadingMore = false;
                            pois.addAll(result.getPois());
                            placeAdapter.addAll(result.getPois());
                        }
                    }
                    placeAdapter.notifyDataChanged();
                    //小于最大显示条目，没有更多。
                    if (poiSize < count) {
                        placeAdapter.setNoMore(R.layout.view_locationnomore);
                    }
                } else {
                    // An empty first page shows the empty view and hides the hint.
                    if (resultPageNum == 1) {
                        Logger.d("MAPTEST", "getPois == 0");
                        tvHint.setVisibility(View.GONE);
                        rvLocationresult.showEmpty();
                        placeAdapter.notifyDataChanged();

                        placeAdapter.setNoMore(R.layout.view_locationnomore);
                    } else {
                        placeAdapter.notifyDataChanged();
                        //结果为0，没有更多。
                        if (poiSize < count) {
                            placeAdapter.setNoMore(R.layout.view_locationnomore);
                        }
                    }
                }
            }
        } else {
            ToastUtil.showToast("获取附近位置失败，请稍后重试" + rCode);
            // Undoes the page step so the next load-more asks for the same page again. For
            // example, a failed page 3 puts pageNum back to 2.
            if (loadingMore) {
                loadingMore = false;
                pageNum -= 1;
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatHelpers.initStatusBar(mImmersionBar, view_top, this);
    }

    @OnClick(R.id.iv_topback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener, stops the client and releases it before the base teardown runs, so
        // no location callback reaches a destroyed activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out exit animation, the reverse of the entry animation started in
        // initView.
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // 1005 is the request code used by every permission request in this class.
        if (requestCode == 1005) {
            //定位权限申请成功
            emptyLayout.setVisibility(View.VISIBLE);
            noPermissionLayout.setVisibility(View.GONE);
            locationClient.startLocation();
            // Tells other parts of the app that location permission is now granted.
            EventBus.getDefault().post(new LocationPermissionEvent(Manifest.permission.ACCESS_COARSE_LOCATION));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1005) {
            //定位权限用户选择永久拒绝和拒绝，弹窗提示
            showPermissionDeniedDialog();
        }
    }


    /**
     * The dialog cannot be cancelled by tapping outside, and both buttons finish the activity, so
     * a denial always ends this screen. Any exception while building the dialog is only logged.
     */
    public void showPermissionDeniedDialog() {

        try {
            final AlertDialogBuilder builder = new AlertDialogBuilder(this).init();
            builder.setCancelable(false);
            builder.setTitle("获取位置信息失败");
            builder.setMessage("使用附近位置功能需要开启位置权限，请前往系统设置设置");
            builder.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=location", GetLocationDescActivity.this);
                    GetLocationDescActivity.this.finish();
                }
            });
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                    GetLocationDescActivity.this.finish();
                }
            });
            builder.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * First posts a live-room close event of type BACKGROUND, then shows the message. The confirm
     * button opens url only when it is non-empty and always dismisses the dialog.
     */
    public void showLocationErrorDialog(String msg, final String url) {
        //发送直播关闭事件，类型为BACKGROUND
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            final AlertDialogBuilder builder = new AlertDialogBuilder(this).init();
            builder.setCancelable(false);
            builder.setTitle("获取位置失败");
            builder.setMessage(msg);
            builder.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(url)) {
                        DeepLinkRouter.handleUri(url, GetLocationDescActivity.this);
                    }
                    builder.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    @Override
    public void initData() {

    }

    /**
     * Row holder for one POI, showing its title and its address snippet.
     */
    public class PlaceInfoViewHolder extends BaseViewHolder {

        @BindView(R.id.place_name)
        public AppCompatTextView placeName;
        @BindView(R.id.place_adress)
        public AppCompatTextView placeAdress;
        @BindView(R.id.place_select)
        public ImageView placeSelect;

        /**
         * Finds the row views directly with findView on the inflated item_place layout.
         */
        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
            placeName = findView(R.id.place_name);
            placeAdress = findView(R.id.place_adress);
            placeSelect = findView(R.id.place_select);
        }


        public void bindPlaceInfo(PoiItem item) {
            super.setData(item);
            placeName.setText(item.getTitle());
            placeAdress.setText(item.getSnippet());
        }

        @Override
        public void setData(Object item) {
            // The adapter passes untyped data, and it is cast here, so only PoiItem rows can be
            // bound.
            bindPlaceInfo((PoiItem) item);
        }
    }
}
