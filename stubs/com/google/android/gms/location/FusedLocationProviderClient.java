/*
 * Play services' client fuses its own location sources and returns a Task from each call. This
 * stub instead passes the platform LocationManager's enabled providers straight through and
 * returns nothing. It leaves out GPS unless the request asks for high accuracy.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for Play services' fused location client. It hands on the platform LocationManager:
 * the newest last known location of the enabled providers at once, then their updates (GPS only
 * for high accuracy). The caller must hold the location permission.
 */
public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new ConcurrentHashMap<>();

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * @param looper the looper the callback runs on; null for the calling thread's
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
        }
        if (looper == null) {
            throw new IllegalStateException("Location updates need a thread with a looper");
        }
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            private Long lastReport;

            @Override
            public void onLocationChanged(Location location) {
                long now = SystemClock.elapsedRealtime();
                if (listeners.get(callback) != this || lastReport != null && now - lastReport < request.fastestInterval) {
                    return;
                }
                lastReport = now;
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            if (provider.equals(LocationManager.GPS_PROVIDER) && request.priority != LocationRequest.PRIORITY_HIGH_ACCURACY) {
                continue;
            }
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
            locationManager.requestLocationUpdates(provider, request.interval, 0f, listener, looper);
        }
        if (newest != null) {
            Location location = newest;
            new Handler(looper).post(() -> listener.onLocationChanged(location));
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
