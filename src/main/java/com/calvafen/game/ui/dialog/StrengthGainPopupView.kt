/*
 * Centre popup offering strength for watching an ad: it shows the points with a plus sign and
 * exposes its two buttons, so the caller can wire up the ad and the refusal.
 */
package com.calvafen.game.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.calvafen.game.R
import com.lxj.xpopup.core.CenterPopupView

/** 增加体力弹框: offers [strength] points for watching an ad */
class StrengthGainPopupView(context: Context, private val strength: Int) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.game_popup_strength_gain
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_strength).text = "+$strength"
    }

    /**
     * Null if the layout has no view with this id.
     */
    fun getBtnAdGain(): Button? = findViewById(R.id.btn_ad_gain)

    fun getBtnGiveUp(): Button? = findViewById(R.id.btn_give_up)
}
