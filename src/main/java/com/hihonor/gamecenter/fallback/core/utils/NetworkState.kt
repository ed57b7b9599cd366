/*
 * Reports online only when an active network exists and is connected. With no active network, the
 * null-safe comparison yields false.
 */
package com.hihonor.gamecenter.fallback.core.utils

import android.content.Context
import android.net.ConnectivityManager
import com.hihonor.gamecenter.fallback.core.AppContextHolder

/** Whether the device is online. */
object NetworkState {
    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean {
        val manager = AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
