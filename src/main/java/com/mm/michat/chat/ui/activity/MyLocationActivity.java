/*
 * Shows a map centred on the device's position with nearby places listed below it, and returns the
 * place the user picks to the calling screen. initView sets up the map, a single-fix location
 * client, the list adapter and its empty view, then starts locating if permission is held.
 * onLocationChanged moves the camera and starts an asynchronous search around the fix, and
 * onPoiSearched fills the list. Tapping a row moves camera and marker, and the search screen can
 * replace the list with one place. mData and the adapter are always refilled together, and each
 * refill resets selectedIndex to 0.
 */
package com.mm.michat.chat.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.NetworkUtil;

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

/**
 * 描述-我的附近地点
 */

public class MyLocationActivity extends MichatBaseActivity implements View.OnClickListener, AMapLocationListener, PoiSearch.OnPoiSearchListener {
    public static final int REQUEST_CODE = 1111;
    @BindView(R.id.iv_openserach)
    public ImageView ivOpenserach;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.pb)
    public ProgressBar mPb;
    @BindView(R.id.map)
    public MapView mMapView;
    @BindView(R.id.rlMap)
    public RelativeLayout mRlMap;
    @BindView(R.id.ll_map)
    public LinearLayout llMap;
    @BindView(R.id.rvPOI)
    public EasyRecyclerView mRvPOI;
    @BindView(R.id.tv_right)
    public AppCompatTextView tvRight;
    @BindView(R.id.rl_locationdetaillist)
    public RelativeLayout rlLocationdetaillist;
    @BindView(R.id.rl_normaltitle)
    public RelativeLayout rlNormaltitle;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.view_top)
    public View view_top;

    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager listLayoutManager;
    //POI数据接口类
    PoiSearch poiSearch;
    //查询数据结构
    PoiSearch.Query poiQuery;
    AMap aMap;
    MarkerOptions markerOptions;
    UiSettings uiSettings;
    Marker marker;
    MyLocationStyle myLocationStyle;
    /**
     * Zoom used for camera moves. It starts at 17, and before moving to a tapped row or a searched
     * place it is overwritten with the map's current zoom, so a zoom the user chose is kept.
     */
    float zoomLevel = 17;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    LinearLayout layoutEmptyUser;
    LinearLayout layoutNoLocationPermission;
    AppCompatTextView tvEmptyUser;
    AppCompatTextView tvEmptyUserHint;
    RoundButton btnEmptyUserRefresh;
    AppCompatTextView tvOpenLocation;
    AppCompatTextView tvOpenLocationHint;
    RoundButton btnOpenLocationPermission;
    View emptyView;
    /**
     * Page index passed to every query. Nothing in this class changes it, so only the first page
     * of 30 results is requested.
     */
    int pageNum = 0;
    /**
     * Places currently listed. It is kept identical to the adapter's data, so a row position from
     * the adapter can index it when the right title button is pressed.
     */
    private List<PoiItem> mData = new ArrayList<>();
    BaseRecyclerAdapter2<PoiItem> placeAdapter;
    /**
     * Position of the highlighted row. It is reset to 0 whenever the list is replaced, so the
     * first place starts out selected.
     */
    private int selectedIndex = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mylocation;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The MapView must receive each lifecycle call of the activity, and onCreate passes the
        // saved state so the map can restore itself.
        super.onCreate(savedInstanceState);
        ChatHelpers.initStatusBar(mImmersionBar, view_top, this);
        //此方法必须重写
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The location client is created in initView, so it is null only if setup never got that
        // far; it is stopped before it is released.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void left_1_click(boolean left_click) {
        // The title bar's left action closes the screen through finish, so it gets the same exit
        // animation.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path goes through this method, so the back arrow, the result button and the
        // permission dialog all close with the same animation.
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }


    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The enter animation is set here, during view setup. A missing network only shows a
        // toast, and setup still continues.
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.postLongToast("网络不给力，请检查网络设置。");
        }
        // The map and the location client must exist before startLocation below, and before any
        // click or permission callback uses them.
        initMap();
        initLocationService();
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // This anonymous adapter only creates PlaceInfoViewHolder rows. Each row binds itself
        // through the holder's setData.
        placeAdapter = new BaseRecyclerAdapter2<PoiItem>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new PlaceInfoViewHolder(parent);
            }
        };

        placeAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records the tapped row and rebinds every row, so only that row shows the check
                // mark. The camera's current zoom is read first so the move keeps the user's zoom.
                selectedIndex = position;
                placeAdapter.notifyDataSetChanged();
                PoiItem item = placeAdapter.getData().get(position);
                zoomLevel = aMap.getCameraPosition().zoom;
                moveCamera(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(), zoomLevel);
                updateMarker(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
            }
        });
        // The empty view holds two alternative layouts: one for a failed fix, with a refresh
        // button, and one for missing permission, with a request button. The code below shows only
        // one of them at a time.
        emptyView = mRvPOI.getEmptyView();
        layoutEmptyUser = (LinearLayout) emptyView.findViewById(R.id.layout_emptyuser);
        tvEmptyUser = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuser);
        tvEmptyUserHint = (AppCompatTextView) emptyView.findViewById(R.id.tv_emptyuserhint);
        btnEmptyUserRefresh = (RoundButton) emptyView.findViewById(R.id.rb_emptyuserrefre);
        layoutNoLocationPermission = (LinearLayout) emptyView.findViewById(R.id.layout_nolocationpermission);
        tvOpenLocation = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocation);
        tvOpenLocationHint = (AppCompatTextView) emptyView.findViewById(R.id.tv_openlocationhint);
        btnOpenLocationPermission = (RoundButton) emptyView.findViewById(R.id.rb_openlocationpermission);
        btnEmptyUserRefresh.setOnClickListener(this);
        btnOpenLocationPermission.setOnClickListener(this);
        // The divider is light grey and 0.3dp thick, with a 12dp inset, both converted to pixels.
        // The last item also gets a divider; headers and footers do not.
        DividerDecoration dividers = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dp2px(this, 0.3f), DensityUtils.dp2px(this, 12), 10);
        dividers.setDrawLastItem(true);
        dividers.setDrawHeaderFooter(false);
        mRvPOI.addItemDecoration(dividers);
        mRvPOI.setAdapter(placeAdapter);
        mRvPOI.setLayoutManager(linearLayoutManager);
        tvEmptyUserHint.setVisibility(View.GONE);
        tvEmptyUser.setText("获取定位失败，请稍后重试");
        tvOpenLocation.setText("开启定位功能");
        // With permission, the fix starts at once and the failed-fix layout is made ready for a
        // later error. Without it, the list shows its error state with the permission layout, and
        // request 1005 is made; onPermissionsGranted or onPermissionsDenied handles the answer.
        if (PermissionHelper.hasPermissions(this, LocationPerms)) {
            locationClient.startLocation();
            layoutEmptyUser.setVisibility(View.VISIBLE);
            layoutNoLocationPermission.setVisibility(View.GONE);
        } else {
            mRvPOI.showError();
            layoutEmptyUser.setVisibility(View.GONE);
            layoutNoLocationPermission.setVisibility(View.VISIBLE);
            PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
        }

    }

    /**
     * Animates the camera to the point at the given zoom instead of jumping there.
     */
    public void moveCamera(double latitude, double longitude, float zoomLevel) {
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoomLevel);
        aMap.animateCamera(mCameraUpdate);
    }

    /**
     * Removes the previous marker first, so this method leaves at most one selection marker on the
     * map. The icon bitmap is decoded again on every call.
     */
    public void updateMarker(double latitude, double longitude) {
        if (marker != null) {
            marker.remove();
        }
        markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_location)));
        marker = aMap.addMarker(markerOptions);
    }


    /**
     * One row per place: the title, the snippet as its address, and a check image shown only on
     * the row whose position equals selectedIndex.
     */
    public class PlaceInfoViewHolder extends BaseViewHolder {

        @Override
        public void setData(Object data) {
            bindItem((PoiItem) data);
        }

        @BindView(R.id.place_name)
        public AppCompatTextView placeName;

        @BindView(R.id.place_adress)
        public AppCompatTextView placeAdress;

        @BindView(R.id.place_select)
        public ImageView placeSelect;


        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
            placeName = (AppCompatTextView) findView(R.id.place_name);
            placeAdress = (AppCompatTextView) findView(R.id.place_adress);
            placeSelect = (ImageView) findView(R.id.place_select);
        }

        public void bindItem(PoiItem bean) {
            super.setData(bean);
            placeName.setText(bean.getTitle());
            placeAdress.setText(bean.getSnippet());
            // Compares the row's position with the activity's selectedIndex. A row is re-checked
            // only when it is rebound, which the click handler forces for all rows with
            // notifyDataSetChanged.
            if (selectedIndex == getPosition()) {
                placeSelect.setVisibility(View.VISIBLE);
            } else {
                placeSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the client on the application context and makes this activity its listener. The
     * options ask for one fresh high-accuracy fix with an address, with mock positions and the
     * cache turned off. Each retry therefore calls startLocation again.
     */
    public void initLocationService() {
        //声明定位回调监听器-初始化AMapLocationClientOption对象
        locationClient = new AMapLocationClient(MiChatApplication.getInstance());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        Logger.d("MAPTEST", "initMaPLocationService finish");
    }

    /**
     * Reuses the map if it was already fetched. The location style uses a custom icon, an interval
     * of 3000 and fully transparent stroke and fill colours, so no accuracy circle is drawn. Zoom
     * controls and the compass are off; the location button and scrolling are on.
     */
    public void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationType(2);
        myLocationStyle.showMyLocation(true);
        //自定义定位蓝点图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.bg_locationicon));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {
        super.onPermissionsGranted(requestCode, permissions);
        // 1005 is the request code used by every permission request in this class. A grant starts
        // the fix and posts the granted location permission on the EventBus.
        if (requestCode == 1005) {
            locationClient.startLocation();
            EventBus.getDefault().post(new LocationPermissionEvent(Manifest.permission.ACCESS_COARSE_LOCATION));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1005) {
            showPermissionDeniedDialog();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. The positive button opens the
     * settings deep link and leaves the dialog up; the negative button dismisses it and closes the
     * screen. Any exception while building or showing the dialog is only logged.
     */
    public void showPermissionDeniedDialog() {
        try {
            final AlertDialogBuilder alertDialog = new AlertDialogBuilder(this).build();
            alertDialog.setCancelable(false);
            alertDialog.setTitle("地理位置需要定位权限");
            alertDialog.setMessage("使用地理位置功能需要定位权限，请前往系统设置设置");
            alertDialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=location", MyLocationActivity.this);
                }
            });
            alertDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    MyLocationActivity.this.finish();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Builds a static map image URL for a place. Longitude is written before latitude, both for
     * the centre and for the marker. For example, lat 39.9 and lng 116.4 give location=116.4,39.9,
     * with a fixed zoom of 16 and a size of 750*300.
     */
    private String buildStaticMapUrl(double lat, double lng) {
        String sb = new StringBuilder("https://restapi.amap.com/v3/staticmap?location=").
                append(lng).
                append(",").
                append(lat).
                append("&zoom=16&size=750*300&markers=mid,,A:").
                append(lng).
                append(",").
                append(lat).
                append("&key=YOUR_AMAP_KEY").
                toString();
        Logger.d("MAPTEST", sb);
        return sb;
    }

    @Override
    public void onClick(View v) {
        // Handles the buttons inside the empty view. Refresh retries the single fix, and the other
        // button asks for permission again under the same code 1005.
        switch (v.getId()) {
            case R.id.rb_emptyuserrefre:
                locationClient.startLocation();
                break;

            case R.id.rb_openlocationpermission:
                PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
                break;

        }
    }

    @OnClick({R.id.iv_openserach, R.id.iv_topback, R.id.tv_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.iv_topback://返回

                finish();
                break;

            case R.id.iv_openserach: //搜索

                // onActivityResult matches 8885 and replaces the list with the place chosen in the
                // search screen.
                startActivityForResult(new Intent(this, GetLocationDescActivity.class), 8885);
                break;
            case R.id.tv_right:
                // Three cases. A valid selection is returned as a LocationInfoBean with RESULT_OK
                // and the screen closes. A non-empty list with an out-of-range index only asks the
                // user to choose. An empty list means no fix was obtained. Example: with 3 places
                // and selectedIndex 1, the second place is returned.
                if (mData != null && mData.size() > selectedIndex) {

                    PoiItem poiItem = mData.get(selectedIndex);
                    Intent intent = new Intent();
                    intent.putExtra("location", new LocationInfoBean(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(), poiItem.getTitle(), poiItem.getSnippet(), buildStaticMapUrl(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude())));
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (mData != null && mData.size() > 0) {
                    ToastUtil.postShortToast("请先选择位置信息");
                } else {
                    ToastUtil.postShortToast("获取定位失败，请尝试重新定位");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent carrying a poiItem are checked. The list
        // then holds just that place, selected, and the map moves to it at the current zoom.
        if (requestCode == 8885 && data != null) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            if (poiItem != null) {
                mData.clear();
                placeAdapter.clear();
                mData.add(poiItem);
                selectedIndex = 0;
                placeAdapter.addAll(mData);
                zoomLevel = aMap.getCameraPosition().zoom;
                moveCamera(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(), zoomLevel);
                updateMarker(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            }

        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 takes the search path, and code 12 checks the permission and the
        // location-service switch. Any other code shows the SDK's detail text, or a fallback
        // message when that text is empty. Every error path puts the list in its error state.
        int errorCode = location.getErrorCode();
        if (errorCode == 0) {
            Logger.d("MAPTEST", " AMapLocation.getLatitude()= " + location.getLatitude() + "-- location.getLongitude()= " + location.getLongitude());
            moveCamera(location.getLatitude(), location.getLongitude(), zoomLevel);
            // buildPoiQuery must run first, because createPoiSearch reads the poiQuery field that
            // it sets. The city from the fix scopes the query.
            poiQuery = buildPoiQuery(location.getCity());
            poiSearch = createPoiSearch(location.getLatitude(), location.getLongitude());
            poiSearch.searchPOIAsyn();

            mRvPOI.showContent();
        } else if (errorCode == 12) {
            mRvPOI.showError();
            // With permission held, a disabled system location switch gets a dialog that links to
            // that switch; otherwise the SDK's detail text is shown with no link. Without
            // permission, permission is requested again.
            if (PermissionHelper.hasPermissions(this, LocationPerms)) {
                if (!AppStateUtil.isLocationServiceEnabled(this)) {
                    showLocationErrorDialog("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showLocationErrorDialog(location.getLocationDetail(), "");
                }
            } else {
                PermissionHelper.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
            }
        } else {
            mRvPOI.showError();
            if (!StringUtils.isEmpty(location.getLocationDetail()))
                showLocationErrorDialog(location.getLocationDetail(), "");
            else
                showLocationErrorDialog("定位失败，请检查网络或权限后重试", "");
        }
    }

    /**
     * Uses an empty keyword and type with the given city. It sets the poiQuery field as well as
     * returning it, with a page size of 30 and page index pageNum.
     */
    public PoiSearch.Query buildPoiQuery(String cityCode) {
        //构造检索对象
        poiQuery = new PoiSearch.Query("", "", cityCode);
        //设置分页参数及每一页数据的条数
        poiQuery.setPageSize(30);
        poiQuery.setPageNum(pageNum);
        return poiQuery;

    }

    /**
     * Wraps the current poiQuery in a search bounded by a circle of radius 3000 around the given
     * point. This activity receives the results in onPoiSearched.
     */
    private PoiSearch createPoiSearch(Double lat, Double lng) {
        LatLonPoint centerpoint;
        //周边检索对象
        centerpoint = new LatLonPoint(lat, lng);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(centerpoint, 3000);
        poiSearch.setBound(bound);
        return poiSearch;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Loading stops for every outcome. Only rCode 1000 with a non-empty list replaces mData
        // and the adapter and hides the progress bar. A null, empty or other result shows the
        // error state and leaves mData as it was.
        mRvPOI.stopLoading();
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getPois() != null) {
                if (poiResult.getPois().size() > 0) {
                    mPb.setVisibility(View.GONE);
                    mData.clear();
                    placeAdapter.clear();
                    mData.addAll(poiResult.getPois());
                    selectedIndex = 0;
                    placeAdapter.addAll(mData);
                } else {
                    Logger.d("MAPTEST", "getPois == 0");
                    mRvPOI.showError();
                }
            } else {
                mRvPOI.showError();
            }

        } else {
            mRvPOI.showError();
        }

    }

    public void showLocationErrorDialog(String msg, String deeplink) {
        // The close event is posted before the dialog is built, so it is sent even if showing the
        // dialog fails.
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            final AlertDialogBuilder alertDialog = new AlertDialogBuilder(this).build();
            alertDialog.setCancelable(false);
            alertDialog.setTitle("获取位置失败");
            alertDialog.setMessage(msg);
            // The dialog cannot be cancelled, so this button is its only exit. If a deeplink is
            // given it is opened first; with an empty deeplink the button just dismisses the
            // dialog.
            alertDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(deeplink)) {
                        DeepLinkRouter.handleUri(deeplink, MyLocationActivity.this);
                    }
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


}
