/*
 * Wraps a Context that may be null so preference calls need no check. With no context, getBoolean
 * returns the given default and putBoolean does nothing and returns Unit.
 */
package jp.co.pridatia.portal.util

import android.content.Context

class NullableContextPrefs(private val context: Context?) {

    fun getBoolean(prefName: String, prefKey: String, default: Boolean): Boolean
            = context?.let{
                PreferenceUtils.helper.getBoolean(it, prefName, prefKey, default)
            } ?: default

    fun putBoolean(prefName: String, prefKey: String, value: Boolean) = context?.let {
                PreferenceUtils.helper.putBoolean(it, prefName, prefKey, value)
            } ?: Unit
}
