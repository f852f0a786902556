package com.calvafen.base.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.calvafen.game.BR

/** The player's game data: the strength left and the game records as JSON text. */
class GameInfo : BaseObservable() {
    @get:Bindable
    var strength: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.strength)
        }

    var gameRecords: String? = null
}
