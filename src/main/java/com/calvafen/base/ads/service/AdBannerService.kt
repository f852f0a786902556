package com.calvafen.base.ads.service

import android.app.Activity
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.template.IProvider
import com.calvafen.base.ads.interfaces.IAdLoadCallback

/** The banner ad service, reached through ARouter at "/ad/BannerService". */
interface AdBannerService : IProvider {
    fun loadAd(activity: Activity, codeId: String?, callback: IAdLoadCallback)

    fun showAd(container: FrameLayout?)
}
