/*
 * Checks the header maps RequestHeaders builds from UuidStore, UserInfoStore and the my-station
 * Realm handler. The first test reads the headers before and after saving a profile and two my
 * stations, so it needs stores that start empty; the second checks which keys the user-id variant
 * uses in their place.
 */
package jp.co.pridatia.portal.network.api

import jp.co.pridatia.portal.constant.GenderType
import jp.co.pridatia.portal.infra.local.handler.RMMyStationHandler
import jp.co.pridatia.portal.infra.remote.model.mystation.MyStation
import jp.co.pridatia.portal.infra.remote.model.setting.UserInfo
import jp.co.pridatia.portal.util.UserInfoStore
import jp.co.pridatia.portal.util.UuidStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The common headers every API call carries: user id, profile and my stations from the stores and Realm. */
@RunWith(RobolectricTestRunner::class)
class RequestHeadersTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun headersCarryUserProfileAndMyStations() {
        var headers = RequestHeaders.getHeaders(context)
        assertEquals(UuidStore.getUuid(context), headers["pridatia-user-id"])
        // With no saved profile the birth year is sent as an empty value, while MYSTATIONS is left
        // out entirely.
        assertEquals("", headers["BIRTH-YEAR"])
        assertNull(headers["MYSTATIONS"])

        UserInfoStore.saveUserInfo(context, UserInfo(GenderType.FEMALE, 1990, true, false))
        RMMyStationHandler.updateAll(listOf(
            MyStation("nS01", "A", "GETON", null, 0), MyStation("nS03", "B", "GETOFF", null, 1)))
        // A second call after saving sees the new profile and stations, so getHeaders reads the
        // stores on each call.
        headers = RequestHeaders.getHeaders(context)
        assertEquals(GenderType.FEMALE.stringValue, headers["GENDER"])
        assertEquals("1990", headers["BIRTH-YEAR"])
        // The two codes appear in this order joined by a dot: nS01 and nS03 give "nS01.nS03".
        assertEquals("nS01.nS03", headers["MYSTATIONS"])
        assertEquals("UTF-8", headers["accept-charset"])
    }

    @Test
    fun userIdVariantSendsTheIdUnderUserIdOnly() {
        val headers = RequestHeaders.getHeadersWithUserId(context)
        assertEquals(UuidStore.getUuid(context), headers["USER-ID"])
        assertFalse(headers.containsKey("pridatia-user-id"))
        // The variant sends the id under USER-ID alone and carries no accept-charset entry.
        assertFalse(headers.containsKey("accept-charset"))
    }
}
