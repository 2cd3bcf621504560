/*
 * Registers Koin factories that build the user-auth, timezone and consent use cases. Each one
 * wraps a repository interface that repositoryModule binds as a singleton. Because they are
 * factories, every injection gets a fresh use-case object, while all of them share the one
 * repository instance of each type. This module and repositoryModule must both be loaded for these
 * lookups to resolve at runtime.
 */
package com.cyvitia.app.v2.di

import com.cyvitia.domain.repository.camera.CameraSettingRepository
import com.cyvitia.domain.repository.user.UserAuthRepository
import com.cyvitia.domain.usecase.camera.setting.GetTimezoneUseCase
import com.cyvitia.domain.usecase.camera.setting.SetTimezoneUseCase
import com.cyvitia.domain.usecase.camera.setting.UpdateTimezoneUseCase
import com.cyvitia.domain.usecase.user.auth.AcceptConsentUseCase
import com.cyvitia.domain.usecase.user.auth.CheckConsentUseCase
import com.cyvitia.domain.usecase.user.auth.DeleteInvitationUseCase
import com.cyvitia.domain.usecase.user.auth.GlobalLogoutUseCase
import com.cyvitia.domain.usecase.user.auth.LoginUseCase
import com.cyvitia.domain.usecase.user.auth.RefreshAuthTokenUseCase
import com.cyvitia.domain.usecase.user.auth.RevokePushTokenUseCase
import com.cyvitia.domain.usecase.user.auth.SingleLogoutUseCase
import com.cyvitia.domain.usecase.user.auth.UpdatePushTokenUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val useCaseModule: Module = module {
    factory<LoginUseCase> { LoginUseCase(get<UserAuthRepository>()) }
    factory<SingleLogoutUseCase> { SingleLogoutUseCase(get<UserAuthRepository>()) }
    factory<GlobalLogoutUseCase> { GlobalLogoutUseCase(get<UserAuthRepository>()) }
    factory<RefreshAuthTokenUseCase> { RefreshAuthTokenUseCase(get<UserAuthRepository>()) }
    factory<UpdatePushTokenUseCase> { UpdatePushTokenUseCase(get<UserAuthRepository>()) }
    factory<RevokePushTokenUseCase> { RevokePushTokenUseCase(get<UserAuthRepository>()) }
    factory<DeleteInvitationUseCase> { DeleteInvitationUseCase(get<UserAuthRepository>()) }

    // The timezone use cases resolve the camera repository instead of the user one, and all three
    // share its singleton.
    factory<GetTimezoneUseCase> { GetTimezoneUseCase(get<CameraSettingRepository>()) }
    factory<SetTimezoneUseCase> { SetTimezoneUseCase(get<CameraSettingRepository>()) }
    factory<UpdateTimezoneUseCase> { UpdateTimezoneUseCase(get<CameraSettingRepository>()) }

    // Consent checks go through the auth repository, the same as the login, logout and push-token
    // cases above.
    factory<CheckConsentUseCase> { CheckConsentUseCase(get<UserAuthRepository>()) }
    factory<AcceptConsentUseCase> { AcceptConsentUseCase(get<UserAuthRepository>()) }
}
