/*
 * Tracks which information ids the user has read, as a string set under "app_info". Ids are
 * compared by exact string equality.
 */
package jp.co.pridatia.portal.util

import android.content.Context

class ReadInformationStore {
    companion object {
        @JvmStatic
        fun isInformationRead(context: Context, id: String): Boolean {
            return PreferenceUtils.getStringSet(
                context,
                "app_info",
                "already_read_informations",
                setOf()
            ).contains(id)
        }

        @JvmStatic
        fun markInformationRead(context: Context, id: String) {
            // Adds the id to a copy and writes the whole set back; adding an id already present
            // leaves the stored set the same.
            val readInformations = PreferenceUtils.getStringSet(
                context,
                "app_info",
                "already_read_informations",
                setOf()
            ).toMutableSet()
            readInformations.add(id)
            PreferenceUtils.putStringSet(
                context,
                "app_info",
                "already_read_informations",
                readInformations
            )
        }
    }
}
