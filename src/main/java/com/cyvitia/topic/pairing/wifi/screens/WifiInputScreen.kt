/*
 * Builds the Wi-Fi credential form used during setup, where the user autofills or types a network
 * name, types a password and continues. WifiInputScreen owns the view model, the input state and
 * one shared popup state, and wires three flows into ScreenContent. Autofill checks Wi-Fi,
 * requests location permission, checks location services and then copies the current SSID into the
 * input state. Back either finishes the activity or asks for confirmation first, and Continue
 * hands the typed SSID and password to onNetworkSet. Every prompt reuses the same popup by setting
 * its text and actions and then opening it.
 */
package com.cyvitia.topic.pairing.wifi.screens

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import com.cyvitia.common.navigation.LocalNavController
import com.cyvitia.common.navigation.destination.Pairing
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.ProgressBar
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.TextPopupState
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.component.rememberProgressBarState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInScreen
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.common.util.helper.PermissionHelper
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.wifi.components.RequestIdResult
import com.cyvitia.topic.pairing.wifi.components.WifiInputField
import com.cyvitia.topic.pairing.wifi.stateholders.WifiInputState
import com.cyvitia.topic.pairing.wifi.stateholders.WifiInputViewModel
import com.cyvitia.topic.pairing.wifi.stateholders.rememberWifiInputState

/**
 * Hosts the stateful logic, and ScreenContent only renders. isPairing picks the back-popup wording
 * and whether leaving navigates to Pairing.Beginning or finishes the activity. notifyExit decides
 * whether onExit runs when the user confirms leaving. isLoading only toggles the progress bar. The
 * controller defaults to the one provided through LocalNavController.
 */
@Composable
fun WifiInputScreen(
  onNetworkSet: (ssid: String, password: String) -> Unit,
  onSupportClick: () -> Unit,
  onExit: () -> Unit = {},
  onRequestId: () -> RequestIdResult = { RequestIdResult.IDLE },
  notifyExit: Boolean = false,
  isPairing: Boolean = false, // whether this screen is entered for pairing
  isLoading: Boolean = false,
  controller: NavController = LocalNavController.current
) {
  val context = LocalContext.current
  // The factory lambda runs only when no WifiInputViewModel exists yet for the current owner, so
  // later recompositions get the same instance and the context captured at creation.
  val model = viewModel<WifiInputViewModel> { WifiInputViewModel(context) }
  val wifiState = rememberWifiInputState()
  val popupState: TextPopupState = rememberTextPopupState()

  // result of the location permission request
  val locationPermissions =
      rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
          // The map holds one granted flag per requested permission, so a single denied permission
          // is enough to take the settings branch. The checks run in a fixed order: permission
          // first, then location services, then Wi-Fi, which is checked again here because it may
          // have changed since the click.
          permissions ->
        if (permissions.values.contains(false)) {
          // On denial, the popup's action opens the app's settings page so the permission can be
          // granted there. Cancel only dismisses the popup.
          popupState
              .setText(
                  context.getString(R.string.autofill_allow_location_access_popup_title),
                  context.getString(R.string.autofill_allow_location_access_popup_desc),
                  context.getString(R.string.general_settings),
                  context.getString(R.string.general_cancel))
              .setAction(popupState::dismiss, {
                model.openAppSettings()
                popupState.dismiss()
              })
              .open()
        } else if (model.locationEnabled) {
          if (model.wifiOpened) {
            // This is the only place the SSID is autofilled. It runs only when the permission is
            // granted, location is on and Wi-Fi is on.
            wifiState.onSsidInput(model.wifiSsid)
          } else {
            popupState
                .setText(
                    context.getString(R.string.autofill_connect_to_wifi_popup_title),
                    context.getString(R.string.autofill_connect_to_wifi_popup_desc),
                    context.getString(R.string.general_settings),
                    context.getString(R.string.general_cancel))
                .setAction(popupState::dismiss, {
                  model.openWifiSettings()
                  popupState.dismiss()
                })
                .open()
          }
        } else {
          // The permission is granted but location services are off, so the user is pointed to
          // location settings instead.
          popupState
              .setText(
                  context.getString(R.string.setup_title_location_turn_on),
                  context.getString(R.string.setup_body_location_turn_on),
                  context.getString(R.string.general_settings),
                  context.getString(R.string.general_cancel))
              .setAction(popupState::dismiss, {
                model.openLocationSettings()
                popupState.dismiss()
              })
              .open()
        }
      }

  // onRequestId is passed wrapped in a lambda, so it is not called here.
  RequestIdResult(result = { onRequestId() })
  // This is the single popup instance that every setText/setAction/open chain in this function
  // drives. A later open replaces whatever text and actions an earlier one set.
  TextPopup(state = popupState)

  val onWifiClick: () -> Unit = onWifiClick@{
    // ask the user to open wifi settings if wifi is off
    if (!model.wifiOpened) {
      popupState
          .setText(
              context.getString(R.string.autofill_connect_to_wifi_popup_title),
              context.getString(R.string.autofill_connect_to_wifi_popup_desc),
              context.getString(R.string.general_settings),
              context.getString(R.string.general_cancel))
          .setAction(popupState::dismiss, {
            model.openWifiSettings()
            popupState.dismiss()
          })
          .open()
      // Returns early so the permission request below is never launched while Wi-Fi is off.
      return@onWifiClick
    }

    // request location permissions to read the current network name
    locationPermissions.launch(PermissionHelper.getLocationPermissions())
  }

  // wifiReset is read from the route arguments of the Pairing.WifiInput back-stack entry.
  // getBackStackEntry throws if that destination is not on the back stack. When wifiReset is true,
  // the activity finishes immediately with no confirmation. If the context is not an Activity,
  // nothing happens in that case.
  val backActionWithPopup: () -> Unit = {
    // Case when toolbar back button is pressed after wifi reset
    if (controller.getBackStackEntry<Pairing.WifiInput>().toRoute<Pairing.WifiInput>().wifiReset) {
      if (context is Activity) {
        context.finish()
      }
    } else {
      // Case when toolbar back button is pressed in normal practice
      popupState
          .setText(
              title =
                  context.getString(
                      if (isPairing) R.string.popup_setup_title_stop_pairing
                      else R.string.setup_popup_title_leave_change_wifi),
              description =
                  context.getString(
                      if (isPairing) R.string.popup_setup_body_stop_pairing
                      else R.string.setup_popup_body_leave_change_wifi),
              actionBtnText =
                  context.getString(
                      if (isPairing) R.string.popup_setup_confirm_stop_pairing
                      else R.string.general_leave),
              skipBtnText = context.getString(R.string.general_cancel))
          .setAction(
              onCancel = popupState::dismiss,
              onAction = {
                if (notifyExit) {
                  // The leave steps are passed as the popup's action callback, while its cancel
                  // callback only dismisses. onExit runs before any navigation or finish, and only
                  // when notifyExit is set.
                  onExit()
                }

                if (isPairing) {
                  // Popping up to WifiInput inclusive removes this screen and everything above it,
                  // and saveState = false discards their state. Because of this, pressing back
                  // from Pairing.Beginning cannot return here.
                  val navOptions =
                      NavOptions.Builder()
                          .setPopUpTo<Pairing.WifiInput>(inclusive = true, saveState = false)
                          .build()
                  controller.navigate(Pairing.Beginning, navOptions)
                } else if (context is Activity) {
                  // Outside pairing, confirming leave finishes the hosting activity. The popup is
                  // then dismissed in both branches.
                  context.finish()
                }

                popupState.dismiss()
              })
          .open()
    }
  }

  ScreenContent(
      state = wifiState,
      isLoading = isLoading,
      onWifiClick = onWifiClick,
      onNetworkSet = onNetworkSet,
      onSupportClick = onSupportClick,
      onBackClick = backActionWithPopup)
}

