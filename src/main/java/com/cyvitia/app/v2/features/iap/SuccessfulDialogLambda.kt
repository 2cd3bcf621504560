/*
 * Builds a SuccessfulFragment through newInstance for Service.PREMIUM on each call.
 */
package com.cyvitia.app.v2.features.iap

import com.cyvitia.app.v2.model.Service

private object SuccessfulDialogLambda : () -> SuccessfulFragment {
    override fun invoke(): SuccessfulFragment = SuccessfulFragment.newInstance(Service.PREMIUM)
}
