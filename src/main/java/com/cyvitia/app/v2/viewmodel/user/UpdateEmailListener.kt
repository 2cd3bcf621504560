/*
 * Receives the result of an email change request from the user repository and shows it in the
 * account view model and in tracking. On success, the new email is stored on the Amplify client
 * before the view model flags the email as updated.
 */
package com.cyvitia.app.v2.viewmodel.user

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.repository.UserRepository
import com.cyvitia.app.v2.auth.AmplifyClient
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType

class UpdateEmailListener(private val email: String, private val model: AccountViewModel): UserRepository.OnFinishListener {
    override fun onFailed(message: String) {
        model.loading.postValue(false)
        model.actionButtonEnable.postValue(true)
        // The repository's message goes only to tracking, while the user sees a generic
        // unknown-error string.
        model.errorMessage.postValue(CuboApplication.instance.resources.getString(R.string.general_unknown_error))
        TrackBuilder.Builder(TrackType.ACTION, "click email change")
            .result("fail")
            .message(message)
            .build()
    }

    override fun onSuccess() {
        AmplifyClient.userEmail = email

        model.loading.postValue(false)
        model.emailUpdated.postValue(true)
        TrackBuilder.Builder(TrackType.ACTION, "click email change")
            .result("ok")
            .build()
    }
}
