/*
 * An injected singleton that forwards each call straight to TimerDataDao, so callers stay away
 * from Room. The DAO query's Flow is passed through unchanged.
 */
package com.valralor.interval.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class TimerDataRepository @Inject constructor(
    private val timerDataDao: TimerDataDao
) {
    fun getTimers(): Flow<List<TimerData>> {
        return timerDataDao.getTimers()
    }

    suspend fun insertTimerData(timerData: TimerData) {
        // The row id returned by the DAO is discarded here.
        timerDataDao.insertTimerData(timerData)
    }

    suspend fun removeTimerData(timerData: TimerData) {
        return timerDataDao.deleteTimerData(timerData)
    }

    suspend fun removeAll() {
        return timerDataDao.deleteAll()
    }
}
