/*
 * Runs a continuous, battery-saving device location client and copies each successful fix into the
 * static MapParams store. The constructor builds and configures the client and registers this
 * object as its listener, and startLocation and stopLocation toggle updates. onDestroy and
 * deactivate destroy the client and null it, after which start, stop and the listener methods
 * would hit a null client.
 */
package com.mivevan.yourdekan.map;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AliMapLocation implements AMapLocationListener {

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    public AliMapLocation(Context context) {
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setGpsFirst(false);
        // The request timeout is 30000 ms, and fixes repeat every 3600000 ms (one hour) because
        // onceLocation is false.
        locationOption.setHttpTimeOut(30000);
        locationOption.setInterval(3600000);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(false);
        locationOption.setOnceLocationLatest(false);
        // This setter is static, so the protocol choice is not stored in locationOption and
        // applies beyond this instance.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        locationClient.setLocationOption(locationOption);
        // Registering this object routes every fix to onLocationChanged below.
        locationClient.setLocationListener(this);
    }

    // 定位开启
    public void startLocation() {
        locationClient.startLocation();
    }

    // 定位停止
    public void stopLocation() {
        locationClient.stopLocation();// 停止定位后，本地定位服务并不会被销毁
    }

    // 销毁定位
    public void onDestroy() {
        if (null != locationClient) {
            locationClient.onDestroy();// 销毁定位客户端，之后不可再使用
            locationClient = null;
            locationOption = null;
        }
    }

    // 停止并销毁定位
    public void deactivate() {
        // Unlike onDestroy, this stops updates first and leaves locationOption set.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    // 设置监听
    public void resetLocationListener() {
        // Re-registers this object after removeLocationListener so that fixes update MapParams
        // again.
        locationClient.setLocationListener(this);
    }

    public void removeLocationListener() {
        locationClient.unRegisterLocationListener(this);
    }

    public void removeLocationListener(AMapLocationListener listener) {
        locationClient.unRegisterLocationListener(listener);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 updates MapParams; failed fixes are logged and the previous values
            // stay.
            if (aMapLocation.getErrorCode() == 0) {
                MapParams.setLongitude(aMapLocation.getLongitude());
                MapParams.setLatitude(aMapLocation.getLatitude());
                MapParams.setCountry(aMapLocation.getCountry());
                MapParams.setProvince(aMapLocation.getProvince());
                MapParams.setCity(aMapLocation.getCity());
                MapParams.setAddress(aMapLocation.getAddress());
                MapParams.setAoiName(aMapLocation.getAoiName());
                MapParams.setDistrict(aMapLocation.getDistrict());
                Log.d("diangwei", aMapLocation.toString());
            } else {
                Log.d("diangwei", "ErrorCode---->" + aMapLocation.getErrorCode() + "-----ErrorInfo---->" + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Registers an outside listener on the same client so a caller can receive fixes directly.
     */
    public void setOnLocationChanged(AMapLocationListener listener) {
        locationClient.setLocationListener(listener);
    }
}
