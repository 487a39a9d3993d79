/*
 * Holds the most recent location fix as static fields, written by the location listeners on each
 * successful fix and readable anywhere in the process. Values stay unset until the first fix
 * arrives.
 */
package com.mivevan.yourdekan.map;

import android.text.TextUtils;

public class MapParams {
    private static String district;
    private static String aoiName;
    private static String country;
    private static String province;
    private static String city;
    /**
     * Coordinates read 0.0 and text fields read null until a setter runs, except address, which
     * getAddress fills.
     */
    private static double longitude;
    private static double latitude;
    private static String address;

    public static String getDistrict() {
        return district;
    }

    public static void setDistrict(String district) {
        MapParams.district = district;
    }

    public static String getAoiName() {
        return aoiName;
    }

    public static void setAoiName(String aoiName) {
        MapParams.aoiName = aoiName;
    }

    public synchronized static String getCity() {
        return city;
    }

    public synchronized static void setCity(String city) {
        MapParams.city = city;
    }

    public synchronized static String getProvince() {
        return province;
    }

    public synchronized static void setProvince(String province) {
        MapParams.province = province;
    }

    public synchronized static double getLongitude() {
        return longitude;
    }

    public synchronized static void setLongitude(double longitude) {
        MapParams.longitude = longitude;
    }

    public synchronized static double getLatitude() {
        return latitude;
    }

    public synchronized static void setLatitude(double latitude) {
        MapParams.latitude = latitude;
    }

    public synchronized static String getCountry() {
        return country;
    }

    public synchronized static void setCountry(String country) {
        MapParams.country = country;
    }

    public synchronized static String getAddress() {
        // An unset or empty address is replaced with a fixed default city string, and that default
        // is stored, so it is returned until setAddress runs again.
        if (TextUtils.isEmpty(address))address="北京市";
        return address;
    }

    public synchronized static void setAddress(String address) {
        MapParams.address = address;
    }
}
