/*
 * Shows a bottom sheet that asks a question, collects free-text feedback and passes it to the
 * caller on submit. LikeFeedbackBottomSheet holds the typed text as local state and passes it down
 * to the private FeedbackTextField. The field reports each edit back through onValueChange, and
 * the sheet decides whether to keep it. The field stores no text of its own. It tracks only its
 * focus, through its own interaction source, to choose the border color.
 */
package com.cyvitia.common.ui.component.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.cyvitia.common.ui.component.BottomSheetState
import com.cyvitia.common.ui.component.BrandBottomSheet
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px

/**
 * Bottom sheet with a question above a free-text box and two actions
 * (cancel / submit). Input longer than [maxLength] is ignored.
 */
@Composable
fun LikeFeedbackBottomSheet(
    state: BottomSheetState,
    question: String,
    placeholder: String,
    cancelLabel: String,
    submitLabel: String,
    onCancel: () -> Unit,
    onSubmit: (String) -> Unit,
    maxLength: Int = 255,
) {
    BrandBottomSheet(state = state) {
        // The state starts as an empty string and is declared inside the sheet's content lambda,
        // so it is remembered as part of that content. Pressing submit with nothing typed passes
        // "" to onSubmit.
        var feedback by remember { mutableStateOf("") }
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Px(24f).toDp(), vertical = Px(16f).toDp(true)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BrandText(
                text = question,
                modifier = Modifier.padding(top = Px(8f).toDp(true)),
                style = BrandTheme.typography.h4Bold,
                color = BrandTheme.color(Neutral.grey900, dark = Neutral.grey100),
                textAlign = TextAlign.Center,
            )
            FeedbackTextField(
                value = feedback,
                placeholder = placeholder,
                onValueChange = { if (it.length <= maxLength) feedback = it },
                modifier = Modifier.padding(top = Px(24f).toDp(true)),
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = Px(24f).toDp(true), bottom = Px(16f).toDp(true)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                OutlinedButton(
                    text = cancelLabel,
                    modifier = Modifier.weight(1f),
                    hierarchy = ButtonHierarchy.High,
                    onClick = onCancel,
                )
                Spacer(Modifier.width(Px(10f).toDp()))
                FilledButton(
                    text = submitLabel,
                    modifier = Modifier.weight(1f),
                    hierarchy = ButtonHierarchy.High,
                    onClick = { onSubmit(feedback) },
                )
            }
        }
    }
}

/** Multi-line text box with a rounded border that turns green-900 when focused. */
@Composable
private fun FeedbackTextField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The source is remembered so the same instance survives recomposition. It is handed to
    // BasicTextField, which sends focus interactions into it for collectIsFocusedAsState to
    // observe.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val unfocusedBorderColor = BrandTheme.color(Neutral.grey300, dark = Neutral.grey700)
    val focusedBorderColor = BrandTheme.color(Primary.green900)
    // The border color is recomputed on every focus change, because isFocused is State read during
    // composition.
    val borderColor = if (isFocused) focusedBorderColor else unfocusedBorderColor
    val backgroundColor = BrandTheme.color(Neutral.white, dark = DarkMode.cards)
    val textColor = BrandTheme.color(Neutral.grey900, dark = Neutral.grey100)
    val placeholderColor = BrandTheme.color(Neutral.grey500)
    val cursorColor = BrandTheme.color(Primary.green900)
    val bodyStyle = BrandTheme.typography.body1Regular

    // The order of the modifier chain matters. Clip comes before background so the fill follows
    // the 12px rounded corners. Border reuses the same shape so the outline matches. Padding comes
    // last, so the text is inset inside the border instead of pushing the border outward. The
    // field has a fixed height and does not grow as lines are added.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth()
            .height(Px(100f).toDp(true))
            .clip(RoundedCornerShape(Px(12f).toDp()))
            .background(backgroundColor)
            .border(Px(1f).toDp(), borderColor, RoundedCornerShape(Px(12f).toDp()))
            .padding(Px(12f).toDp()),
        textStyle = TextStyle(
            color = textColor,
            fontSize = bodyStyle.fontSizeInPx.toSp(),
            fontWeight = bodyStyle.fontWeight,
            fontFamily = bodyStyle.fontFamily,
        ),
        cursorBrush = SolidColor(cursorColor),
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.TopStart) {
                // The placeholder appears only while the value is empty. It is drawn in the same
                // top-start Box before innerTextField, so the cursor sits on top of it.
                if (value.isEmpty()) {
                    BrandText(
                        text = placeholder,
                        style = BrandTheme.typography.body1Regular,
                        color = placeholderColor,
                    )
                }
                innerTextField()
            }
        },
    )
}
