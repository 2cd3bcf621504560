/*
 * Marks previews to render on an opaque white background.
 */
package com.cyvitia.common.ui.component

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
annotation class BrandTextPreview()
