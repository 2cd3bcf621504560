/*
 * Shows a dismissible notice card that slides in at the bottom of a Box and fades out when hidden.
 * Banner wraps BannerContent in AnimatedVisibility driven by the state's visible flag.
 * BannerContent reads all text, icon, type and actions from the same BannerState, which
 * rememberBannerState keeps across recompositions. Calling show or dismiss on that state toggles
 * visibility, and the animation follows on the next recomposition.
 */
package com.cyvitia.common.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.cyvitia.common.ui.R
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.modifier.drawShadow
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px

/**
 * The BoxScope receiver is needed for align(BottomCenter), so Banner must be called inside a Box.
 * The enter animation grows the card upward from its bottom edge over 300 ms, while exit only
 * fades over 300 ms. The caller's modifier goes to the card, not to the animation wrapper.
 */
@Composable
fun BoxScope.Banner(state: BannerState, modifier: Modifier = Modifier) {
	AnimatedVisibility(
		visible = state.visible,
		modifier = Modifier.align(Alignment.BottomCenter),
		enter = expandVertically(
			animationSpec = tween(300),
			expandFrom = Alignment.Bottom,
		),
		exit = fadeOut(animationSpec = tween(300)),
	) { BannerContent(state, modifier) }
}

// toDp() converts horizontal sizes, toDp(true) vertical sizes and icon dimensions
@Composable
private fun BannerContent(state: BannerState, modifier: Modifier = Modifier) {
	val theme = BrandTheme
	// Modifier order matters here. The outer margins come before drawShadow so the shadow sits
	// inside them, and clip follows the shadow so it does not cut the shadow off. The background
	// comes after clip so it gets rounded corners, and the inner padding comes last. Dark theme
	// uses alpha 0.7 with 20px, light theme 0.25 with 10px.
	Box(
		modifier = modifier
			.padding(horizontal = Px(12f).toDp(), vertical = 0.dp)
			.padding(bottom = Px(8f).toDp(true))
			.drawShadow(
				Neutral.black.color,
				alpha = if (isSystemInDarkTheme()) 0.7f else 0.25f,
				if (isSystemInDarkTheme()) Px(20f).toDp(true) else Px(10f).toDp(true),
			)
			.clip(RoundedCornerShape(Px(8f).toDp(true)))
			.background(theme.color(Neutral.white, DarkMode.cards))
			.fillMaxWidth()
			.heightIn(min = Px(96f).toDp(true))
			.padding(start = Px(16f).toDp(), end = Px(8f).toDp(), bottom = Px(13f).toDp(true)),
	) {
		// Close (X) button in the top-end corner
		Icon(
			painterResource(R.drawable.ic_cross_close),
			modifier = Modifier
				.clickableWithoutRipple(onClick = state.closeAction)
				.align(Alignment.TopEnd)
				.padding(top = Px(8f).toDp(true))
				.size(Px(17f).toDp(true)),
			tint = theme.color(Neutral.grey900, Neutral.white),
		)

		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			Row(
				modifier = Modifier.padding(top = Px(13f).toDp(true), bottom = Px(8f).toDp(true)),
				verticalAlignment = Alignment.CenterVertically,
			) {
				Icon(
					painterResource(state.icon.iconRes),
					modifier = Modifier
						.padding(end = Px(8f).toDp())
						.size(Px(24f).toDp(true)),
				)
				BrandText(
					text = state.titleText,
					style = theme.typography.h6Bold,
					color = theme.color(Primary.pink900),
				)
			}

			Row(
				verticalAlignment = Alignment.Top,
			) {
				// bodyText is checked by type: a String or AnnotatedString is shown with
				// weight(1f), so it takes the width left over and pushes any button to the end.
				// Any other value renders no body.
				when (val body = state.bodyText) {
					is String -> BrandText(body, Modifier.weight(1f).padding(bottom = Px(3f).toDp(true)), theme.typography.body2Regular)
					is AnnotatedString -> BrandText(body, Modifier.weight(1f).padding(bottom = Px(3f).toDp(true)), theme.typography.body2Regular)
					else -> {}
				}
				// The button, with its buttonText and buttonAction, is built only for
				// BannerType.Button. Aligning it to Bottom keeps it level with the last line of a
				// wrapped body.
				if (state.type == BannerType.Button) {
					FilledButton(
						state.buttonText,
						Modifier
							.align(Alignment.Bottom)
							.padding(start = Px(20f).toDp(), end = Px(8f).toDp()),
						onClick = state.buttonAction,
					)
				}
			}
		}
	}
}

@PreviewInTheme
@Composable
private fun BannerPreview() {
	Box(Modifier.fillMaxSize()) {
		// setText runs on every recomposition of the preview. The actions are remembered with the
		// state as key, so their lambdas stay the same object.
		val state = rememberBannerState(BannerType.Button).apply {
			setText(
				"Calibrate AI Detection Needed",
				"The camera angle needs to be calibrated before CuboAi detects baby’s height.",
				"Calibrate",
			)
			setButtonAction(remember(this) { { dismiss() } })
			setCloseAction(remember(this) { { dismiss() } })
		}
		// The Show button is centred, and Banner is declared after it so the card draws above it
		// at the bottom.
		val showAction = remember(state) { { state.show() } }
		FilledButton("Show", Modifier.align(Alignment.Center), onClick = showAction)
		Banner(state)
	}
}

/**
 * remember has no keys, so defaultType is used only on first composition, and later values are
 * ignored.
 */
@Composable
fun rememberBannerState(defaultType: BannerType) = remember { BannerState(defaultType) }
