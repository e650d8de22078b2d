/*
 * Checks and requests fine location permission through RxPermissions and gets one location fix
 * from the fused location provider as a Single. observeLocation registers for high-accuracy
 * updates and removes the callback after the first result. It succeeds when that result carries a
 * last location and fails otherwise, and disposing the Single also removes the callback.
 */
package jp.co.pridatia.portal.infra.repository

import android.Manifest
import android.annotation.SuppressLint
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

class LocationRepository(
    private val fusedLocationClient: FusedLocationProviderClient,
    private val rxPermission: RxPermissions
) {
    /**
     * Updates are requested every 10 s and at most every 5 s, but the callback is removed after
     * its first result, so only the first delivery is used.
     */
    private val locationRequest = LocationRequest().apply {
        setInterval(10000L)
        setFastestInterval(5000L)
        setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
    }

    fun hasLocationPermission(): Boolean {
        return rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun observeLocationPermission(): Single<Boolean> {
        return Single.fromObservable(
            rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribeOn(Schedulers.io())
        )
    }

    /**
     * No permission check is made here, and the lint warning about it is suppressed.
     */
    @SuppressLint("MissingPermission")
    fun observeLocation(): Single<LocationResult> {
        return Single.create(SingleOnSubscribe<LocationResult> { emitter ->
            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult?) {
                    if (result?.lastLocation != null) {
                        fusedLocationClient.removeLocationUpdates(this)
                        emitter.onSuccess(result)
                    } else {
                        fusedLocationClient.removeLocationUpdates(this)
                        emitter.onError(Throwable("位置情報が取得できませんでした"))
                    }
                }
            }

            // Removing the callback on disposal stops updates when the subscriber leaves before
            // any result arrives.
            emitter.setCancellable { fusedLocationClient.removeLocationUpdates(locationCallback) }

            // Looper.myLooper() returns the looper of the thread that subscribes, or null if that
            // thread has none.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.myLooper()
            )
        })
    }
}
