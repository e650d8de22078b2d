/*
 * Keeps the registered destination guide list as one JSON string in preferences. Gson writes the
 * string on save and reads it back on load through DestinationGuideListType.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import com.google.gson.Gson
import jp.co.pridatia.portal.infra.remote.model.destinationguide.DestinationGuideParam

class DestinationGuideStorage(private val context: Context) {

    companion object {

    }

    fun loadDestinationGuideList(): List<DestinationGuideParam> {
        val json = PreferenceUtils.helper.getString(
            context,
            "pref_name_destination_guide_registered_list",
            "pref_key_destination_guide_item",
            ""
        )

        // A blank or missing value gives an empty list. Otherwise Gson builds the list, and
        // malformed JSON makes fromJson throw.
        return when (json.isBlank()) {
            true -> emptyList()
            false -> {
                val gson = Gson()
                return gson.fromJson(json, DestinationGuideListType().type)
            }
        }
    }

    fun saveDestinationGuideList(registeredItems: ArrayList<DestinationGuideParam>) {
        // The whole list replaces the stored string each time, so saving an empty list stores an
        // empty JSON array, which loads back as an empty list.
        val json = Gson().toJson(registeredItems)

        PreferenceUtils.helper.putString(
            context,
            "pref_name_destination_guide_registered_list",
            "pref_key_destination_guide_item",
            json
        )
    }
}
