package com.cyvitia.common.util.manager

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyvitia.common.util.R

/**
 * - Helper utility to manage biometric authentication prompts.
 */
object AuthenticatorManager {

    /**
     * These are androidx bit flags, combined with `or` into one allowed-authenticator mask.
     */
    private const val AUTH_TYPE_WEAK = BIOMETRIC_WEAK
    private const val AUTH_TYPE_STRONG = BIOMETRIC_STRONG
    private const val AUTH_TYPE_DEVICE = DEVICE_CREDENTIAL

    /**
     * - Builds and returns the prompt info configuration for biometric authentication.
     *
     * @param context The context used to retrieve string resources.
     * @return Configured [BiometricPrompt.PromptInfo] instance.
     */
    private fun buildPromptInfo(context: Context): BiometricPrompt.PromptInfo {
        // Before API 30, strong biometrics paired with device credential is not a supported
        // combination, so weak biometrics are allowed there instead.
        val allowedAuthTypes = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            AUTH_TYPE_WEAK
        } else {
            AUTH_TYPE_STRONG
        }) or AUTH_TYPE_DEVICE

        // No negative button is set. The builder rejects one when device credential is allowed,
        // and the system supplies the fallback.
        return BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.biometric_auth_title))
            .setSubtitle(context.getString(R.string.biometric_auth_subtitle))
            .setAllowedAuthenticators(allowedAuthTypes)
            .build()
    }

    /**
     * - Creates a biometric authentication callback with success and failure handlers.
     *
     * @param onSuccess Callback invoked when authentication succeeds.
     * @param onFailed Callback invoked when authentication fails, except when the user cancels it.
     * @return Configured [BiometricPrompt.AuthenticationCallback].
     */
    private fun createPromptCallback(
        onSuccess: () -> Unit,
        onFailed: (String) -> Unit
    ): BiometricPrompt.AuthenticationCallback {
        return object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // A user cancel closes silently. Other errors, such as lockout, the system
                // cancelling or too many attempts, reach onFailed.
                if (errorCode != BiometricPrompt.ERROR_USER_CANCELED) {
                    onFailed(errString.toString())
                }
            }

            /**
             * A single rejected biometric is not handled, so the prompt stays open for another
             * try. Only final success or error ends it.
             */
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                onSuccess()
            }
        }
    }

    /**
     * - Checks if device authentication (biometrics or device credentials) is available.
     *
     * @param context The context used to access system services.
     * @return Boolean indicating whether authentication is available.
     */
    @Suppress("Deprecation")
    fun isAuthenticatorAvailable(context: Context): Boolean {
        // Below API 30 this only checks that a secure lock screen exists, not that any biometric
        // is enrolled.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val keyguardManager =
                context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.isDeviceSecure
        } else {
            // On API 30 and above, it is true when strong biometrics or the device credential can
            // be used.
            BiometricManager.from(context)
                .canAuthenticate(AUTH_TYPE_DEVICE or AUTH_TYPE_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        }
    }

    /**
     * - Displays a biometric authentication dialog.
     *
     * @param fragment The fragment hosting the biometric prompt.
     * @param onSuccess Callback invoked when authentication succeeds.
     * @param onFailed Callback invoked when authentication fails (optional).
     */
    fun showBiometricDialog(
        fragment: Fragment,
        onSuccess: () -> Unit,
        onFailed: (String) -> Unit = {}
    ) {
        // If the fragment has no activity or context, nothing is shown and neither callback runs.
        fragment.activity?.let {
            // The result callbacks run on the main thread.
            val executor = ContextCompat.getMainExecutor(it)
            fragment.context?.let { context ->
                val info = buildPromptInfo(context)
                val callback = createPromptCallback(onSuccess, onFailed)
                val biometricPrompt = BiometricPrompt(fragment, executor, callback)
                biometricPrompt.authenticate(info)
            }
        }
    }
}
