/*
 * Defines three fixed composable lambdas around ComparePlanContent: one for a ColumnScope receiver
 * capped in height, one full-width on a white background, and a 4 dp spacer for a lazy list item.
 * Because they are vals of an object, each lambda is created once and the same instance is reused
 * on every recomposition.
 */
package com.cyvitia.app.v2.features.iap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Singleton composables for ComparePlanBottomSheet
 */
internal object `ComposableSingletons$ComparePlanBottomSheetKt` {

    /**
     * fillMaxHeight(0.92f) takes 92% of the incoming maximum height, so with a 1000 px constraint
     * the column gets 920 px and the other 80 px stay outside it.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxHeight(0.92f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ComparePlanContent()
        }
    }

    /**
     * The LazyItemScope receiver means it can only run as lazy list item content; it adds a fixed
     * 4 dp vertical gap.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
    }

    /**
     * Unlike lambda_1 this has no receiver scope and no height cap, and the white background is
     * painted across the full width.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ComparePlanContent()
        }
    }
}
