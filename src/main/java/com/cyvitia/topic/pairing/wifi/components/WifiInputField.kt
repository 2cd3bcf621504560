@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.topic.pairing.wifi.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cyvitia.common.ui.component.InputTextField
import com.cyvitia.common.ui.component.InputType
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.pairing.R
import com.cyvitia.topic.pairing.wifi.stateholders.WifiInputState
import com.cyvitia.topic.pairing.wifi.stateholders.rememberWifiInputState

/**
 * A composable that displays input fields for Wi-Fi SSID and password.
 *
 * @param state The state holder for the Wi-Fi input fields.
 * @param onAutofillClick Callback to be invoked when the SSID input field's autofill button is clicked.
 * @param modifier Modifier to be applied to the root composable.
 */
@Composable
fun WifiInputField(
    state: WifiInputState,
    onAutofillClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fields are stacked top-down and centered horizontally, with the SSID field first and the
    // password field below it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Edits go straight into the state through onSsidInput. The autofill button only calls
        // onAutofillClick, which receives no value, so the caller must write any SSID it obtains
        // back through the state.
        InputTextField(
            label = stringResource(R.string.wifi_ssid),
            value = state.wifiSsid,
            onValueChange = state::onSsidInput,
            inputType = InputType.AUTOFILL,
            onAutofillClick = onAutofillClick,
        )
        // Fixed 16 px gap between the two fields, converted to Dp through Px.toDp instead of being
        // given directly in dp.
        Spacer(modifier = Modifier.height(Px(16).toDp(true)))
        // Tagged with AutofillType.Password so the system autofill service can offer saved
        // passwords. The text is held in state.wifiPassword.
        InputTextField(
            label = stringResource(R.string.general_password),
            value = state.wifiPassword,
            onValueChange = state::onPasswordInput,
            inputType = InputType.PASSWORD,
            autofillType = AutofillType.Password,
        )
    }
}

@Preview
@Composable
private fun WifiInputFieldPreview() {
    // A freshly remembered state means both fields render empty, and the autofill button does
    // nothing here.
    WifiInputField(
        state = rememberWifiInputState(),
        onAutofillClick = { },
    )
}
