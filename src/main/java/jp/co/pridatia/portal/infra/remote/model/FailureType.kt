/*
 * Maps numeric error codes to failure kinds; a null or unknown code gives null.
 */
package jp.co.pridatia.portal.infra.remote.model

enum class FailureType(private val errorCode: Int) {
    REACHED_LIMIT(1);

    companion object {
        fun from(integer: Int?) =
            values().find {
                it.errorCode == integer
            }
    }
}
