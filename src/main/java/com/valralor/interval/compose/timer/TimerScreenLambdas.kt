/*
 * Holds the fixed icon and labels of the timer screen's buttons as top-level composable values.
 * Being top-level, each value is created once rather than on every recomposition.
 */
package com.valralor.interval.compose.timer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// The fixed contents of TimerScreen's controls, handed on through `ComposableSingletons$TimerScreenKt`.
val addButtonContent: @Composable () -> Unit = { Icon(Icons.Rounded.Add, contentDescription = "Add") }

/**
 * The RowScope receiver fits Button's content slot. Add, Save and Load go into
 * SmallFloatingActionButton, whose content takes no receiver. The "Add" content description is how
 * that icon-only button is found.
 */
val startButtonContent: @Composable RowScope.() -> Unit = { Text("Start") }

val saveButtonContent: @Composable () -> Unit = { Text("Save") }

val loadButtonContent: @Composable () -> Unit = { Text("Load") }

val pauseButtonContent: @Composable RowScope.() -> Unit = { Text("Pause") }

val stopButtonContent: @Composable RowScope.() -> Unit = { Text("Stop") }

val clearButtonContent: @Composable RowScope.() -> Unit = { Text("Clear") }
