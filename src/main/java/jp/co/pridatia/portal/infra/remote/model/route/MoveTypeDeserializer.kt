/*
 * Lets Gson read a MoveType from a JSON string through MoveType.convert once it is registered as a
 * type adapter; unrecognised strings yield null instead of failing.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MoveTypeDeserializer : JsonDeserializer<MoveType?> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MoveType? {
        return MoveType.convert(element?.asString)
    }
}
