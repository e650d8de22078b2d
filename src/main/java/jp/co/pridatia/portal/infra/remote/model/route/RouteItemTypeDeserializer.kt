/*
 * Gson deserializer that turns a JSON string into a RouteItemType through convert, so unmatched
 * values become null instead of failing; a null argument also gives null.
 */
package jp.co.pridatia.portal.infra.remote.model.route

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class RouteItemTypeDeserializer: JsonDeserializer<RouteItemType?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): RouteItemType? {
        return RouteItemType.convert(json?.asString)
    }
}
