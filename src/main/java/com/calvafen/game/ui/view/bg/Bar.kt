package com.calvafen.game.ui.view.bg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.graphics.drawable.toBitmap
import com.calvafen.game.R

abstract class Bar
/**
 * A private constructor means subclasses must be declared inside Bar.
 */
private constructor(context: Context) {

    // Both setters rebuild dstRect. Drawing before w or h is set throws, because dstRect is still
    // uninitialized.
    var w: Float = 0f
        set(value) {
            field = value
            dstRect = Rect(0, 0, w.toInt(), h.toInt())
        }

    var h: Float = 0f
        set(value) {
            field = value
            dstRect = Rect(0, 0, w.toInt(), h.toInt())
        }

    // Moves the view too; y is always read back from the view.
    var x: Float = 0f
        set(value) {
            view.x = value
            field = value
        }


    val y: Float
        get() = view.y

    protected val bmp: Bitmap = context.getDrawable(R.mipmap.game_bar)!!.toBitmap()

    // Destination rect for drawing, rebuilt whenever w or h changes
    private lateinit var dstRect: Rect

    // Subclasses choose which region of the shared bitmap to draw.
    protected abstract val srcRect: Rect

    private val paint: Paint = Paint()

    internal val view by lazy {
        BarView(context) {
            it?.drawBitmap(bmp, srcRect, dstRect, paint)
        }
    }

    /** The upper bar: the lower half of game_bar, whose end faces the gap below. */
    class Up(context: Context) : Bar(context) {
        override val srcRect = Rect(0, bmp.height / 2, bmp.width, bmp.height)
    }

    /** The lower bar: the upper half of game_bar, whose end faces the gap above. */
    class Down(context: Context) : Bar(context) {
        override val srcRect = Rect(0, 0, bmp.width, bmp.height / 2)
    }
}
