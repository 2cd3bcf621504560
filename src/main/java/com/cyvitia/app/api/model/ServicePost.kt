/*
 * Carries the device, service, kind, platform, purchase token and product identifiers that Gson
 * writes under the JSON names given in each SerializedName. Every field defaults to null.
 */
package com.cyvitia.app.api.model

import com.google.gson.annotations.SerializedName

data class ServicePost(
    @SerializedName(value = "device_id")
    private var deviceId: String? = null,
    @SerializedName(value = "service_id")
    private var serviceId: String? = null,
    @SerializedName(value = "kind")
    private var kind: String? = null,
    @SerializedName(value = "platform")
    private var platform: String? = null,
    @SerializedName(value = "key")
    private val purchaseToken: String? = null,
    @SerializedName(value = "product_id")
    private val productId: String? = null
)
