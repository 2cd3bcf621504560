package com.cyvitia.common.ui.unit

import androidx.compose.runtime.Immutable

// --------------------------------------------------
// - Reference -------------------------------------
// --------------------------------------------------
/* Reference screen dimensions, in dp, that sizes are scaled against. */
@Immutable
internal object ReferenceScreenSize {
    /**
     * Kept as Float so that dividing an Int screen size keeps the fraction instead of truncating
     * to 0 or 1.
     */
    const val HEIGHT_DP = 844f
    const val WIDTH_DP = 390f
}
