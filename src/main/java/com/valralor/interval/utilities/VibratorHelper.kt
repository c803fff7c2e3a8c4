/*
 * Gives a single 500 ms vibration per call at the default strength.
 */
package com.valralor.interval.utilities

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

class VibratorHelper(context: Context) {
    /**
     * getSystemService may return null, and vibrate then does nothing.
     */
    private val vibrator = context.getSystemService(Vibrator::class.java)

    fun vibrate() {
        vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
