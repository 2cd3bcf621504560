/*
 * Produces the SubscriptionViewModel for a fragment through Koin when invoked. It fetches the
 * ViewModelStore from the owner provider, chooses the creation extras and takes the fragment's
 * Koin scope. It then hands these, with the qualifier and parameters, to resolveViewModel.
 */
package com.cyvitia.app.v2.features.iap

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SubscriptionViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SubscriptionViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SubscriptionViewModel {
        // The provider is called on each invoke rather than at construction, so the store reflects
        // the owner it returns at that time.
        val viewModelStore: ViewModelStore = storeOwnerProvider().viewModelStore
        // If no extras provider was supplied, the fragment's default creation extras fill in.
        val extras: CreationExtras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Dependencies are looked up in the Koin scope bound to this fragment.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            SubscriptionViewModel::class, viewModelStore, parameters = parameters, extras = extras,
            qualifier = qualifier, scope = scope
        )
    }
}
