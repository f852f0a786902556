package com.calvafen.game.ui.view.bg

/** The states of a run: it started, it scored metres, it is over with its score. */
sealed class GameState {
    object Start : GameState()

    data class Score(val score: Long) : GameState()

    data class Over(val score: Long) : GameState()
}
