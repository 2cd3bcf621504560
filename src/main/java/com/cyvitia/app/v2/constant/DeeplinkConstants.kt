/*
 * Parameter names read from or written to deep-link data, together with the service link used with
 * them.
 */
package com.cyvitia.app.v2.constant

/**
 * Deeplink-related constants
 */
object DeeplinkConstants {
    
    // Branch.io parameter keys
    const val PARAM_CLIENT_ID = "client_id"
    const val PARAM_RESPONSE_TYPE = "response_type"
    const val PARAM_OWNER_ID = "owner_id"
    const val PARAM_EXPIRATION = "expiration"
    const val PARAM_REFERRAL = "referral"
    const val PARAM_BABY_NAME = "baby_name"
    const val PARAM_STATE = "state"
    const val PARAM_REDIRECT_URI = "redirect_uri"
    const val PARAM_TOKEN = "token"
    /**
     * The dollar sign is escaped so the key is the literal text "$deeplink_path" rather than a
     * string template.
     */
    const val PARAM_DEEPLINK_PATH = "\$deeplink_path"
    /**
     * The leading "+" is part of the key itself.
     */
    const val PARAM_CLICKED_BRANCH_LINK = "+clicked_branch_link"
    const val PARAM_NON_BRANCH_LINK = "+non_branch_link"
    
    // Service endpoint
    const val LINK_SERVICE = "https://app.vendor.example/service"
}
