/*
 * Builds the parts of the lullaby list sheet: a title bar with a schedule link, the optional
 * category row over the song list, and the volume and loop-mode controls, plus a preview that
 * fills a sheet state with sample songs. Values come in as lambdas read while composing, from
 * LullabyListSheetState or from the caller, and user actions go back out through callbacks.
 * LullabyPlayerControl is the only part that writes the shared state. It updates the volume and
 * the isVolumeChanging flag live during a drag, but reports the final volume only after a 400 ms
 * pause.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.R
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyListCategory
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyLoopMode
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabySongItemList
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyVolumeInfo
import com.cyvitia.topic.home.camerapost.components.lullaby.item.LullabyVolumeSlider
import com.cyvitia.topic.home.camerapost.stateholders.LullabyCategory
import com.cyvitia.topic.home.camerapost.stateholders.LullabyListSheetState
import com.cyvitia.topic.home.camerapost.stateholders.LullabySong
import com.cyvitia.topic.home.camerapost.stateholders.rememberLullabyListSheetState
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The sheet's title with the link to the lullaby schedule at its end. */
@Composable
internal fun LullabyListTitleBar(
    modifier: Modifier = Modifier,
    navigateToSchedulePage: () -> Unit = {},
) {
    // Both children are aligned inside one full-width Box rather than laid out in a Row, so the
    // title and the link share a line without dividing the width between them.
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
        // The icon and label together form the tap target for navigateToSchedulePage, and no
        // ripple is shown.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickableWithoutRipple(onClick = navigateToSchedulePage),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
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

/** The category row (new version only) over the songs of the selected category. */
@Composable
internal fun LullabyCategoryContent(
    modifier: Modifier = Modifier,
    forSchedule: Boolean,
    songList: () -> List<LullabySong>,
    onCategorySelect: (LullabyCategory) -> Unit,
    selectedCategory: () -> LullabyCategory,
    forNewVersion: () -> Boolean,
    isFavoriteCategory: () -> Boolean,
    navigateToIapPage: () -> Unit,
    onFavoriteToggle: (LullabySong) -> Unit,
    onSongSelect: (LullabySong) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The category selector is composed only while forNewVersion() is true; otherwise the song
        // list starts at the top of the column.
        if (forNewVersion()) LullabyListCategory(
            initialSelectedCategory = selectedCategory,
            modifier = Modifier.padding(top = Px(24f).toDp(true)),
            onSelect = onCategorySelect,
        )
        // The lambdas are passed on without being read, so the list reads the songs, version and
        // favorite flag itself and follows their changes.
        LullabySongItemList(
            forSchedule = forSchedule,
            forNewVersion = forNewVersion,
            categoryFavoriteSelected = isFavoriteCategory,
            songList = songList,
            onFavoriteToggle = onFavoriteToggle,
            navigateToIapPage = navigateToIapPage,
            onSongSelect = onSongSelect,
        )
    }
}

/**
 * Volume slider and loop-mode switch; left out when the sheet picks a song for a schedule. The
 * percentage shows while the volume changes, and the new volume is reported 400 ms after a drag.
 */
@Composable
internal fun LullabyPlayerControl(
    state: LullabyListSheetState,
    modifier: Modifier = Modifier,
    isVolumeChanging: () -> Boolean,
    onVolumeChanged: (Int) -> Unit,
    onLoopModeSwitch: (Int) -> Unit,
) {
    // A sheet that picks a song for a schedule gets no controls at all, so neither the scope nor
    // the pending job below is ever created for it.
    if (state.forSchedule) return
    val scope = rememberCoroutineScope()
    // Holds the delayed volume report so that a new drag or a later release can cancel it; only
    // the last release reaches onVolumeChanged.
    val pendingVolumeReport = remember { mutableStateOf<Job?>(null) }
    Box(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(vertical = Px(12f).toDp(true), horizontal = Px(20f).toDp())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Px(16f).toDp()),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The slider works in 0..1 while the state keeps whole percent: a slider value of
            // 0.427 is stored as 43, and 43 is shown as 0.43.
            LullabyVolumeSlider(
                sliderValue = { state.currentVolumeValue / 100f },
                modifier = Modifier.weight(1f),
                onValueChange = { volume ->
                    pendingVolumeReport.value?.cancel()
                    state.isVolumeChanging = true
                    state.updateVolumeValue((volume * 100).roundToInt())
                },
                onValueChanged = { volume ->
                    pendingVolumeReport.value?.cancel()
                    pendingVolumeReport.value = scope.launch {
                        // Grabbing the slider again within these 400 ms cancels this job in
                        // onValueChange, so the earlier release is never reported.
                        delay(400L)
                        // state.isVolumeChanging therefore stays true for the whole drag and for
                        // the 400 ms after it.
                        state.isVolumeChanging = false
                        // Sends the released slider value, rounded the same way as in
                        // onValueChange, so 0.5 is sent as 50.
                        onVolumeChanged((volume * 100).roundToInt())
                    }
                },
            )
            // Nothing here writes state.currentLoopMode, so the displayed mode changes only when
            // the caller handles onSwitch and updates the state.
            LullabyLoopMode(
                loopMode = { state.currentLoopMode },
                isEnabled = { state.loopModeEnable },
                onSwitch = onLoopModeSwitch,
            )
        }
        // Drawn last and centered in the Box, so the percentage sits over the slider row; it is
        // shown according to the caller's isVolumeChanging, not state.isVolumeChanging.
        LullabyVolumeInfo(
            volume = { state.currentVolumeValue },
            isVisible = isVolumeChanging,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

/** The sheet opened on the Lullabies category with two songs, for the preview. */
@Composable
internal fun LullabyListSheetPreviewContent() {
    val state = rememberLullabyListSheetState()
    // Runs once after the first composition, so the preview first draws an empty, closed sheet and
    // then fills it.
    LaunchedEffect(Unit) {
        state.updateSongCollection(
            mapOf(
                LullabyCategory.Lullabies to listOf(
                    LullabySong(id = "0", title = "Brahms' Lullaby", isPlaying = true),
                    LullabySong(id = "1", title = "Twinkle, Twinkle, Little Star", isFavorite = true),
                ),
            ),
        )
        state.selectCategory(LullabyCategory.Lullabies)
        // Opened last, so the sheet appears with its songs and selected category already in place.
        state.openSheet(forNewVersion = true)
    }
    Screen {
        LullabyListSheet(state = state)
    }
}
