/*
 * Reading context before anything assigns it throws UninitializedPropertyAccessException, as
 * lateinit requires.
 */
package com.hihonor.gamecenter.fallback.core

import android.content.Context

/** The application context of the fallback core, set when it starts. */
object AppContextHolder {
    lateinit var context: Context
}
