/*
 * Builds two-button confirm dialogs over the activity that AppManager reports as current; the
 * shorter overload supplies the Chinese cancel and confirm labels and keeps both dismiss options
 * on.
 */
package com.calvafen.base.utils

import android.app.AlertDialog
import com.calvafen.mvvmlazy.base.AppManager

object DialogUtils {
    fun showConfirmDialog(title: String, content: String, onConfirm: () -> Unit, onCancel: () -> Unit) =
        showConfirmDialog(title, content, "取消", "确认", onConfirm, onCancel)

    /** Shows a confirm dialog over the current activity. */
    fun showConfirmDialog(
        title: String, content: String, cancelText: String, confirmText: String,
        onConfirm: () -> Unit, onCancel: () -> Unit,
        dismissOnTouchOutside: Boolean = true, dismissOnBackPressed: Boolean = true
    ) {
        // setCancelable ties the back button to dismissOnBackPressed; a dialog closed by back or
        // by an outside touch runs neither callback, because only the two buttons call them.
        AlertDialog.Builder(AppManager.getAppManager().currentActivity())
            .setTitle(title)
            .setMessage(content)
            .setNegativeButton(cancelText) { _, _ -> onCancel() }
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .setCancelable(dismissOnBackPressed)
            .create()
            .apply { setCanceledOnTouchOutside(dismissOnTouchOutside) }
            .show()
    }
}
