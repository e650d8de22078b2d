/*
 * Outcome of a post request: a success, or a failure carrying an optional failure kind.
 */
package jp.co.pridatia.portal.infra.remote.model

sealed class PostResult {
    object Success: PostResult()
    data class Failure(val type: FailureType?): PostResult()

    inline fun fold(onSuccess: () -> Unit, onFailure: (type: FailureType?) -> Unit) {
        when (this) {
            Success -> onSuccess()
            is Failure -> onFailure(type)
        }
    }

    companion object {
        /**
         * Only the exact string "success" counts as success; any other value, such as "failed",
         * becomes Failure with the given type.
         */
        fun from(result: String, type: FailureType?): PostResult =
            if (result == "success") Success
            else Failure(type)
    }
}
