/*
 * Hilt module in the app-wide singleton component that supplies the database and its timer DAO.
 * The DAO provider takes the database from the provider above, so every DAO it hands out comes
 * from that one database.
 */
package com.valralor.interval.di

import android.content.Context
import com.valralor.interval.data.AppDatabase
import com.valralor.interval.data.TimerDataDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        return AppDatabase.getInstance(context)
    }

    /**
     * Left unscoped, so each injection calls timerDataDao() again on the single database rather
     * than caching a DAO here.
     */
    @Provides
    fun provideTimerDataDao(appDatabase: AppDatabase): TimerDataDao {
        return appDatabase.timerDataDao()
    }
}
