/*
 * Gson deserializer that reads the object's "type" string, maps it through RouteItemType.convert,
 * and hands the same JSON to the context as Node or Move; an unknown or missing type, or a null
 * context, yields null.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RouteItemDeserializer: JsonDeserializer<RouteItem?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RouteItem? {
        val type = json?.asJsonObject?.get("type")?.asString
        return when(RouteItemType.convert(type)) {
            RouteItemType.NODE -> context?.deserialize(json, RouteItem.Node::class.java)
            RouteItemType.MOVE -> context?.deserialize(json, RouteItem.Move::class.java)
            else -> null
        }
    }
}
