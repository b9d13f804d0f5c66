/*
 * Shows a location shared in a chat on a map, with its name and address and a button that hands
 * the point to an external map app. getIntentData reads the raw location string, and initView
 * parses it with CallMessageParser, then centres the camera and places a single marker. The
 * MapView must be told about each activity lifecycle step, so onCreate, onPause, onResume,
 * onSaveInstanceState and onDestroy all forward to it. Entry and exit use paired bottom slide
 * animations, set in initView and finish.
 */
package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.mm.michat.R;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.ChatHelpers;
import unnamed.CallMessageParser;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class SeeLocationActivity extends MichatBaseActivity {


    @BindView(R.id.rlMap)
    public RelativeLayout rlMap;

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.view_top)
    public View view_top;
    /**
     * Fetched lazily from mMapView in initMap; moveCamera and addMarker use it, so initMap must
     * run first.
     */
    AMap aMap;

    /**
     * Holds the one marker on the map; addMarker removes it before adding another.
     */
    Marker marker;
    MarkerOptions markerOptions;
    UiSettings uiSettings;
    @BindView(R.id.tv_queryroute)
    public AppCompatTextView tvQueryroute;

    @BindView(R.id.tv_adresstitle)
    public AppCompatTextView tvAdresstitle;

    @BindView(R.id.tv_adress)
    public AppCompatTextView tvAdress;

    String locationData="";
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;

    private String title;

    private String address;

    private double latitude;

    private double longitude;

    LocationInfoBean locationInfo=new LocationInfoBean();

    @BindView(R.id.map)
    public MapView mMapView;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        locationData = getIntent().getStringExtra("location");

    }

    /**
     * Overridden so every exit plays the slide-out animation, including the early ones in initView
     * when the data is bad.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        // Both bad cases, empty data and a parse that returns null, show the same error and close
        // without touching the map.
        if (StringUtils.isEmpty(locationData)){
            ToastUtil.showError("位置信息有误");
            finish();
        }else {
            locationInfo=CallMessageParser.parseLocationMessage(locationData);
            if (locationInfo==null){
                ToastUtil.showError("位置信息有误");
                finish();
                return;
            }
            title=locationInfo.getPoi();
            address=locationInfo.getAddress();
            latitude=locationInfo.getLat();
            longitude=locationInfo.getLng();
            // The map is set up before the camera move and the marker, which both need aMap.
            initMap();
            moveCamera(latitude,longitude,19);
            addMarker(latitude,longitude);
            // The address and title rows are hidden when their text is empty, so no blank lines
            // show.
            if (!StringUtils.isEmpty(address)){
                tvAdress.setText(address);
                tvAdress.setVisibility(View.VISIBLE);
            }else {
                tvAdress.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(title)){
                tvAdresstitle.setText(title);
                tvAdresstitle.setVisibility(View.VISIBLE);
            }else {
                tvAdresstitle.setVisibility(View.GONE);
            }


        }

    }

    /**
     * After these calls the location button, zoom controls and compass are off, scrolling is on,
     * and the location layer is disabled.
     */
    public void initMap(){
        if (aMap == null) {
            aMap = mMapView.getMap();

        }
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// false表示隐藏定位层并不可触发定位

        uiSettings=aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScrollGesturesEnabled(true);

    }
    /**
     * Animates to the point at the given zoom level; initView passes 19.
     */
    public void moveCamera(double lat,double lng,float level) {

        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), level);
        aMap.animateCamera(cu);

    }
    /**
     * The icon is decoded from the location drawable on each call, and the marker cannot be
     * dragged.
     */
    public void addMarker(double lat,double lng) {
        if (marker != null) {
            marker.remove();
        }
        markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lng));
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(),R.drawable.icon_location)));
        marker = aMap.addMarker(markerOptions);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatHelpers.initStatusBar(mImmersionBar,view_top,this);

        // MapView needs this call with the saved state before it can draw; the lifecycle overrides
        // below keep it in step with the activity.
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
    }

    @OnClick({R.id.iv_topback, R.id.tv_queryroute})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_queryroute:
                // Builds a geo URI such as "geo:39.9,116.4?q=title". The title is encoded, and the
                // query is left out when there is no title.
                String query = StringUtils.isEmpty(title) ? "" : "?q=" + Uri.encode(title);
                Uri mUri = Uri.parse("geo:"+latitude+","+longitude+query);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                // startActivity throws when no installed app handles geo URIs; the toast asks for
                // a map app instead of letting the screen crash.
                try {
                    startActivity(mIntent);
                }catch (Exception e){
                    ToastUtil.showError("请检查是否安装第三方地图导航软件");
                }


                break;

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seelocation;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
