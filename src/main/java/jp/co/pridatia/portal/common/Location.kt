package jp.co.pridatia.portal.common

/**
 * A coordinate in degrees.
 */
data class Location(val latitude: Double, val longitude: Double)
