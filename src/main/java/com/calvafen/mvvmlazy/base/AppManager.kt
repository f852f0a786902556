/*
 * Tracks activities in creation order through the lifecycle callbacks, adding each on create and
 * removing it on destroy. currentActivity is therefore the most recently created activity still
 * alive, or null when there is none. getAppContext gives Java callers the application stored in
 * appContext.
 */
package com.calvafen.mvvmlazy.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The Java-style form of [appContext]. */
fun getAppContext(): Application = appContext

/**
 * Keeps the open activities, newest last. The Application registers it for the activity
 * lifecycle callbacks.
 */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activityStack = mutableListOf<Activity>()

    fun currentActivity(): Activity? = activityStack.lastOrNull()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmField
        val appManager = AppManager()

        /**
         * One instance, created eagerly; getAppManager is the static accessor for Java callers.
         */
        @JvmStatic
        fun getAppManager() = appManager
    }
}
