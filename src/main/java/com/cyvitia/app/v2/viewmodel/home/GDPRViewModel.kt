/*
 * Tracks whether the user has accepted GDPR consent and exposes a loading flag while acceptance is
 * sent. checkConsent answers from the cached agreement when it is set and otherwise asks the use
 * case. acceptConsent sends the acceptance, caches the agreement and reports through callbacks.
 */
package com.cyvitia.app.v2.viewmodel.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvitia.domain.usecase.user.auth.AcceptConsentUseCase
import com.cyvitia.domain.usecase.user.auth.CheckConsentUseCase
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class GDPRViewModel(
    private val checkConsentUseCase: CheckConsentUseCase,
    private val acceptConsentUseCase: AcceptConsentUseCase,
) : ViewModel() {
    private val _isAgreed = MutableLiveData(false)
    private val _isLoading = MutableLiveData(false)
    /**
     * Lets only one acceptance run at a time; a call made while one is in flight returns without
     * invoking any callback.
     */
    private val acceptInProgress = AtomicBoolean(false)

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private fun agreeGDPR() {
        _isAgreed.postValue(true)
    }

    /**
     * agreeGDPR uses postValue, so this value updates asynchronously, and a checkConsent right
     * after acceptance may still read false and query again.
     */
    private val agree: Boolean
        get() = _isAgreed.value ?: false

    suspend fun acceptConsent(callback: AcceptConsentCallback) {
        if (!acceptInProgress.compareAndSet(false, true)) {
            return
        }
        _isLoading.postValue(true)
        try {
            acceptConsentUseCase()
        } catch (e: Exception) {
            acceptInProgress.set(false)
            _isLoading.postValue(false)
            callback.onError()
            return
        }

        // The flag and loading state are reset before the callback, so the callback may start
        // another acceptance; if onSuccess throws, onError is invoked as well.
        try {
            agreeGDPR()
            acceptInProgress.set(false)
            _isLoading.postValue(false)
            callback.onSuccess()
        } catch (e: Exception) {
            acceptInProgress.set(false)
            _isLoading.postValue(false)
            callback.onError()
        }
    }

    fun checkConsent(callback: CheckConsentCallback) {
        if (agree) {
            callback.onConsentConfirmed()
        } else {
            viewModelScope.launch {
                try {
                    val hasConsented = checkConsentUseCase()
                    if (hasConsented) {
                        agreeGDPR()
                        callback.onConsentConfirmed()
                    } else {
                        callback.onConsentRequired()
                    }
                } catch (e: Exception) {
                    Timber.w(e, "checkConsent API failed, silently ignored")
                }
            }
        }
    }

    interface CheckConsentCallback {
        fun onConsentConfirmed()

        fun onConsentRequired()
    }

    interface AcceptConsentCallback {
        fun onSuccess()

        fun onError()
    }
}
