/*
 * Requests a token through both FirebaseTokenHelper entry points and checks that both deliver the
 * same non-empty token. Idling the main looper lets the queued success callbacks run before the
 * list is counted.
 */
package jp.co.pridatia.portal.notification

import android.os.Looper
import com.google.android.gms.tasks.OnSuccessListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseTokenHelperTest {

    @Test
    fun deliversTheTokenOfThisInstall() {
        val tokens = mutableListOf<String>()
        FirebaseTokenHelper.requestToken(OnSuccessListener { tokens.add(it.token) })
        FirebaseTokenHelper.requestTokenWithCallbacks(OnSuccessListener { tokens.add(it.token) })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, tokens.size)
        assertTrue(tokens[0].isNotEmpty())
        assertEquals(tokens[0], tokens[1])
    }
}
