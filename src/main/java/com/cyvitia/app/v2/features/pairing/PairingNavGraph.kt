/*
 * Registers the pairing flow's seven routes on a NavGraphBuilder and implements the builder
 * function type, so an instance can be passed wherever such a lambda is expected. Every
 * destination shares the same activity, connection flag and retry counter. Moves between screens
 * go through activity.navController by these route strings, so renaming a route means changing
 * every navigate call that uses it.
 */
package com.cyvitia.app.v2.features.pairing

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.topic.onboarding.pairing.screens.CameraConnectionScreen
import com.cyvitia.topic.onboarding.pairing.screens.PairingFailedScreen
import com.cyvitia.topic.onboarding.pairing.screens.PairingSuccessScreen
import com.cyvitia.topic.onboarding.pairing.screens.QrCodeScanScreen
import com.cyvitia.topic.onboarding.pairing.stateholders.rememberConnectingBarState

/**
 * isConnected and networkId are fixed for this instance, while retryCount is mutable state shared
 * with the pages and the failed screen.
 */
internal class PairingNavGraph(
    private val isConnected: Boolean,
    private val activity: PairingActivity,
    private val retryCount: MutableIntState,
    private val networkId: Int
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable("pairingOptionsScreen") { PairingOptionsPage(isConnected, activity, retryCount).invoke(this, it) }
        navGraphBuilder.composable("pairingInstructionScreen") { PairingInstructionPage(isConnected, retryCount, activity).invoke(this, it) }
        navGraphBuilder.composable("networkConnectionScreen") { NetworkConnectionPage(activity, isConnected, retryCount).invoke(this, it) }

        navGraphBuilder.composable("qrCodeScanScreen") {
            // System back goes to NoOpQrBackAction, while the on-screen back button still pops the
            // stack explicitly.
            BackHandler(true, NoOpQrBackAction)
            QrCodeScanScreen(
                qrCodeBitmap = activity.pairingViewModel.generateQrCodeForNetworkInfo(networkId),
                isLoading = isConnected,
                onContinue = StartPairingAction(activity),
                onDidNotHearAnything = QrCodeSupportAction(activity, retryCount),
                onBack = { activity.navController.popBackStack() }
            )
        }

        navGraphBuilder.composable("cameraConnectionScreen") {
            val connectingDuration = activity.pairingViewModel.connectingDuration
            // The bar state is stored on the activity, so code holding the activity reaches the
            // instance this destination created.
            activity.connectingBarState = rememberConnectingBarState(connectingDuration)
            // The empty handler swallows system back here and on the failed and success screens,
            // so back cannot step into earlier pairing screens.
            BackHandler(true) {}
            CameraConnectionScreen(
                connectingBarState = activity.connectingBarState,
                showProgress = isConnected
            )
        }

        navGraphBuilder.composable("pairingFailedScreen") {
            BackHandler(true) {}
            // Reading retryCount.intValue during composition makes this screen recompose whenever
            // the counter changes.
            PairingFailedScreen(instructionIndex = retryCount.intValue,
                showProgress = isConnected,
                spannableText = activity::getSpannableString,
                onReconnect = { activity.navController.navigate("networkConnectionScreen") },
                onContactSupport = { activity.pairingSupportViewModel.onPairingFailedSupport(activity) },
                onPairLater = { NavigatorUtils.showHomeActivity(activity) })
        }

        navGraphBuilder.composable("pairingSuccessScreen") {
            BackHandler(true) {}
            PairingSuccessScreen(
                showProgress = isConnected,
                onContinue = { NavigatorUtils.showHomeActivity(activity) }
            )
        }
    }
}
