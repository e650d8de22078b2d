package com.google.android.gms.location;

/**
 * Stands in for Play services' LocationCallback: receives the locations that
 * {@link FusedLocationProviderClient} reports.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
