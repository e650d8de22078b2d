package jp.co.pridatia.portal.util.binding

import com.google.android.gms.location.LocationResult
import jp.co.pridatia.portal.common.Location

object LocationUtils {

    /**
     * The coordinate of the result's last location, or null when it has none.
     */
    @JvmStatic
    fun getCoordinate(result: LocationResult?): Location? =
        result?.lastLocation?.let { Location(it.latitude, it.longitude) }
}
