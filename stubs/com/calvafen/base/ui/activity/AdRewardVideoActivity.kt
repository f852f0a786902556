// Stand-in for the rewarded-video ad (an ad network is not rebuilt): it shows no ad and at once
// reports the reward as RESULT_OK.
package com.calvafen.base.ui.activity

import android.app.Activity
import android.os.Bundle

class AdRewardVideoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_OK, intent)
        finish()
    }
}
