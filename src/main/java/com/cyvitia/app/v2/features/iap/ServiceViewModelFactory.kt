/*
 * Produces the ServiceViewModel for a fragment through Koin when invoked. It asks the store-owner
 * provider for a ViewModelStore, picks the creation extras and takes the fragment's Koin scope. It
 * then passes these, with the qualifier and the parameters, to resolveViewModel.
 */
package com.cyvitia.app.v2.features.iap

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.cyvitia.app.v2.viewmodel.ServiceViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ServiceViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ServiceViewModel {
        // The owner is asked for on every invoke, so the store comes from whatever the provider
        // returns at that moment.
        val viewModelStore: ViewModelStore = storeOwnerProvider().viewModelStore
        // With no extras provider, or none given, the fragment's default creation extras are used
        // instead.
        val extras: CreationExtras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope is tied to this fragment, so dependencies are resolved from the fragment's
        // Koin scope.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ServiceViewModel::class, viewModelStore, parameters = parameters, extras = extras,
            qualifier = qualifier, scope = scope
        )
    }
}
