/*
 * Supplies the shared look and behaviour of text fields: width, cursor and text style, border and
 * background modifiers, a placeholder, small clickable icons and text, an error row, and an
 * autofill hookup. Most values read composition locals or theme colours, so they can only be read
 * during composition. The modifiers use composed, so theme colours are resolved for each element
 * they are applied to. The autofill modifier remembers one state per call site, gives it the
 * field's window bounds on layout and passes focus changes to it.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.cyvitia.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes

import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.theme.Semantic
import com.cyvitia.common.ui.unit.Px

@Immutable
object TextFieldProperty {

  /**
   * Reads LocalConfiguration, so the width follows screen size changes; for example, a 400dp
   * screen gives 367.2dp.
   */
  val width: Dp
    @Composable
    @ReadOnlyComposable
    @JvmName("getWidth")
    get() = (LocalConfiguration.current.screenWidthDp * 0.918f).dp

  val cursorBrush: Brush
    @Composable
    @ReadOnlyComposable
    @JvmName("getCursorBrush")
    get() = SolidColor(
      value = BrandTheme.color(
        light = Primary.green900
      )
    )

  val textStyle: TextStyle
    @Composable
    @ReadOnlyComposable
    @JvmName("getTextStyle")
    get() = BrandTheme.typography.h4Regular.run {
      // Builds a new TextStyle that keeps only the size, weight and family of h4Regular, so no
      // other attribute of that style is carried over.
      TextStyle(
        color = BrandTheme.color(
          light = Primary.green900
        ),
        fontSize = fontSizeInPx.toSp(),
        fontWeight = fontWeight,
        fontFamily = fontFamily,
      )
    }

  /**
   * The 16px corner radius matches the clip in decoration, so the border follows the clipped
   * corners. An error shows the alert colour in both light and dark mode.
   */
  fun Modifier.outline(
    isError: Boolean
  ): Modifier = composed {
    border(
      width = Px(1f).toDp(),
      color = BrandTheme.color(
        light = if (isError) Semantic.alert else Secondary.green700,
        dark = if (isError) Semantic.alert else Primary.green900,
      ),
      shape = RoundedCornerShape(Px(16f).toDp())
    )
  }

  fun Modifier.decoration(): Modifier = composed {
    // The clip comes before the background so the fill is rounded, and the padding comes after it
    // so the inset stays inside the coloured area.
    clip(shape = RoundedCornerShape(Px(16f).toDp()))
      .background(
        color = BrandTheme.color(
          light = Neutral.white,
          dark = DarkMode.cards
        )
      )
      .padding(
        horizontal = Px(16f).toDp(),
        vertical = Px(12f).toDp()
      )
  }

  @Composable
  fun Placeholder(text: String) {
    BrandText(
      text = text,
      style = BrandTheme.typography.h4Regular,
      color = BrandTheme.color(
        light = Neutral.grey300,
        dark = Neutral.grey700
      )
    )
  }

  @Composable
  fun IconButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    onClick: () -> Unit
  ) {
    // clickable is applied after the caller's modifier, so any padding the caller passes in falls
    // outside the click target.
    Icon(
      painter = painterResource(id = icon),
      modifier = modifier
        .clickable(onClick = onClick),
      tint = BrandTheme.color(
        light = Secondary.green700
      )
    )
  }

  @Composable
  fun TextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
  ) {
    // The label is always the setup_autofill string; the caller controls only the modifier and the
    // click action.
    BrandText(
      text = stringResource(id = R.string.setup_autofill),
      color = BrandTheme.color(
        light = Primary.green900
      ),
      modifier = modifier
        .clickable(onClick = onClick)
    )
  }

  @Composable
  fun DropdownButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
  ) {
    Icon(
      painter = painterResource(id = R.drawable.ic_arrow_down),
      modifier = modifier
        .clickable(
          onClick = onClick
        ),
      tint = BrandTheme.color(
        light = Neutral.grey900,
        dark = Primary.green900
      )
    )
  }

  @Composable
  fun ErrorMessage(text: String) {
    Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
    ) {
      Icon(
        painter = painterResource(id = R.drawable.ic_alert)
      )
      // Puts a 4px gap between the alert icon and the message.
      Spacer(modifier = Modifier.width(Px(4f).toDp()))
      BrandText(
        text = text,
        style = BrandTheme.typography.body2Regular,
        color = BrandTheme.color(Semantic.alert)
      )
    }
  }

  fun Modifier.autofill(
    autofillType: AutofillType?,
    onAutofill: (String) -> Unit
  ): Modifier =
    composed {
      // With no type, no autofill state is remembered. Switching between null and a type changes
      // the branch and drops any state remembered before.
      if (autofillType == null) {
        Modifier
      } else {
        val state = rememberAutofillState(
          type = autofillType,
          onValueChange = onAutofill
        )
        // The bounds are recorded on every layout pass, so the state always holds the field's
        // current position in the window.
        onGloballyPositioned {
          state.setAutoFillPosition(it.boundsInWindow())
        }
          .onFocusChanged {
            state.checkNodeOnFocusChanged(isFocused = it.isFocused)
          }
      }
    }
}
