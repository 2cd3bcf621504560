/*
 * Shows a bold green "use QR code" setup prompt that calls onTextClick when tapped. It appears
 * only while show returns true.
 */
package com.cyvitia.topic.pairing.ble.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.topic.pairing.R

@Composable
internal fun QrCodeText(
    modifier: Modifier = Modifier,
    show: () -> Boolean,
    onTextClick: () -> Unit,
) {
    // show() is read each time this composes, so a false result emits nothing. Returning
    // BrandText's result just yields Unit.
    if (show()) return BrandText(
        text = stringResource(R.string.general_setup_use_qr_code),
        modifier = modifier.clickable(onClick = onTextClick),
        style = BrandTheme.typography.h5Bold,
        color = BrandTheme.color(Primary.green900),
    )
}
