/*
 * Renders one timer entry as a tappable card showing its name and a time formatted as hours,
 * minutes and seconds, with a delete icon on the right. The caller supplies the highlight flag and
 * an optional live countdown. When the countdown is null, the stored duration is shown instead.
 * The card holds no state of its own and reports taps through onClick and onDelete.
 */
package com.valralor.interval.compose.timer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valralor.interval.data.TimerData
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun TimerItemView(
    data: TimerData,
    highlighted: Boolean,
    countDownTimer: Long?,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // Highlighted cards use a fixed yellow container in place of the theme's secondary container
    // color.
    val colors = if (!highlighted) {
        CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    } else {
        CardDefaults.cardColors(containerColor = Color.Yellow)
    }

    // Outer padding leaves 16dp on the sides and below the card but none above it.
    Card(
        onClick = onClick, modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp), colors = colors
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = data.name,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.titleLarge,
                )
                // A non-null countDownTimer wins over data.timeInSeconds, and both are read as
                // seconds. toComponents drops the nanoseconds and has no day part, so hours keep
                // growing. For example, 3725 gives "01h 02m 05s" and 90000 gives "25h 00m 00s".
                val time = (countDownTimer ?: data.timeInSeconds).toDuration(
                    DurationUnit.SECONDS
                ).toComponents { hour, minute, second, _ ->
                    String.format("%02dh %02dm %02ds", hour, minute, second)
                }
                Text(
                    text = time,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // The delete icon has its own clickable modifier, separate from the card's onClick.
            Icon(
                Icons.Rounded.Delete,
                contentDescription = "Delete",
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { onDelete() }
            )
        }
    }

}

@Composable
@Preview(
    showBackground = true,
    backgroundColor = 0xFF292929,
    name = "TimerScreen"
)
/**
 * The 10-second countdown overrides the 100-second stored time, so the preview shows "00h 00m 10s"
 * on a yellow card.
 */
private fun TimerItemViewPreview() {
    TimerItemView(
        data = TimerData(name = "Test", timeInSeconds = 100),
        highlighted = true,
        countDownTimer = 10,
        onClick = {},
        onDelete = {},
    )
}
