/*
 * Places each remark, matched to it through the kind string key.
 */
package jp.co.pridatia.portal.infra.remote.model.timetable

enum class RemarkType(val key: String) {
    TOP("transport"),
    BOTTOM("timetable")
}
