package jp.co.pridatia.portal.infra.local.handler

import io.realm.Realm
import io.realm.RealmConfiguration

import jp.co.pridatia.portal.infra.local.Migration

abstract class BaseRealmHandler {
    /**
     * Each handler instance gets its own realm at construction, so every instance must be closed
     * by its caller.
     */
    protected val baseRealm: Realm = getInstance()

    /**
     * The configuration carries LATEST_VERSION and a Migration, so opening an older store runs the
     * steps needed to reach version 3.
     */
    private fun getInstance(): Realm {
        val config = RealmConfiguration.Builder()
            .schemaVersion(Migration.LATEST_VERSION)
            .migration(Migration())
            .build()
        Realm.setDefaultConfiguration(config)
        return Realm.getDefaultInstance()
    }

    fun close() {
        // If the commit throws, the transaction is cancelled and the exception passed on; the realm
        // is closed either way.
        try {
            if (!baseRealm.isClosed && baseRealm.isInTransaction) {
                baseRealm.commitTransaction()
            }
        } catch (e: Exception) {
            baseRealm.cancelTransaction()
            throw e
        } finally {
            if (!baseRealm.isClosed) {
                baseRealm.close()
            }
        }
    }
}
