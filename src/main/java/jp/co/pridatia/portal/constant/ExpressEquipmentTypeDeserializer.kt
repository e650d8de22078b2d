/*
 * Gson adapter mapping a facility token string to ExpressEquipmentType through from; an unknown
 * token deserialises as null rather than throwing.
 */
package jp.co.pridatia.portal.constant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ExpressEquipmentTypeDeserializer: JsonDeserializer<ExpressEquipmentType> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): ExpressEquipmentType? {
        return ExpressEquipmentType.from(element?.asString)
    }

}
