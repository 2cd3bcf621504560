package com.cyvitia.app.v2.features.setting.general

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.LiveData
import com.cyvitia.app.R
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Semantic
import com.cyvitia.common.ui.tooling.ComposeSpan
import com.cyvitia.common.ui.tooling.SpannedBuilder
import com.cyvitia.common.ui.unit.Px

@Composable
private fun CommonDialog(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // Back press and outside taps route to onDismiss, which both dialogs bind to their negative
    // action, so dismissing counts as cancelling and restores consent.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false // 커스텀 너비를 위해 false 설정
        )
    ) {
        // Width is 85% of the window because the platform default width is off, e.g. 340dp on a
        // 400dp-wide window. The Surface is transparent so the clipped background supplies the
        // rounded corners.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .clip(RoundedCornerShape(20.dp))
                .background(BrandTheme.color(Neutral.white, DarkMode.cards)),
            color = Color.Transparent
        ) {
            Box(modifier = Modifier.padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center) {
                content()
            }
        }
    }
}

@Composable
private fun ConfirmDeleteDialog(onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {
    // Dismissing this dialog has the same effect as the cancel button.
    CommonDialog(onDismiss = onNegativeClick) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(24.dp))

            // Title
            BrandText(
                text = stringResource(R.string.gdpr_consent_withdraw_confirm_popup_title),
                style = BrandTheme.typography.h4Bold,
                color = BrandTheme.color(Neutral.black, Neutral.white),
                align = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))

            // Body Text
            BrandText(
                text = stringResource(R.string.gdpr_consent_withdraw_confirm_popup_body),
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                align = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(Modifier.height(24.dp))

            // Buttons Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons have weight 1f, so they split the row equally after the 12dp gap.
                OutlinedButton(
                    title = stringResource(R.string.general_cancel),
                    onOutlinedButtonClick = onNegativeClick,
                    modifier = Modifier.weight(1f),
                    hierarchy = ButtonHierarchy.High
                )
                FilledButton(
                    modifier = Modifier.weight(1f),
                    hierarchy = ButtonHierarchy.High,
                    status = { FilledButtonStatus.alert },
                    title = stringResource(R.string.general_confirm),
                    onFilledButtonClicked = onPositiveClick
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}

@Composable
fun DataControlScreen(
    data: LiveData<Boolean>,
    onConsentChanged: (Boolean) -> Unit,
    onDeleteConfirmed: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    // Starts as false until data emits, and the effect below treats false as a withdrawal, so the
    // withdraw dialog can appear when the screen opens with no consent value yet.
    val isSwitchChecked by data.observeAsState(false)

    // Which step of the two-step withdrawal is on screen: WITHDRAW, then CONFIRM, or null for
    // none.
    var currentDialog by remember { mutableStateOf<DialogType?>(null) }

    // 스위치가 꺼져 있고 표시 중인 다이얼로그가 없으면 철회 다이얼로그 띄우기
    LaunchedEffect(isSwitchChecked) {
        // The effect runs only when the observed value changes, so consent that stays false after
        // a dialog closes does not reopen it; it must turn true and then false again.
        if (!isSwitchChecked && currentDialog == null) {
            currentDialog = DialogType.WITHDRAW
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(BrandTheme.color(Neutral.grey100, Neutral.black)),
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(Modifier.height(16.dp))

        DataUsageConsentSection(data = data, onConsentChanged = onConsentChanged)

        Spacer(Modifier.height(16.dp))

        BrandText(
            text = stringResource(R.string.settings_gdpr_consent_descrption),
            style = BrandTheme.typography.body1Regular,
            color = BrandTheme.color(Neutral.black, Neutral.grey300).copy(alpha = 0.5f),
            align = TextAlign.Start,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }

    // Every way out of the dialogs except the final confirm calls onConsentChanged(true), because
    // the switch already shows off by the time the first dialog opens.
    when (currentDialog) {
        DialogType.WITHDRAW -> {
            WithdrawConsentDialog(
                onPositiveClick = {
                    currentDialog = DialogType.CONFIRM // 다음 단계로
                },
                onNegativeClick = {
                    currentDialog = null
                    onConsentChanged(true)
                },
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick
            )
        }
        // Reached only from the withdraw dialog's positive button, so deletion always needs two
        // confirmations.
        DialogType.CONFIRM -> {
            ConfirmDeleteDialog(
                onPositiveClick = {
                    currentDialog = null
                    onDeleteConfirmed() // 실제 삭제 로직 실행
                },
                onNegativeClick = {
                    currentDialog = null
                    onConsentChanged(true) // 체크박스 복구
                }
            )
        }
        null -> {} // 아무 다이얼로그도 표시하지 않음
    }
}

@Composable
private fun DataUsageConsentSection(
    data: LiveData<Boolean>,
    onConsentChanged: (Boolean) -> Unit,
) {
    // Observes the same LiveData as the screen, so the switch and the dialog logic always read one
    // value.
    val isChecked by data.observeAsState(false)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp).background(
                BrandTheme.color(Neutral.white, DarkMode.cards),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BrandText(
            text = stringResource(R.string.settings_gdpr_consent_toggle),
            style = BrandTheme.typography.h4Regular,
            color = BrandTheme.color(Neutral.black, Neutral.white),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f)
        )

        // The switch has no local state: it moves only after onConsentChanged causes data to emit
        // a new value.
        Switch(
            checked = isChecked,
            onCheckedChange = { onConsentChanged(it) },
            modifier = Modifier.padding(horizontal = 16.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = BrandTheme.color(Neutral.white, Neutral.white),
                checkedTrackColor = BrandTheme.color(Primary.green900, Primary.green900),

                uncheckedThumbColor = BrandTheme.color(Neutral.white, Neutral.white),
                uncheckedTrackColor = BrandTheme.color(Neutral.grey300, Neutral.grey700),
            )
        )
    }
}

@Composable
private fun WithdrawConsentDialog(
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    // Dismissing here keeps consent, the same as the keep button.
    CommonDialog(onDismiss = onNegativeClick) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))

            // Cubo with wrong angle
            Image(
                painter = painterResource(id = R.drawable.image_gdpr),
                contentDescription = "Cubo with wrong angle",
                modifier = Modifier
                    .size(Px(100).toDp(true))
                    .clip(CircleShape),
                contentScale = ContentScale.None
            )

            Spacer(Modifier.height(16.dp))

            // Title
            BrandText(
                text = stringResource(R.string.gdpr_consent_withdraw_popup_title),
                style = BrandTheme.typography.h4Bold,
                color = BrandTheme.color(Neutral.black, Neutral.white),
                align = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))

            // This template is passed to SpannedBuilder, which places the terms and privacy spans
            // in it. The span callbacks run while the dialog stays open.
            val body1Template = stringResource(R.string.gdpr_consent_withdraw_popup_body1_android)

            // Composable 클릭 핸들러
            val term = ComposeSpan(
                isUnderline = true, isClickable = true,
                onClick = { onTermsClick() } // 이용약관 클릭 시
            )
            val privcy = ComposeSpan(
                isUnderline = true, isClickable = true,
                onClick = { onPrivacyClick() } // 개인정보 클릭 시
            )

            // 2. 헬퍼를 사용하여 AnnotatedString 빌드
            val finalAnnotatedString = SpannedBuilder.buildForCompose(
                originalText = body1Template,
                termsPolicySpan = term,
                privacyPolicySpan = privcy
            )

            BrandText(
                text = finalAnnotatedString,
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                align = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(Modifier.height(24.dp))

            // 5. 경고 텍스트 적용
            BrandText(
                text = stringResource(R.string.gdpr_consent_withdraw_popup_body2_android),
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(Semantic.alert),
                align = TextAlign.Center
            )

            Spacer(Modifier.height(24.dp))

            // 6. 두 개의 버튼 (Column 내부에 세로 정렬)
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The positive action only moves to the confirm step and deletes nothing yet.
                FilledButton(
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = ButtonHierarchy.High,
                    status = { FilledButtonStatus.alert }, // Reject는 Alert 색상 적용
                    title = stringResource(R.string.general_withdraw_gdpr_consent),
                    onFilledButtonClicked = onPositiveClick
                )
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = ButtonHierarchy.High,
                    title = stringResource(R.string.general_keep_gdpr_consent),
                    onOutlinedButtonClick = onNegativeClick
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}
