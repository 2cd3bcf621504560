/*
 * Draws a rounded card in the card colour for the current theme, with the category name and song
 * title on the left and a control button on the right. Everything it shows is read from one
 * LullabyPanelState. A transparent clickable area over the left side opens the song menu. A
 * translucent overlay covers the card whenever the state is not interactable. A preview renders
 * the panel with a state built by rememberLullabyPanelState.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyControlButton
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabySongTitle
import com.cyvitia.topic.home.camerapost.stateholders.LullabyButtonStatus
import com.cyvitia.topic.home.camerapost.stateholders.LullabyPanelState
import com.cyvitia.topic.home.camerapost.stateholders.rememberLullabyPanelState
import kotlinx.collections.immutable.persistentListOf

/**
 * openSongMenu fires only from the left-side tap area, and only while the state is interactable
 * and not waiting on a command. onLongClick is passed straight to the control button.
 */
@Composable
fun LullabyPanel(
    state: LullabyPanelState,
    modifier: Modifier = Modifier,
    openSongMenu: () -> Unit,
    onLongClick: () -> Unit,
) {
    ConstraintLayout(
        modifier = modifier
            .clip(RoundedCornerShape(Px(20).toDp(true)))
            .background(BrandTheme.color(Neutral.white, DarkMode.cards)),
    ) {
        // The overlay reference is bound only on compositions where the state is not interactable.
        val (headline, button, overlay, songMenuArea) = createRefs()

        // The 112 end padding is wider than the 76 kept free by the tap area, so the text stops
        // short of where the tap area ends.
        Column(
            modifier = Modifier
                .constrainAs(headline) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .padding(start = Px(20).toDp(), end = Px(112).toDp()),
            verticalArrangement = Arrangement.spacedBy(space = Px(2).toDp(true)),
            horizontalAlignment = Alignment.Start,
        ) {
            BrandText(
                text = state.categoryName,
                style = BrandTheme.typography.body2Regular
            )
            // The values go in as lambdas, so the state is read wherever LullabySongTitle calls
            // them rather than when this Column composes.
            LullabySongTitle(
                title = { state.songTitle },
                buttonStatus = { state.buttonStatus },
                waitingCommand = { state.waitingCommand }
            )
        }

        // Its vertical padding of 24 on each side helps set the card's height, since the text
        // column and the tap area are both centred between the parent's top and bottom.
        LullabyControlButton(
            state = state,
            modifier = Modifier
                .constrainAs(button) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .padding(vertical = Px(24).toDp(true))
                .padding(end = Px(14).toDp()),
            onLongClick = onLongClick
        )

        // This comes after the text and the button, so it is placed above them and receives taps
        // on the text first. Its 76 end padding leaves the right strip uncovered so the button can
        // still be reached.
        Box(
            modifier = Modifier
                .constrainAs(songMenuArea) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // fillToConstraints stretches the tap area from the parent's top to its
                    // bottom, so it covers the full card height.
                    height = Dimension.fillToConstraints
                }
                .padding(end = Px(76).toDp())
                .clickableWithoutRipple(
                    state.interactable && !state.waitingCommand,
                    openSongMenu
                )
                .fillMaxWidth()
        )

        // Dims the panel while it can't be interacted with
        if (!state.interactable) {
            // This is placed last, so it sits above every other child. It has no end padding, so
            // the 70% tint also covers the control button.
            Box(
                modifier = Modifier
                    .constrainAs(overlay) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                    .background(
                        BrandTheme.color(
                            Neutral.white.withAlpha(0.7f),
                            DarkMode.cards.withAlpha(0.7f)
                        )
                    )
                    .fillMaxWidth()
                    .height(Px(88).toDp(true))
            )
        }
    }
}

/**
 * The preview fixes the panel height at 88, the same height the overlay sets.
 */
@PreviewInLocale
@PreviewInTheme
@Composable
private fun LullabyPanelPreview() {
    Screen {
        LullabyPanel(
            state = rememberLullabyPanelState(defaultCategoryName = "Lullaby", defaultSongTitle = "Berceuse"),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .height(Px(88).toDp(true)),
            openSongMenu = {},
            onLongClick = {},
        )
    }
}
