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
            when (navigator) {
                NavigatorUtils.Navigator.WELCOME -> {
                    // 導航到歡迎頁面並結束當前 Activity
                    NavigatorUtils.showStartActivity(activity, null)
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
                onAuthenticationSuccess = {
                    accountViewModel.deleteAccount("AccountSettings")
                },
                onAuthenticationFailure = { error ->
                    LogUtil.appError(
                        LogUtil.DebugTag.ACCOUNT,
                        "生物識別驗證失敗: $error"
                    )
                    // 在 UI 上顯示錯誤訊息給用戶
                    lifecycleScope.launch {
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
        val dialog = PasswordInputDialog(
            context = requireContext(),
            rootView = view as ViewGroup
        )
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

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val toastState = rememberToastState()

                BrandTheme {
                    DataControlScreen(
                        isConsentEnabled = isConsentEnabled,
                        onConsentChange = { isEnabled -> _isConsentEnabled.value = isEnabled },
                        onDeleteAccount = {
                            _isConsentEnabled.value = true
                            checkAuthenticationMethod(toastState)
                        },
                        onNavigateToPrivacy = { navigateToTerms() },
                        onNavigateToTerms = { navigateToPrivacy() }
                    )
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
        super.onViewCreated(view, savedInstanceState)
        // 設定頁面標題
        fragmentCommunicateCallback?.updatePageTitle(getString(R.string.settings_gdpr_consent))

        // 讀取使用者登入提供者資訊
        accountViewModel.readAccountIdProvider()
    }
}
