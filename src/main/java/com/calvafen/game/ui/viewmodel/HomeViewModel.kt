/*
 * Backs the home screen: user and game state are exposed as LiveData, loaded from UserInfoUtils in
 * initData and reloaded in onResume, along with click lambdas that the view binds to. Starting a
 * game spends one strength point and saves the updated GameInfo before GameActivity opens.
 * Strength is gained in two steps: showStrengthGainDialog launches a rewarded-ad activity for a
 * result, and showStrengthClaimDialog adds the given points when the player presses receive. Every
 * write changes the GameInfo object held in gameInfo in place and then assigns it back to
 * UserInfoUtils, so gameInfo must already hold a value.
 */
package com.calvafen.game.ui.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.lxj.xpopup.XPopup
import com.calvafen.base.entity.GameInfo
import com.calvafen.base.entity.UserInfo
import com.calvafen.base.ui.activity.AdRewardVideoActivity
import com.calvafen.base.utils.DialogUtils
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.ui.activity.GameActivity
import com.calvafen.game.ui.activity.GameHelpActivity
import com.calvafen.game.ui.activity.GameRecordListActivity
import com.calvafen.game.ui.dialog.StrengthClaimPopupView
import com.calvafen.game.ui.dialog.StrengthGainPopupView
import com.calvafen.mvvmlazy.base.AppManager
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.base.getAppContext
import java.util.UUID

class HomeViewModel : BaseViewModel() {
    companion object {
        /** The rewarded ad started from the gain popup reports back under this request code. */
        const val REQUEST_CODE_AD_REWARD = 65538
    }

    var userInfo: MutableLiveData<UserInfo> = MutableLiveData()
    var gameInfo: MutableLiveData<GameInfo> = MutableLiveData()
    private var TAG = "HomeViewModel"

    /**
     * Bound as a click handler but does nothing when invoked.
     */
    var randomModeOnClick: () -> Unit = {

    }

    /**
     * For example, strength 3 becomes 2, is saved, and the game opens; with strength 0 only the
     * message is shown and no activity starts.
     */
    var startOnClick: () -> Unit = {
        if (gameInfo.value!!.strength > 0) {
            gameInfo.value!!.strength = gameInfo.value!!.strength - 1
            // Changing the field in place does not notify gameInfo observers; saving here means
            // the reload in onResume will see the reduced count.
            UserInfoUtils.getInstance()!!.gameInfo = gameInfo.value!!
            startActivity(GameActivity::class.java)
        } else {
            showMessage("今天体力已耗尽~")
        }
    }

    /**
     * Confirming calls finish(); the empty cancel lambda only closes the dialog.
     */
    var exitOnClick: () -> Unit = {
        DialogUtils.showConfirmDialog("温馨提示", "是否确认退出游戏?", { finish() }, {})
    }

    var addStrengthOnClick: () -> Unit = {
        showStrengthGainDialog()
    }

    var shareOnClick: () -> Unit = {
        showMessage("待开放")
    }

    var helpOnClick: () -> Unit = {
        startActivity(GameHelpActivity::class.java)
    }

    var recordsOnClick: () -> Unit = {
        startActivity(GameRecordListActivity::class.java)
    }

    var settingOnClick: () -> Unit = {

    }

    /**
     * Both values come from the same singleton; if getInstance() returns null, both LiveData
     * values become null.
     */
    override fun initData() {
        super.initData()
        this.userInfo.value = UserInfoUtils.getInstance()?.userInfo
        this.gameInfo.value = UserInfoUtils.getInstance()?.gameInfo
    }

    /**
     * 增加体力数弹框
     */
    fun showStrengthGainDialog() {
        // The popup view is built with the current activity, while XPopup's builder is given the
        // application context.
        val context = AppManager.getAppManager().currentActivity()!!
        val popupView = StrengthGainPopupView(context, 1)
        XPopup.Builder(getAppContext()).asCustom(popupView).show()
        // The listeners are attached after show(); if a button getter returns null, that button
        // gets no handler.
        popupView.getBtnAdGain()?.setOnClickListener {
            popupView.dialog.dismiss()
            val bundle = Bundle()
            // Each ad request gets a fresh random UUID, passed under the "uuid" extra.
            val uuid = UUID.randomUUID().toString()
            bundle.putString("uuid", uuid)
            val activity = AppManager.getAppManager().currentActivity()
            val intent = Intent(activity, AdRewardVideoActivity::class.java)
            intent.putExtras(bundle)
            // The outcome comes back through this activity's onActivityResult with request code
            // REQUEST_CODE_AD_REWARD. No strength is granted in this method.
            activity!!.startActivityForResult(intent, REQUEST_CODE_AD_REWARD)
        }
        // Giving up only dismisses the popup and leaves strength unchanged.
        popupView.getBtnGiveUp()?.setOnClickListener {
            popupView.dialog.dismiss()
        }
    }

    /**
     * 获得体力弹框
     * param strength 增加体力数
     */
    fun showStrengthClaimDialog(context: Context, strength: Int) {
        val popupView = StrengthClaimPopupView(context, 1)
        XPopup.Builder(getAppContext()).asCustom(popupView).show()
        popupView.getBtnReceive()?.setOnClickListener {
            popupView.dialog.dismiss()
            // For example, strength 0 with a claim of 2 becomes 2 and is saved at once.
            this.gameInfo.value!!.strength = this.gameInfo.value!!.strength + strength
            UserInfoUtils.getInstance()!!.gameInfo = this.gameInfo.value!!
        }
    }

    override fun onResume() {
        super.onResume()
        // This replaces the LiveData value with the singleton's current GameInfo, picking up
        // changes saved while another screen was in front.
        this.gameInfo.value = UserInfoUtils.getInstance()?.gameInfo
    }

}