/** Screen content for [WifiInputScreen] */
@Composable
private fun ScreenContent(
  state: WifiInputState,
  isLoading: Boolean = false,
  onWifiClick: () -> Unit = {},
  onNetworkSet: (String, String) -> Unit = { _, _ -> },
  onSupportClick: () -> Unit = {},
  onBackClick: () -> Unit = {},
) {
  // The Continue click uses this to clear focus (forced) from the input field before reporting the
  // network.
  val manager = LocalFocusManager.current

  Screen(
      topBar = {
        if (isLoading) {
          // Shown only while loading, and fixed at the last step: 4 of 4.
          ProgressBar(state = rememberProgressBarState(currentStep = 4, totalSteps = 4))
        }
      },
      showBackButton = true,
      onBackClick = onBackClick) {
        // The form is pinned to the top center, while the learn-more link below is aligned to the
        // bottom center of the same content scope.
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top) {
              BrandText(
                  text = stringResource(R.string.setup_connect_to_wifi_nav_title),
                  modifier = Modifier.padding(bottom = Px(8f).toDp(true)),
                  style = BrandTheme.typography.h2Bold,
                  color = BrandTheme.color(light = Primary.green900))
              BrandText(
                  text = stringResource(R.string.setup_connect_to_wifi_description),
                  color = BrandTheme.color(light = Neutral.grey900, dark = Neutral.grey100))
              WifiInputField(
                  state = state,
                  onAutofillClick = onWifiClick,
                  modifier = Modifier.padding(top = Px(32f).toDp(true), bottom = Px(8f).toDp(true)))
              BrandText(
                  text = stringResource(R.string.setup_network_name_description),
                  style = BrandTheme.typography.body2Regular,
                  color = BrandTheme.color(light = Neutral.grey500))
              FilledButton(
                  text = stringResource(R.string.general_continue),
                  modifier =
                      Modifier.focusable().padding(top = Px(24f).toDp(true)).fillMaxWidth(),
                  hierarchy = ButtonHierarchy.High,
                  status = {
                    if (state.wifiSsid.isNotEmpty() && state.wifiPassword.length >= 8) {
                      // Continue is enabled only when the SSID is non-empty and the password has
                      // at least 8 characters. For example, "Home" with "1234567" (7 characters)
                      // stays disabled, "Home" with "12345678" is enabled, and an empty SSID is
                      // disabled with any password.
                      FilledButtonStatus.enable
                    } else FilledButtonStatus.disable
                  },
                  onClick = {
                    manager.clearFocus(true)
                    onNetworkSet(state.wifiSsid, state.wifiPassword)
                  })
            }

        // Tapping this text calls onSupportClick, and it has no other behaviour.
        BrandText(
            text = stringResource(R.string.general_learn_more),
            modifier = Modifier.align(Alignment.BottomCenter).clickable(onClick = onSupportClick),
            style = BrandTheme.typography.h5Bold,
            color = BrandTheme.color(light = Primary.green900))
      }
}

/** Preview for [WifiInputScreen] */
@PreviewInTheme
@PreviewInScreen
@PreviewInLocale
@Composable
private fun ScreenPreview() {
  // Uses a fresh input state with all callbacks left as no-ops and isLoading false, so the preview
  // shows no progress bar.
  BrandTheme { ScreenContent(state = rememberWifiInputState()) }
}
