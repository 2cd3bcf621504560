/*
 * Hands out repository instances to callers. Every method constructs a new repository on each call
 * instead of reusing one, so two callers never share state through this object. The @JvmStatic
 * annotations let Java code call these as static methods on RepositoryProvider without going
 * through INSTANCE.
 */
package com.cyvitia.app.v2.repository.provider

import com.cyvitia.app.repository.AlertRepository
import com.cyvitia.app.repository.MemoryRepository
import com.cyvitia.app.repository.ServiceRepository
import com.cyvitia.app.repository.SetupRepository
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.v2.repository.AuthRepository
import com.cyvitia.app.v2.repository.DeviceRepository
import com.cyvitia.app.v2.repository.GrowthTrackingRepository
import com.cyvitia.app.v2.repository.SleepRepository

import kotlin.jvm.JvmStatic

object RepositoryProvider {

    @JvmStatic
    fun providerDeviceRepository(): DeviceRepository {
        // Each call returns a fresh instance, so a caller that needs the same repository across
        // calls must keep the returned reference itself.
        return DeviceRepository()
    }

    @JvmStatic
    fun providerUserRepository(): UserRepository {
        return UserRepository()
    }

    @JvmStatic
    fun providerAuthRepository(): AuthRepository {
        return AuthRepository()
    }

    @JvmStatic
    fun providerMemoryRepository(): MemoryRepository {
        return MemoryRepository()
    }

    @JvmStatic
    fun providerSleepRepository(): SleepRepository {
        return SleepRepository()
    }

    @JvmStatic
    fun providerAlertRepository(): AlertRepository {
        return AlertRepository()
    }

    @JvmStatic
    fun providerSetupRepository(): SetupRepository {
        return SetupRepository()
    }

    @JvmStatic
    fun providerServiceRepository(): ServiceRepository {
        return ServiceRepository()
    }

    @JvmStatic
    fun providerGrowthTrackingRepository(): GrowthTrackingRepository {
        return GrowthTrackingRepository()
    }


}
