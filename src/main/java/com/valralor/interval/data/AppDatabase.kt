/*
 * A Room database with the single TimerData table that hands out its DAO. One instance is built
 * lazily and shared across the process.
 */
package com.valralor.interval.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [TimerData::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun timerDataDao(): TimerDataDao

    companion object {
        private const val DATABASE_NAME = "timer-db"

        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: @Volatile makes a finished instance visible to all threads,
            // and the second null check inside the lock stops two threads from each building one.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    DATABASE_NAME
                ).build().also { instance = it }
            }
        }
    }
}
