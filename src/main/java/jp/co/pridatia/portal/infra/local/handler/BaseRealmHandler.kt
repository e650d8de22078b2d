package jp.co.pridatia.portal.infra.local.handler

import io.realm.t
import io.realm.w

import jp.co.pridatia.portal.infra.local.Migration

abstract class BaseRealmHandler {
    /**
     * Each handler instance gets its own realm at construction, so every instance must be closed
     * by its caller.
     */
    protected val baseRealm: t = getInstance()

    /**
     * The configuration carries LATEST_VERSION and a Migration, so opening an older store runs the
     * steps needed to reach version 3.
     */
    private fun getInstance(): t {
        val config = w.a()
            .d(Migration.LATEST_VERSION)
            .c(Migration())
            .a()
        t.G0(config)
        return t.C0()
    }

    fun close() {
        // If the first step throws, the exception goes to b() and closing still goes ahead below.
        try {
            if (!baseRealm.Y() && baseRealm.b0()) {
                baseRealm.s()
            }
        } catch (e: Exception) {
            baseRealm.b()
        }
        if (!baseRealm.Y()) {
            baseRealm.close()
        }
    }
}
