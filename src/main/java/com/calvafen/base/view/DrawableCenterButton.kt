package com.calvafen.base.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button that centres its left drawable together with its text (lay it out with gravity start). */
class DrawableCenterButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        if (left != null) {
            val body = paint.measureText(text.toString()) + left.intrinsicWidth + compoundDrawablePadding
            canvas.translate((width - paddingLeft - paddingRight - body) / 2, 0f)
        }
        super.onDraw(canvas)
    }
}
