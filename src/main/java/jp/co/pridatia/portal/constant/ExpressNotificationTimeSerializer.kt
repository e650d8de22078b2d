/*
 * Gson adapter writing ExpressNotificationTime as its toString text, so hour 1 and minute 5 become
 * "1h5m", which the matching deserializer parses back.
 */
package jp.co.pridatia.portal.constant

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class ExpressNotificationTimeSerializer: JsonSerializer<ExpressNotificationTime> {
    override fun serialize(time: ExpressNotificationTime?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(time?.toString())
    }

}
