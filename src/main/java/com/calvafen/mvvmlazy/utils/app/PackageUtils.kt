/*
 * Opens the system settings screen for one installed package; the new-task flag lets any Context
 * start it, not only an Activity.
 */
package com.calvafen.mvvmlazy.utils.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PackageUtils {
    /** Opens the system's details screen of the installed package. */
    fun startInstalledAppDetails(context: Context, packageName: String) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
