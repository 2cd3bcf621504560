/*
 * Describes a sign-in option button by its label, container colour, drawable icon and optional
 * icon tint. Two ready-made options are built from string resources and theme colours whenever
 * they are read, so they follow the current resources and theme.
 */
package com.cyvitia.topic.onboarding.start.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.topic.onboarding.R

@Immutable
class AccountOption(
    val text: String, val containerColor: Color,
    @DrawableRes val iconId: Int, val iconColor: Color? = null,
) {
    /**
     * Both options are composable getters, so each read builds a new AccountOption and must happen
     * inside composition.
     */
    companion object {
        @Stable
        val email
            @Composable
            @ReadOnlyComposable
            @JvmName("getEmail")
            get() = AccountOption(
                text = stringResource(R.string.email_id_continue),
                containerColor = BrandTheme.color(Primary.green900, Neutral.grey100),
                iconId = R.drawable.ic_account_email,
                iconColor = BrandTheme.color(Neutral.white, Primary.green900)
            )

        @Stable
        val google
            @Composable
            @ReadOnlyComposable
            @JvmName("getGoogle")
            get() = AccountOption(
                text = stringResource(R.string.google_id_continue),
                containerColor = BrandTheme.color(Neutral.black, Neutral.grey100),
                iconId = R.drawable.ic_account_google
            )
    }
}
