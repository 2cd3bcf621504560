/*
 * Shows a bottom sheet that stacks a title bar, a category and song list, and player controls from
 * top to bottom. The sheet's visibility is driven by the state's bottom sheet state, and its data
 * is read from that same state object. Choosing a category is handled by the state itself, while
 * every other action is passed up to the caller's callbacks, which default to doing nothing.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.cyvitia.common.ui.component.BrandBottomSheet
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.topic.home.camerapost.stateholders.LullabyCategory
import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState
import com.cyvitia.topic.home.camerapost.stateholders.LullabySong

@Composable
fun LullabyListSheet(
    state: LullabyListSheetState,
    modifier: Modifier = Modifier,
    navigateToSchedulePage: () -> Unit = {},
    navigateToIapPage: () -> Unit = {},
    onSongSelect: (LullabySong) -> Unit = {},
    onFavoriteToggle: (LullabySong) -> Unit = {},
    onVolumeChanged: (Int) -> Unit = {},
    onLoopModeSwitch: (Int) -> Unit = {}
) {
    BrandBottomSheet(
        state = state.bottomSheetState
    ) {
        ConstraintLayout {
            // Each child links its top to the bottom of the one above, which creates the vertical
            // order; changing one link changes how they stack.
            val (titleBar, categoryContent, playerControl) = createRefs()

            LullabyListTitleBar(
                modifier = Modifier.constrainAs(titleBar) {
                    top.linkTo(parent.top)
                },
                navigateToSchedulePage = navigateToSchedulePage
            )

            // The song list, selected category, new-version flag and favorite check are given as
            // lambdas, so they are read when the child calls them, not when this sheet is
            // composed. The favorite check is true only when the selected category is Favorite.
            LullabyCategoryContent(
                modifier = Modifier.constrainAs(categoryContent) {
                    top.linkTo(titleBar.bottom)
                },
                forSchedule = state.forSchedule,
                songList = { state.currentSongList },
                onCategorySelect = state::selectCategory,
                selectedCategory = { state.selectedCategory },
                forNewVersion = { state.forNewVersion },
                isFavoriteCategory = { state.selectedCategory == LullabyCategory.Favorite },
                navigateToIapPage = navigateToIapPage,
                onFavoriteToggle = onFavoriteToggle,
                onSongSelect = onSongSelect
            )

            // The caller's modifier is applied to this control, with the top constraint added to
            // it.
            LullabyPlayerControl(
                state = state,
                modifier = modifier.constrainAs(playerControl) {
                    top.linkTo(categoryContent.bottom)
                },
                isVolumeChanging = { state.isVolumeChanging },
                onVolumeChanged = onVolumeChanged,
                onLoopModeSwitch = onLoopModeSwitch
            )
        }
    }
}

/**
 * Renders the sheet under each locale and theme that the two annotations cover, wrapped in the
 * brand theme.
 */
@PreviewInLocale
@PreviewInTheme
@Composable
private fun LullabyListSheetPreview() {
    BrandTheme {
        LullabyListSheetPreviewContent()
    }
}
