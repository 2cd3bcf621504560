/*
 * Shows a bottom sheet with two centred sign-up buttons, Google then email, followed by the terms
 * and policy text. Both buttons share the caller's BottomSheetState: each click runs the caller's
 * handler and then closes the sheet. The spannableText builder is not used here and is handed on
 * unchanged to TermsAndPolicyText.
 */
package com.cyvitia.topic.onboarding.start.components

import android.text.SpannableString
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.cyvitia.common.ui.component.BottomSheetState
import com.cyvitia.common.ui.component.BrandBottomSheet
import com.cyvitia.common.ui.component.rememberBottomSheetState
import com.cyvitia.common.ui.unit.Px

@Composable
fun SignUpOptionsBottomSheet(
    bottomSheetState: BottomSheetState,
    onGoogleClick: () -> Unit = {},
    onEmailClick: () -> Unit = {},
    spannableText: (String, Color) -> SpannableString,
) {
    BrandBottomSheet(state = bottomSheetState) {
        SignUpOptionButton(
            option = AccountOption.google,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onClick = remember(onGoogleClick, bottomSheetState) {{
                // The caller's handler runs before the sheet is told to close. Keying remember on
                // the handler and the state keeps the same lambda across recompositions until
                // either one changes.
                onGoogleClick()
                bottomSheetState.closeSheet()
            }},
        )

        // Fixed gap between the two buttons, given in Px and converted to Dp.
        Spacer(Modifier.height(Px(16).toDp(true)))

        SignUpOptionButton(
            option = AccountOption.email,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onClick = remember(onEmailClick, bottomSheetState) {{
                onEmailClick()
                bottomSheetState.closeSheet()
            }},
        )

        // The text spans 91.8% of the sheet width and is centred, with 8 px above it and 50 px
        // below it before conversion.
        TermsAndPolicyText(
            modifier = Modifier
                .fillMaxWidth(0.918f)
                .padding(
                    top = Px(8).toDp(true),
                    bottom = Px(50).toDp(true),
                )
                .align(Alignment.CenterHorizontally),
            spannableText = spannableText,
        )
    }
}

@Preview
@Composable
private fun SignUpOptionsBottomSheetPreview() {
    val bottomSheetState = rememberBottomSheetState()

    // SideEffect runs after composition, so the preview shows the sheet already open.
    SideEffect { bottomSheetState.openSheet() }

    SignUpOptionsBottomSheet(
        bottomSheetState = bottomSheetState,
        spannableText = { _, _ -> SpannableString("") }
    )
}
