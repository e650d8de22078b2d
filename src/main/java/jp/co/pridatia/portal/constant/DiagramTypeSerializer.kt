/*
 * Gson adapter writing a DiagramType as its stringValue, so SATURDAY_AND_HOLIDAY becomes
 * "holiday", the form DiagramTypeDeserializer reads back.
 */
package jp.co.pridatia.portal.constant

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class DiagramTypeSerializer : JsonSerializer<DiagramType> {
    override fun serialize(type: DiagramType?, srcType: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(type?.stringValue)
    }
}
