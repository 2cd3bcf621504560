/*
 * Identical to resendSignUpCodeOnSuccess1: passes the delivery details straight to the onSuccess
 * consumer.
 */
package com.amplifyframework.auth.cognito

import com.amplifyframework.auth.AuthCodeDeliveryDetails
import com.amplifyframework.core.Consumer

internal fun resendSignUpCodeOnSuccess2(onSuccess: Consumer<AuthCodeDeliveryDetails>, result: AuthCodeDeliveryDetails) {
    onSuccess.accept(result)
}
