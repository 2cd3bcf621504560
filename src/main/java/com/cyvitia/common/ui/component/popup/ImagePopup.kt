package com.cyvitia.common.ui.component.popup

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

/**
 * ImagePopup 컴포넌트는 이미지와 텍스트, 버튼으로 구성된 팝업 컴포넌트입니다.
 * 스타일에 따라 1개 또는 2개의 버튼을 표시할 수 있습니다.
 */
@Composable
fun ImagePopup(state: ImagePopupState) {
  // Nothing is composed while hidden, including the container, so no dismiss handling is active.
  if (!state.show) return

  // The layout is chosen from the style held in the state, not from an argument. A popup's style
  // is therefore fixed once its state is remembered.
  when (val style = state.style) {
    is PopupStyle.OneButton -> {
      // Keyed on state, so the same dismiss lambda is reused across recompositions as long as the
      // state object is the same.
      val dismiss: () -> Unit = remember(state) { { state.dismiss() } }
      PopupWithOneButton(
        behavior = state.dismissBehavior,
        imageType = state.imageType,
        imageRes = state.imageRes,
        isPrimaryAlert = style.isPrimaryAlert,
        title = state.titleText,
        content = state.bodyText,
        primaryButton = state.primaryText,
        primaryCallback = state.primaryAction,
        onDismissRequest = dismiss
      )
    }

    is PopupStyle.TwoButtons -> {
      if (style.isVertical) {
        val dismiss: () -> Unit = remember(state) { { state.dismiss() } }

        PopupWithVerticalTwoButtons(
          behavior = state.dismissBehavior,
          imageType = state.imageType,
          imageRes = state.imageRes,
          isPrimaryAlert = style.isPrimaryAlert,
          title = state.titleText,
          content = state.bodyText,
          primaryButton = state.primaryText,
          secondaryButton = state.secondaryText,
          primaryCallback = state.primaryAction,
          secondaryCallback = state.secondaryAction,
          onDismissRequest = dismiss
        )
      }
    }
  }
}

@PreviewInTheme
@Composable
private fun OneButtonPopup() {
  val popup = rememberImagePopupState(
    imageRes = R.drawable.ic_bg_camera_post,
    style = PopupStyle.OneButton()
  ).apply {
    // open() is needed for the preview to draw anything, since ImagePopup composes nothing while
    // show is false.
    setText(
      title = "Popup Title",
      description = "Popup title",
      actionBtnText = "Primary"
    ).open()
  }

  ImagePopup(
    state = popup
  )
}

/**
 * ImagePopup with one button
 *
 * @param behavior 팝업 닫힘 동작 정의
 * @param imageType 이미지 타입 (Figure, Icon)
 * @param isPrimaryAlert 기본 버튼 스타일 (false: 기본 버튼, true: 알림 버튼)
 * @param imageRes 팝업에 표시할 이미지 리소스 ID
 * @param title 팝업 제목
 * @param content 팝업 본문
 * @param primaryButton 기본 버튼 텍스트
 * @param primaryCallback 기본 버튼 콜백 함수
 * @param onDismissRequest 팝업을 닫을 때 호출할 함수
 */
@Composable
private fun PopupWithOneButton(
  behavior: PopupDismissBehavior,
  imageType: PopupImageType,
  imageRes: Int,
  isPrimaryAlert: Boolean,
  title: String,
  content: CharSequence?,
  primaryButton: String,
  primaryCallback: () -> Unit,
  onDismissRequest: () -> Unit
) {
  BasePopupContainer(dismissBehavior = behavior, onDismiss = onDismissRequest) {
    // Image
    Image(
      painter = painterResource(id = imageRes),
      contentDescription = "popup figure",
      modifier = Modifier.composed {
        // This must stay in step with contentScale below. Figure pairs full width with FillWidth,
        // and Icon pairs a fixed box with Fit.
        when (imageType) {
          PopupImageType.Figure -> fillMaxWidth()
          // Padding is applied inside the size, so the box stays 120 tall and the icon is fitted
          // into the 120 - 16 = 104 high area below the top gap.
          PopupImageType.Icon -> size(Px(120f).toDp(true))
            .padding(top = Px(16f).toDp(true))
        }
      },
      contentScale = when (imageType) {
        PopupImageType.Figure -> ContentScale.FillWidth
        PopupImageType.Icon -> ContentScale.Fit
      }
    )

    // Title
    BrandText(
      text = title,
      modifier = Modifier.padding(horizontal = Px(24f).toDp(), vertical = Px(16f).toDp(true)),
      style = BrandTheme.typography.h4Bold,
      color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
      textAlign = TextAlign.Center
    )

    // Description
    when (content) {
      is String -> {
        // Only String and AnnotatedString bodies are drawn. Any other CharSequence, such as an
        // Android Spanned, falls to the empty branch and the popup shows no body text.
        BrandText(
          text = content,
          modifier = Modifier.padding(horizontal = Px(16f).toDp()),
          color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
          textAlign = TextAlign.Center
        )
      }

      is AnnotatedString -> {
        // This branch keeps the AnnotatedString type, so its styling reaches BrandText.
        BrandText(
          text = content,
          modifier = Modifier.padding(horizontal = Px(16f).toDp()),
          color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
          textAlign = TextAlign.Center
        )
      }

      else -> {}
    }

    // Button
    FilledButton(
      text = primaryButton,
      modifier = Modifier
        .padding(horizontal = Px(77f).toDp())
        .padding(top = Px(24f).toDp(true), bottom = Px(16f).toDp(true))
        .fillMaxWidth(),
      hierarchy = ButtonHierarchy.High,
      status = { if (isPrimaryAlert) FilledButtonStatus.alert else FilledButtonStatus.enable },
      onClick = primaryCallback
    )
  }
}


