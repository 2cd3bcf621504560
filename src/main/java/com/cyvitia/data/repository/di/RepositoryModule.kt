/*
 * Hilt module that binds the two repository interfaces to their implementations for injection into
 * ViewModels.
 */
package com.cyvitia.data.repository.di

import com.cyvitia.data.repository.BleRepositoryImpl
import com.cyvitia.data.repository.player.ExoPlayerRepositoryImpl
import com.cyvitia.domain.repository.pairing.BleRepository
import com.cyvitia.domain.repository.player.PlayerRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
abstract class RepositoryModule {

    @Binds
    abstract fun bindsBleRepository(
        impl: BleRepositoryImpl
    ): BleRepository

    /**
     * ViewModel scoping makes every injection within one ViewModel share a single player instance.
     */
    @Binds
    @ViewModelScoped
    abstract fun bindsPlayerRepository(
        impl: ExoPlayerRepositoryImpl
    ): PlayerRepository
}
