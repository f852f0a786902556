/*
 * A bare view that hands all of its drawing to the supplied block.
 */
package com.calvafen.game.ui.view.bg

import android.content.Context
import android.graphics.Canvas
import android.view.View

class BarView(context: Context?, private val block: (Canvas?) -> Unit) : View(context) {
    override fun onDraw(canvas: Canvas?) = block(canvas)
}
