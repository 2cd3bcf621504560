/*
 * Shows a large blue heading that switches between a found-camera and a finding-camera message,
 * depending on what foundCamera returns.
 */
package com.cyvitia.topic.pairing.ble.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.topic.pairing.R

@Composable
internal fun ScanStatusText(
    modifier: Modifier = Modifier,
    foundCamera: () -> Boolean,
) {
    // foundCamera() is called during this function's composition. If it reads Compose state, a
    // change recomposes this heading with the other string.
    BrandText(
        text =
            stringResource(
                if (foundCamera()) {
                    R.string.setup_title_found_camera
                } else {
                    R.string.setup_title_finding_camera
                },
            ),
        modifier = modifier,
        style = BrandTheme.typography.h2Bold,
        color = BrandTheme.color(Primary.blue900),
    )
}
