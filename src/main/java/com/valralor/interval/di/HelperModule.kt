/*
 * Hilt module that builds the vibration and sound helpers once per app-wide singleton component,
 * so every class injecting either helper shares the same instance.
 */
package com.valralor.interval.di

import android.content.Context
import com.valralor.interval.utilities.MediaPlayerHelper
import com.valralor.interval.utilities.VibratorHelper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class HelperModule {
    @Provides
    @Singleton
    fun provideVibrator(@ApplicationContext context: Context): VibratorHelper {
        return VibratorHelper(context)
    }

    @Provides
    @Singleton
    fun provideMediaPlayer(@ApplicationContext context: Context): MediaPlayerHelper {
        return MediaPlayerHelper(context)
    }
}
