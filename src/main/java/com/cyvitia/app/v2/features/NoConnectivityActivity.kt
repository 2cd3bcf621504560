/*
 * Shows a no-connectivity screen until the network status view model reports connectivity, then
 * opens the home activity when the session is valid or the start activity otherwise, and closes
 * itself. The view model is obtained inside the composition, its state flow is collected only
 * while the activity is at least started, and the screen's action asks the view model to check the
 * network again.
 */
package com.cyvitia.app.v2.features

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.NetworkState
import com.cyvitia.app.v2.viewmodel.NetworkStatusViewModel
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.topic.onboarding.start.screens.NoConnectivityScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NoConnectivityActivity : ComponentActivity() {

    /**
     * Assigned only inside setContent, so reading it earlier throws.
     */
    lateinit var networkStatusViewModel: NetworkStatusViewModel

    private fun initViewModel() {
        networkStatusViewModel.uiState
            .flowWithLifecycle(lifecycle)
            .onEach { uiState ->
                if (uiState is NetworkState.HasConnectivity) {
                    if (uiState.withValidSession) {
                        NavigatorUtils.showHomeActivity(this)
                    } else {
                        NavigatorUtils.showStartActivity(this)
                    }
                    // Runs after the next activity is launched, so the user cannot return here.
                    finishAfterTransition()
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val viewModelStoreOwner = LocalViewModelStoreOwner.current
            checkNotNull(viewModelStoreOwner) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            // The same owner yields the same view model instance across recompositions.
            networkStatusViewModel =
                viewModel(modelClass = NetworkStatusViewModel::class.java, viewModelStoreOwner = viewModelStoreOwner)

            initViewModel()

            BrandTheme {
                NoConnectivityScreen {
                    // Passes the activity to the view model for the retry check.
                    networkStatusViewModel.checkNetworkStatus(this)
                }
            }
        }
    }

}
