/*
 * Lays out the timer screen from plain values and callbacks: a ring for the whole run, a row of
 * run controls, a row for adding, saving and loading, and a scrolling list of timers. It keeps no
 * state of its own. Every change reaches it again as new timerList, timerUIState and isStarted
 * values after a callback has gone through the model.
 */
package com.valralor.interval.compose.timer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valralor.interval.data.TimerData
import com.valralor.interval.data.TimerUIState

// Fixed contents come from `ComposableSingletons$TimerScreenKt`: a composable lambda literal here that captures
// nothing would make the compiler generate a second class of that name.
@Composable
fun TimerScreen(
    timerList: List<TimerData>,
    timerUIState: TimerUIState,
    isStarted: Boolean,
    onStart: () -> Unit,
    onPause: () -> Unit,
    onStop: () -> Unit,
    onAdd: () -> Unit,
    onSelect: (Int) -> Unit,
    onSave: () -> Unit,
    onLoad: () -> Unit,
    onClear: () -> Unit,
    onDelete: (TimerData) -> Unit,
) {
    val singletons = `ComposableSingletons$TimerScreenKt`
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The ring and the run share one unit, milliseconds.
        TimerWidget(
            modifier = Modifier.padding(16.dp).size(120.dp),
            times = timerList.map { it.timeInSeconds * 1000 },
            elapsedTime = timerUIState.elapsedTime
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // isRunning decides which single button shows in this slot: one wired to onPause while
            // ticking, or one wired to onStart otherwise.
            if (timerUIState.isRunning) {
                Button(onClick = onPause, content = singletons.lambda_5)
            } else {
                Button(onClick = onStart, content = singletons.lambda_2)
            }
            // Stop stays enabled from Start until Stop, even while paused, because it follows
            // isStarted rather than isRunning.
            Button(onClick = onStop, enabled = isStarted, content = singletons.lambda_6)
            Button(onClick = onClear, content = singletons.lambda_7)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            SmallFloatingActionButton(onClick = onAdd, content = singletons.lambda_1)
            SmallFloatingActionButton(onClick = onSave, content = singletons.lambda_3)
            SmallFloatingActionButton(onClick = onLoad, content = singletons.lambda_4)
        }
        // weight(1f) gives the list only the height left after the ring and both rows. Long lists
        // then scroll instead of pushing the controls off screen.
        LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f)) {
            itemsIndexed(timerList) { index, timer ->
                val current = timerUIState.currentTimer.first == index
                TimerItemView(
                    data = timer,
                    highlighted = current,
                    countDownTimer = if (current) timerUIState.currentTimer.second else null,
                    onClick = { onSelect(index) },
                    onDelete = { onDelete(timer) },
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun TimerScreenPreview() {
    MaterialTheme(content = `ComposableSingletons$TimerScreenKt`.lambda_9)
}
