/*
 * An immutable screen snapshot that holds the elapsed time, a nullable current-timer pair, and the
 * dialog and running flags.
 */
package com.valralor.interval.data

data class TimerUIState(
    val elapsedTime: Long = 0L,
    val currentTimer: Pair<Int?, Long?> = Pair(null, null),
    val showDialog: Boolean = false,
    val isRunning: Boolean = false
)
