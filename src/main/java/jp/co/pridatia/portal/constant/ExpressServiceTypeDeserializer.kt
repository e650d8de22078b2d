/*
 * Lets Gson turn a JSON string into an ExpressServiceType through ExpressServiceType.from, so
 * unrecognised text becomes null rather than an error.
 */
package jp.co.pridatia.portal.constant

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class ExpressServiceTypeDeserializer : JsonDeserializer<ExpressServiceType> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): ExpressServiceType? = ExpressServiceType.from(element?.asString)
}
