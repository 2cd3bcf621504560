/*
 * Shows a data-control settings screen in which turning off the data-use consent switch leads,
 * through two confirmation dialogs, to account deletion. The fragment owns the consent LiveData,
 * builds the Compose UI in onCreateView and passes callbacks into DataControlScreen; the
 * composables only read that LiveData and report user choices back. DataControlScreen tracks which
 * dialog is open with a small state machine: null, then WITHDRAW, then CONFIRM, then null again.
 * Cancelling at either step puts consent back to true, and confirming passes control to
 * checkAuthenticationMethod, which picks password, biometric or no verification before calling
 * deleteAccount. When the view model later emits WELCOME, observeViewModel opens the start
 * activity and closes this one.
 */
package com.cyvitia.app.v2.features.setting.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.R
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import com.cyvitia.app.v2.widget.PasswordInputDialog
import com.cyvitia.common.ui.component.toast.Toast
import com.cyvitia.common.ui.component.toast.ToastDuration
import com.cyvitia.common.ui.component.toast.ToastState
import com.cyvitia.common.ui.component.toast.rememberToastState
import com.cyvitia.common.ui.theme.BrandTheme
import com.cyvitia.common.util.manager.AuthenticatorManager
import kotlinx.coroutines.launch
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import com.cyvitia.common.ui.component.BrandText
import com.cyvitia.common.ui.component.ButtonHierarchy
import com.cyvitia.common.ui.component.FilledButton
import com.cyvitia.common.ui.component.FilledButtonStatus
import com.cyvitia.common.ui.component.OutlinedButton
import com.cyvitia.common.ui.theme.DarkMode
import com.cyvitia.common.ui.theme.Neutral
import com.cyvitia.common.ui.theme.Primary
import com.cyvitia.common.ui.theme.Semantic
import com.cyvitia.common.ui.tooling.ComposeSpan
import com.cyvitia.common.ui.tooling.SpannedBuilder
import com.cyvitia.common.ui.unit.Px

/**
 * 資料控制設定頁面
 * 提供 GDPR 法規下的資料控制功能，如帳號刪除、資料分享同意等
 */
class SubSettingDataControlFragment : V2BaseFragment() {

