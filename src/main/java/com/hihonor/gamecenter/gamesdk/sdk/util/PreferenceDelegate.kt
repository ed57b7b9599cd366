/*
 * A property delegate backed by one SharedPreferences file, opened lazily from
 * AppContextProvider's context on first access, so AppContextProvider.init must have run. The
 * getter picks its typed read from the runtime type of default. The setter picks its typed write
 * from the value and saves with apply.
 */
package com.hihonor.gamecenter.gamesdk.sdk.util

import android.content.Context
import com.hihonor.gamecenter.gamesdk.sdk.AppContextProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property stored in the game's SDK preferences under [key], read as [default] while unset. */
class PreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    private val prefs by lazy {
        AppContextProvider.sAppContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * The type comes from default, not from the property. For example, a default of 0L reads with
     * getLong, while a null default or an unsupported type such as Double throws
     * IllegalArgumentException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Long -> prefs.getLong(key, default)
        is String -> prefs.getString(key, default)
        is Int -> prefs.getInt(key, default)
        is Boolean -> prefs.getBoolean(key, default)
        is Float -> prefs.getFloat(key, default)
        else -> throw IllegalArgumentException("This type of data cannot be saved!")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("This type of data cannot be saved!")
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        editor.apply()
    }

    companion object {
        const val PREFS_NAME = "game_sdk_preferences"
    }
}
