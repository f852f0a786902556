package com.calvafen.base.ads.interfaces

import com.calvafen.base.entity.AdRewardInfo

/** What an ad service reports while it loads and shows an ad. */
interface IAdLoadCallback {
    fun onLoadFail(code: Int, message: String)
    fun onAdLoadSuccess()
    fun onRewardVerify(rewardAdInfo: AdRewardInfo?)
    fun onShow()
    fun onShowFail(errorCode: Int, message: String)
    fun onClick()
    fun onClosed()
    fun onSkipped()
    fun onComplete()
    fun onError()
}
