/*
 * Realm wrapper for a single line code string, so codes can sit in a RealmList.
 */
package jp.co.pridatia.portal.infra.local.model

import io.realm.RealmObject

open class RMLineCode(
    var lineCode: String? = null) : RealmObject()
