/*
 * Builds a LocationRepository on a Robolectric FragmentActivity and checks the fine-location
 * permission flow and the location stream. The permission observable asks through the activity
 * when the permission is missing and not when it is granted, then emits the answer and completes.
 * The location observable waits for the platform LocationManager to report a fix. Rx io work runs
 * on trampoline, and the main looper is idled after each subscription so queued callbacks run
 * before the checks.
 */
package jp.co.pridatia.portal.infra.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * LocationRepository as FreeWordSearchFragment builds it: the fine-location permission request
 * and the location from the platform LocationManager.
 */
@RunWith(RobolectricTestRunner::class)
class LocationRepositoryTest {

    /**
     * Created, started and resumed by setup() before the repository is built on it.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val repository = LocationRepository(FusedLocationProviderClient(activity), RxPermissions(activity))

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun deniedPermissionIsAskedForAndEmitsFalse() {
        // Robolectric grants no permission by default, so this test starts without one.
        assertFalse(repository.hasLocationPermission())
        val observer = repository.observeLocationPermission().test()
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // Nothing is emitted until the request is answered.
        observer.assertNoValues()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        // assertResult checks both the single false value and completion.
        observer.assertResult(false)
    }

    @Test
    fun grantedPermissionEmitsTrueAndLocationComesFromThePlatform() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(repository.hasLocationPermission())
        val permission = repository.observeLocationPermission().test()
        shadowOf(Looper.getMainLooper()).idle()
        permission.assertResult(true)
        // With the permission already granted, no request reaches the activity.
        assertNull(shadowOf(activity).lastRequestedPermission)

        val observer = repository.observeLocation().test()
        shadowOf(Looper.getMainLooper()).idle()
        // Subscribing alone emits nothing; a value comes only once the platform reports a
        // location.
        observer.assertNoValues()
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.68
            longitude = 139.76
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The stream completes after one value, whose lastLocation holds the simulated fix
        // exactly, hence the zero tolerance.
        val location = observer.assertComplete().values().single().lastLocation
        assertEquals(35.68, location.latitude, 0.0)
        assertEquals(139.76, location.longitude, 0.0)
    }
}
