package com.calvafen.game.ui.view.bg

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.doOnLayout
import kotlin.random.Random

private const val BAR_HEIGHT_FACTOR = 0.35f
private const val BAR_WIDTH_FACTOR = 0.22f
private const val BAR_GAP_FACTOR = 0.35f         // 上下水草之间

private const val BAR_MOVE_DURATION_MILLIS = 4_000L   // 水草运动完全程所需时间
/**
 * A new pair every 1,818 ms while a crossing takes 4,000 ms keeps about two pairs (4000 / 1818 ≈
 * 2.2) on screen.
 */
private const val BAR_APPEAR_INTERVAL_MILLIS = 1_818L  //出现下一对水草的时间间隔

const val FIRST_APPEAR_DELAY_MILLIS = 3_000L

//Bars 拆分为 二元组
internal fun Bars.asArray() = arrayOf(up, down)

/** Where the boat starts across the screen, as a share of the view's width. */
private const val BOAT_X_FACTOR = 0.2f

/**
 * The game's backdrop: the boat, and the pairs of bars that cross from right to left. When a bar
 * meets the boat, the bars stop and [onCollision] is called.
 */
class BackgroundView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    internal val boat = Boat(context)
    private val barsList = mutableListOf<Bars>()
    private val animators = mutableListOf<Animator>()
    private var running = false
    private val barsAppear = object : Runnable {
        override fun run() {
            addBars()
            postDelayed(this, BAR_APPEAR_INTERVAL_MILLIS)
        }
    }

    var onCollision: (() -> Unit)? = null

    init {
        addView(boat.view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Clears an earlier run's bars, puts the boat back and sends the first bars after a delay. */
    fun start() {
        stop()
        animators.toList().forEach { it.cancel() }
        boat.view.animate().cancel()
        doOnLayout {
            boat.view.x = width * BOAT_X_FACTOR
            boat.view.y = (height - boat.h) / 2
        }
        running = true
        postDelayed(barsAppear, FIRST_APPEAR_DELAY_MILLIS)
    }

    /** Stops the bars where they are and sends no more. */
    fun stop() {
        running = false
        removeCallbacks(barsAppear)
        animators.forEach { it.pause() }
    }

    /**
     * Sends one pair across. Two bars and their gap stand a little taller than the screen; the
     * pair is shifted up by a random part of that overhang, so both bars still reach the edges.
     */
    private fun addBars() {
        val barW = width * BAR_WIDTH_FACTOR
        val barH = height * BAR_HEIGHT_FACTOR
        val gap = height * BAR_GAP_FACTOR
        val top = -Random.nextFloat() * (2 * barH + gap - height).coerceAtLeast(0f)
        val bars = Bars(Bar.Up(context), Bar.Down(context))
        bars.asArray().forEachIndexed { i, bar ->
            bar.w = barW
            bar.h = barH
            addView(bar.view, 0, LayoutParams(barW.toInt(), barH.toInt()))
            bar.view.y = top + i * (barH + gap)
        }
        barsList.add(bars)
        val animator = ValueAnimator.ofFloat(width.toFloat(), -barW).setDuration(BAR_MOVE_DURATION_MILLIS)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            bars.asArray().forEach { bar -> bar.x = it.animatedValue as Float }
            checkCollision()
        }
        animator.doOnEnd {
            bars.asArray().forEach { removeView(it.view) }
            barsList.remove(bars)
            animators.remove(animator)
        }
        animators.add(animator)
        animator.start()
    }

    private fun checkCollision() {
        val boatBox = RectF(boat.x, boat.y, boat.x + boat.w, boat.y + boat.h)
        val hit = barsList.any { bars -> bars.asArray().any { boatBox.intersects(it.x, it.y, it.x + it.w, it.y + it.h) } }
        if (running && hit) {
            stop()
            onCollision?.invoke()
        }
    }
}
