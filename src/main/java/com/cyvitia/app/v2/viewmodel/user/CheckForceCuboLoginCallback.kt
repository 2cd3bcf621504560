/*
 * Session-refresh callback that starts viewModel.simpleLogin with its source on success and does
 * nothing on failure.
 */
package com.cyvitia.app.v2.viewmodel.user

class CheckForceCuboLoginCallback(private val viewModel: AccountViewModel, private val source: String) :
    AccountViewModel.RefreshUserSessionCallback {
        override fun onSuccess() {
            viewModel.simpleLogin(source)
        }

        override fun onFailed(message: String?) {
        }
    }
