/*
 * Finds the device's last known location and reverse-geocodes it into a province and a city, which
 * callers read back through the getters. requestPermission asks for fine and coarse location
 * through XXPermissions and runs getLocationMethod1 when a grant is reported; a denial does
 * nothing. getLocationMethod1 can also be called directly and exits quietly if neither permission
 * is held. Results live in the instance fields, so the getters return null until a lookup succeeds
 * and keep earlier values when a later lookup finds nothing.
 */
package com.lorvanix.ky3h.collectdata;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.IOException;
import java.util.List;

public class CDLocationUtils {
    /**
     * Holds the same admin-area value as province. It is written and logged only.
     */
    String latLongString;

    private String province;
    private String city;

    /**
     * These start at 0.0 and change only when a last known location is found.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    private Context context;
    private Activity activity;
    private LocationManager locationManager;
    /**
     * Set to the name of the chosen provider. It stays unchanged when no provider is enabled.
     */
    public String locationProvider;


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public CDLocationUtils(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void getLocationMethod1() {
        //获取LocationManager 以获得系统服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //没有定位权限时直接返回

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Either permission is enough to go on. Only when both are missing does the method
            // return, leaving every field as it was.
            return;
        }
        // Only enabled providers are listed. GPS is preferred over network; if neither is enabled,
        // the user sees a toast and nothing is stored.
        List<String> list = locationManager.getProviders(true);
        if (list.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (list.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            Toast.makeText(activity, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
            return;
        }

        // Uses only the cached fix and asks for no new updates. A device with no recent fix leaves
        // latitude, longitude, province and city unchanged.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            latitude = location.getLatitude(); //获得纬度
            longitude = location.getLongitude(); //获得经度
            Geocoder gc = new Geocoder(activity);
            List<Address> listlocationinfo = null;
            try {
                // Asks for at most one address. An IOException is printed and leaves the list
                // null, so province and city keep their earlier values.
                listlocationinfo = gc.getFromLocation(latitude, longitude, 1);
                Log.e("location", "====城市集合====" + listlocationinfo);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (listlocationinfo != null) {
                if (listlocationinfo.size() > 0) {
                    // Each pass overwrites province and city, so the last address returned wins;
                    // with a limit of one, the loop runs no more than once.
                    for (int i = 0; i < listlocationinfo.size(); i++) {
                        Address address = listlocationinfo.get(i);
                        latLongString = address.getAdminArea();

                        setProvince(address.getAdminArea());//省
                        // getLocality can be null when the geocoder has no city for the point, so
                        // city may be null even after a successful lookup.
                        setCity(address.getLocality());//市

                        Log.e("location", "====城市====" + latLongString + "===" + address.getLocality());
                    }
                }
            }
        }
    }


    public void requestPermission() {
        XXPermissions.with(activity)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Runs the lookup whether or not every requested permission was granted,
                        // which works because getLocationMethod1 needs only one of the two.
                        getLocationMethod1();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                    }
                });
    }

}
