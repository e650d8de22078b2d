/*
 * Kinds of failure that the top screen's train list can report in its error row.
 */
package jp.co.pridatia.portal.ui.screen.top

enum class TopErrorType {
    CONNECTION_ERROR,
    SERVER_ERROR,
}
