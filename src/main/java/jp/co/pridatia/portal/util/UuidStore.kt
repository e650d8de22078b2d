/*
 * Keeps one generated id under "app_info". getUuid returns the stored id, or creates, saves and
 * returns a new one. ensureUuid only makes sure an id exists. Both treat an empty value as absent,
 * so once written the id stays the same across calls.
 */
package jp.co.pridatia.portal.util

import android.content.Context

class UuidStore {
    companion object {
        private fun saveUuid(context: Context, uuid: String) {
            PreferenceUtils.putString(
                context,
                "app_info",
                "universally_unique_identifier",
                uuid
            )
        }

        @JvmStatic
        fun getUuid(context: Context): String {
            val savedUuid = PreferenceUtils.getString(
                context,
                "app_info",
                "universally_unique_identifier",
                ""
            )
            // An empty string means no id has been saved yet.
            if (savedUuid.isNotEmpty()) return savedUuid

            val newUuid = UniqueIdGenerator.generateId()
            saveUuid(context, newUuid)
            return newUuid
        }

        @JvmStatic
        fun ensureUuid(context: Context) {
            val uuid = PreferenceUtils.getString(
                context,
                "app_info",
                "universally_unique_identifier",
                ""
            )
            if (uuid.isNotEmpty()) return
            // Written only when missing, so an existing id is never replaced.
            saveUuid(context, UniqueIdGenerator.generateId())
        }
    }
}
