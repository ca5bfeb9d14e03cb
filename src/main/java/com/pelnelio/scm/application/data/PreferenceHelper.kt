package com.pelnelio.scm.application.data

import android.content.Context
import android.content.SharedPreferences
import com.pelnelio.scm.application.GlobalAccess

/**
 * The app's key/value store. Plain values live in one preferences file; tokens, the login JSON and
 * the password ("password" preferences) live in a second, private file.
 * getPreference reads a value of the same type as the given default.
 */
object PreferenceHelper {
    private const val PREFERENCE_FILE = "com.pelnelio.scm.preferences"
    private const val SECURE_PREFERENCE_FILE = "com.pelnelio.scm.secure_preferences"

    private val preferences: SharedPreferences
        get() = GlobalAccess.getGlobalAppContext().getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)

    private val securePreferences: SharedPreferences
        get() = GlobalAccess.getGlobalAppContext().getSharedPreferences(SECURE_PREFERENCE_FILE, Context.MODE_PRIVATE)

    private fun put(prefs: SharedPreferences, key: String, value: Any?) {
        prefs.edit().apply {
            when (value) {
                null -> remove(key)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Double -> putFloat(key, value.toFloat())
                else -> putString(key, value.toString())
            }
        }.apply()
    }

    private fun get(prefs: SharedPreferences, key: String, default: Any?): Any? = when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is Float -> prefs.getFloat(key, default)
        is Double -> prefs.getFloat(key, default.toFloat()).toDouble()
        else -> prefs.getString(key, default?.toString())
    }

    fun setPreference(key: String, value: Any?) = put(preferences, key, value)

    fun getPreference(key: String, default: Any?): Any? = get(preferences, key, default)

    fun removePreference(key: String) = preferences.edit().remove(key).apply()

    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun setPasswordPreference(key: String, value: String?) = put(securePreferences, key, value)

    fun getPasswordPreference(key: String, default: Any?): Any? = get(securePreferences, key, default)

    fun getPasswordString(key: String): String = securePreferences.getString(key, "") ?: ""

    fun removePassword(key: String) = securePreferences.edit().remove(key).apply()
}
