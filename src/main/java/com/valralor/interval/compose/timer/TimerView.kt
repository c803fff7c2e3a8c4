/*
 * Draws one colored arc per interval around a ring, each sweeping a share of 360 degrees in
 * proportion to its length, then a thin black tick marking where elapsedTime falls within one full
 * cycle. Arc colors cycle through fixedColor by index.
 */
package com.valralor.interval.compose.timer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valralor.interval.ui.theme.fixedColor

@Composable
fun TimerWidget(modifier: Modifier = Modifier, times: List<Long>, elapsedTime: Long) {
    // Compute the total time and scale the times to the range [0, 1]
    Canvas(modifier = modifier) {
        val total = times.sum()
        // Each interval becomes its fraction of the total. For 100, 200 and 300 the total is 600,
        // giving 1/6, 1/3 and 1/2, or sweeps of 60, 120 and 180 degrees.
        val progresses = times.map { it * 1f / total }

        // Compose measures angles clockwise from 3 o'clock, so -90 starts the ring at 12 o'clock.
        var startAngle = -90f
        // Progress
        progresses.forEachIndexed { index, time ->
            val sweepAngle = time * 360
            drawArc(
                color = fixedColor[index % fixedColor.size],
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                style = Stroke(width = 30f)
            )
            startAngle += sweepAngle
        }

        // Elapsed Time Indicator
        if (total != 0L) {
            // After the loop, startAngle has come back to the top plus 360. Taking the modulo
            // wraps repeated cycles, so elapsed 100 of 600 adds 60 degrees.
            startAngle += (elapsedTime % total) * 1f / total * 360
            drawArc(
                color = Color.Black,
                startAngle = startAngle,
                sweepAngle = 1f,
                useCenter = true,
                style = Stroke(width = 30f)
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun TimerWidgetPreview() {
    TimerWidget(
        modifier = Modifier.size(350.dp),
        times = listOf(100L, 200L, 300L),
        elapsedTime = 100L
    )
}
