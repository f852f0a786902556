/*
 * Shows the player's saved game records as a list. On each resume it reloads GameInfo from the
 * UserInfoUtils singleton and publishes it through gameInfo. If the stored gameRecords JSON string
 * is not empty, it parses it with Gson into GameRecordBean objects and hands them to the adapter,
 * which binds each one to the record row layout.
 */
package com.calvafen.game.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvafen.base.entity.GameInfo
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.R
import com.calvafen.game.data.bean.GameRecordBean
import com.calvafen.game.databinding.GameItemRecordBinding
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.binding.viewadapter.recyclerview.DataBindingAdapter

class GameRecordListViewModel : BaseViewModel() {

    var gameInfo: MutableLiveData<GameInfo> = MutableLiveData<GameInfo>()

    private var TAG = "HomeViewModel"

    /**
     * Built on first access and reused afterwards; each row gets the whole bean through the
     * layout's entity variable.
     */
    val gameRecordsAdapter: DataBindingAdapter<GameRecordBean, GameItemRecordBinding> by lazy {
        object : DataBindingAdapter<GameRecordBean, GameItemRecordBinding>(R.layout.game_item_record) {
            override fun convertItem(holder: BaseViewHolder, binding: GameItemRecordBinding?, item: GameRecordBean) {
                binding!!.entity = item
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        // 加载游戏数据
        this.gameInfo.value = UserInfoUtils.getInstance()?.gameInfo
        // TextUtils.isEmpty counts null as empty, so a missing GameInfo or null or "" records
        // skips parsing, and the adapter keeps whatever list it already had.
        if (!TextUtils.isEmpty(this.gameInfo.value?.gameRecords)) {
            // 体力记录
            val gameRecords = Gson().fromJson<List<GameRecordBean>>(
                this.gameInfo.value!!.gameRecords, object : TypeToken<List<GameRecordBean>>() {}.type
            )
            // setList replaces the adapter's whole contents, so each resume shows the freshly
            // parsed records.
            gameRecordsAdapter.setList(gameRecords)
        }
    }

}
