package com.hihonor.gamecenter.gamesdk.common.framework.data

/** The player's game info that the game reports: role, level and area. */
data class UserGameInfoBean(
    val roleId: String,
    val roleName: String,
    val roleLevel: String,
    val areaId: String,
    val areaName: String
)
