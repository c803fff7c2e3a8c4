/*
 * Writes a PNG of the running screen for one fixed scenario: two stored timers, Start pressed,
 * then 75 s idled on the main looper. At 75000 ms into [60000, 100000], indexAt passes Warm up and
 * lands 15000 ms into Run. (100000 - 15000 + 999) / 1000 = 85, so the image shows Run with 85 s
 * left.
 */
package com.valralor.interval

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valralor.interval.data.AppDatabase
import com.valralor.interval.data.TimerData
import com.valralor.interval.data.TimerDataRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches MainActivity over two stored timers, runs it for 75 s and writes what it
 * shows to target/screen.png. Its name keeps it out of the default test run.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Screenshot {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        // Seeds the shared database before launch, so the first list the model sees already holds
        // both timers.
        val repository = TimerDataRepository(AppDatabase.getInstance(ApplicationProvider.getApplicationContext()).timerDataDao())
        runBlocking {
            repository.removeAll()
            repository.insertTimerData(TimerData("Warm up", 60))
            repository.insertTimerData(TimerData("Run", 100))
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Start is pressed only after Run shows. Before that, the model's list could still be
        // empty, and start would do nothing.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Run").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Start").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75))
        compose.waitForIdle()
        // The path is relative to the working directory of the test run. The target directory must
        // already exist for the stream to open.
        File("target/screen.png").outputStream().use { drawScreen(scenario).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
