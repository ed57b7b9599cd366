package com.hihonor.gamecenter.gamesdk.common.framework.message

import android.os.Bundle

/** A message between the SDK and the game-center service: the API it calls, a header and a body. */
open class Message(val apiName: String, val header: Bundle, val body: Bundle)
