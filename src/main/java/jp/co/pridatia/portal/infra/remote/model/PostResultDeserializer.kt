/*
 * Gson deserializer that builds a PostResult from a JSON object's result string and optional
 * numeric code.
 */
package jp.co.pridatia.portal.infra.remote.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class PostResultDeserializer: JsonDeserializer<PostResult> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): PostResult {
        val jsonObject = jsonElement.asJsonObject
        val result = jsonObject.get("result").asString
        // With no code field the failure type is null. For example, {"result":"failed","code":1}
        // gives Failure(REACHED_LIMIT), and {"result":"success"} gives Success.
        val code = if (jsonObject.has("code")) jsonObject.get("code").asInt else null
        return PostResult.from(result, FailureType.from(code))
    }
}
