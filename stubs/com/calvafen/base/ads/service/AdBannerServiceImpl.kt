// Stand-in for the banner ad service (an ad network is not rebuilt): every load succeeds and the
// banner is a plain view.
package com.calvafen.base.ads.service

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.calvafen.base.ads.interfaces.IAdLoadCallback

class AdBannerServiceImpl : AdBannerService {
    override fun init(context: Context) {}

    override fun loadAd(activity: Activity, codeId: String?, callback: IAdLoadCallback) {
        callback.onAdLoadSuccess()
    }

    override fun showAd(container: FrameLayout?) {
        container?.addView(TextView(container.context).apply {
            text = "AD"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
        }, FrameLayout.LayoutParams.MATCH_PARENT, 150)
    }
}
