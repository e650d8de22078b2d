/*
 * Records which attention items the user has already read, as a string set under
 * already_read_attention in the app_info preferences. markAttentionRead reads the set, adds the id
 * and writes the whole set back.
 */
package jp.co.pridatia.portal.util

import android.content.Context

class AttentionReadStorage(private val context: Context) {

    companion object {

    }

    fun isAttentionRead(id: String): Boolean
            = PreferenceUtils.helper.getStringSet(
        context,
        "app_info",
        "already_read_attention",
        setOf()
    ).contains(id)

    fun markAttentionRead(id: String) {
        PreferenceUtils.helper.getStringSet(
            context,
            "app_info",
            "already_read_attention",
            setOf()
        ).toMutableSet().apply {
            // The stored set is copied into a new mutable set before the id is added. Adding an id
            // that is already present leaves the set unchanged.
            add(id)
        }.let {
            PreferenceUtils.helper.putStringSet(
                context,
                "app_info",
                "already_read_attention",
                it
            )
        }
    }
}
