/*
 * Checks that LineConditionDetailShareData.toString gives the title from resources, the time in
 * brackets, a blank line, the detail and the URL on the last line, and that an over-long detail is
 * shortened while the URL stays whole.
 */
package jp.co.pridatia.portal.infra.remote.model

import org.robolectric.RuntimeEnvironment
import android.content.Context
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.infra.remote.model.line.info.LineConditionDetailShareData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The incident detail's share text, with its title read through the app's R from the aapt-built resources. */
@RunWith(RobolectricTestRunner::class)
class LineConditionShareTextTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun shareTextHasTitleTimeDetailAndUrlAndCutsLongDetails() {
        val title = context.getString(R.string.line_info_detail_share_title)
        val short = LineConditionDetailShareData("2024/05/01 09:10", "遅れています", "http://x/d").toString(context)
        assertEquals("$title(2024/05/01 09:10)\n\n遅れています\nhttp://x/d", short)

        val long = LineConditionDetailShareData("t", "あ".repeat(300), "http://x/d").toString(context)
        // With a 300-character detail, the text before the URL line, header included, comes to
        // exactly 128 characters.
        assertEquals(127 + 1, long.substringBefore("\nhttp").length)
        assertEquals("http://x/d", long.substringAfterLast('\n'))
    }
}
