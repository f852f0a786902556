/*
 * Holds one upper and one lower bar that cross the screen together.
 */
package com.calvafen.game.ui.view.bg

data class Bars(
        val up: Bar,
        val down: Bar
)
