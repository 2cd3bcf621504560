/*
 * Draws the same data agreement in two placements: centred with an outer margin as a dialog, or
 * pinned to the bottom as a sheet. Both placements call the private GDPRAgreement. It holds the
 * title, a body text whose span calls onPrivacy, separate terms and privacy buttons, and accept
 * and decline buttons. Only the sheet reads a GDPRViewModel, whose isLoading disables accept and
 * decline while it is true; the dialog leaves them always enabled. The four callbacks are passed
 * straight through, and no state is kept here.
 */
package com.cyvitia.app.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyvitia.app.R
import com.cyvitia.app.v2.viewmodel.home.GDPRViewModel
import com.cyvitia.common.ui.tooling.ComposeSpan
import com.cyvitia.common.ui.tooling.SpannedBuilder

/**
 * The sleep-analysis data agreement shown while signing up: accept, decline, and links to the
 * terms and the privacy policy.
 */
@Composable
fun GDPRDialogContent(
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
) {
    // This padding is applied before the white background inside GDPRAgreement, so it shows as a
    // 24 dp margin around the card.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        GDPRAgreement(onAccept, onDecline, onTerms, onPrivacy, Modifier.padding(24.dp))
    }
}

/**
 * The same agreement at the bottom of the screen; the buttons wait while the consent is being
 * sent.
 */
@Composable
fun GDPRBottomSheetContent(
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
    viewModel: GDPRViewModel,
) {
    // Starts as false, so the buttons stay enabled until the LiveData emits; a later true
    // recomposes them disabled.
    val isLoading by viewModel.isLoading.observeAsState(false)
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // An empty Modifier means no outer margin, so the white area runs edge to edge along the
        // bottom.
        GDPRAgreement(onAccept, onDecline, onTerms, onPrivacy, Modifier, enabled = !isLoading)
    }
}

@Composable
private fun GDPRAgreement(
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onTerms: () -> Unit,
    onPrivacy: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
) {
    // The background is drawn after the caller's modifier and fillMaxWidth but before the inner 24
    // dp padding, so that padding sits inside the white area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.gdpr_sa_agreement_title))
        // The ComposeSpan handed to SpannedBuilder calls onPrivacy, the same action as the privacy
        // button below.
        Text(SpannedBuilder.buildForCompose(stringResource(R.string.gdpr_sa_agreement_term_android), ComposeSpan { onPrivacy() }))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The terms and privacy links take no enabled flag, so they stay tappable while
            // loading; only accept and decline follow enabled.
            TextButton(onClick = onTerms) { Text(stringResource(R.string.general_terms_of_service)) }
            TextButton(onClick = onPrivacy) { Text(stringResource(R.string.general_privacy_policy)) }
        }
        Button(onClick = onAccept, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.gdpr_sa_term_accept_button))
        }
        TextButton(onClick = onDecline, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.gdpr_sa_term_not_accept_button))
        }
    }
}