    companion object {
        var TAG: String = SubSettingDataControlFragment::class.java.simpleName

        /**
         * 創建 SubSettingDataControlFragment 的新實例
         *
         * @param bundle 傳遞給 Fragment 的參數包
         * @param callback 用於與父 Activity 通訊的回調介面
         * @return 一個新的 SubSettingDataControlFragment 實例
         */
        fun newInstance(
            bundle: Bundle?,
            callback: FragmentCommunicateCallback?
        ): SubSettingDataControlFragment {
            // The callback is stored only in a property, while the bundle goes into arguments; the
            // caller must pass both here, because the callback is not put in the arguments.
            val fragment = SubSettingDataControlFragment()
            fragment.fragmentCommunicateCallback = callback
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 與父 Activity 通訊的回調介面
     */
    var fragmentCommunicateCallback: FragmentCommunicateCallback? = null

    /**
     * ViewModel 用於管理帳戶相關操作
     */
    private val accountViewModel: AccountViewModel by lazy {
        // ViewModelProvider(this) scopes the view model to this fragment, so every method here
        // uses the same instance. The lazy block first runs when observeViewModel is called from
        // onCreateView.
        ViewModelProvider(this)[AccountViewModel::class.java]
    }

    /**
     * 數據分析同意狀態（私有）
     */
    private val _isConsentEnabled = MutableLiveData(true)

    /**
     * 數據分析同意狀態（公開只讀）
     */
    internal val isConsentEnabled: MutableLiveData<Boolean> = _isConsentEnabled

    /**
     * 檢查使用者的驗證方式並顯示相應的確認對話框
     *
     * @param toastState Toast 狀態管理器
     *
     * 注釋：
     * 刪除帳號時需要進行對應的確認：
     * 以 cognito 登入者輸入密碼，其他 accountIdProvider（例如 Google、Facebook、Apple、LINE）
     * 需要透過生物辨識或系統密碼
     */
    private fun checkAuthenticationMethod(toastState: ToastState) {
        // 讀取當前使用者的帳戶提供者 ID（如 Google、Facebook、Apple等）
        when (accountViewModel.accountIdProvider.value) {
            // The provider is read once, at the moment deletion is confirmed. If
            // readAccountIdProvider (started in onViewCreated) has not yet produced a value,
            // nothing happens and no message is shown, while onDeleteConfirmed has already turned
            // the switch back on. The exact string "cognito" goes to the password dialog, and any
            // other non-null value goes to the device authenticator path.
            null -> {
                // 帳戶提供者為空時不處理
            }
            "cognito" -> {
                // 使用密碼驗證對話框
                showPasswordInputDialog(toastState)
            }
            else -> {
                // 使用生物辨識或系統密碼驗證
                showAuthenticatorDialog(toastState)
            }
        }
    }

    /**
     * 導航到隱私政策頁面
     * 使用 WebView 顯示隱私政策網頁
     */
    private fun navigateToPrivacy() {
        // The URL comes from string resources. requireActivity would throw if the fragment were
        // detached, but this is only called from click handlers on the visible dialog.
        NavigatorUtils.showWebViewActivity(requireActivity(), getString(R.string.privacy_url))
    }

    /**
     * 導航到使用條款頁面
     * 使用 WebView 顯示使用條款網頁
     */
    private fun navigateToTerms() {
        NavigatorUtils.showWebViewActivity(requireActivity(), getString(R.string.terms_url))
    }

    /**
     * 監聽 ViewModel 的 LiveData 變化
     * 處理導航和其他狀態變化
     */
    private fun observeViewModel() {
        // 監聽導航事件
        accountViewModel.navigator.observe(viewLifecycleOwner) { navigator ->
            val activity = requireActivity()
            // Only WELCOME is acted on. After a successful deleteAccount it is expected to be the
            // value that leaves this screen, and every other value is ignored.
            when (navigator) {
                NavigatorUtils.Navigator.WELCOME -> {
                    // 導航到歡迎頁面並結束當前 Activity
                    NavigatorUtils.showStartActivity(activity, null)
                    // The start activity is launched before this activity is finished, so the back
                    // stack no longer contains the settings page of the deleted account.
                    activity.finishAfterTransition()
                }
                else -> {
                    // 其他導航狀態的處理可在此添加
                }
            }
        }
    }

    /**
     * 判斷硬體是否有支援的驗證模組
     *
     * - 有則透過生物辨識或系統密碼驗證後刪除帳號
     * - 沒有則直接刪除帳號
     */
    private fun showAuthenticatorDialog(toastState: ToastState) {
        // 檢查生物辨識是否可用
        if (AuthenticatorManager.isAuthenticatorAvailable(requireContext())) {
            // 生物識別可用時顯示生物識別對話框
            AuthenticatorManager.showBiometricDialog(
                fragment = this,
                onSuccess = {
                    accountViewModel.deleteAccount("AccountSettings")
                },
                onFailed = { error ->
                    LogUtil.appError(
                        LogUtil.DebugTag.ACCOUNT,
                        "生物識別驗證失敗: $error"
                    )
                    // 在 UI 上顯示錯誤訊息給用戶
                    lifecycleScope.launch {
                        // The specific error is only logged. The user always sees the generic
                        // unknown-error text. The launch runs in lifecycleScope, so the toast is
                        // dropped if the fragment is destroyed first.
                        toastState.show(
                        getString(R.string.general_unknown_error),
                        duration = ToastDuration.Long
                    )
                    }
                }
            )
        }else {
            // 生物識別不可用時直接刪除帳號
            LogUtil.appDebug(
                LogUtil.DebugTag.ACCOUNT,
                "生物識別驗證不可用，直接刪除帳號"
            )
            // With no usable authenticator on the device, the account is deleted with no further
            // check beyond the two dialogs already confirmed.
            accountViewModel.deleteAccount("AccountSettings")
        }
    }

    /**
     * 顯示密碼輸入對話框進行身份驗證
     * 適用於使用電子郵件/密碼登入的使用者
     *
     * @param toastState Toast 狀態管理器
     */
    private fun showPasswordInputDialog(toastState: ToastState) {
        // The root view is the ComposeView returned by onCreateView, which is a ViewGroup, so the
        // cast holds whenever the view exists. The password dialog attaches itself to that root.
        val dialog = PasswordInputDialog(
            context = requireContext(),
            rootView = view as ViewGroup
        )
        // The lambda receives the entered password. verifyUserPassword reports its outcome through
        // the two callbacks, and deletion starts only on success. A failure logs the error and
        // shows the same generic toast as the biometric path.
        dialog.show(
            title = getString(R.string.account_delete_account),
            description = getString(R.string.settings_delete_account_enter_your_password_description)
        ) { password ->
            // 驗證密碼成功後執行帳號刪除
            accountViewModel.verifyUserPassword(
                password = password,
                onSuccess = {
                    accountViewModel.deleteAccount("AccountSettings")
                },
                onFailure = { error ->
                    LogUtil.appError(
                        LogUtil.DebugTag.ACCOUNT,
                        "密碼驗證失敗: $error"
                    )
                    // 在 UI 上顯示錯誤訊息給用戶
                    lifecycleScope.launch {
                        // Shown in a coroutine on lifecycleScope, which is cancelled with the
                        // fragment.
                        toastState.show(
                            getString(R.string.general_unknown_error),
                            duration = ToastDuration.Long
                        )
                    }
                }
            )
        }
    }

    /**
     * Fragment 的視圖創建方法
     * 使用 Jetpack Compose 來創建用戶介面
     *
     * @param inflater 佈局填充器
     * @param container 父容器視圖
     * @param savedInstanceState 保存的狀態
     * @return 創建的視圖
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 觀察 ViewModel 的變化
        observeViewModel()

        // The fragment has no XML layout. Its whole view is this ComposeView, which
        // showPasswordInputDialog later uses as its root.
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached from the window. This keeps it tied to the fragment view
            // rather than to window attachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // This toast state is remembered per composition and passed through
                // onDeleteConfirmed into the authentication methods, so their failure messages
                // appear in the Toast below.
                val toastState = rememberToastState()

                BrandTheme {
                    // onDeleteConfirmed first sets consent back to true, so the switch shows on
                    // again whatever the outcome of verification or deletion. Both cancel paths
                    // inside the screen also call onConsentChanged(true), so the LiveData goes
                    // back to true unless the user turns the switch off again.
                    DataControlScreen(
                        data = isConsentEnabled,
                        onConsentChanged = { isEnabled -> _isConsentEnabled.value = isEnabled },
                        onDeleteConfirmed = {
                            _isConsentEnabled.value = true
                            checkAuthenticationMethod(toastState)
                        },
                        onPrivacyClick = { navigateToPrivacy() },
                        onTermsClick = { navigateToTerms() }
                    )
                    // Declared after the screen in the same BrandTheme scope, so the full-size
                    // centered Box is drawn on top of the settings content.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Toast(state = toastState)
                    }
                }
            }
        }
    }

    /**
     * Fragment 視圖創建完成後的初始化方法
     * 設定頁面標題
     *
     * @param view 已創建的根視圖
     * @param savedInstanceState 保存的狀態
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title goes through the stored callback and is skipped if none was supplied. Loading
        // the account provider here lets checkAuthenticationMethod find a value by the time the
        // user has gone through both dialogs.
        super.onViewCreated(view, savedInstanceState)
        // 設定頁面標題
        fragmentCommunicateCallback?.updatePageTitle(getString(R.string.settings_gdpr_consent))

        // 讀取使用者登入提供者資訊
        accountViewModel.readAccountIdProvider()
    }
}

/**
 * A shared dialog frame: a rounded card at 85 percent of the screen width with 16dp horizontal
 * padding, in which the caller's content is centered.
 */
@Composable
private fun CommonDialog(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // usePlatformDefaultWidth is false so that fillMaxWidth(0.85f) below measures against the full
    // window width. Back press and outside taps both call onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false // 커스텀 너비를 위해 false 설정
        )
    ) {
        // The Surface colour is transparent, and the background is drawn by the modifier after
        // clip, so the card colour follows the 20dp rounded shape.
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

/**
 * The second and final dialog before deletion. Only its confirm button goes on to
 * onDeleteConfirmed.
 */
@Composable
private fun ConfirmDeleteDialog(onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {
    // Dismissing by back press or an outside tap counts as cancel, so consent is restored in the
    // same way as with the cancel button.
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
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))

            // Body Text
            BrandText(
                text = stringResource(R.string.gdpr_consent_withdraw_confirm_popup_body),
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(Modifier.height(24.dp))

            // Buttons Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                OutlinedButton(
                    text = stringResource(R.string.general_cancel),
                    onClick = onNegativeClick,
                    modifier = Modifier.weight(1f),
                    hierarchy = ButtonHierarchy.High
                )
                // The alert status marks this as the destructive choice. Its onPositiveClick
                // closes the dialog and starts deletion.
                FilledButton(
                    modifier = Modifier.weight(1f),
                    hierarchy = ButtonHierarchy.High,
                    status = { FilledButtonStatus.alert },
                    text = stringResource(R.string.general_confirm),
                    onClick = onPositiveClick
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Holds the dialog flow for withdrawing consent. It only reads data and reports choices through
 * the callbacks; it never writes the LiveData itself.
 */
@Composable
fun DataControlScreen(
    data: LiveData<Boolean>,
    onConsentChanged: (Boolean) -> Unit,
    onDeleteConfirmed: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    // false is the initial value given to observeAsState. The screen re-composes each time the
    // fragment writes to the LiveData.
    val isSwitchChecked by data.observeAsState(false)

    // Remembered only for this composition. Example: the switch goes off, giving WITHDRAW;
    // withdraw is pressed, giving CONFIRM; confirm is pressed, giving null and a delete attempt.
    var currentDialog by remember { mutableStateOf<DialogType?>(null) }

    // 스위치가 꺼져 있고 표시 중인 다이얼로그가 없으면 철회 다이얼로그 띄우기
    LaunchedEffect(isSwitchChecked) {
        // The effect reruns only when the switch value changes. The null check stops a second
        // switch-off from restarting the flow while a dialog is already open. Going back to true
        // through a cancel reruns the effect, but it does nothing.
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
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }

    // Dialogs are composed after the Column, so at most one of them is shown above the screen at a
    // time.
    when (currentDialog) {
        DialogType.WITHDRAW -> {
            // Pressing withdraw only moves on to the confirmation step, and consent stays false
            // meanwhile. Keep, back or an outside tap closes the flow and sets consent to true.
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
        // Confirm clears the dialog before calling onDeleteConfirmed. Cancel restores consent in
        // the same way as in the first step.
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
        // Null means no dialog is shown. It is the state at the start and after each exit from the
        // flow.
        null -> {} // 아무 다이얼로그도 표시하지 않음
    }
}

/**
 * A 48dp card row holding the consent label and switch.
 */
@Composable
private fun DataUsageConsentSection(
    data: LiveData<Boolean>,
    onConsentChanged: (Boolean) -> Unit,
) {
    // Observes the same LiveData as DataControlScreen on its own, so the switch and the dialog
    // logic always see the value the fragment last wrote.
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

        // The switch is driven only by the LiveData. A tap forwards the requested value through
        // onConsentChanged and does not change checked itself, so the thumb moves only after the
        // fragment updates _isConsentEnabled.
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

/**
 * The first dialog in the withdrawal flow. Its body text holds clickable links to the terms and
 * privacy pages.
 */
@Composable
private fun WithdrawConsentDialog(
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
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
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(16.dp))

            // The template is passed with the two spans to SpannedBuilder.buildForCompose, which
            // builds the annotated body text.
            val body1Template = stringResource(R.string.gdpr_consent_withdraw_popup_body1_android)

            // Composable 클릭 핸들러
            val term = ComposeSpan(
                withUnderline = true,
                onClick = { onTermsClick() } // 이용약관 클릭 시
            )
            // Both spans are underlined, and each one forwards its click to the matching
            // navigation callback in the fragment. They are given to the builder in the order
            // term, then privcy.
            val privcy = ComposeSpan(
                withUnderline = true,
                onClick = { onPrivacyClick() } // 개인정보 클릭 시
            )

            // 2. 헬퍼를 사용하여 AnnotatedString 빌드
            val finalAnnotatedString = SpannedBuilder.buildForCompose(body1Template, term, privcy)

            // BrandText receives the annotated string, so the underlined link spans are kept in
            // the rendered body.
            BrandText(
                text = finalAnnotatedString,
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(Neutral.grey900, Neutral.grey100),
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )

            Spacer(Modifier.height(24.dp))

            // 5. 경고 텍스트 적용
            BrandText(
                text = stringResource(R.string.gdpr_consent_withdraw_popup_body2_android),
                style = BrandTheme.typography.body1Regular,
                color = BrandTheme.color(Semantic.alert),
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(24.dp))

            // 6. 두 개의 버튼 (Column 내부에 세로 정렬)
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Choosing to withdraw moves the flow on to ConfirmDeleteDialog instead of
                // deleting at once.
                FilledButton(
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = ButtonHierarchy.High,
                    status = { FilledButtonStatus.alert }, // Reject는 Alert 색상 적용
                    text = stringResource(R.string.general_withdraw_gdpr_consent),
                    onClick = onPositiveClick
                )
                // Keeping consent ends the flow through onNegativeClick, which sets consent back
                // to true.
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    hierarchy = ButtonHierarchy.High,
                    text = stringResource(R.string.general_keep_gdpr_consent),
                    onClick = onNegativeClick
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}
