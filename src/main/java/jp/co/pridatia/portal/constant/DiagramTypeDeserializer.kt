/*
 * Gson adapter turning a JSON string such as "weekday" into a DiagramType via from; unmatched
 * values become NONE.
 */
package jp.co.pridatia.portal.constant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

class DiagramTypeDeserializer : JsonDeserializer<DiagramType> {
    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): DiagramType {
        return DiagramType.from(jsonElement.asString)
    }
}
