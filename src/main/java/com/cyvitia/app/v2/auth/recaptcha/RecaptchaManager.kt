/*
 * Keeps one process-wide reCAPTCHA client: init fetches it for the site key on the IO dispatcher
 * and caches it, execute uses it to get a token for a custom action, and reset drops it. init must
 * succeed before execute; until then execute fails without calling the library. Both suspend
 * functions log and return any Exception as a Result failure instead of throwing.
 */
package com.cyvitia.app.v2.auth.recaptcha

import android.app.Application
import cloud.vellafen.cubo.camera.util.LogUtil
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RecaptchaManager {

    private const val TAG = "RecaptchaManager"

    // Site Key reCAPTCHA
    private const val SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"

    // Cache du client reCAPTCHA
    private var recaptchaClient: RecaptchaClient? = null

    /**
     * Initialise le client reCAPTCHA
     */
    suspend fun init(application: Application): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            LogUtil.appDebug(TAG, "Initializing reCAPTCHA with siteKey: ${SITE_KEY.take(10)}...")
            // The field is assigned only when the fetch succeeds, so a failed init leaves any
            // earlier client in place.
            recaptchaClient = Recaptcha.fetchClient(application, SITE_KEY)
            LogUtil.appDebug(TAG, "reCAPTCHA initialized successfully")
            Result.success(Unit)
        } catch (e: Exception) {
            LogUtil.appError(TAG, "reCAPTCHA initialization failed: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Exécute reCAPTCHA et retourne le jeton
     * @param action Action personnalisée (MFA_VERIFY par défaut)
     */
    suspend fun execute(action: String = "MFA_VERIFY"): Result<String> = withContext(Dispatchers.IO) {
        // Reading the field once into a local lets the null check and the call use the same
        // client, even if reset runs meanwhile.
        val client = recaptchaClient
        if (client == null) {
            LogUtil.appError(TAG, "reCAPTCHA client not initialized")
            return@withContext Result.failure(IllegalStateException("reCAPTCHA client not initialized"))
        }

        try {
            LogUtil.appDebug(TAG, "Executing reCAPTCHA action: $action")
            val recaptchaAction = RecaptchaAction.custom(action)
            // execute yields a Result; getOrThrow rethrows its failure so the catch below reports
            // it as a failure.
            val token = client.execute(recaptchaAction).getOrThrow()
            LogUtil.appDebug(TAG, "reCAPTCHA token obtained successfully")
            Result.success(token)
        } catch (e: Exception) {
            LogUtil.appError(TAG, "reCAPTCHA execution failed: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Vérifie si le client est initialisé
     */
    fun isInitialized(): Boolean = recaptchaClient != null

    /**
     * Réinitialise le client
     */
    fun reset() {
        // After this, isInitialized is false and execute fails until init runs again.
        recaptchaClient = null
        LogUtil.appDebug(TAG, "reCAPTCHA client reset")
    }
}
