/*
 * Drives the join-family screen. joinFamily redeems an invitation token, binding it to the stored
 * account when user_id is valid or creating an account from it otherwise, and reports through
 * result, showLoading and actionButtonEnable. Success posts an OK ResultItem carrying login
 * details. Failures go through handleErrorMessage, which posts the FAILED ResultItem, and both
 * outcomes build a tracking event. checkNavigator separately posts HOME or WELCOME from the
 * Amplify session state.
 */
package com.cyvitia.app.v2.viewmodel.familysharing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.model.ResultItem
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.repository.provider.RepositoryProvider
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.cyvitia.app.v2.utils.NavigatorUtils

import org.json.JSONObject

class JoinFamilyViewModel : ViewModel() {
    val result = MutableLiveData<ResultItem>()
    val navigator = MutableLiveData<NavigatorUtils.Navigator>()
    private val showLoading = MutableLiveData<Boolean>()
    val actionButtonEnable = MutableLiveData<Boolean>()

    /**
     * Returns the private LiveData as its mutable type, so callers can post to it as well as
     * observe it.
     */
    fun showLoading(): MutableLiveData<Boolean> = showLoading

    fun checkNavigator() {
        if (AmplifyClient.isSessionValid()) {
            navigator.postValue(NavigatorUtils.Navigator.HOME)
        } else {
            navigator.postValue(NavigatorUtils.Navigator.WELCOME)
        }
    }

    /**
     * Loading is switched on first. Only the failure callbacks and a null token switch it off and
     * re-enable the button; success leaves it on and posts the OK result.
     */
    fun joinFamily(token: String?) {
        showLoading.postValue(true)
        if (token != null) {
            val userId = CBSharedPreference.getStringValueFromPref(
                    CuboApplication.getInstance(),
                    "user_id")
            // validUserId decides the path: a stored id binds the invitation to the existing
            // account, and otherwise the invitation creates a new one.
            if (validUserId(userId)) {
                //bound invitation
                RepositoryProvider.providerUserRepository().putInvitation(token, object : UserRepository.OnFinishListener {
                    override fun onSuccess() {
                        val account = CBSharedPreference.getStringValueFromPref(
                                CuboApplication.getInstance(),
                                "user_account")
                        val item = ResultItem(ResultItem.RESULT.OK)
                        // The login id comes from the stored user_account. No password is set on
                        // this path, unlike the create path.
                        item.loginId = account
                        result.postValue(item)
                        trackJoinFamilySuccessful(token, "bind")
                    }

                    override fun onFailed(message: String) {
                        showLoading.postValue(false)
                        actionButtonEnable.postValue(true)
                        // handleErrorMessage also posts the FAILED result, so the observer gets a
                        // result value on this path too.
                        val errorMessage = handleErrorMessage(message)
                        trackJoinFamilyFailed(token, errorMessage, "bind")
                    }
                })

            } else {
                //create account with invitation
                RepositoryProvider.providerUserRepository().postInvitation(token, object : UserRepository.OnAutoSignInListener {
                    override fun onSignIn(username: String, password: String) {
                        val item = ResultItem(ResultItem.RESULT.OK)
                        item.loginId = username
                        item.loginPassword = password
                        result.postValue(item)
                        trackJoinFamilySuccessful(token, "create")
                    }

                    override fun onFailed(message: String) {
                        showLoading.postValue(false)
                        actionButtonEnable.postValue(true)
                        val errorMessage = handleErrorMessage(message)
                        trackJoinFamilyFailed(token, errorMessage, "create")
                    }
                })
            }

        } else {
            showLoading.postValue(false)
            actionButtonEnable.postValue(true)
        }

    }

    private fun validUserId(userId: String?): Boolean {
        // Rejects null, empty and the literal text of JSONObject.NULL, which is "null", so a
        // stored "null" counts as no user.
        return userId != null && userId.isNotEmpty() && userId != JSONObject.NULL.toString()
    }

    private fun handleErrorMessage(message: String): String {
        var errorMessage = message
        try {
            // A JSON body with "message" yields that field. JSON without it keeps the raw text.
            // Text that is not JSON is kept as it is.
            val jsonObject = JSONObject(message)
            if (jsonObject.has("message")) {
                // Example: {"message":"Invalid token"} yields Invalid token, while {"code":1}
                // keeps the full raw text.
                errorMessage = jsonObject.getString("message")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage = message
        }

        // Posting here means every failure callback delivers its FAILED result through this
        // method.
        val item = ResultItem(ResultItem.RESULT.FAILED)
        item.errorMessage = errorMessage
        result.postValue(item)
        return errorMessage

    }

    private fun trackJoinFamilyFailed(token: String, errorMessage: String, type: String) {
        // Failure and success events share the name click join invitation and differ in result;
        // type is bind or create to tell the two paths apart.
        TrackBuilder.Builder(TrackType.ACTION, "click join invitation")
                .result("Fail")
                .message(errorMessage)
                .token(token)
                .type(type)
                .build()

    }

    private fun trackJoinFamilySuccessful(token: String, type: String) {
        TrackBuilder.Builder(TrackType.ACTION, "click join invitation")
                .result("Ok")
                .token(token)
                .type(type)
                .build()

    }
}
