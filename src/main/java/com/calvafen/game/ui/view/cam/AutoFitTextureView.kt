/*
 * Sizes itself to the preview's aspect ratio, growing past the given space on one side so the
 * preview fills it.
 */
package com.calvafen.game.ui.view.cam

import android.content.Context
import android.view.TextureView

/** A TextureView that takes the camera preview's aspect ratio and covers the space it is given. */
class AutoFitTextureView(context: Context) : TextureView(context) {
    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setAspectRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        when {
            ratioWidth == 0 || ratioHeight == 0 -> setMeasuredDimension(width, height)
            // Worked case: a 1080 x 1920 space with ratio 3024:4032 needs width 1440, more than
            // 1080, so the view measures 1440 x 1920 and overflows sideways; with no ratio set yet
            // it takes the given size.
            width < height * ratioWidth / ratioHeight -> setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            else -> setMeasuredDimension(width, width * ratioHeight / ratioWidth)
        }
    }
}
