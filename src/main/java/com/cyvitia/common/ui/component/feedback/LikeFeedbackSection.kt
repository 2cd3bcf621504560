/*
 * Shows a card with a title and two Lottie heart buttons so the user can give one negative or
 * positive verdict. LikeFeedbackSection holds two states, the choice on display and the choice
 * whose animation is running, and passes both down to each LottieFeedbackButton. A tap sets both
 * states to that button's choice, which turns clicks off for both buttons. The button plays its
 * animation once, and at the end it calls back so the section clears the animating state and calls
 * onNegative or onPositive. A new resetKey clears both states and turns clicks back on.
 */
package com.cyvitia.common.ui.component.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.theme.BrandTextStyle
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

/**
 * Tells the two buttons apart; a null state of this type means nothing has been chosen.
 */
private enum class HeartChoice {
    NEGATIVE,
    POSITIVE,
}

@Composable
fun LikeFeedbackSection(
    title: String,
    positiveLabel: String,
    negativeLabel: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
    resetKey: Int = 0,
    modifier: Modifier = Modifier,
    padding: PaddingValues? = null,
    buttonSize: Dp = Px(110f).toDp(),
    spacing: Dp = Px(36f).toDp(),
    bottomPadding: Dp = Px(26f).toDp(),
    titleStyle: BrandTextStyle = BrandTheme.typography.h6Bold,
    labelOffset: Dp = 2.dp,
) {
    // Stays set after the animation ends so the chosen heart keeps its last frame; only a resetKey
    // change clears it.
    var displayedChoice by remember { mutableStateOf<HeartChoice?>(null) }
    // Non-null only while the tapped button's animation is playing.
    var animatingChoice by remember { mutableStateOf<HeartChoice?>(null) }
    // Because displayedChoice stays set, clicks remain off after the animation too, so each reset
    // allows one choice.
    val clicksEnabled = animatingChoice == null && displayedChoice == null

    val cardShape = RoundedCornerShape(16.dp)
    // This default applies only when padding is null.
    val contentPadding = padding ?: PaddingValues(horizontal = Px(16f).toDp(), vertical = Px(8f).toDp(true))

    // resetKey 變更時清除已選的結果
    LaunchedEffect(resetKey) {
        displayedChoice = null
        animatingChoice = null
    }

    // The outer padding comes before the shadow so the shadow is drawn inside that space. The
    // trailing padding insets the title and buttons from the border, and the dark-mode border
    // reuses the spot shadow's alpha.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding)
            .shadow(10.dp, cardShape, ambientColor = CARD_SHADOW_AMBIENT, spotColor = CARD_SHADOW_SPOT)
            .clip(cardShape)
            .background(BrandTheme.color(Neutral.white, DarkMode.cards))
            .border(1.dp, BrandTheme.color(Neutral.grey100, Neutral.black.withAlpha(CARD_SHADOW_SPOT.alpha)), cardShape)
            .padding(start = Px(16f).toDp(), end = Px(16f).toDp(), top = Px(16f).toDp(), bottom = bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BrandText(
            title,
            style = titleStyle,
            color = BrandTheme.color(Neutral.grey700, Neutral.grey300),
            textAlign = TextAlign.Center,
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top,
        ) {
            // onAnimationDone clears only animatingChoice, leaving displayedChoice set, so the
            // heart stays filled and the callback runs after the animation rather than on tap.
            LottieFeedbackButton(
                rawRes = R.raw.anim_like_feedback_negative,
                label = negativeLabel,
                size = buttonSize,
                labelOffset = labelOffset,
                choice = HeartChoice.NEGATIVE,
                animatingChoice = animatingChoice,
                displayedChoice = displayedChoice,
                enabled = clicksEnabled,
                onTap = {
                    displayedChoice = HeartChoice.NEGATIVE
                    animatingChoice = HeartChoice.NEGATIVE
                },
                onAnimationDone = {
                    animatingChoice = null
                    onNegative()
                },
            )

            // Wired the same way as the negative button and placed second in the row.
            LottieFeedbackButton(
                rawRes = R.raw.anim_like_feedback_positive,
                label = positiveLabel,
                size = buttonSize,
                labelOffset = labelOffset,
                choice = HeartChoice.POSITIVE,
                animatingChoice = animatingChoice,
                displayedChoice = displayedChoice,
                enabled = clicksEnabled,
                onTap = {
                    displayedChoice = HeartChoice.POSITIVE
                    animatingChoice = HeartChoice.POSITIVE
                },
                onAnimationDone = {
                    animatingChoice = null
                    onPositive()
                },
            )
        }
    }
}

/**
 * Draws one heart with its label and plays its animation once when animatingChoice matches this
 * button's choice.
 */
@Composable
private fun LottieFeedbackButton(
    rawRes: Int,
    label: String,
    size: Dp,
    labelOffset: Dp,
    choice: HeartChoice,
    animatingChoice: HeartChoice?,
    displayedChoice: HeartChoice?,
    enabled: Boolean,
    onTap: () -> Unit,
    onAnimationDone: () -> Unit,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // Only the tapped button gets true here, so the other button keeps its still frame.
    val isAnimating = animatingChoice == choice
    // restartOnPlay starts each new play from the first frame, so after a reset a fresh tap plays
    // the full animation again.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = isAnimating,
        restartOnPlay = true,
        iterations = 1,
    )

    // 動畫播放完畢後通知呼叫端
    LaunchedEffect(isAnimating, progress) {
        // The isAnimating check keeps the other button from firing. Once the callback clears
        // animatingChoice, isAnimating turns false and the effect does not fire a second time.
        if (isAnimating && progress >= 1f) {
            onAnimationDone()
        }
    }

    // Bottom-centre alignment puts the label over the lower part of the animation, labelOffset
    // moves it down, and the click area covers both.
    Box(
        modifier = Modifier.clickable(enabled = enabled, onClick = onTap),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // 動畫期間播放狀態，結束後停在最後一幀（持久顯示）；未點過則停在第一幀
        val targetProgress = when {
            // For example, after a negative tap finishes, the negative button gets 1f from the
            // next branch and the positive button gets 0f.
            isAnimating -> progress
            displayedChoice == choice -> 1f
            else -> 0f
        }
        LottieAnimation(
            composition = composition,
            progress = { targetProgress },
            modifier = Modifier.size(size),
        )
        // The label uses one fixed grey, unlike the title, which picks its colour by theme.
        BrandText(
            label,
            modifier = Modifier.offset(y = labelOffset),
            style = BrandTheme.typography.body3Regular,
            color = Neutral.grey500.color,
        )
    }
}

// 卡片陰影顏色：各自帶 alpha
private val CARD_SHADOW_SPOT = Color(0x1A000000)
/**
 * In this ARGB value the ambient alpha 0x33 is twice the spot alpha 0x1A.
 */
private val CARD_SHADOW_AMBIENT = Color(0x33000000)

@PreviewInTheme
@Composable
private fun LikeFeedbackSectionPreview() {
    // Uses the default resetKey and no-op callbacks, so taps here only show the animation.
    LikeFeedbackSection(
        title = "這則通知準確嗎？",
        positiveLabel = "準確",
        negativeLabel = "不準確",
        onPositive = {},
        onNegative = {},
    )
}
