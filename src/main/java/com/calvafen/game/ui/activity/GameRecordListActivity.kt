/*
 * Shows the game record list screen. The layout is data-bound with GameRecordListViewModel as its
 * viewModel variable, the system bars are hidden, and leaving needs two back presses within two
 * seconds.
 */
package com.calvafen.game.ui.activity

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calvafen.game.BR
import com.calvafen.game.R
import com.calvafen.game.databinding.GameActivityRecordListBinding
import com.calvafen.game.ui.viewmodel.GameRecordListViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmDbActivity

/** 游戏记录页面
 */
class GameRecordListActivity : BaseVmDbActivity<GameRecordListViewModel,GameActivityRecordListBinding>() {
    /**
     * 上次点击退出键的时间
     */
    var mPressedTime: Long = 0
    override fun initVariableId(): Int {
        return BR.viewModel
    }
    override fun initContentView(): Int {
        return R.layout.game_activity_record_list
    }

    override fun initData() {
        super.initData()
    }
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .hideBar(BarHide.FLAG_HIDE_BAR) // 隐藏状态栏和导航栏
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed() {
        //两秒之内按返回键就会退出
        val currentTimeMillis = System.currentTimeMillis()
        // The first press gives a large difference because mPressedTime starts at 0, so it shows
        // the message and stores the time. A second press 1500 ms later exits, while one at 2500
        // ms shows the message again and restarts the window.
        if (currentTimeMillis - mPressedTime > 2000) {
            showMessage(
                getString(R.string.press_again_to_exit) + getString(R.string.public_app_name)
            )
            mPressedTime = currentTimeMillis
        } else {
            super.onBackPressed()
        }
    }

}
