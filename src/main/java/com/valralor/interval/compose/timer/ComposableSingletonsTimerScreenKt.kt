/*
 * Holds one shared instance of each timer-screen composable lambda in a singleton object, so
 * callers read a field instead of building a new lambda. The no-receiver entries are wrapped with
 * composableLambdaInstance and cast to a plain composable function type, while the RowScope
 * entries are assigned directly. Every field is a mutable @JvmField, so it is exposed as a field
 * on the object rather than through a getter.
 */
package com.valralor.interval.compose.timer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.valralor.interval.data.TimerData
import com.valralor.interval.data.TimerUIState

// Shared composable lambda instances for the timer screen; lambda_8 and lambda_9 build its preview.
object `ComposableSingletons$TimerScreenKt` {
    @JvmField
    var lambda_1 = composableLambdaInstance(331280552, false, addButtonContent) as @Composable () -> Unit

    @JvmField
    var lambda_2: @Composable RowScope.() -> Unit = startButtonContent

    @JvmField
    var lambda_3 = composableLambdaInstance(1450579275, false, saveButtonContent) as @Composable () -> Unit

    @JvmField
    var lambda_4 = composableLambdaInstance(1486322292, false, loadButtonContent) as @Composable () -> Unit

    @JvmField
    var lambda_5: @Composable RowScope.() -> Unit = pauseButtonContent

    @JvmField
    var lambda_6: @Composable RowScope.() -> Unit = stopButtonContent

    @JvmField
    var lambda_7: @Composable RowScope.() -> Unit = clearButtonContent

    @JvmField
    var lambda_8 = composableLambdaInstance(1951483166, false, @Composable {
        // Sample state: seven timers, six of them identical, with the timer marked started and
        // every callback a no-op.
        TimerScreen(
            timerList = listOf(TimerData("Test 1", 100L), TimerData("Test 2", 200L), TimerData("Test 2", 200L), TimerData("Test 2", 200L), TimerData("Test 2", 200L), TimerData("Test 2", 200L), TimerData("Test 2", 200L)),
            timerUIState = TimerUIState(elapsedTime = 100),
            isStarted = true,
            onStart = {},
            onPause = {},
            onStop = {},
            onAdd = {},
            onSelect = {},
            onSave = {},
            onLoad = {},
            onClear = {},
            onDelete = {},
        )
    }) as @Composable () -> Unit

    @JvmField
    var lambda_9 = composableLambdaInstance(-1198814973, false, @Composable {
        // lambda_8 is read only when this lambda composes, so it is not needed when this field is
        // initialized.
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background, content = lambda_8)
    }) as @Composable () -> Unit
}
