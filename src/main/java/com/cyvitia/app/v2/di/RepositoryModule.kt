/*
 * Registers Koin singletons for user auth, camera settings and log upload. Each repository
 * implementation is built from its API, which is resolved from the same container, and
 * useCaseModule looks these bindings up by interface.
 */
package com.cyvitia.app.v2.di

import android.content.Context
import com.cyvitia.app.util.LogUploadManager
import com.cyvitia.data.repository.CameraSettingRepositoryImpl
import com.cyvitia.data.repository.UserAuthRepositoryImpl
import com.cyvitia.data.source.remote.camera.CameraSettingApi
import com.cyvitia.data.source.remote.user.UserAuthApi
import com.cyvitia.domain.repository.camera.CameraSettingRepository
import com.cyvitia.domain.repository.user.UserAuthRepository
import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule: Module = module {
    single<UserAuthRepository> { UserAuthRepositoryImpl(get<UserAuthApi>()) }
    single<CameraSettingRepository> { CameraSettingRepositoryImpl(get<CameraSettingApi>()) }
    // Needs a Context to be bound in the Koin container. Without one, resolution fails the first
    // time this is requested.
    single { LogUploadManager(get<Context>()) }
}
