/*
 * Saves the timer list as one JSON string in a preferences DataStore and reads it back. The whole
 * list is written under one key, so each save replaces the last one. Reading it back only rebuilds
 * names and seconds.
 */
package com.valralor.interval.utilities

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valralor.interval.data.TimerData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject

/**
 * The top-level delegate gives one DataStore for the "timers" file per process, however many
 * managers are made.
 */
private val Context.dataStore by preferencesDataStore(name = "timers")

class DataStoreManager @Inject constructor(@ApplicationContext private val context: Context) {
    private val timersKey = stringPreferencesKey("timers")

    /**
     * Keeps names, seconds and order as one JSON array.
     */
    suspend fun saveTimers(timers: List<TimerData>) {
        val array = JSONArray()
        // An empty list is stored as an empty JSON array. A later load then returns an empty list,
        // not null.
        timers.forEach { array.put(JSONObject().put("name", it.name).put("timeInSeconds", it.timeInSeconds)) }
        context.dataStore.edit { it[timersKey] = array.toString() }
    }

    /**
     * Returns null when nothing has been saved.
     */
    suspend fun loadTimers(): List<TimerData>? {
        // The elvis return exits before parsing when the key was never written. A stored string
        // that is not a JSON array makes JSONArray throw.
        val array = JSONArray(context.dataStore.data.first()[timersKey] ?: return null)
        return List(array.length()) {
            val timer = array.getJSONObject(it)
            // getString and getLong throw JSONException if an entry lacks either field or holds
            // the wrong type, so one bad entry fails the whole load.
            TimerData(timer.getString("name"), timer.getLong("timeInSeconds"))
        }
    }
}
