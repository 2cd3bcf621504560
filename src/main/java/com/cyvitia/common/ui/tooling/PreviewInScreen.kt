package com.cyvitia.common.ui.tooling

import androidx.compose.ui.tooling.preview.Preview
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Renders a whole screen once per screen size: a small phone, the 390 dp reference width, and a
 * large phone.
 */
@Retention(AnnotationRetention.RUNTIME)
@Preview(name = "Small", device = "spec:width=360dp,height=640dp", showSystemUi = true)
@Preview(name = "Reference", device = "spec:width=390dp,height=844dp", showSystemUi = true)
@Preview(name = "Large", device = "spec:width=430dp,height=932dp", showSystemUi = true)
annotation class PreviewInScreen
