/*
 * Shows a full-screen no-network error: a failure diagram, a title and a description are centred
 * in the space above a full-width retry button. The outer column sets the screen's width and
 * bottom inset. The inner column takes the remaining height, which pushes the button to the
 * bottom. The screen holds no state, and the only behaviour it takes in is onRetry, which the
 * button calls when clicked.
 */
package com.cyvitia.topic.onboarding.start.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R

@Composable
fun NoConnectivityScreen(
    onRetry: () -> Unit = {},
) {
    Screen {
        // Anchored to the top centre at 0.918 of the available width, which leaves about 4.1% free
        // on each side, with a 42 px bottom padding under the button.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(bottom = Px(42).toDp(true))
                .fillMaxWidth(0.918f)
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this column all the height the button does not use, so
            // Arrangement.Center centres the image and texts in that leftover space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_diagram_status_failed),
                    contentDescription = "No network status diagram"
                )

                BrandText(
                    text = stringResource(R.string.general_internet_error_title),
                    style = BrandTheme.typography.h2Bold,
                    color = BrandTheme.color(Primary.pink900),
                    textAlign = TextAlign.Center,
                )

                // The 8 px top padding is the only gap between the title and the description.
                BrandText(
                    modifier = Modifier
                        .padding(top = Px(8).toDp(true)),
                    text = stringResource(R.string.general_internet_error_desc),
                    color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                    textAlign = TextAlign.Center,
                )
            }

            // onRetry is passed straight to onClick, and its default is an empty lambda, so the
            // button does nothing unless the caller supplies a handler.
            FilledButton(
                text = stringResource(R.string.general_retry),
                modifier = Modifier.fillMaxWidth(),
                hierarchy = ButtonHierarchy.High,
                onClick = onRetry,
            )
        }
    }
}

@PreviewInLocale
@PreviewInTheme
@Composable
private fun ScreenPreview() {
    BrandTheme {
        // Uses the default onRetry, so tapping the button in the preview has no effect.
        NoConnectivityScreen()
    }
}
