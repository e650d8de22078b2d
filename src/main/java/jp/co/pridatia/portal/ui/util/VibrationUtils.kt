/*
 * Vibrates the device for a given number of milliseconds through the system vibrator service, and
 * offers a 100 ms constant for a short pulse.
 */
package jp.co.pridatia.portal.ui.util

import android.content.Context
import android.os.Vibrator

class VibrationUtils {

    companion object {
        const val ONE_HUNDRED_MILLISECOND = 100L

        /**
         * 端末を振動させる
         *
         * @param milliseconds 振動させる時間(ミリ秒単位)
         */
        @JvmStatic
        fun vibrate(context: Context, milliseconds: Long) {
            val v =
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(milliseconds)
        }
    }
}
