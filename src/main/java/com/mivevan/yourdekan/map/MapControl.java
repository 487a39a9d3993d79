/*
 * Feeds device location into an AMap map view and into the static MapParams store. The constructor
 * builds a high-accuracy client that reports every minute. init attaches the map, registers this
 * object as its LocationSource and turns on the my-location layer, after which the map calls
 * activate to start updates and deactivate to stop and destroy them. Each successful fix is
 * forwarded to the map's listener, which draws the location dot, and is copied into MapParams.
 */
package com.mivevan.yourdekan.map;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MyLocationStyle;

public class MapControl implements LocationSource, AMapLocationListener {
    private Context context;
    private OnLocationChangedListener mListener;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private AMap mAMap;
    public MapControl(Context context) {
        this.context = context;
        showLoaction();
    }

    /**
     * The mAMap null check makes later calls with any MapView do nothing; zoomBy(6) raises the
     * current zoom by six levels rather than setting it.
     */
    public void init(MapView mapview) {
        if (mAMap == null) {
            mAMap = mapview.getMap();
            mAMap.getUiSettings().setScaleControlsEnabled(false);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.moveCamera(CameraUpdateFactory.zoomBy(6));
            //设置定位监听
            mAMap.setLocationSource(this);
            //不显示定位按钮
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);
            //设置定位蓝点样式
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // A fully transparent stroke and fill, with zero stroke width, keep the accuracy
            // circle from being visible.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.strokeWidth(0);
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            //设置定位样式
            mAMap.setMyLocationStyle(myLocationStyle);
            //开启定位交互
            mAMap.setMyLocationEnabled(true);
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }
    }

    /**
     * Builds a fresh client on each call, set to Hight_Accuracy with a 60000 ms (one-minute)
     * interval and this object as listener.
     */
    public void showLoaction() {
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        locationOption.setHttpTimeOut(30000);
        locationOption.setInterval(60000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setOnceLocationLatest(false);
        // Static setter: the protocol is set for the client class, not kept in locationOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
    }

    //定位开启
    public void startLocation() {
        locationClient.startLocation();
    }

    //定位停止
    public void stopLocation() {
        locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
    }

    //激活定位
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map's listener is stored first so the fixes that start flowing reach it; a null
        // client here means deactivate ran, so a new one is built.
        mListener = onLocationChangedListener;
        if (locationClient == null) {
            showLoaction();
        }
        startLocation();
    }

    //停止并销毁定位
    @Override
    public void deactivate() {
        // Dropping the listener first means any fix still delivered only updates MapParams and
        // draws nothing.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // After deactivate the client is null, so a later activate builds a new one.
        locationClient = null;
    }

    /**
     * Destroys the client if one exists; after deactivate it is already null, so this does
     * nothing.
     */
    public void onDestroy() {
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // mListener is null before activate and after deactivate, and in that case
                // MapParams is still updated.
                if (null != mListener) {
                    //显示系统小蓝点
                    mListener.onLocationChanged(aMapLocation);
                }
                MapParams.setLongitude(aMapLocation.getLongitude());
                MapParams.setLatitude(aMapLocation.getLatitude());
                MapParams.setCountry(aMapLocation.getCountry());
                MapParams.setProvince(aMapLocation.getProvince());
                MapParams.setCity(aMapLocation.getCity());
                MapParams.setAddress(aMapLocation.getAddress());
                MapParams.setAoiName(aMapLocation.getAoiName());
                MapParams.setDistrict(aMapLocation.getDistrict());
                Log.d("111111", aMapLocation.toString());
            } else {
                Log.d("111111", "ErrorCode---->" + aMapLocation.getErrorCode() + "-----ErrorInfo---->" + aMapLocation.getErrorInfo());
            }
        }
    }
}
