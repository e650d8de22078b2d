/*
 * Thin wrappers around SharedPreferences that open the named file in private mode on each call.
 * Writes use apply, which updates memory at once and writes to disk in the background without
 * reporting failure. The observe functions build a Flowable that reads the key on subscription and
 * again each time that key changes, and unregisters its listener when the subscriber cancels.
 */
package jp.co.pridatia.portal.util

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Reads and writes the app's SharedPreferences: one preferences file per name.
 * The observe functions emit the current value, then the value after each change of the key.
 */
object PreferenceUtils {

    /** The same functions, for callers that reach them through an instance. */
    @JvmStatic
    val helper: PreferenceUtils
        get() = this

    private fun prefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(context: Context, name: String, key: String, default: Boolean): Boolean =
        prefs(context, name).getBoolean(key, default)

    @JvmStatic
    fun getInt(context: Context, name: String, key: String, default: Int): Int =
        prefs(context, name).getInt(key, default)

    /**
     * The Elvis fallback covers a stored null, so callers always receive a non-null string.
     */
    @JvmStatic
    fun getString(context: Context, name: String, key: String, default: String): String =
        prefs(context, name).getString(key, default) ?: default

    @JvmStatic
    fun getStringSet(context: Context, name: String, key: String, default: Set<String>): Set<String> =
        prefs(context, name).getStringSet(key, default) ?: default

    @JvmStatic
    fun putBoolean(context: Context, name: String, key: String, value: Boolean) =
        prefs(context, name).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putInt(context: Context, name: String, key: String, value: Int) =
        prefs(context, name).edit().putInt(key, value).apply()

    @JvmStatic
    fun putString(context: Context, name: String, key: String, value: String) =
        prefs(context, name).edit().putString(key, value).apply()

    @JvmStatic
    fun putStringSet(context: Context, name: String, key: String, value: Set<String>) =
        prefs(context, name).edit().putStringSet(key, value).apply()

    @JvmStatic
    fun remove(context: Context, name: String, key: String) =
        prefs(context, name).edit().remove(key).apply()

    @JvmStatic
    fun observeBoolean(context: Context, name: String, key: String, default: Boolean): Flowable<Boolean> =
        observe(context, name, key) { getBoolean(context, name, key, default) }

    @JvmStatic
    fun observeInt(context: Context, name: String, key: String, default: Int): Flowable<Int> =
        observe(context, name, key) { getInt(context, name, key, default) }

    @JvmStatic
    fun observeString(context: Context, name: String, key: String, default: String): Flowable<String> =
        observe(context, name, key) { getString(context, name, key, default) }

    /**
     * The listener is registered before the first read, so a change made in between is not missed,
     * though it may be emitted twice. LATEST keeps only the newest value for a slow subscriber.
     */
    private fun <T : Any> observe(context: Context, name: String, key: String, read: () -> T): Flowable<T> =
        Flowable.create<T>({ emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
                if (changed == key) emitter.onNext(read())
            }
            prefs(context, name).registerOnSharedPreferenceChangeListener(listener)
            emitter.setCancellable { prefs(context, name).unregisterOnSharedPreferenceChangeListener(listener) }
            emitter.onNext(read())
        }, BackpressureStrategy.LATEST)
}
