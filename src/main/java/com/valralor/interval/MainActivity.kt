/*
 * Starts the app by building the timer view model by hand from its modules, then draws the timer
 * screen from that model. The model's three state flows are collected into Compose state, so each
 * update recomposes the screen. Every button on the screen is a method reference back into the
 * model, so state only changes inside the model. The add dialog is shown only while
 * uiState.showDialog is true, and it keeps its own typed text until OK or Cancel.
 */
package com.valralor.interval

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valralor.interval.compose.timer.TimerScreen
import com.valralor.interval.data.TimerDataRepository
import com.valralor.interval.di.DatabaseModule
import com.valralor.interval.di.DatabaseModule_ProvideTimerDataDaoFactory
import com.valralor.interval.di.HelperModule
import com.valralor.interval.di.HelperModule_ProvideMediaPlayerFactory
import com.valralor.interval.di.HelperModule_ProvideVibratorFactory
import com.valralor.interval.utilities.DataStoreManager
import com.valralor.interval.viewmodel.TimerViewModel
import com.valralor.interval.viewmodel.TimerViewModel_Factory

/**
 * The activity holds no timer state itself. The run, the list and the dialog flag all live in the
 * view model that the provider keeps.
 */
class MainActivity : ComponentActivity() {
    /**
     * Builds the app's objects through the modules and factories; the provider keeps the view model across
     * configuration changes.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The application context goes into the database, DataStore and helpers, rather than
            // the activity that may be recreated.
            val context = applicationContext
            val databaseModule = DatabaseModule()
            val helperModule = HelperModule()
            // The DAO comes from the database built just before it. create runs only when the
            // provider holds no model yet, so this chain is not rebuilt on rotation.
            val timerDataDao = DatabaseModule_ProvideTimerDataDaoFactory.provideTimerDataDao(
                databaseModule, databaseModule.provideAppDatabase(context)
            )
            // The arguments follow TimerViewModel's constructor order: DataStore manager, vibrator
            // helper, media player helper, repository.
            return TimerViewModel_Factory.newInstance(
                DataStoreManager(context),
                HelperModule_ProvideVibratorFactory.provideVibrator(helperModule, context),
                HelperModule_ProvideMediaPlayerFactory.provideMediaPlayer(helperModule, context),
                TimerDataRepository(timerDataDao)
            ) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change, the provider returns the kept model, so a running ticker
        // and the elapsed time carry on.
        val viewModel = ViewModelProvider(this, factory)[TimerViewModel::class.java]
        setContent {
            // Each flow starts from its current value; for timers that is an empty list until the
            // repository first emits.
            val timers by viewModel.timers.collectAsState()
            val uiState by viewModel.uiState.collectAsState()
            val isStarted by viewModel.isStarted.collectAsState()
            MaterialTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    TimerScreen(
                        timerList = timers,
                        timerUIState = uiState,
                        isStarted = isStarted,
                        onStart = viewModel::start,
                        onPause = viewModel::pause,
                        onStop = viewModel::stop,
                        onAdd = viewModel::showDialog,
                        onSelect = viewModel::select,
                        onSave = viewModel::save,
                        onLoad = viewModel::load,
                        onClear = viewModel::clear,
                        onDelete = viewModel::delete,
                    )
                    // The dialog is part of the composition only while showDialog is true. Both
                    // addTimer and dismissDialog clear that flag, which removes the dialog.
                    if (uiState.showDialog) {
                        AddTimerDialog(onConfirm = viewModel::addTimer, onDismiss = viewModel::dismissDialog)
                    }
                }
            }
        }
    }
}

@Composable
private fun AddTimerDialog(onConfirm: (String, String) -> Unit, onDismiss: () -> Unit) {
    // remember keeps the typed text across recompositions while the dialog stays shown. Leaving
    // the composition drops that text, so the next Add opens with empty fields.
    var name by remember { mutableStateOf("") }
    var seconds by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onConfirm(name, seconds) }) { Text("OK") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        title = { Text("Add timer") },
        text = {
            Column {
                OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") })
                OutlinedTextField(value = seconds, onValueChange = { seconds = it }, label = { Text("Seconds") })
            }
        }
    )
}
