/*
 * Builds an id from "KA", the millisecond clock modulo 10000000000, and a random UUID without
 * dashes.
 */
package jp.co.pridatia.portal.util

import java.util.UUID

object UniqueIdGenerator {
    fun generateId(): String {
        val timeRemainder = System.currentTimeMillis() % 10000000000L

        return "KA${timeRemainder}${UUID.randomUUID().toString().replace("-", "")}"
    }
}
