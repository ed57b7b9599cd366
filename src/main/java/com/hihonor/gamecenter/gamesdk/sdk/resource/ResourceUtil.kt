/*
 * Resolves a resource id by name and type in the context's own package, and returns the caller's
 * fallback id when getIdentifier finds nothing. Each public method fixes the type string. For
 * example, getDrawableId(ctx, "icon", f) returns the app's drawable named icon if there is one,
 * and f otherwise.
 */
package com.hihonor.gamecenter.gamesdk.sdk.resource

import android.content.Context

/** Looks resources up by name in the app, and falls back on the SDK's own id. */
object ResourceUtil {
    private fun find(context: Context, name: String, type: String, fallback: Int): Int {
        val id = context.resources.getIdentifier(name, type, context.packageName)
        // getIdentifier returns 0 when no resource of that name and type exists, and 0 is never a
        // valid resource id.
        return if (id != 0) id else fallback
    }

    fun getDrawableId(context: Context, name: String, fallback: Int): Int = find(context, name, "drawable", fallback)

    fun getStringId(context: Context, name: String, fallback: Int): Int = find(context, name, "string", fallback)

    fun getColorId(context: Context, name: String, fallback: Int): Int = find(context, name, "color", fallback)

    fun getIdId(context: Context, name: String, fallback: Int): Int = find(context, name, "id", fallback)

    fun getLayoutId(context: Context, name: String, fallback: Int): Int = find(context, name, "layout", fallback)
}
