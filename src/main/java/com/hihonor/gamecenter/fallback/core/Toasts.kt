/*
 * A null receiver falls back to AppContextHolder.context, which must already be assigned. The
 * toast shows bean.message for the short duration.
 */
package com.hihonor.gamecenter.fallback.core

import android.app.Activity
import android.widget.Toast
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean

/** Shows the toast over the activity, or over the app when there is none. */
fun Activity?.showToast(bean: ToastBean) {
    Toast.makeText(this ?: AppContextHolder.context, bean.message, Toast.LENGTH_SHORT).show()
}
