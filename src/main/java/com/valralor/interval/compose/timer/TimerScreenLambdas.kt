package com.valralor.interval.compose.timer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// The fixed contents of TimerScreen's controls, handed on through `ComposableSingletons$TimerScreenKt`.
val timerScreenLambda1: @Composable () -> Unit = { Icon(Icons.Rounded.Add, contentDescription = "Add") }

val timerScreenLambda2: @Composable RowScope.() -> Unit = { Text("Start") }

val timerScreenLambda3: @Composable () -> Unit = { Text("Save") }

val timerScreenLambda4: @Composable () -> Unit = { Text("Load") }

val timerScreenLambda5: @Composable RowScope.() -> Unit = { Text("Pause") }

val timerScreenLambda6: @Composable RowScope.() -> Unit = { Text("Stop") }

val timerScreenLambda7: @Composable RowScope.() -> Unit = { Text("Clear") }
