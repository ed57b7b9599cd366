/*
 * Wraps one SharedPreferences file for Boolean, Int, Long and String values. It picks the typed
 * getter or setter from the runtime type of the default or the value.
 */
package com.hihonor.gamecenter.fallback.core.utils

import android.content.Context

/** A session's stored flags and values. */
class SpHelper(context: Context, name: String) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Hands the stored value, or the default while unset, to the callback. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T, callback: (T) -> Unit) {
        // A null default throws, as does a Float, Double or any other type. A key stored with a
        // different type makes SharedPreferences throw ClassCastException.
        val value: Any? = when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is String -> prefs.getString(key, default)
            else -> throw IllegalArgumentException("unsupported type for $key")
        }
        // The callback runs at once, on the calling thread.
        callback(value as T)
    }

    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("unsupported type for $key")
        }
        editor.apply()
    }
}
