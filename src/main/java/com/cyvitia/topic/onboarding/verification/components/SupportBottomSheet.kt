/*
 * Shows a bottom sheet for when a verification code did not arrive: a centred heading, then two
 * full-width tappable rows, one to resend the code and one to contact support, then a fixed bottom
 * spacer. The caller-supplied state passed to BrandBottomSheet controls whether the sheet shows;
 * nothing here reads or changes that state, so closing the sheet after a tap is up to the caller.
 * Taps only go to the two callbacks.
 */
package com.cyvitia.topic.onboarding.verification.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.BottomSheetState
import com.cyvitia.common.ui.component.BrandBottomSheet
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.onboarding.R

/**
 * Both callbacks default to empty lambdas, so a caller that omits one still gets a row that shows
 * a click response but does nothing.
 */
@Composable
fun SupportBottomSheet(
    state: BottomSheetState,
    onResendCodeClick: () -> Unit = {},
    onContactSupportClick: () -> Unit = {},
) {
    // The heading uses align(Alignment.CenterHorizontally), a modifier only available in a column
    // scope, so the content lambda stacks the heading, the two rows and the spacer vertically in
    // that order.
    BrandBottomSheet(
        state = state,
        content = {
            BrandText(
                text = stringResource(R.string.general_did_not_receive_code),
                modifier =
                    Modifier
                        .padding(bottom = Px(12).toDp(true))
                        .align(Alignment.CenterHorizontally),
                style = BrandTheme.typography.h4Bold,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
            )
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Px(16).toDp())
                        .clickable {
                            // clickable comes after the horizontal padding, so the 16px inset on
                            // each side is outside the tap area and the ripple.
                            onResendCodeClick()
                        },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The row has no vertical padding of its own, so the icon's 16px top and bottom
                // padding sets the row's height and its tap area. Its 16px start padding adds to
                // the row's 16px inset, putting the icon 32px from the sheet edge.
                Icon(
                    painter = painterResource(R.drawable.ic_resend),
                    modifier =
                        Modifier
                            .padding(vertical = Px(16).toDp(true))
                            .padding(start = Px(16).toDp(), end = Px(8).toDp()),
                    tint =
                        BrandTheme.color(
                            light = Neutral.grey900,
                            dark = Neutral.grey100,
                        ),
                )
                // The label has no padding; the 8px end padding on the icon is the only gap
                // between them, and the row centres it vertically against the icon.
                BrandText(
                    text = stringResource(R.string.general_resend_code),
                    style = BrandTheme.typography.h4Regular,
                    color =
                        BrandTheme.color(
                            light = Neutral.grey900,
                            dark = Neutral.grey100,
                        ),
                )
            }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Px(16).toDp())
                        .clickable {
                            // Called on every tap with no guard, so repeated taps reach the caller
                            // each time.
                            onContactSupportClick()
                        },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Uses the same padding and tint as the resend icon, so both rows come out the
                // same height and aligned.
                Icon(
                    painter = painterResource(R.drawable.ic_contact),
                    modifier =
                        Modifier
                            .padding(vertical = Px(16).toDp(true))
                            .padding(start = Px(16).toDp(), end = Px(8).toDp()),
                    tint =
                        BrandTheme.color(
                            light = Neutral.grey900,
                            dark = Neutral.grey100,
                        ),
                )
                // Uses the same style and colours as the resend label, so the two options look
                // alike and only the text and icon differ.
                BrandText(
                    text = stringResource(R.string.general_contact_support),
                    style = BrandTheme.typography.h4Regular,
                    color =
                        BrandTheme.color(
                            light = Neutral.grey900,
                            dark = Neutral.grey100,
                        ),
                )
            }
            Spacer(modifier = Modifier.height(Px(42).toDp(true)))
        },
    )
}
