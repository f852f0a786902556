/*
 * Wraps a BoatView and reads its size and position straight from that view; moveTo hands off to
 * the view's smooth move.
 */
package com.calvafen.game.ui.view.bg

import android.content.Context

class Boat(context: Context) {
    internal val view by lazy{ BoatView(context) }

    val w: Float
        get() = view.width.toFloat()

    val h: Float
        get() = view.height.toFloat()

    val x: Float
        get() = view.x

    val y: Float
        get() = view.y

    fun moveTo(x: Int, y: Int) {
        view.smoothMoveTo(x, y)
    }
}
