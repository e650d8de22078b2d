/*
 * Application subclass that sets up shared state once per process before any component runs:
 * preference migration, Realm, a stored device UUID and notification channels.
 */
package jp.co.pridatia.portal.core;

import android.os.Build;

import androidx.multidex.MultiDexApplication;

import io.realm.Realm;

import jp.co.pridatia.portal.notification.NotificationChannelRegistrar;
import jp.co.pridatia.portal.util.PreferenceMigration;
import jp.co.pridatia.portal.util.UuidStore;

/**
 * アプリで利用するApplicationサブクラス
 */
public class PridatiaPortalApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceMigration.migrate(this);
        Realm.init(this);
        UuidStore.ensureUuid(this);
        // Notification channels exist only from API 26 (O) on, so older devices skip the
        // registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelRegistrar.createChannels(this);
        }
    }
}
