/*
 * Full-screen popup shown when a game ends: it shows the score it was built with, spins the
 * reward-light image while visible and, in ad builds, loads a banner into its container. onCreate
 * binds the views, writes the score and starts the ad load with a banner code id read from saved
 * app-config JSON. The mIAdLoadCallback field then shows the banner once it has loaded. onShow
 * starts the endless rotation.
 */
package com.calvafen.game.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.impl.FullScreenPopupView
import com.calvafen.base.BuildConfig
import com.calvafen.base.ads.interfaces.IAdLoadCallback
import com.calvafen.base.ads.service.AdBannerService
import com.calvafen.base.entity.AdRewardInfo
import com.calvafen.base.entity.AppConfigInfo
import com.calvafen.game.R
import com.tencent.mmkv.MMKV

class GameOverPopupView(context: Context, score: Long) : FullScreenPopupView(context) {
    var score: Long? = score
    /**
     * The context must be an Activity, or construction throws a ClassCastException; the banner
     * load needs this Activity.
     */
    var activity: Activity = context as Activity
    var ivRewardLight: ImageView? = null
    var tvScore: TextView? = null
    var btnGoHome: Button? = null
    var btnRestart: Button? = null
    var bannerContainer: FrameLayout? = null
    var mAdBannerService: AdBannerService? = null
    override fun getImplLayoutId(): Int {
        return R.layout.game_dialog_game_over
    }

    override fun onCreate() {
        super.onCreate()
        ARouter.getInstance().inject(this)
        ivRewardLight = findViewById(R.id.iv_reward_light)
        tvScore = findViewById(R.id.tv_score)
        btnGoHome = findViewById(R.id.btn_go_home)
        btnRestart = findViewById(R.id.btn_restart)
        bannerContainer = findViewById(R.id.banner_container)
        tvScore?.text = String.format("成功推进 %dm", score)
        // Builds without ads return here, so mAdBannerService stays null; the callback's !! can
        // only run after loadAd, which follows its assignment.
        if (!BuildConfig.HAS_AD) {
            return
        }
        mAdBannerService = ARouter.getInstance().build("/ad/BannerService")
            .navigation() as AdBannerService

        val appConfigInfoString =
            MMKV.defaultMMKV().decodeString("app_config")
        // With no saved config, or an empty banner code id, nothing is loaded and the banner
        // container stays empty.
        if (appConfigInfoString != null) {
            val appConfigInfo: AppConfigInfo = Gson().fromJson(appConfigInfoString, object : TypeToken<AppConfigInfo>() {}.type)
            if (!TextUtils.isEmpty(appConfigInfo.ad_banner_code_id)) {
                mAdBannerService!!.loadAd(activity, appConfigInfo.ad_banner_code_id, mIAdLoadCallback)
            }

        }

    }
    /**
     * Property initializers run at construction, before onCreate, so this callback is already set
     * when onCreate passes it to loadAd.
     */
    var mIAdLoadCallback: IAdLoadCallback = object : IAdLoadCallback {
        override fun onLoadFail(code: Int, message: String) {}
        override fun onAdLoadSuccess() {
            // Puts the loaded banner into the container bound in onCreate.
            mAdBannerService!!.showAd(bannerContainer)
        }

        override fun onRewardVerify(rewardAdInfo: AdRewardInfo?) {}
        override fun onShow() {}
        override fun onShowFail(errorCode: Int, message: String) {}
        override fun onClick() {}
        override fun onClosed() {}
        override fun onSkipped() {}
        override fun onComplete() {}
        override fun onError() {}
    }

    override fun onShow() {
        super.onShow()

        // Pivot at half the image's own width and height, so it spins about its centre.
        val rotateAnimation = RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        rotateAnimation.apply {
            duration = 3000
            // A repeat count of -1 means infinite, so the image turns once every 3 seconds while
            // the popup is shown.
            repeatCount = -1
        }
        ivRewardLight?.apply {
            animation = rotateAnimation
        }
        rotateAnimation.start()
    }

}
