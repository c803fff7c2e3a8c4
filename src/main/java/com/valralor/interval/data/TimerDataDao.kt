/*
 * The Room DAO for the timer table. Reads come as a Flow that re-emits when the table changes.
 * Insert returns the new row id, @Delete matches by primary key, and deleteAll empties the table.
 */
package com.valralor.interval.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface TimerDataDao {
    @Query("SELECT * FROM timer_table_info")
    fun getTimers(): Flow<List<TimerData>>

    @Insert
    suspend fun insertTimerData(timerData: TimerData): Long

    @Delete
    suspend fun deleteTimerData(timerData: TimerData)

    @Query("DELETE FROM timer_table_info")
    suspend fun deleteAll()
}
