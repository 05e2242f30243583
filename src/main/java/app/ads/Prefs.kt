/*
 * Reads and writes one private SharedPreferences file, app_prefs, opened from the application
 * context on each call. get and put pick the typed accessor from the runtime type of the default
 * or the value.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import com.pritalio.walkingsteptracker.app.MyApplication

/**
 * 应用内键值存储：值的类型由默认值的类型决定（String、Boolean、Int）
 */
object Prefs {
    private fun prefs(): SharedPreferences =
        MyApplication.appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun get(key: String, default: Any): Any {
        val sp = prefs()
        // Long, Float and any other type throw IllegalArgumentException. A key stored with a
        // different type than the default throws ClassCastException from SharedPreferences.
        return when (default) {
            is String -> sp.getString(key, default) ?: default
            is Boolean -> sp.getBoolean(key, default)
            is Int -> sp.getInt(key, default)
            else -> throw IllegalArgumentException("unsupported type of $key")
        }
    }

    @JvmStatic
    fun put(key: String, value: Any) {
        val editor = prefs().edit()
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> throw IllegalArgumentException("unsupported type of $key")
        }
        editor.apply()
    }

    @JvmStatic
    fun remove(key: String) {
        prefs().edit().remove(key).apply()
    }
}
