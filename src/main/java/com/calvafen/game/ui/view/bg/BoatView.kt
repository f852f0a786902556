package com.calvafen.game.ui.view.bg

import android.content.Context
import android.widget.ImageView
import com.calvafen.game.R

/** How long the boat takes to glide to a new place. */
private const val SMOOTH_MOVE_MILLIS = 200L

/** The boat's picture, gliding to where it is sent. */
class BoatView(context: Context) : ImageView(context) {
    init {
        setImageResource(R.mipmap.game_boat)
    }

    fun smoothMoveTo(x: Int, y: Int) {
        animate().x(x.toFloat()).y(y.toFloat()).setDuration(SMOOTH_MOVE_MILLIS).start()
    }
}
