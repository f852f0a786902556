/*
 * Centre popup announcing the strength points won: it shows them with a plus sign, and the caller
 * attaches its own action to the receive button.
 */
package com.calvafen.game.ui.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.calvafen.game.R
import com.lxj.xpopup.core.CenterPopupView

/** 获得体力弹框: the [strength] points won, to receive */
class StrengthClaimPopupView(context: Context, private val strength: Int) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.game_popup_strength_claim
    }

    override fun onCreate() {
        super.onCreate()
        // For example, a strength of 1 shows as "+1".
        findViewById<TextView>(R.id.tv_strength).text = "+$strength"
    }

    fun getBtnReceive(): Button? = findViewById(R.id.btn_receive)
}
