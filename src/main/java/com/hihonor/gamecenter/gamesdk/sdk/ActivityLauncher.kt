/*
 * Keeps a weak reference to the activity that last resumed and a queue of blocks waiting for one.
 * runWithActivity runs a block at once when that activity is alive and not finishing, and queues
 * it otherwise. The next resume runs the queue in order. register must run once with the
 * application; until it does, no resume is seen and queued blocks wait.
 */
package com.hihonor.gamecenter.gamesdk.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Runs a block with the game's current activity: at once when one is on screen, else when the
 * next one resumes. It follows the activities once registered with the application.
 */
class ActivityLauncher private constructor() : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null
    private val pending = ArrayList<(Activity) -> Unit>()

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun runWithActivity(block: (Activity) -> Unit) {
        val activity = current?.get()
        if (activity != null && !activity.isFinishing) block(activity) else pending.add(block)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
        // Copying and then clearing lets a running block call runWithActivity without changing the
        // list being walked. Because current is already set, such a call runs its block at once.
        val blocks = ArrayList(pending)
        pending.clear()
        blocks.forEach { it(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        // Only the tracked activity clears it. A late pause of an older activity that comes after
        // a new one resumed leaves the new one in place.
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        val instance = ActivityLauncher()
    }
}
