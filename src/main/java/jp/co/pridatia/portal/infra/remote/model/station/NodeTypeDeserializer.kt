/*
 * Gson hook that reads a JSON element as a string and turns it into a NodeType through
 * NodeType.find, giving null for unknown names.
 */
package jp.co.pridatia.portal.infra.remote.model.station

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class NodeTypeDeserializer : JsonDeserializer<NodeType?> {
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): NodeType? {
        return NodeType.find(jsonElement.asString)
    }
}
