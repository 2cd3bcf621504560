/*
 * A Hilt module that gives the whole app a single BleManager, built from the application context
 * so it is not tied to one activity.
 */
package com.cyvitia.data.source.di

import android.content.Context
import com.cyvitia.data.source.remote.ble.BleManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BleModule {
    @Provides
    @Singleton
    fun providesBleManager(@ApplicationContext context: Context): BleManager = BleManager(context)
}
