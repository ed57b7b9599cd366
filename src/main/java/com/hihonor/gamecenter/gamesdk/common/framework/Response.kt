/*
 * Pairs a request with its outcome. Success depends only on the exception's code, read afresh on
 * each access. The three-argument constructor leaves extra null.
 */
package com.hihonor.gamecenter.gamesdk.common.framework

import android.os.Bundle
import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException

/** The answer to a request: its result and its data. */
class Response(
    val request: Request,
    val exception: ApiException,
    val data: Parcelable?,
    val extra: Bundle?
) {
    constructor(request: Request, exception: ApiException, data: Parcelable?) : this(request, exception, data, null)

    val isSuccess: Boolean
        get() = exception.code == ApiException.SUCCESS

    /**
     * Leaves out extra, and names the API from the request's message.
     */
    override fun toString(): String = "Response(api=${request.message.apiName}, code=${exception.code}, data=$data)"
}
