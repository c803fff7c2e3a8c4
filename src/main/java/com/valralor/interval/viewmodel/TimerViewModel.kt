/*
 * Runs an interval sequence over the stored timers. A coroutine ticks every TICK ms and adds the
 * real time passed to elapsedTime. From that it works out the current timer and its remaining
 * seconds, and it vibrates and plays a sound when a timer ends. elapsedTime keeps growing across
 * rounds and is mapped into the current round by a modulo, so the run repeats after the last
 * timer. Adding, deleting, clearing, saving and loading write through the repository or DataStore,
 * and list changes come back through the timers flow.
 */
package com.valralor.interval.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valralor.interval.data.TimerData
import com.valralor.interval.data.TimerDataRepository
import com.valralor.interval.data.TimerUIState
import com.valralor.interval.utilities.DataStoreManager
import com.valralor.interval.utilities.MediaPlayerHelper
import com.valralor.interval.utilities.VibratorHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TimerViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val vibratorHelper: VibratorHelper,
    private val mediaPlayerHelper: MediaPlayerHelper,
    private val timerDataRepository: TimerDataRepository,
) : ViewModel() {
    /**
     * Until the repository first emits, the value is an empty list, so start does nothing before
     * stored timers arrive.
     */
    val timers = timerDataRepository.getTimers().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _uiState = MutableStateFlow(TimerUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * True from Start until Stop, paused or not.
     */
    private val _isStarted = MutableStateFlow(false)
    val isStarted = _isStarted.asStateFlow()

    /**
     * Non-null only while a tick loop is running. start checks it so a second Start cannot launch
     * a second loop.
     */
    private var ticker: Job? = null

    /**
     * Recomputed on every call from the current list, so edits made during a run count from the
     * next tick.
     */
    private val timerMillis get() = timers.value.map { it.timeInSeconds * 1000 }

    fun start() {
        val times = timerMillis
        // A sum of 0 means there are no timers; indexAt and endedTimers would divide by it.
        if (ticker != null || times.sum() == 0L) return
        _isStarted.value = true
        // currentTimer is set before the first tick, so the screen marks the current timer at
        // once. elapsedTime is kept as it was, so Start after Pause resumes from the same point.
        _uiState.update { it.copy(isRunning = true, currentTimer = current(it.elapsedTime, times)) }
        // Time is read from the clock, so a late tick loses nothing.
        ticker = viewModelScope.launch {
            var last = SystemClock.elapsedRealtime()
            while (true) {
                delay(TICK)
                val now = SystemClock.elapsedRealtime()
                advance(now - last)
                last = now
            }
        }
    }

    fun pause() {
        ticker?.cancel()
        // Clearing the job lets the next start pass its guard.
        ticker = null
        _uiState.update { it.copy(isRunning = false) }
    }

    fun stop() {
        // pause runs first, so no tick can write elapsed time after the reset below.
        pause()
        _isStarted.value = false
        _uiState.update { it.copy(elapsedTime = 0L, currentTimer = Pair(null, null)) }
    }

    /**
     * Moves the run to the start of the timer at index.
     */
    fun select(index: Int) {
        val times = timerMillis
        // The position is the sum of the earlier timers. With [2000, 3000], index 1 gives 2000,
        // and current gives (1, 3). Running or paused stays as it was.
        val elapsed = times.take(index).sum()
        _uiState.update { it.copy(elapsedTime = elapsed, currentTimer = current(elapsed, times)) }
    }

    private fun advance(step: Long) {
        val times = timerMillis
        if (times.sum() == 0L) return
        val before = _uiState.value.elapsedTime
        val elapsed = before + step
        // Comparing counts rather than values signals once per step even when a step crosses an
        // end. A step that crosses two ends still signals only once.
        if (endedTimers(elapsed, times) > endedTimers(before, times)) {
            vibratorHelper.vibrate()
            mediaPlayerHelper.play()
        }
        _uiState.update { it.copy(elapsedTime = elapsed, currentTimer = current(elapsed, times)) }
    }

    /**
     * The index of the timer that runs at elapsed and the time already spent in it, in a run that starts over
     * after the last one.
     */
    private fun indexAt(elapsed: Long, times: List<Long>): Pair<Int, Long> {
        // Example with [2000, 3000] and elapsed 7500: the sum is 5000, so the position is 2500.
        // 2500 is at least 2000, so 2000 is taken off, leaving 500 at index 1, and the result is
        // (1, 500).
        var position = elapsed % times.sum()
        var index = 0
        while (position >= times[index]) position -= times[index++]
        return Pair(index, position)
    }

    /**
     * Counts the timers ended so far: whole rounds times the number of timers, plus the index in
     * the current round. With [2000, 3000], 1500 gives 0, 2500 gives 1, and 5500 gives 1 * 2 + 0 =
     * 2.
     */
    private fun endedTimers(elapsed: Long, times: List<Long>) =
        elapsed / times.sum() * times.size + indexAt(elapsed, times).first

    /**
     * The current timer and its remaining whole seconds, rounded up.
     */
    private fun current(elapsed: Long, times: List<Long>): Pair<Int?, Long?> {
        val (index, position) = indexAt(elapsed, times)
        // The position is always below times[index], so at least one second is shown. Example:
        // 3000 - 500 + 999 = 3499, which gives 3.
        return Pair(index, (times[index] - position + 999) / 1000)
    }

    fun showDialog() = _uiState.update { it.copy(showDialog = true) }

    fun dismissDialog() = _uiState.update { it.copy(showDialog = false) }

    /**
     * Adds nothing unless seconds is a whole number above 0.
     */
    fun addTimer(name: String, seconds: String) {
        // The dialog closes first, so it closes even when the input is rejected. The name is not
        // checked and may be empty.
        dismissDialog()
        // Text such as 1.5, a blank field or letters gives null. 0 or a negative number passes
        // parsing but fails the check below.
        val timeInSeconds = seconds.toLongOrNull() ?: return
        if (timeInSeconds > 0) viewModelScope.launch { timerDataRepository.insertTimerData(TimerData(name, timeInSeconds)) }
    }

    fun delete(timerData: TimerData) {
        viewModelScope.launch { timerDataRepository.removeTimerData(timerData) }
    }

    fun clear() {
        viewModelScope.launch { timerDataRepository.removeAll() }
    }

    fun save() {
        viewModelScope.launch { dataStoreManager.saveTimers(timers.value) }
    }

    /**
     * Replaces the stored timers with the saved list; with nothing saved, changes nothing.
     */
    fun load() {
        viewModelScope.launch {
            val saved = dataStoreManager.loadTimers() ?: return@launch
            // The old list is removed before the saved timers are inserted one after another, in
            // their saved order.
            timerDataRepository.removeAll()
            saved.forEach { timerDataRepository.insertTimerData(it) }
        }
    }

    private companion object {
        /**
         * Only the tick rate is set here; timing accuracy comes from the clock readings in start.
         */
        const val TICK = 100L
    }
}
