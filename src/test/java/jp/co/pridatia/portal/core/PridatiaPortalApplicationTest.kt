/*
 * Checks what the application's onCreate leaves in preferences. The stored user id must keep its
 * value across a second onCreate, and the notification channels must match NotificationType. Old
 * notification settings must be copied into the user info only while the stored migration version
 * reads 0.
 */
package jp.co.pridatia.portal.core

import android.app.NotificationManager
import jp.co.pridatia.portal.constant.GenderType
import jp.co.pridatia.portal.infra.remote.model.setting.UserInfo
import jp.co.pridatia.portal.notification.NotificationType
import jp.co.pridatia.portal.util.PreferenceUtils
import jp.co.pridatia.portal.util.UserInfoStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Robolectric starts the Application the manifest names before each test, as the device would. */
@RunWith(RobolectricTestRunner::class)
class PridatiaPortalApplicationTest {

    private val app = RuntimeEnvironment.getApplication() as PridatiaPortalApplication

    private fun storedUserId() = PreferenceUtils.getString(app, "app_info", "universally_unique_identifier", "")

    @Test
    fun startMakesTheUserIdOnceAndCreatesTheNotificationChannels() {
        val userId = storedUserId()
        // This id is read before the explicit onCreate below, so it comes from the start the
        // runner already made, and the message shows the id if the check fails.
        assertTrue(userId, userId.startsWith("KA"))
        app.onCreate()
        assertEquals(userId, storedUserId())
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels
        assertEquals(NotificationType.values().map { it.channelId }.toSet(), channels.map { it.id }.toSet())
    }

    @Test
    fun startCopiesTheOldNotificationSettingsOnlyBeforeTheFirstMigration() {
        PreferenceUtils.putString(app, "notification_config", "user_settings_sex", "female")
        PreferenceUtils.putInt(app, "notification_config", "user_settings_birth_year", 1990)
        PreferenceUtils.putBoolean(app, "notification_config", "user_settings_notification", false)
        app.onCreate()
        // The runner's own start has already migrated, so the old values just written are not
        // copied and the defaults remain.
        assertEquals(UserInfo(GenderType.NONE, -1, true, true), UserInfoStore.loadUserInfo(app))

        // Resetting the stored migration version to 0 makes the next onCreate copy the old values:
        // female, 1990, and both flags false.
        PreferenceUtils.putInt(app, "pref_name_migration", "pref_key_current_version", 0)
        app.onCreate()
        assertEquals(UserInfo(GenderType.FEMALE, 1990, false, false), UserInfoStore.loadUserInfo(app))
    }
}
