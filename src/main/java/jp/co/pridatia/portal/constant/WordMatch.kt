/*
 * Word matching modes, prefix or partial, each carrying its key string.
 */
package jp.co.pridatia.portal.constant

enum class WordMatch(val key: String) {
    PREFIX("prefix"),
    PARTIAL("partial")
}
