/*
 * Shows a Google sign-in row only while the show lambda returns true, and otherwise composes
 * nothing. When shown, a divider comes first, then a full-width rounded, bordered and clickable
 * box that calls onClick. Inside the box, a Google icon sits at the start and a label is centered.
 * Each color is picked by BrandTheme.color from a pair of values. The caller's modifier goes only
 * on the box, not on the column or divider.
 */
package com.cyvitia.topic.onboarding.signin.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R
import com.cyvitia.topic.onboarding.start.components.Divider

@Composable
fun SignInWithGoogleButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    show: () -> Boolean,
) {
    // show is called during composition, so when it returns false the divider and its top and
    // bottom padding disappear along with the button.
    if (show()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(
                Modifier.padding(
                    top = Px(32f).toDp(true),
                    bottom = Px(22f).toDp(true),
                ),
            )

            // The clip comes before clickable and background, so the ripple and the fill stay
            // inside the 24-unit rounded corners, and the border uses the same radius so the
            // outline matches the clip.
            Box(
                modifier
                    .semantics(mergeDescendants = false) {
                        this.role = Role.Button
                    }
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Px(24f).toDp()))
                    .clickable(
                        role = Role.Button,
                        onClick = onClick,
                    )
                    .background(color = BrandTheme.color(Neutral.white, DarkMode.cards))
                    .border(
                        width = Px(1f).toDp(),
                        color = BrandTheme.color(Neutral.black, Neutral.white),
                        shape = RoundedCornerShape(Px(24f).toDp()),
                    ),
            ) {
                // A Box stacks its children, so the icon (CenterStart) and the label (Center) are
                // placed independently, and the label stays centered across the full width
                // whatever the icon's size.
                Icon(
                    painterResource(id = R.drawable.ic_account_google),
                    Modifier
                        .padding(start = Px(24f).toDp())
                        .align(Alignment.CenterStart),
                )
                // The label's vertical padding sets the button height, because the Box wraps its
                // tallest child.
                BrandText(
                    text = stringResource(R.string.google_id_continue),
                    Modifier
                        .align(Alignment.Center)
                        .padding(vertical = Px(12f).toDp(true)),
                    style = BrandTheme.typography.h4Bold,
                    color = BrandTheme.color(Neutral.black, Neutral.white),
                )
            }
        }
    }
}

@PreviewInTheme
@Composable
private fun SignInWithGoogleButtonPreview() {
    // show is fixed to true so the preview renders the visible state.
    SignInWithGoogleButton(onClick = {}, show = { true })
}
