/*
 * Wraps a Context in a private property; the class defines no methods and an empty companion
 * object.
 */
package jp.co.pridatia.portal.util

import android.content.Context

class ContextHolder(private val context: Context) {

    companion object
}
