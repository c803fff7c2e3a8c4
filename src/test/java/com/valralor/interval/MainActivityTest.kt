/*
 * Robolectric tests that drive MainActivity through its visible controls, then check the screen,
 * the model's uiState and what the repository holds. Each test seeds the shared database through
 * launch and waits for the stored names to show before acting. Time moves by idling the main
 * looper for a set span, which runs the model's delayed ticks and advances the clock they read.
 * Sound and vibration are observed through Robolectric's MediaPlayer and Vibrator shadows.
 */
package com.valralor.interval

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Looper
import android.os.Vibrator
import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valralor.interval.data.AppDatabase
import com.valralor.interval.data.TimerData
import com.valralor.interval.data.TimerDataRepository
import com.valralor.interval.data.TimerUIState
import com.valralor.interval.utilities.DataStoreManager
import com.valralor.interval.viewmodel.TimerViewModel
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * What the activity shows, drawn as the screen would be (under GraphicsMode NATIVE).
 */
fun drawScreen(scenario: ActivityScenario<MainActivity>): Bitmap {
    lateinit var bitmap: Bitmap
    scenario.onActivity {
        val view = it.window.decorView
        // The size comes from the laid-out decor view, so the activity must already be laid out.
        bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The draw runs inside onActivity, on the main thread, before the bitmap is returned.
        view.draw(Canvas(bitmap))
    }
    return bitmap
}

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    // The database outlives one test, so each test starts from the timers it stores itself.
    private val repository = TimerDataRepository(AppDatabase.getInstance(context).timerDataDao())

    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * The list is seeded before the activity starts, so the model's first stored list is this one.
     * Waiting for each name ensures later clicks find their rows.
     */
    private fun launch(vararg timers: TimerData) {
        runBlocking {
            repository.removeAll()
            timers.forEach { repository.insertTimerData(it) }
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        timers.forEach { waitFor(it.name) }
    }

    /**
     * fetchSemanticsNodes gives an empty list when nothing matches, instead of failing, so
     * waitUntil can keep polling.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = compose.waitUntil(5000) { shown(text) }

    private fun waitForGone(text: String) = compose.waitUntil(5000) { !shown(text) }

    /**
     * Takes the current stored list, in stored order, as name and seconds pairs.
     */
    private fun stored() = runBlocking { repository.getTimers().first().map { it.name to it.timeInSeconds } }

    /**
     * The dialog's fields are found by their labels, and OK sends both texts to addTimer.
     */
    private fun add(name: String, seconds: String) {
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNodeWithText("Name").performTextInput(name)
        compose.onNodeWithText("Seconds").performTextInput(seconds)
        compose.onNodeWithText("OK").performClick()
    }

    private fun click(text: String) = compose.onNodeWithText(text).performClick()

    private fun state(): TimerUIState {
        lateinit var state: TimerUIState
        // Without a factory, the provider returns the model already held for this activity, the
        // same one the screen shows.
        scenario.onActivity { state = ViewModelProvider(it)[TimerViewModel::class.java].uiState.value }
        return state
    }

    private fun advance(millis: Long) {
        // idleFor advances Robolectric's clock, which SystemClock.elapsedRealtime follows, and
        // runs the delays that have come due. The ticker therefore sees the whole span as real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        compose.waitForIdle()
    }

    @Test
    fun startShowsStoredTimers() {
        launch(TimerData("Warm up", 100), TimerData("Run", 30))
        // The list shows each time as hours, minutes and seconds, so 100 s appears as 00h 01m 40s.
        compose.onNodeWithText("00h 01m 40s").assertExists()
        compose.onNodeWithText("00h 00m 30s").assertExists()
    }

    // The timer list

    @Test
    fun addStoresTimersFromTheDialog() {
        launch()
        add("Plank", "45")
        add("Rest", "100")
        waitFor("Rest")
        compose.onNodeWithText("00h 00m 45s").assertExists()
        compose.onNodeWithText("00h 01m 40s").assertExists()
        assertEquals(listOf("Plank" to 45L, "Rest" to 100L), stored())
    }

    @Test
    fun addIgnoresSecondsThatAreNotWholeAndAboveZero() {
        launch()
        // 1.5 fails to parse and 0 is not above 0. Cancel adds nothing, so only Valid is stored.
        add("Half", "1.5")
        add("Zero", "0")
        compose.onNodeWithContentDescription("Add").performClick()
        click("Cancel")
        add("Valid", "5")
        waitFor("Valid")
        assertEquals(listOf("Valid" to 5L), stored())
    }

    @Test
    fun deleteRemovesThatTimer() {
        launch(TimerData("Keep", 10), TimerData("Drop", 20))
        // Index 1 is Drop's row, since the list follows stored order.
        compose.onAllNodesWithContentDescription("Delete")[1].performClick()
        waitForGone("Drop")
        assertEquals(listOf("Keep" to 10L), stored())
    }

    @Test
    fun clearRemovesAll() {
        launch(TimerData("One", 10), TimerData("Two", 20))
        click("Clear")
        waitForGone("One")
        assertEquals(emptyList<Pair<String, Long>>(), stored())
    }

    // The run

    @Test
    fun runCountsDownGoesOnAndWrapsSignallingEachEnd() {
        // Gives the notification sound a 60 s length, so create returns a player that is still
        // playing when checked.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(context, Settings.System.DEFAULT_NOTIFICATION_URI),
            ShadowMediaPlayer.MediaInfo(60_000, 0)
        )
        val players = mutableListOf<MediaPlayer>()
        // Records every player that create makes, one per timer end.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val vibrator = shadowOf(context.getSystemService(Vibrator::class.java))
        launch(TimerData("First", 2), TimerData("Second", 3))
        click("Start")
        // 1500 ms into First (2 s): (2000 - 1500 + 999) / 1000 = 1 second left, and no timer has
        // ended yet.
        advance(1500)
        assertEquals(Pair(0, 1L), state().currentTimer)
        compose.onNodeWithText("00h 00m 01s").assertExists()
        assertEquals(0L, vibrator.milliseconds)
        // At 2500 ms, First has ended. The run is 500 ms into Second, rounded up to 3 s left, with
        // one 500 ms vibration and one sound.
        advance(1000)
        assertEquals(Pair(1, 3L), state().currentTimer)
        assertEquals(500L, vibrator.milliseconds)
        assertTrue(players.single().isPlaying)
        // At 5500 ms the run wraps: 5500 % 5000 = 500 into First, giving 2 s left, and the second
        // end makes a second player.
        advance(3000)
        assertEquals(Pair(0, 2L), state().currentTimer)
        assertEquals(2, players.size)
    }

    @Test
    fun startWithNoTimersDoesNothing() {
        launch()
        click("Start")
        advance(1000)
        // With no timers, start returns before changing anything, so the state stays as first
        // built.
        assertEquals(TimerUIState(), state())
    }

    @Test
    fun pauseKeepsPositionAndStartResumes() {
        launch(TimerData("First", 2), TimerData("Second", 3))
        click("Start")
        advance(1500)
        click("Pause")
        val paused = state()
        // The ticker is cancelled, so two idle seconds change nothing.
        advance(2000)
        assertEquals(paused, state())
        assertEquals(Pair(0, 1L), paused.currentTimer)
        click("Start")
        // 1500 + 1000 = 2500 ms, which is 500 ms into Second with 3 s left, as in the run test.
        advance(1000)
        assertEquals(Pair(1, 3L), state().currentTimer)
    }

    @Test
    fun stopGoesBackToTheStart() {
        launch(TimerData("First", 2), TimerData("Second", 3))
        click("Start")
        advance(2500)
        click("Stop")
        // The extra second confirms that no tick still runs after Stop.
        advance(1000)
        assertEquals(TimerUIState(), state())
        // Stop follows isStarted, which Stop set back to false.
        compose.onNodeWithText("Stop").assertIsNotEnabled()
    }

    @Test
    fun selectMovesTheRunToThatTimer() {
        launch(TimerData("First", 2), TimerData("Second", 3))
        // Clicking a name selects its row. Second starts after First's 2000 ms, and the model
        // stays paused.
        click("Second")
        assertEquals(TimerUIState(elapsedTime = 2000, currentTimer = Pair(1, 3L)), state())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ringDrawsAnArcForEachTimerAndTheMarker() {
        launch(TimerData("First", 2), TimerData("Second", 3))
        val bitmap = drawScreen(scenario)
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The check looks only for whether magenta, cyan and black pixels appear anywhere in the
        // drawn window.
        assertTrue(Color.MAGENTA in pixels && Color.CYAN in pixels && Color.BLACK in pixels)
        assertFalse(Color.GREEN in pixels)
    }

    // Save and Load; one test, since the saved list outlives a test

    @Test
    fun loadWithNothingSavedKeepsTheListAndLoadGivesBackTheSavedOne() {
        // The comma and punctuation in the name test that saving as JSON keeps the text whole.
        launch(TimerData("Warm up, 1st!", 10), TimerData("Row", 20))
        // Load with no earlier save in this run finds nothing and leaves the list as it is.
        click("Load")
        compose.waitForIdle()
        assertEquals(listOf("Warm up, 1st!" to 10L, "Row" to 20L), stored())
        click("Save")
        // DataStore runs the edit on the main thread, so the looper must turn before the saved list can be read.
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { DataStoreManager(context).loadTimers() } != null
        }
        // Clearing first shows that the loaded list comes from the save, not from the database.
        click("Clear")
        waitForGone("Row")
        click("Load")
        waitFor("Row")
        assertEquals(listOf("Warm up, 1st!" to 10L, "Row" to 20L), stored())
    }
}
