package com.calvafen.mvvmlazy.binding.viewadapter.view

import android.os.SystemClock
import android.view.View

object ViewAdapter {
    /** Clicks within this time of the last one that ran are dropped when throttled. */
    private const val CLICK_INTERVAL_MILLIS = 1000L

    /**
     * Runs [clickCommand] on a click of [view]; with [isThrottleFirst], only the first click of
     * each [CLICK_INTERVAL_MILLIS] runs it.
     */
    @JvmStatic
    fun onClickCommand(view: View, clickCommand: (() -> Unit)?, isThrottleFirst: Boolean) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (!isThrottleFirst || lastClick == 0L || now - lastClick >= CLICK_INTERVAL_MILLIS) {
                lastClick = now
                clickCommand?.invoke()
            }
        }
    }
}
