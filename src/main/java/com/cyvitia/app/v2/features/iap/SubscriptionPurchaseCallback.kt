/*
 * Handles a subscribe result from ServiceViewModel. Success asks the fragment's view model to
 * acknowledge the purchase, and failure shows an error dialog.
 */
package com.cyvitia.app.v2.features.iap

import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.viewmodel.ServiceViewModel

internal class SubscriptionPurchaseCallback(val fragment: SubscriptionFragment): ServiceViewModel.SubscribeCallback {
    override fun onSuccessful() {
        fragment.viewModel.acknowledgePurchase()
    }

    override fun onFailed(code: Int, message: String?, purchaseToken: String?) {
        // The dialog gets the camera device id, the PURCHASE_CLOUD error and the failure code.
        // message and purchaseToken go unused, and a positive answer leads to openCs.
        DialogUtils.showErrorDialog(fragment, fragment.cameraDeviceId, Error.PURCHASE_CLOUD, code, PurchaseFailedClickCallback(fragment))
    }
}
