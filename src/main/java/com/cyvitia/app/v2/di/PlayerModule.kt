/*
 * Gives each ViewModel, through Hilt, a PlayerTokenProvider that turns the stored CSPP access
 * token into a Bearer authorization value.
 */
package com.cyvitia.app.v2.di

import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.domain.repository.player.PlayerTokenProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
object PlayerModule {

    @Provides
    @ViewModelScoped
    fun providePlayerTokenProvider(): PlayerTokenProvider {
        return object : PlayerTokenProvider {
            override fun getAuthToken(): String {
                // The token is read on every call rather than captured once, so a value changed
                // later shows up on the next call.
                return "Bearer ${AppDataHelper.localCSPPAccessToken}"
            }
        }
    }
}