@PreviewInTheme
@Composable
private fun TwoButtonPopup() {
  val popup = rememberImagePopupState(
    imageRes = R.drawable.ic_banner_error,
    imageType = PopupImageType.Icon,
    style = PopupStyle.TwoButtons(highlightAction = true)
  ).apply {
    // open() is needed here too, or ImagePopup returns before drawing.
    setText(
      title = "Popup Title",
      description = "Popup title",
      actionBtnText = "Primary",
      skipBtnText = "Secondary"
    ).open()
  }

  ImagePopup(
    state = popup
  )
}

/**
 * ImagePopup with two buttons, vertical alignment
 *
 * @param behavior 팝업 닫힘 명령을 결정하는 Behavior
 * @param imageType 이미지 타입 (Figure, Icon)
 * @param isPrimaryAlert 기본 버튼 스타일 (false: 기본 버튼, true: 알림 버튼)
 * @param imageRes 팝업에 표시할 이미지 리소스 ID
 * @param title 팝업 제목
 * @param content 팝업 본문
 * @param primaryButton 기본 버튼 텍스트
 * @param secondaryButton 보조 버튼 텍스트
 * @param primaryCallback 기본 버튼 콜백 함수
 * @param secondaryCallback 보조 버튼 콜백 함수
 * @param onDismissRequest 팝업을 닫을 때 호출할 함수
 */
@Composable
private fun PopupWithVerticalTwoButtons(
  behavior: PopupDismissBehavior,
  imageType: PopupImageType,
  imageRes: Int,
  isPrimaryAlert: Boolean,
  title: String,
  content: CharSequence?,
  primaryButton: String,
  secondaryButton: String,
  primaryCallback: () -> Unit,
  secondaryCallback: () -> Unit,
  onDismissRequest: () -> Unit
) {
  BasePopupContainer(dismissBehavior = behavior, onDismiss = onDismissRequest) {
    // Image
    Image(
      painter = painterResource(id = imageRes),
      contentDescription = "popup figure",
      modifier = Modifier.composed {
        // This must stay in step with contentScale below. Figure pairs full width with FillWidth,
        // and Icon pairs a fixed box with Fit.
        when (imageType) {
          PopupImageType.Figure -> fillMaxWidth()
          // Padding is applied inside the size, so the icon is fitted into 120 - 16 = 104 of
          // height.
          PopupImageType.Icon -> size(Px(120f).toDp(true))
            .padding(top = Px(16f).toDp(true))
        }
      },
      contentScale = when (imageType) {
        PopupImageType.Figure -> ContentScale.FillWidth
        PopupImageType.Icon -> ContentScale.Fit
      }
    )

    // Title
    BrandText(
      text = title,
      modifier = Modifier.padding(horizontal = Px(24f).toDp(), vertical = Px(16f).toDp(true)),
      style = BrandTheme.typography.h4Bold,
      color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
      textAlign = TextAlign.Center
    )

    // Description
    when (content) {
      is String -> {
        // Only String and AnnotatedString bodies are drawn. Any other CharSequence falls to the
        // empty branch and shows no body.
        BrandText(
          text = content,
          modifier = Modifier.padding(horizontal = Px(16f).toDp()),
          color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
          textAlign = TextAlign.Center
        )
      }

      is AnnotatedString -> {
        BrandText(
          text = content,
          modifier = Modifier.padding(horizontal = Px(16f).toDp()),
          color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
          textAlign = TextAlign.Center
        )
      }

      else -> {}
    }

    // Button
    FilledButton(
      text = primaryButton,
      modifier = Modifier
        .padding(horizontal = Px(16f).toDp())
        .padding(top = Px(24f).toDp(true))
        .fillMaxWidth(),
      hierarchy = ButtonHierarchy.High,
      status = { if (isPrimaryAlert) FilledButtonStatus.alert else FilledButtonStatus.enable },
      onClick = primaryCallback
    )

    // The primary button has no bottom padding here. This button's bottom 16 is what separates the
    // pair from the popup's lower edge, and its top 12 sets the gap between the two buttons.
    OutlinedButton(
      text = secondaryButton,
      modifier = Modifier
        .padding(horizontal = Px(16f).toDp())
        .padding(top = Px(12f).toDp(true), bottom = Px(16f).toDp(true))
        .fillMaxWidth(),
      hierarchy = ButtonHierarchy.High,
      onClick = secondaryCallback
    )
  }
}

/**
 * [ImagePopupState]를 생성합니다.
 * @param imageRes 팝업에 표시할 이미지 리소스 ID
 * @param imageType 팝업에 표시할 이미지 타입
 * @param style 팝업의 스타일 정의
 * @param behavior 팝업의 닫힘 동작 정의
 */
@Composable
fun rememberImagePopupState(
  @DrawableRes imageRes: Int,
  imageType: PopupImageType = PopupImageType.Figure,
  style: PopupStyle = PopupStyle.TwoButtons(),
  behavior: PopupDismissBehavior = PopupDismissBehavior.None
): ImagePopupState {
  // No keys are passed to remember, so the state built on first composition is kept. Later changes
  // to imageRes, imageType, style or behavior at the call site are ignored. The state is also not
  // saved, so it is rebuilt when the activity is recreated.
  return remember {
    ImagePopupState(
      defaultStyle = style,
      defaultImageType = imageType,
      defaultImageRes = imageRes,
      defaultDismissBehavior = behavior
    )
  }
}
