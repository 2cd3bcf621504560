/*
 * Registers Koin factories for the app's view models, each built from a dependency resolved with
 * get() from other Koin modules, plus a dispatcher or a repository where the constructor needs
 * one.
 */
package com.cyvitia.app.v2.di

import com.cyvitia.app.v2.features.breathing.PadViewModel
import com.cyvitia.app.v2.features.breathing.tutorial.TutorialIntroViewModel
import com.cyvitia.app.v2.features.iap.AdViewModel
import com.cyvitia.app.v2.features.iap.SubscriptionViewModel
import com.cyvitia.app.v2.features.lullaby.LullabyViewModel
import com.cyvitia.app.v2.features.sleep.SleepViewModel
import com.cyvitia.app.v2.features.smarttemp.SmartTempViewModel
import com.cyvitia.app.v2.repository.DeviceRepository
import com.cyvitia.app.v2.repository.SleepRepository
import com.cyvitia.app.v2.repository.SmartTempRepository
import com.cyvitia.app.v2.viewmodel.ServiceViewModel
import com.cyvitia.app.v2.viewmodel.user.SignInViewModel
import com.cyvitia.app.v2.viewmodel.user.SignUpViewModel
import com.cyvitia.app.viewmodel.AnnounceViewModel
import com.cyvitia.app.viewmodel.CameraViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin runs each viewModel block when that view model is requested, and get() resolves by the
 * constructor's parameter type, so a missing definition surfaces only at that request.
 */
val viewModelModule = module {
    //user
    viewModel { SignUpViewModel(get(), Dispatchers.IO) }
    viewModel { SignInViewModel(get(), Dispatchers.IO) }
    viewModel { SubscriptionViewModel() }
    viewModel { AdViewModel() }
    viewModel { ServiceViewModel(get()) }
    viewModel { PadViewModel(get()) }
    viewModel { TutorialIntroViewModel() }
    // Repositories here are created directly on each factory call, not resolved from Koin, so
    // every view model instance receives its own repository.
    viewModel { LullabyViewModel(get(), DeviceRepository()) }
    viewModel { SleepViewModel(get(), SleepRepository()) }
    viewModel { CameraViewModel(get()) }
    viewModel { SmartTempViewModel(get(), SmartTempRepository()) }
    viewModel { AnnounceViewModel(get()) }
}
