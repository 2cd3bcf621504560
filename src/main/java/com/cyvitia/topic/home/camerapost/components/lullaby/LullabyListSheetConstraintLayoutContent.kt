/*
 * Builds the lullaby sheet's body inside a ConstraintLayout: a title, a column of category tabs,
 * songs and playback controls under it, and three overlays for loading, toasts and the volume
 * percentage. Values are read from LullabyListSheetState through lambdas, so each child reads the
 * state itself. User actions go to the caller's callbacks or to state methods. The volume slider's
 * two callbacks share one remembered Job, so a new drag cancels a volume report that is still
 * waiting to be sent.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.toast.Toast
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyListCategory
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyLoading
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyLoopMode
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabySongItemList
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyVolumeInfo
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyVolumeSlider
import com.cyvitia.topic.home.camerapost.stateholders.LullabyCategory
import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Body of the lullaby sheet's ConstraintLayout: title, song list with controls, and overlays.
@Composable
internal fun ConstraintLayoutScope.LullabyListSheetContent(
    modifier: Modifier,
    state: LullabyListSheetState,
    navigateToSchedulePage: () -> Unit,
    onFavoriteToggle: (String) -> Unit,
    navigateToIapPage: () -> Unit,
    onSongSelect: (String) -> Unit,
    onVolumeChanged: (Float) -> Unit,
    onLoopModeSwitch: (Int) -> Unit,
) {
    // One reference per constrained child; each is used by exactly one constrainAs below.
    val (toast, volumeInfo, loading, title, content) = createRefs()
    val scope = rememberCoroutineScope()
    // Remembered across recompositions so a later slider callback can cancel the job an earlier
    // one started.
    val pendingVolumeReport = remember { mutableStateOf<Job?>(null) }

    // Only the title gets the caller's modifier; every other child starts from a fresh Modifier.
    Title(modifier.constrainAs(title) { top.linkTo(parent.top) }, state, navigateToSchedulePage)

    Column(
        modifier = Modifier.constrainAs(content) { top.linkTo(title.bottom) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Category tabs appear only in the new version, and choosing one goes straight to the
        // state's selectCategory.
        if (state.forNewVersion) LullabyListCategory(
            initialSelectedCategory = { state.selectedCategory },
            modifier = Modifier.padding(top = Px(24f).toDp(true)),
            onSelect = state::selectCategory,
        )

        // categoryFavoriteSelected is true only while the Favorite category is chosen; item
        // callbacks pass on just the song id.
        LullabySongItemList(
            forSchedule = state.forSchedule,
            forNewVersion = { state.forNewVersion },
            categoryFavoriteSelected = { state.selectedCategory == LullabyCategory.Favorite },
            songList = { state.currentSongList },
            onFavoriteToggle = { onFavoriteToggle(it.id) },
            navigateToIapPage = navigateToIapPage,
            onSongSelect = { onSongSelect(it.id) },
        )

        // In schedule mode the volume and loop controls are left out, so the column ends with the
        // song list.
        if (state.forSchedule.not()) Row(
            modifier = Modifier
                .padding(vertical = Px(12f).toDp(true), horizontal = Px(20f).toDp())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Px(16f).toDp()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The slider works in 0 to 1 and the state in whole percent: a drag to 0.456 stores
            // round(45.6) = 46, which the slider reads back as 0.46.
            LullabyVolumeSlider(
                sliderValue = { state.currentVolumeValue / 100f },
                modifier = Modifier.weight(1f),
                onValueChange = { volume ->
                    // Shown as a percentage while dragging.
                    pendingVolumeReport.value?.cancel()
                    state.isVolumeChanging = true
                    state.updateVolumeValue((volume * 100).roundToInt())
                },
                onValueChanged = { volume ->
                    // The percentage stays up 400 ms after the drag ends, then the new volume is
                    // reported.
                    pendingVolumeReport.value?.cancel()
                    pendingVolumeReport.value = scope.launch {
                        // If a new drag starts within these 400 ms, this job is cancelled before
                        // the flag is cleared, so the percentage stays up and the earlier value is
                        // never reported. The job runs in the composition's scope and stops if
                        // this content leaves composition.
                        delay(400L)
                        // Cleared before the report, so the percentage overlay hides in the same
                        // step as the volume is sent.
                        state.isVolumeChanging = false
                        onVolumeChanged(volume)
                    }
                },
            )

            // The toggle reads the current mode and whether it is enabled through lambdas, and
            // passes the switch event on unchanged.
            LullabyLoopMode(
                loopMode = { state.currentLoopMode },
                isEnabled = { state.loopModeEnable },
                onSwitch = onLoopModeSwitch,
            )
        }
    }

    // Anchored to the title's bottom like the content column, so it sits over the song list rather
    // than pushing it down.
    LullabyLoading(
        loading = { state.loading },
        modifier = Modifier.constrainAs(loading) {
            top.linkTo(title.bottom)
            centerHorizontallyTo(parent)
        },
    )

    // Linked to the parent's top, so the toast overlaps the title.
    Toast(
        state = state.toastState,
        modifier = Modifier.constrainAs(toast) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
        },
    )

    // Centred over the whole sheet and emitted last, so it draws above the other children while
    // isVolumeChanging is true.
    LullabyVolumeInfo(
        modifier = Modifier.constrainAs(volumeInfo) { centerTo(parent) },
        volume = { state.currentVolumeValue },
        isVisible = { state.isVolumeChanging },
    )
}

/**
 * Shows the sheet heading at the start, with a schedule link at the end only outside schedule mode
 * and in the new version.
 */
@Composable
private fun Title(
    modifier: Modifier,
    state: LullabyListSheetState,
    navigateToSchedulePage: () -> Unit,
) {
    // Top padding is applied before horizontal padding and full width, and the caller's constraint
    // modifier comes first.
    Box(
        modifier = modifier
            .padding(top = Px(16f).toDp(true))
            .padding(horizontal = Px(20f).toDp())
            .fillMaxWidth(),
    ) {
        BrandText(
            text = stringResource(R.string.general_lullaby),
            modifier = Modifier.align(Alignment.CenterStart),
            style = BrandTheme.typography.h3Bold,
        )

        // The whole icon-and-label row is the tap target, with no ripple.
        if (state.forSchedule.not() && state.forNewVersion) Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickableWithoutRipple(onClick = navigateToSchedulePage),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Right padding separates the icon from the label that follows it.
            Icon(
                painter = painterResource(R.drawable.ic_lullaby_schedule),
                modifier = Modifier
                    .padding(end = Px(6f).toDp())
                    .size(Px(24f).toDp(true)),
            )

            BrandText(
                text = stringResource(R.string.general_schedule),
                style = BrandTheme.typography.h6Bold,
                color = BrandTheme.color(Primary.green900),
            )
        }
    }
}
