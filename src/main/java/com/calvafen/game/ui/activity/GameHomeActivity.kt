package com.calvafen.game.ui.activity

import android.content.Intent
import com.calvafen.game.BR
import com.calvafen.game.R
import com.calvafen.game.databinding.GameActivityHomeBinding
import com.calvafen.game.ui.viewmodel.HomeViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmDbActivity

/** 首页: the player's strength and the ways into the game */
class GameHomeActivity : BaseVmDbActivity<HomeViewModel, GameActivityHomeBinding>() {
    override fun initContentView(): Int {
        return R.layout.game_activity_home
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /** The rewarded ad started from the gain popup reports back here. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == HomeViewModel.REQUEST_CODE_AD_REWARD && resultCode == RESULT_OK) {
            viewModel.showStrengthClaimDialog(this, 1)
        }
    }
}
