/*
 * Identical to resendSignUpCodeOnError1: converts the exception with toAuthException, then calls
 * onError.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthException
import com.amplifyframework.core.Consumer

internal fun AWSCognitoAuthPlugin.resendSignUpCodeOnError2(onError: Consumer<AuthException>, e: Exception) {
    onError.accept(e.toAuthException())
}
