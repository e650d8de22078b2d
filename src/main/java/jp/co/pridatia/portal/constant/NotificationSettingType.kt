/*
 * The two choices for a notification setting: receive or not receive.
 */
package jp.co.pridatia.portal.constant

enum class NotificationSettingType {
    RECEIVE,
    NOT_RECEIVE,
}
