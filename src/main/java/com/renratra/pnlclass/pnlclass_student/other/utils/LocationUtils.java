/*
 * Finds the device position and turns it into a text address for one registered callback.
 * getInstance builds a single shared instance whose constructor runs getLocation: it checks
 * location permission, picks the GPS or network provider, reads the last known fix into the static
 * location field, and asks for updates every 5000 ms or 10 m. setAddressCallback stores the
 * callback and runs showLocation, which either geocodes the stored fix on an AsyncTask or retries
 * getLocation. cleareAddressCallback stops the updates and drops the shared instance, so the next
 * getInstance starts over.
 */
package com.renratra.pnlclass.pnlclass_student.other.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("MissingPermission")
public class LocationUtils {

    /**
     * Set once from the first getInstance call, so a later call with another context still uses
     * this one for permission checks, the settings screen and the Geocoder.
     */
    private Context mContext;

    private LocationManager locationManager;
    private AddressCallback addressCallback;
    /**
     * Static, so the last fix outlives a cleared instance; only getLastKnownLocation results are
     * written here, because the listener does not store fixes.
     */
    private static Location location;
    /**
     * volatile so the double-checked lock in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile LocationUtils uniqueInstance;

    public AddressCallback getAddressCallback() {
        return addressCallback;
    }

    /**
     * Only one callback is held, so this replaces any earlier one; an address is then resolved
     * right away from the stored fix, or getLocation is retried when there is none.
     */
    public void setAddressCallback(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
        showLocation();
    }

    //采用Double CheckLock(DCL)实现单例
    public static LocationUtils getInstance(Context context) {
        if (uniqueInstance == null) {
            synchronized (LocationUtils.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new LocationUtils(context);
                }
            }
        }
        return uniqueInstance;
    }

    private LocationUtils(Context context) {
        mContext = context;
        getLocation();
    }

    /**
     * removeLocationUpdatesListener also clears uniqueInstance, so the next getInstance builds a
     * new instance and repeats the whole lookup with the context passed then.
     */
    public void cleareAddressCallback() {
        removeLocationUpdatesListener();
        addressCallback = null;
    }

    public void removeAddressCallback(AddressCallback addressCallback) {

    }


    /**
     * 获取地址信息:城市、街道等信息
     */
    @SuppressWarnings("ResourceType")
    private void getLocation() {
//      获取地理位置管理器
        locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        List<String> providers;

        // Without either fine or coarse permission the method ends here: no provider is chosen, no
        // fix is read, no updates are requested and no callback fires.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
//       获取所有可用的位置提供器
        providers = locationManager.getProviders(true);
        String locationProvider = "";
        // GPS wins whenever it is enabled and network is the fallback; with neither enabled the
        // system location settings screen opens and nothing else runs.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            System.out.println("=====GPS_PROVIDER=====");
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            System.out.println("=====NETWORK_PROVIDER=====");
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            System.out.println("=====NO_PROVIDER=====");
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(intent);
            return;
        }

//        获取Location
        location = locationManager.getLastKnownLocation(locationProvider);
        // With a last known fix the address is resolved now; otherwise a network fix is tried. In
        // both cases the chosen provider is then asked for updates every 5000 ms or 10 m of
        // movement.
        if (location != null) {
            //不为空,显示地理位置经纬度
            System.out.println("==显示当前设备的位置信息==");
            showLocation();
        } else {
            System.out.println("==Google服务被墙的解决办法==");
            getLngAndLatWithNetwork();
        }
        //监视地理位置变化
        locationManager.requestLocationUpdates(locationProvider, 5000, 10,
                locationListener);
    }

    /**
     * 显示地理位置经度和纬度信息
     */
    private void showLocation() {
        // With no fix, this calls getLocation again; getLngAndLatWithNetwork calls back here only
        // with a fix, so the calls end when no fix is known.
        if (location == null) {
            getLocation();
        } else {
            getAddress(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Geocoding runs in doInBackground, so the callback is called on the AsyncTask worker thread,
     * not the main thread; code in the callback that touches views has to post back to the main
     * thread.
     */
    private void getAddress(final double latitude, final double longitude) {
        new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... strings) {
                Geocoder geoCoder = new Geocoder(mContext, Locale.getDefault());

                try {
                    // Asks for at most one match; its parts are joined with no separator, country
                    // first and the feature name last.
                    List<Address> addressList = geoCoder.getFromLocation(latitude, longitude, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address address = addressList.get(0);
                        String country = address.getCountryName();
                        String countryCode = address.getCountryCode();
                        String province = address.getAdminArea();
                        String city = address.getLocality();
                        String district = address.getSubLocality();
                        String street = address.getFeatureName();
                        if (addressCallback != null) {
                            System.out.println("addressLine===== onGetLocation:" + country + province + city + district + street);
                            addressCallback.onGetLocation(country + province + city + district + street, latitude, longitude);
                        }
                    } else {
                        // No match and an IOException both still report the coordinates, with an
                        // empty address, so a set callback hears back once per geocode.
                        if (addressCallback != null) {
                            System.out.println("addressLine===== onGetLocation null:");
                            addressCallback.onGetLocation("", latitude, longitude);
                        }
                    }
                } catch (IOException e) {
                    if (addressCallback != null) {
                        System.out.println("addressLine===== onGetLocation catch:");
                        addressCallback.onGetLocation("", latitude, longitude);
                    }
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

            }
        }.execute();
    }

    /**
     * Receives the joined address, empty when geocoding found nothing or failed, plus the
     * coordinates that were geocoded.
     */
    public interface AddressCallback {
        void onGetLocation(String address, double latitude, double longitude);
    }

    private void removeLocationUpdatesListener() {
        // 移除定位监听
        if (locationManager != null) {
            uniqueInstance = null;
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 通过网络定位获取位置
     */
    @SuppressWarnings("ResourceType")
    private void getLngAndLatWithNetwork() {

        // Any Exception or Error thrown in this block, including from showLocation, is swallowed
        // and nothing is reported.
        try {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            LocationManager locationManager = (LocationManager) mContext
                    .getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 5000, 10,
                    locationListener);

            // The network fix can still be null; then nothing is geocoded here.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                showLocation();
            }
        } catch (Exception e) {

        } catch (Error e) {

        }


    }

    /**
     * Gets the updates requested in getLocation and getLngAndLatWithNetwork; onLocationChanged
     * only logs, so new fixes are not stored and no new address is produced.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @SuppressWarnings("ResourceType")
        @Override
        public void onLocationChanged(Location location) {

            System.out.println("==onLocationChanged==");
        }
    };

}
