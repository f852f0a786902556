/*
 * Shows the help screen with a plain BaseViewModel, handing the base activity the help layout id
 * and BR.viewModel as the variable id.
 */
package com.calvafen.game.ui.activity

import com.calvafen.game.BR
import com.calvafen.game.R
import com.calvafen.game.databinding.GameActivityHelpBinding
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmDbActivity

/** 游戏帮助页面 */
class GameHelpActivity : BaseVmDbActivity<BaseViewModel, GameActivityHelpBinding>() {
    override fun initContentView(): Int {
        return R.layout.game_activity_help
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
}
