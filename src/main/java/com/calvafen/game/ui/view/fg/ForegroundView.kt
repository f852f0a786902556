/*
 * Draws a yellow ring at the last face point it was given, redrawing on each new point and drawing
 * nothing before the first.
 */
package com.calvafen.game.ui.view.fg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

/** Drawn above the bars: a ring where the camera found the player's face. */
class ForegroundView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.YELLOW
    }

    private var face: PointF? = null

    fun showFace(x: Float, y: Float) {
        face = PointF(x, y)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is a tenth of the view's width, for example 108 px on a view 1080 px wide.
        face?.let { canvas.drawCircle(it.x, it.y, width / 10f, paint) }
    }
}
