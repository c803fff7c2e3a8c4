/*
 * Plays one notification sound per call, using a player of its own each time.
 */
package com.valralor.interval.utilities

import android.content.Context
import android.media.MediaPlayer
import android.provider.Settings

class MediaPlayerHelper(private val context: Context) {
    /**
     * Plays the device's default notification sound; create gives null where there is none.
     */
    fun play() {
        MediaPlayer.create(context, Settings.System.DEFAULT_NOTIFICATION_URI)?.apply {
            // Each player releases itself when it finishes, so overlapping calls each play to the
            // end.
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
