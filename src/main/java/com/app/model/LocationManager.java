package com.app.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.app.model.net.RequestDataCallback;
import com.app.model.protocol.bean.Location;

import java.util.List;
import java.util.Locale;

/**
 * Finds where the device is from the last fix the system knows and names its city. The callback
 * gets null when no fix is allowed or known.
 */
public class LocationManager {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocationManager(Context context) {
        this.context = context;
    }

    public void start(final RequestDataCallback<Location> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Location location = locate();
                if (location != null) {
                    RuntimeData.getInstance().setLocation(location);
                }
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.dataCallback(location);
                        }
                    });
                }
            }
        }, "location").start();
    }

    private Location locate() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        android.location.Location fix = null;
        try {
            for (String provider : manager.getProviders(true)) {
                android.location.Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (fix == null) {
            return null;
        }
        Location location = new Location();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                location.setCity(addresses.get(0).getLocality());
            }
        } catch (Exception e) {
            // the city stays unknown
        }
        return location;
    }
}
