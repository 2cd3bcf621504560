/*
 * Links the signed-in account to Alexa or Google Home by requesting an OAuth authorization code.
 * The validUserWith methods check for a stored user id and go to the welcome screen when it is
 * missing. Otherwise they refresh the auth session and fetch user details on an IO coroutine, then
 * scan the local device table on a single-thread executor to set the link button state and error
 * type. The linkWith methods check their parameters before asking the repository for a code. Every
 * outcome is posted to authResult, and loading is set around each operation.
 */
package com.cyvitia.app.v2.viewmodel.smarthome

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.database.DeviceItemDB
import com.cyvitia.app.database.dao.DeviceItemDao
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.auth.checkExpiredTokenForTimestamp
import com.cyvitia.app.v2.auth.handleAuthError
import com.cyvitia.app.v2.auth.shouldSignOut
import com.cyvitia.app.v2.constant.CuboConstants.MemberRole.ADMIN
import com.cyvitia.app.v2.constant.CuboConstants.MemberRole.PARTNER
import com.cyvitia.app.v2.constant.CuboConstants.SmartHomeErrorType
import com.cyvitia.app.v2.constant.CuboConstants.SmartHomeErrorType.DEVICE_DENIED
import com.cyvitia.app.v2.constant.CuboConstants.SmartHomeErrorType.NONE
import com.cyvitia.app.v2.constant.CuboConstants.SmartHomeErrorType.PERMISSION_DENIED
import com.cyvitia.app.v2.repository.AuthRepository
import com.cyvitia.app.v2.repository.listener.OAuthListener
import com.cyvitia.app.v2.repository.listener.Response
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType.ACTION
import com.cyvitia.app.v2.utils.NavigatorUtils.Navigator
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OAuthViewModel(application: Application): AccountViewModel(application) {
    private val context: Context by lazy { application.applicationContext }
    /**
     * Runs checkEnableLinkToSmartHome in order, one check at a time. After onCleared shuts it
     * down, new tasks are rejected.
     */
    private val executorService = Executors.newSingleThreadExecutor()
    private val repository: AuthRepository by lazy { RepositoryProvider.providerAuthRepository() }
    private val deviceDao: DeviceItemDao by lazy { DeviceItemDB.get(application).deviceItemDao() }
    /**
     * Kept private and exposed only through checkErrorType, so outside code reads the same
     * LiveData instance.
     */
    private val errorType = MutableLiveData<SmartHomeErrorType>()
    val authResult = MutableLiveData<Response>()

    /**
     * Start with nothing loading, no error and a disabled button until the device check posts its
     * result.
     */
    init {
        loading.postValue(false)
        errorType.postValue(SmartHomeErrorType.NONE)
        actionButtonEnable.postValue(false)
    }

    /**
     * Reads the DAO synchronously, so it is only called from the executor thread. A usable device
     * takes precedence: one admin or partner device that is not Gen1 enables linking, even if
     * other devices are Gen1. For example, an admin Gen1 device plus a partner newer device gives
     * enabled and NONE. An empty list, or one with only other roles, gives PERMISSION_DENIED.
     */
    private fun checkEnableLinkToSmartHome() {
        var isPartner = false
        var isDeviceDenied = false

        val deviceList = deviceDao.getDeviceList()

        deviceList.forEach {
            // Null rows from the DAO are skipped and count toward neither flag.
            if (it != null) {
                if (ADMIN.equalsRole(it.role) || PARTNER.equalsRole(it.role)) {
                    if (CameraManager.getInstance().isNotGen1Device(it.device_id)) {
                        isPartner = true
                    } else {
                        isDeviceDenied = true
                    }
                }
            }
        }

        loading.postValue(false)

        if (isPartner) {
            actionButtonEnable.postValue(true)
            errorType.postValue(NONE)
        } else if (isDeviceDenied) {
            actionButtonEnable.postValue(false)
            errorType.postValue(DEVICE_DENIED)
        } else {
            actionButtonEnable.postValue(false)
            errorType.postValue(PERMISSION_DENIED)
        }
    }

    /**
     * If the session refresh or the user detail call throws, the catch block runs and the device
     * check is never queued.
     */
    private fun checkUserSessionWithSmartHome() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AmplifyClient.updateSession()
                getUserDetail("OAuth")
                // The coroutine does not wait for this task, so the button state arrives after
                // getUserDetail has returned.
                executorService.execute {
                    checkEnableLinkToSmartHome()
                }
            } catch (error: Exception) {
                loading.postValue(false)
                // Failures are tracked with their code, message and reason, and the message is
                // posted for the UI. The user is signed out only when shouldSignOut says so.
                error.handleAuthError {
                    it.checkExpiredTokenForTimestamp()

                    TrackBuilder
                        .Builder(ACTION, "fetch auth session")
                        .result("Fail")
                        .source("OAuth")
                        .code(it.code)
                        .message(it.message)
                        .reason(it.reason)
                        .build()

                    errorMessage.postValue(it.message)

                    if (it.shouldSignOut()) {
                        signOut("OAuth", false, true)
                    }
                }
            }
        }
    }

    /**
     * The response type is fixed to "code". loading stays true until the listener delivers a
     * result. postValue is used so the callback can arrive on any thread.
     */
    private fun getAuthorizationCode(clientId: String, source: String, redirectUri: String, state: String) {
        loading.postValue(true)

        repository.getAuthorizationCode(clientId, redirectUri, "code", source, state, object :
            OAuthListener {
            override fun onResult(response: Response) {
                loading.postValue(false)
                authResult.postValue(response)
            }
        })
    }

    @SuppressLint("PackageManagerGetSignatures")
    private fun verifyFingerprint(): Boolean {
        val pm = context.packageName
        if (pm == null || pm != "com.cyvitia.app") {
            return false
        }

        // Get the certificate from the package signatures
        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
            pm,
            PackageManager.GET_SIGNATURES
        )
        val signatures = packageInfo.signatures
        val cert = signatures!![0].toByteArray()
        val input: ByteArrayInputStream = ByteArrayInputStream(cert)

        // Get the fingerprint
        val cf = CertificateFactory.getInstance("X509")
        val c: Certificate = cf.generateCertificate(input)
        val md: MessageDigest = MessageDigest.getInstance(ALGORITHM)
        // The digest covers the whole encoded certificate, not just its key.
        val publicKey: ByteArray = md.digest(c.encoded)
        // Each byte becomes two uppercase hex digits joined by colons, so bytes 0x0A, 0xFF give
        // "0A:FF". This matches the format of the accepted values below.
        val hexString = publicKey.joinToString(":") { String.format("%02X", it) }

        // Check the hardcoded hash
        return (hexString == "B1:6A:75:DB:B9:DF:9E:7A:B5:B4:D5:81:BB:2A:A0:34:B1:4B:1D:F5:73:8A:3D:D7:C7:3D:70:9B:62:97:04:DC"
                || hexString == "59:AB:B9:4E:E4:72:28:09:5E:ED:A3:B7:EC:08:BA:65:09:D8:94:ED:4B:BB:27:D2:22:FA:99:29:4A:5A:71:C3")
    }

    fun checkErrorType(): MutableLiveData<SmartHomeErrorType> = errorType

    /**
     * All three values are required. If any is null, the same error Response is posted instead of
     * calling the repository, so observers get a result either way.
     */
    fun linkWithAlexa(clientId: String?, redirectUri: String?, state: String?) {
        if (clientId != null && redirectUri != null && state != null) {
            getAuthorizationCode(clientId, "ALEXA", redirectUri, state)
        } else {
            authResult.postValue(Response(null, -2, 3, 9, "Invalid or missing request parameters"))
        }
    }

    fun linkWithGoogleHome(clientId: String?, redirectUri: String?) {
        // The && short-circuits, so the certificate is read only when the client id equals
        // EXPECTED_CLIENT. The !! below cannot fail because clientId has just equalled a non-null
        // constant. A wrong client, a failed fingerprint and a missing redirect all post the same
        // error, so callers cannot tell them apart.
        if (clientId == EXPECTED_CLIENT && verifyFingerprint()) {
            if (redirectUri != null) {
                getAuthorizationCode(clientId!!, "GOOGLE", redirectUri, state = "STATE")
            } else {
                authResult.postValue(Response(null, -2, 3, 9, "Invalid or missing request parameters"))
            }
        } else {
            authResult.postValue(Response(null, -2, 3, 9, "Invalid or missing request parameters"))
        }
    }

    /**
     * Updates the push token before the user check. A null or empty user_id sends the user to
     * WELCOME without touching the session. This is identical to validUserWithGoogleHome.
     */
    fun validUserWithAlexa() {
        loading.postValue(true)
        updatePushToken()
        val userId = CBSharedPreference.getStringValueFromPref(CuboApplication.instance, "user_id")
        if (userId.isNullOrEmpty()) {
            loading.postValue(false)
            navigator.postValue(Navigator.WELCOME)
        } else {
            checkUserSessionWithSmartHome()
        }
    }

    fun validUserWithGoogleHome() {
        loading.postValue(true)
        updatePushToken()
        val userId = CBSharedPreference.getStringValueFromPref(CuboApplication.instance, "user_id")
        if (userId.isNullOrEmpty()) {
            loading.postValue(false)
            navigator.postValue(Navigator.WELCOME)
        } else {
            checkUserSessionWithSmartHome()
        }
    }

    /**
     * shutdown lets an already queued device check finish but accepts no new ones.
     */
    override fun onCleared() {
        executorService.shutdown()
        super.onCleared()
    }

    companion object {
        private const val ALGORITHM = "SHA-256"
        private const val EXPECTED_CLIENT = "CuboSmartHomeClient"
    }
}
