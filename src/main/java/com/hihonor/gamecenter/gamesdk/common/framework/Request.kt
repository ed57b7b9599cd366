package com.hihonor.gamecenter.gamesdk.common.framework

import com.hihonor.gamecenter.gamesdk.common.framework.dispatch.Dispatcher
import com.hihonor.gamecenter.gamesdk.common.framework.message.Message
import com.hihonor.gamecenter.gamesdk.common.framework.message.MessageCallback

/** A message being handled, with the callback that hears its response. */
open class Request(
    val message: Message,
    val callback: MessageCallback?,
    val retryTimes: Int,
    val interval: Int,
    val dispatcher: Dispatcher?
)
