/*
 * Extension functions for binding values to a TextView. They turn dates, yen amounts, distances
 * and durations into text through string resources, and they set paint flags, text color, a left
 * drawable or HTML text. Each function stands alone and no state is shared. Most take a nullable
 * argument and do nothing on null, so the view keeps what it had. The date, yen and time setters
 * write a placeholder on null instead, and the underline and strike-through setters clear their
 * flag.
 */
@file:JvmName("TextViewKt")

package jp.co.pridatia.portal.util.binding

import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.util.Date
import jp.co.pridatia.portal.R
import jp.co.pridatia.portal.util.DateUtils
import kotlin.math.abs

fun TextView.setUpdateTimeText(date: Date?) {
    this.text = date?.let {
        context.getString(R.string.update_time, DateUtils.FormatType.yyyyMMdd_sla_HHmm_colon.toString(it))
    } ?: context.getString(R.string.update_time, "----/--/-- --:--")
}

/**
 * Null and negative amounts both show the unknown_yen string. Zero counts as a known amount.
 */
fun TextView.setYenText(yen: Int?) {
    this.text = if (yen == null) {
        context.getString(R.string.unknown_yen)
    } else {
        if (yen >= 0) {
            context.getString(R.string.yen, yen)
        } else {
            context.getString(R.string.unknown_yen)
        }
    }
}

/**
 * The sign is dropped, so -250 shows as 250 with the meter string. At 1000 and above the value
 * moves to the kilometer string as a float: 1500 gives 1.5, and 999 stays 999 meters.
 */
fun TextView.setDistanceText(meter: Int) {
    val absoluteMeter = abs(meter)
    text = if (absoluteMeter < 1000) context.getString(R.string.meter, absoluteMeter) else
        context.getString(R.string.kilometer, absoluteMeter.toFloat() / 1000)
}

/**
 * The sign is dropped. Values under 60 use the minute string. Larger values are split by 60: 135
 * gives 2 and 15 for hour_minute, while 120 leaves no remainder and gives 2 for hour_only.
 */
fun TextView.setDurationText(duration: Int) {
    val absoluteDuration = abs(duration)
    text = if (absoluteDuration < 60) {
        context.getString(R.string.minute, absoluteDuration)
    } else {
        val mod = absoluteDuration % 60
        if (mod < 1) {
            context.getString(R.string.hour_only, absoluteDuration / 60)
        } else {
            context.getString(R.string.hour_minute, absoluteDuration / 60, absoluteDuration % 60)
        }
    }
}

fun TextView.setDrawableLeft(@DrawableRes drawableResId: Int?) {
    // Zeros for the other three positions remove any top, right or bottom drawable already set.
    drawableResId?.let { setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0) }
}

fun TextView.setTextColorId(@ColorRes colorId: Int?) {
    colorId?.let { setTextColor(ContextCompat.getColor(context, it)) }
}

/**
 * Both null and a zero id leave the current text unchanged.
 */
fun TextView.setTextResIfNonZero(@StringRes textRes: Int?) {
    textRes?.let {
        if (it != 0) {
            setText(it)
        }
    }
}

fun TextView.setTextColorResId(@ColorRes colorResId: Int?) {
    colorResId?.let { setTextColor(ContextCompat.getColor(context, it)) }
}

fun TextView.setTimeText(time: Date?) {
    time?.let {
        text = DateUtils.FormatType.HH_colon_mm.toString(it)
    } ?: run {
        text = "--:--"
    }
}

/**
 * Only the underline bit changes and other paint flags are kept. Null clears the underline, just
 * like false.
 */
fun TextView.setUnderline(underline: Boolean?) {
    paintFlags = if (underline == true) {
        paintFlags or Paint.UNDERLINE_TEXT_FLAG
    } else {
        paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}

/**
 * Null counts as false and clears the strike-through. Other paint flags are kept.
 */
fun TextView.setStrikeThrough(strikeThrough: Boolean?) {
    paintFlags = if (strikeThrough == true) {
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

/**
 * Below API N the one-argument fromHtml is used. The link movement method lets taps on links in
 * the parsed HTML reach them.
 */
fun TextView.setHtmlText(@StringRes htmlResId: Int?) {
    htmlResId?.let { id ->
        context.getString(id).let { html ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                text = Html.fromHtml(html)
            else
                text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

/**
 * True picks the extra-light primary color and false the normal primary color. Null leaves the
 * color as it is.
 */
fun TextView.setEmphasisColor(hasEmphasis: Boolean?) {
    hasEmphasis?.let {
        val textColor = if (it) R.color.text_color_primary_extra_light else R.color.text_color_primary
        setTextColor(ContextCompat.getColor(context, textColor))
    }
}
