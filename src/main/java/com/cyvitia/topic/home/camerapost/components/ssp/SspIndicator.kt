/*
 * Renders a compact pill showing the status of an SspIndicatorState as an icon plus a localized
 * label. The composable reads sspStatus three times: to feed the status icon, to decide whether
 * the breathing rate appears, and to pick the label string. The preview stacks several indicators,
 * each built with a different status, so they can be compared side by side.
 */
package com.cyvitia.topic.home.camerapost.components.ssp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.Screen
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.withAlpha
import com.cyvitia.common.ui.tooling.PreviewInLocale
import com.cyvitia.common.ui.tooling.PreviewInTheme
import com.cyvitia.common.ui.unit.Px
import com.cyvitia.common.ui.unit.px
import com.cyvitia.topic.home.R
import com.cyvitia.topic.home.camerapost.components.ssp.item.SspStatusIcon
import com.cyvitia.topic.home.camerapost.stateholders.SspIndicatorState
import com.cyvitia.topic.home.camerapost.stateholders.SspStatus

@Composable
fun SspIndicator(
    state: SspIndicatorState,
    modifier: Modifier = Modifier,
) {
    val theme = BrandTheme

    // Both backgrounds use 20% alpha, one on black and one on white, so the pill stays translucent
    // over the content behind it.
    val bgDayColor = Neutral.black.withAlpha(0.2f)
    val bgNightColor = Neutral.white.withAlpha(0.2f)

    // The caller's modifier comes first, so its size or position applies before the rounded clip
    // and background; clipping before the background keeps the fill inside the 16 px corners.
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(16.px.toDp(true)))
                .background(BrandTheme.color(bgDayColor, bgNightColor)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The status is passed as a lambda rather than a value, so the icon reads state.sspStatus
        // itself whenever it calls it.
        SspStatusIcon(
            modifier =
                Modifier
                    .padding(vertical = 2.px.toDp(true))
                    .padding(start = 2.px.toDp(), end = 8.px.toDp()),
            status = { state.sspStatus },
        )
        // Only the BREATHING status shows a number before the label; with the preview's rate of
        // "26", the row reads icon, then "26", then the breathing unit string.
        if (state.sspStatus == SspStatus.BREATHING) {
            BrandText(
                text = state.breathingRate,
                modifier = Modifier.padding(end = 4.px.toDp()),
                style = theme.typography.h6Bold,
                color = theme.color(Neutral.white),
            )
        }
        // This when is an expression, so it must cover every SspStatus value; adding a status
        // means adding a branch here or the code will not compile.
        BrandText(
            text =
                when (state.sspStatus) {
                    SspStatus.INIT -> stringResource(R.string.pad_bar_status_init_android)
                    SspStatus.LOOKING -> stringResource(R.string.pad_bar_status_connecting)
                    SspStatus.MEASURING -> stringResource(R.string.pad_bar_status_measuring)
                    SspStatus.MOVEMENT -> stringResource(R.string.pad_bar_status_motion_detected)
                    SspStatus.BREATHING -> stringResource(R.string.pad_bar_status_breathing_unit_android)
                    SspStatus.NO_MOVEMENT -> stringResource(R.string.pad_bar_status_no_movement)
                    SspStatus.UPDATING -> stringResource(R.string.pad_bar_status_firmware_update)
                },
            modifier = Modifier.padding(end = 8.px.toDp()),
            style = theme.typography.h6Bold,
            color = theme.color(Neutral.white),
        )
    }
}

@PreviewInLocale
@PreviewInTheme
@Composable
private fun SspIndicatorPreview() =
    Screen {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.px.toDp()),
        ) {
            // This first indicator uses the default constructor, so its status is whatever
            // SspIndicatorState starts with.
            SspIndicator(
                state = SspIndicatorState(),
            )
            SspIndicator(
                state = SspIndicatorState(sspStatus = SspStatus.LOOKING),
            )
            // updateBreathingRate fills in the rate that the BREATHING branch displays.
            SspIndicator(
                state = SspIndicatorState(sspStatus = SspStatus.BREATHING).apply { updateBreathingRate("26") },
            )
            SspIndicator(
                state = SspIndicatorState(sspStatus = SspStatus.NO_MOVEMENT),
            )
            SspIndicator(
                state = SspIndicatorState(sspStatus = SspStatus.MOVEMENT),
            )
            SspIndicator(
                state = SspIndicatorState(sspStatus = SspStatus.MEASURING),
            )
            SspIndicator(
                state = SspIndicatorState(sspStatus = SspStatus.UPDATING),
            )
        }
    }
