/*
 * Gson adapter parsing a JSON string like "2h15m" into ExpressNotificationTime via
 * fromStringValue; a null element becomes 0h0m.
 */
package jp.co.pridatia.portal.constant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ExpressNotificationTimeDeserializer: JsonDeserializer<ExpressNotificationTime> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): ExpressNotificationTime {
        return ExpressNotificationTime.fromStringValue(element?.asString)
    }

}
