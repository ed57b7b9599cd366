package com.hihonor.gamecenter.gamesdk.common.framework.data

/** A toast to show: its type, an optional title, and its message. */
data class ToastBean(val type: Int, val title: String?, val message: String)
