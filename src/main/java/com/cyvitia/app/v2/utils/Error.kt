package com.cyvitia.app.v2.utils

/**
 * NULL is an ordinary constant, not a null reference.
 */
enum class Error {
    PURCHASE_CLOUD, PURCHASE_GOOGLE, RETRIEVE_INFO_FAIL, PRODUCT_DATA_FAIL, INTERNET, QRCOCE_FORMAT_WRONG, PAD_SETTING_COMMAND_FAIL,
    COMMAND_FAIL,
    PLATFORM, NULL
}
