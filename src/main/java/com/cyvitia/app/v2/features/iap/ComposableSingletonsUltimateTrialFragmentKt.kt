/*
 * Keeps two fixed composable lambdas: a bold 17 sp label from general_understand for a RowScope,
 * and UltimateTrialScreen with all default arguments.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cyvitia.app.R

/**
 * Singleton composables for UltimateTrialFragment
 */
internal object `ComposableSingletons$UltimateTrialFragmentKt` {

    /**
     * Unlike the other label lambdas this sets no colour, so the text takes the surrounding
     * content colour.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.general_understand),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        UltimateTrialScreen()
    }
}
