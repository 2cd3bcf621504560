/*
 * Renders a fixed-height, scrollable list of lullaby songs, or an empty-state figure and message
 * when the favorites category is selected and has no songs. LullabySongItemList reads its inputs
 * through lambdas and picks between the empty state and one LullabySongItem row per song. It also
 * routes taps: a song with hasUltimate goes to onSongSelect, and a song without it calls
 * navigateToIapPage. Each row highlights the playing song unless forSchedule is set, and shows its
 * icon group only when forNewVersion returns true. On first composition the list scrolls once to
 * the playing song.
 */
package com.cyvitia.topic.home.camerapost.components.lullaby.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Icon
import com.cyvitia.common.ui.modifier.clickableWithoutRipple
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Secondary
import com.cyvitia.common.ui.theme.Transparency
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.topic.home.camerapost.stateholders.LullabySong
import com.cyvitia.topic.home.R

/**
 * Centered figure and message, used as the single list item when the favorites category is
 * selected and the song list is empty.
 */
@Composable
internal fun EmptyLullabyContent(modifier: Modifier = Modifier) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.img_figure_lullaby_empty_list),
            contentDescription = "Empty lullaby list figure",
            modifier = Modifier
                .size(Px(120f).toDp(true))
                .padding(bottom = Px(4f).toDp(true)),
        )

        BrandText(
            text = stringResource(R.string.lullaby_favorite_empty_msg),
            modifier = Modifier.padding(horizontal = Px(20f).toDp()),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * One row: a title that takes the spare width, then an optional icon group on the right.
 * forSchedule turns off the playing highlight, the title's end padding and the stop, download and
 * favorite icons. LullabySongItemList passes onSongSelect already wrapped with the ultimate check.
 */
@Composable
private fun LullabySongItem(
    forSchedule: Boolean,
    forNewVersion: () -> Boolean,
    song: LullabySong,
    modifier: Modifier = Modifier,
    onSongSelect: () -> Unit,
    onFavoriteToggle: () -> Unit,
    navigateToIapPage: () -> Unit,
) {

    // The highlight colour applies only when the song is playing and the row is not for a
    // schedule; in every other case the row is transparent.
    Row(
        modifier = modifier
            .background(
                BrandTheme.color(
                    light = if (song.isPlaying && !forSchedule) Secondary.yellow100 else Transparency.transparent,
                    dark = if (song.isPlaying && !forSchedule) Neutral.grey900 else Transparency.transparent,
                ),
            )
            .fillMaxWidth()
            .padding(horizontal = Px(20f).toDp()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // song title
        Box(
            modifier = Modifier
                .clickableWithoutRipple(onClick = onSongSelect)
                .weight(1f) // important to take scare margin
                .padding(vertical = Px(17f).toDp(true)),
            contentAlignment = Alignment.TopStart,
        ) {
            // maxLines keeps long titles to one line, so every row has the same height.
            BrandText(
                text = song.title,
                modifier = Modifier.composed {
                    // With forSchedule the title gets no end padding; otherwise 12 px keeps it
                    // clear of the icon group.
                    if (forSchedule) Modifier
                    else padding(end = Px(12f).toDp())
                },
                color = BrandTheme.color(
                    light = if (song.isPlaying && !forSchedule) Primary.green900 else Neutral.grey900,
                    dark = if (song.isPlaying && !forSchedule) Primary.green900 else Neutral.grey100,
                ),
                maxLines = 1,
            )
        }

        // forNewVersion is called during composition of each row; when it returns false the row
        // shows only the title.
        if (forNewVersion()) { // icon group

            // Three cases: an ultimate song outside a schedule gets the full icon set, a song
            // without ultimate gets the ultimate label in both modes, and an ultimate song in
            // schedule mode shows no icons.
            when {
                song.hasUltimate && !forSchedule -> {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {

                        // Stop and download never show together: a playing song shows stop, a
                        // non-playing song that is not downloaded shows download, and a downloaded
                        // song that is not playing shows neither. Both icons call onSongSelect,
                        // the same action as tapping the title.
                        if (song.isPlaying) { // Show stop icon for playing songs
                            Icon(
                                painter = painterResource(R.drawable.ic_lullaby_btn_stop_mini),
                                modifier = Modifier
                                    .clickableWithoutRipple(onClick = onSongSelect)
                                    .size(Px(32f).toDp(true)),
                            )
                        }

                        // download icon
                        if (!song.downloaded && !song.isPlaying)
                            Icon(
                                painter = painterResource(R.drawable.ic_lullaby_download),
                                modifier = Modifier
                                    .clickableWithoutRipple(onClick = onSongSelect)
                                    .size(Px(32f).toDp(true)),
                            )

                        // isFavorite icon
                        if (song.isFavorite) {
                            // Both favorite states call onFavoriteToggle; only the drawable and
                            // the tint differ, so the caller must flip isFavorite for the icon to
                            // change.
                            Icon(
                                painter = painterResource(R.drawable.ic_lullaby_btn_favorite_selected),
                                modifier = Modifier
                                    .clickableWithoutRipple(onClick = onFavoriteToggle)
                                    .size(Px(32f).toDp(true)),
                            )
                        } else {
                            Icon(
                                painter = painterResource(R.drawable.ic_lullaby_fav_unselected),
                                modifier = Modifier
                                    .clickableWithoutRipple(onClick = onFavoriteToggle)
                                    .size(Px(32f).toDp(true)),
                                tint = BrandTheme.color(
                                    light = Neutral.grey300,
                                    dark = Neutral.grey500,
                                ),
                            )
                        }
                    }
                }

                !song.hasUltimate -> {
                    // Tapping the ultimate label calls navigateToIapPage directly; only its height
                    // is set.
                    Icon(
                        painter = painterResource(R.drawable.ic_plan_label_ultimate),
                        modifier = Modifier
                            .clickableWithoutRipple(onClick = navigateToIapPage)
                            .height(Px(18f).toDp(true)),
                    )
                }

                else -> {

                }
            }
        }
    }
}

@Composable
fun LullabySongItemList(
    forSchedule: Boolean,
    forNewVersion: () -> Boolean,
    categoryFavoriteSelected: () -> Boolean,
    songList: () -> List<LullabySong>,
    modifier: Modifier = Modifier,
    onFavoriteToggle: (LullabySong) -> Unit = { },
    navigateToIapPage: () -> Unit = { },
    onSongSelect: (LullabySong) -> Unit,
) {
    // Held here so the effect below can scroll the list before the user interacts.
    val lazyListState = rememberLazyListState()

    // scroll to the song that is currently playing, or to the top
    LaunchedEffect(Unit) {
        // Example: if only the third song is playing, index is 2 and the list scrolls to it; with
        // no playing song, or an empty list, indexOfFirst returns -1, which maps to 0. Because the
        // effect is keyed on Unit, it runs once when the list enters composition, so a later
        // change of playing song does not scroll again.
        val index = songList().indexOfFirst { it.isPlaying }
        lazyListState.scrollToItem(
            if (index == -1) 0 else index,
        )
    }

    // The height is fixed at 264 px whatever the item count, so longer lists scroll inside it.
    LazyColumn(
        modifier = Modifier
            .height(Px(264f).toDp(true))
            .composed {
                // In the empty-favorites case the caller's modifier is chained in place of the 16
                // px top padding; in the other case the top padding is used and the caller's
                // modifier is not applied.
                if (songList().isEmpty() && categoryFavoriteSelected()) modifier
                else padding(top = Px(16f).toDp(true))
            },
        state = lazyListState,
    ) {

        // Same condition as the modifier above; an empty list outside the favorites category shows
        // no items at all.
        if (songList().isEmpty() && categoryFavoriteSelected()) {
            item { EmptyLullabyContent() }
        } else {
            // Keys are song ids, so ids must be unique within the list or LazyColumn throws;
            // tapping the title, stop or download icon of a song without ultimate calls
            // navigateToIapPage instead of onSongSelect.
            songList().let { lullabySongs ->
                items(
                    items = lullabySongs,
                    key = { it.id },
                    contentType = { it },
                ) { song ->

                    LullabySongItem(
                        forSchedule = forSchedule,
                        forNewVersion = forNewVersion,
                        song = song,
                        onSongSelect = {
                            if (song.hasUltimate)
                                onSongSelect(song)
                            else
                                navigateToIapPage()
                        },
                        onFavoriteToggle = {
                            onFavoriteToggle(song)
                        },
                        navigateToIapPage = navigateToIapPage,
                    )
                }
            }
        }
    }
}

// ☑️ preview
@PreviewInTheme
@Composable
private fun LullabySongListPreview() {

    // Three songs with different flags, so a favorite, the highlighted playing row and the
    // ultimate label all show in one preview.
    val songs = listOf(
        LullabySong(
            id = "0",
            title = "Parsley, Sage, Rosemary and Thyme",
            isFavorite = true,
        ),
        LullabySong(
            id = "1",
            title = "Sound of Silence",
            isPlaying = true,
            downloaded = true,
        ),
        LullabySong(
            id = "2",
            title = "Walking in Memphis",
            hasUltimate = false,
        ),
    )

    // forSchedule false and forNewVersion true so the full icon group is drawn; the favorite and
    // purchase callbacks keep their empty defaults.
    LullabySongItemList(
        forSchedule = false,
        categoryFavoriteSelected = { false },
        songList = { songs },
        modifier = Modifier.fillMaxWidth(),
        forNewVersion = { true },
        onSongSelect = { },
    )
}
