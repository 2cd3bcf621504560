/*
 * Completes a successful remember-device call by invoking the onSuccess action once.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.core.Action

internal fun rememberDeviceOnSuccess(onSuccess: Action) = onSuccess.call()
