/*
 * Compares two nullable param lists element by element in order. Two nulls count as equal, and a
 * null list never matches a non-null one.
 */
@file:JvmName("DestinationGuideParamKt")

package jp.co.pridatia.portal.infra.remote.model.destinationguide

fun List<DestinationGuideParam>?.isSameContents(other: List<DestinationGuideParam>?): Boolean {
    if (this?.size != other?.size) return false
    if (this == null) return true
    for ((i, param) in this.withIndex()) {
        if (other?.getOrNull(i) != param) {
            return false
        }
    }
    return true
}
