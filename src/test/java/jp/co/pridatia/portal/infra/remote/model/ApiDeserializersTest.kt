/*
 * Builds a Gson with the enum and model (de)serializers and checks how each one maps wire strings
 * to values and back. Most checks feed small JSON literals through parse, which takes the target
 * class from the reified type argument. The cases show two ways of handling unknown input.
 * ConditionEnum and DiagramType fall back to a default member. NodeType, MoveType, the express
 * types and unknown route items come back as null.
 */
package jp.co.pridatia.portal.infra.remote.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import jp.co.pridatia.portal.constant.ConditionEnum
import jp.co.pridatia.portal.constant.ConditionEnumDeserializer
import jp.co.pridatia.portal.constant.DiagramType
import jp.co.pridatia.portal.constant.DiagramTypeDeserializer
import jp.co.pridatia.portal.constant.DiagramTypeSerializer
import jp.co.pridatia.portal.constant.ExpressEquipmentType
import jp.co.pridatia.portal.constant.ExpressEquipmentTypeDeserializer
import jp.co.pridatia.portal.constant.ExpressNotificationTime
import jp.co.pridatia.portal.constant.ExpressNotificationTimeDeserializer
import jp.co.pridatia.portal.constant.ExpressNotificationTimeSerializer
import jp.co.pridatia.portal.constant.ExpressSeatType
import jp.co.pridatia.portal.constant.ExpressSeatTypeDeserializer
import jp.co.pridatia.portal.constant.ExpressServiceType
import jp.co.pridatia.portal.constant.ExpressServiceTypeDeserializer
import jp.co.pridatia.portal.infra.remote.model.route.MoveType
import jp.co.pridatia.portal.infra.remote.model.route.MoveTypeDeserializer
import jp.co.pridatia.portal.infra.remote.model.route.RouteItem
import jp.co.pridatia.portal.infra.remote.model.route.RouteItemDeserializer
import jp.co.pridatia.portal.infra.remote.model.station.NodeType
import jp.co.pridatia.portal.infra.remote.model.station.NodeTypeDeserializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The value maps of the (de)serializers ApiClient registers, known and unknown values. */
class ApiDeserializersTest {

    /**
     * DiagramType and ExpressNotificationTime each get a serializer and a deserializer in separate
     * calls; the toJson checks below show that writing still goes through the serializer.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ConditionEnum::class.java, ConditionEnumDeserializer())
        .registerTypeAdapter(DiagramType::class.java, DiagramTypeSerializer())
        .registerTypeAdapter(DiagramType::class.java, DiagramTypeDeserializer())
        .registerTypeAdapter(RouteItem::class.java, RouteItemDeserializer())
        .registerTypeAdapter(MoveType::class.java, MoveTypeDeserializer())
        .registerTypeAdapter(NodeType::class.java, NodeTypeDeserializer())
        .registerTypeAdapter(PostResult::class.java, PostResultDeserializer())
        .registerTypeAdapter(ExpressNotificationTime::class.java, ExpressNotificationTimeSerializer())
        .registerTypeAdapter(ExpressNotificationTime::class.java, ExpressNotificationTimeDeserializer())
        .registerTypeAdapter(ExpressSeatType::class.java, ExpressSeatTypeDeserializer())
        .registerTypeAdapter(ExpressServiceType::class.java, ExpressServiceTypeDeserializer())
        .registerTypeAdapter(ExpressEquipmentType::class.java, ExpressEquipmentTypeDeserializer())
        .create()

    /**
     * Returns null when the deserializer yields null, which the unknown-value checks rely on.
     */
    private inline fun <reified T> parse(json: String): T? = gson.fromJson(json, T::class.java)

    @Test
    fun lineConditionsAndDiagrams() {
        assertEquals(ConditionEnum.DELAYED, parse<ConditionEnum>("\"n01\""))
        // An unrecognised condition code maps to UNKNOWN rather than null.
        assertEquals(ConditionEnum.UNKNOWN, parse<ConditionEnum>("\"n42\""))
        assertEquals(DiagramType.SATURDAY_AND_HOLIDAY, parse<DiagramType>("\"holiday\""))
        // An unknown diagram name maps to NONE, while holiday reads as SATURDAY_AND_HOLIDAY.
        assertEquals(DiagramType.NONE, parse<DiagramType>("\"sunday\""))
        assertEquals("\"weekday\"", gson.toJson(DiagramType.WEEKDAY))
    }

    @Test
    fun routeItemsByType() {
        // The deserializer picks the subtype from the type field: point gives a Node and move
        // gives a Move.
        val items = gson.fromJson(
            """[{"type":"point","name":"A","node_id":"1","kind":"busstop"},
                {"type":"move","move":"walk","time":5},
                {"type":"teleport"}]""",
            Array<RouteItem?>::class.java
        )
        assertTrue(items[0] is RouteItem.Node)
        assertEquals(MoveType.WALK, (items[1] as RouteItem.Move).move)
        // An unknown type yields a null element instead of failing the whole array.
        assertNull(items[2])
        assertEquals(NodeType.BUS, parse<NodeType>("\"busstop\""))
        assertNull(parse<NodeType>("\"harbour\""))
        // Matching is case-sensitive: Walk with a capital W is not read as WALK.
        assertNull(parse<MoveType>("\"Walk\""))
    }

    @Test
    fun postResults() {
        assertEquals(PostResult.Success, parse<PostResult>("""{"result":"success"}"""))
        assertEquals(PostResult.Failure(FailureType.REACHED_LIMIT), parse<PostResult>("""{"result":"failure","code":1}"""))
        // Only the exact string success gives Success; anything else is a Failure, and an unknown
        // code gives a null failure type.
        assertEquals(PostResult.Failure(null), parse<PostResult>("""{"result":"Success","code":7}"""))
        try {
            parse<PostResult>("""{"code":1}""")
            // AssertionError is an Error, not a RuntimeException, so the catch below does not
            // swallow it if parsing wrongly succeeds.
            throw AssertionError("a result without \"result\" must not parse")
        } catch (expected: RuntimeException) {
            // The test accepts either exception type for the missing result field.
            assertTrue(expected is NullPointerException || expected is JsonParseException)
        }
    }

    @Test
    fun expressNotificationTimeAndConditions() {
        assertEquals(ExpressNotificationTime(1, 30), parse<ExpressNotificationTime>("\"1h30m\""))
        // The hour part is optional: 45m reads as zero hours and 45 minutes.
        assertEquals(ExpressNotificationTime(0, 45), parse<ExpressNotificationTime>("\"45m\""))
        // Writing uses no zero padding: 7 hours 5 minutes becomes 7h5m.
        assertEquals("\"7h5m\"", gson.toJson(ExpressNotificationTime(7, 5)))
        assertEquals(ExpressSeatType.PREMIUM_HINOTORI, parse<ExpressSeatType>("\"premiumhinotori\""))
        assertEquals(ExpressServiceType.WIFI, parse<ExpressServiceType>("\"wifi\""))
        assertEquals(ExpressEquipmentType.RESTROOM, parse<ExpressEquipmentType>("\"restroom\""))
        // Each of the unknown seat, service and equipment names reads as null.
        assertNull(parse<ExpressSeatType>("\"hammock\""))
        assertNull(parse<ExpressServiceType>("\"bar\""))
        assertNull(parse<ExpressEquipmentType>("\"pool\""))
    }
}
