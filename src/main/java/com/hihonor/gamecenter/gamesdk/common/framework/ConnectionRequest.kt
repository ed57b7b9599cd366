package com.hihonor.gamecenter.gamesdk.common.framework

import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.ipc.RemoteMessage

/** A message to the service, with what to do on its answer. */
class ConnectionRequest(
    val message: RemoteMessage,
    val errorHandler: (ApiException) -> Unit,
    val successHandler: (RemoteMessage) -> Unit
)
