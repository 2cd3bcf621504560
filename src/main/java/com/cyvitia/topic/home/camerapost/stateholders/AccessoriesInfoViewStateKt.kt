/*
 * Creates an AccessoriesInfoViewState once per composition slot. Because remember has no keys,
 * arguments passed on later recompositions are ignored and the first values persist.
 */
package com.cyvitia.topic.home.camerapost.stateholders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberAccessoriesInfoViewState(
    visible: Boolean, envOnly: Boolean,
    babyTempDefault: String, envTempDefault: String, envHumidDefault: String
): AccessoriesInfoViewState =
    remember { AccessoriesInfoViewState(
        visible = visible, envOnly = envOnly,
        babyTempDefault = babyTempDefault, envTempDefault = envTempDefault,
        envHumidDefault = envHumidDefault
    ) }
