package com.calvafen.game.ui.view.bg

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
