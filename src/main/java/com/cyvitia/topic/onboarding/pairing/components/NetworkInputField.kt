/*
 * Shows a network-name field with an autofill action above a password field, separated by a fixed
 * gap. Both fields take their text from the given NetworkInputState and send each edit back
 * through its input handlers, so the state holder owns the values. The caller supplies only what
 * the autofill action does.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.topic.onboarding.pairing.components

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
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.pairing.stateholders.NetworkInputState
import com.cyvitia.topic.onboarding.pairing.stateholders.rememberNetworkInputState

@Composable
fun NetworkInputField(
    state: NetworkInputState,
    onAutofillClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The field is controlled: it shows state.networkName, so typed text appears only after
        // onNetworkNameInput updates the state.
        InputTextField(
            value = state.networkName,
            onValueChange = state::onNetworkNameInput,
            label = stringResource(R.string.wifi_ssid),
            inputType = InputType.AUTOFILL,
            onAutofillClick = onAutofillClick,
        )
        // The 16 px gap is converted to Dp because height expects a Dp value.
        Spacer(Modifier.height(Px(16).toDp(true)))
        // The PASSWORD input type is set on the field, while the value stays in the state as plain
        // text.
        InputTextField(
            value = state.networkPassword,
            onValueChange = state::onNetworkPasswordInput,
            label = stringResource(R.string.general_password),
            inputType = InputType.PASSWORD,
        )
    }
}

@Preview
@Composable
private fun NetworkInputFieldPreview() {
    // The preview uses a freshly remembered empty state and a no-op autofill callback.
    NetworkInputField(
        state = rememberNetworkInputState(),
        onAutofillClick = {},
    )
}
