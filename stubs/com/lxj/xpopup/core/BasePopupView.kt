// Stand-in for the XPopup library (not served here): a popup is its layout, centred on a dimmed
// full-screen dialog made with the popup's own context.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

abstract class BasePopupView(context: Context) : FrameLayout(context) {
    lateinit var dialog: Dialog

    protected abstract fun getImplLayoutId(): Int

    /** Called once the layout is inflated, before the popup shows. */
    protected open fun onCreate() {}

    protected open fun onShow() {}

    fun show(): BasePopupView {
        LayoutInflater.from(context).inflate(getImplLayoutId(), this)
        (getChildAt(0).layoutParams as LayoutParams).gravity = Gravity.CENTER
        setBackgroundColor(0x80000000.toInt())
        onCreate()
        dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
        dialog.setContentView(this)
        dialog.show()
        onShow()
        return this
    }
}
