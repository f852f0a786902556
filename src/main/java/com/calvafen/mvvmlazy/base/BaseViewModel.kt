package com.calvafen.mvvmlazy.base

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.ViewModel

/** A view model that acts on the current activity. Its activity calls initData and onResume. */
open class BaseViewModel : ViewModel() {
    open fun initData() {}

    open fun onResume() {}

    fun startActivity(clz: Class<*>) {
        AppManager.getAppManager().currentActivity()?.let { it.startActivity(Intent(it, clz)) }
    }

    fun finish() {
        AppManager.getAppManager().currentActivity()?.finish()
    }

    fun showMessage(text: String) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
    }
}
