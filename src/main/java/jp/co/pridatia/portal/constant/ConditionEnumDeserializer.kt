/*
 * Gson adapter that reads a status JSON value as a string and maps it through
 * getConditionEnumFromConditionCode, so an unknown code string becomes UNKNOWN instead of failing
 * the parse.
 */
package jp.co.pridatia.portal.constant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type

/**
 * Gsonで運行情報の状態のJSON文字列をEnumに変換するためのDeserializer
 */
class ConditionEnumDeserializer : JsonDeserializer<ConditionEnum> {
    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): ConditionEnum {
        return ConditionEnum.getConditionEnumFromConditionCode(jsonElement.asString)
    }
}
