/*
 * Lists the four stages an ID request can be in.
 */
package com.cyvitia.topic.pairing.wifi.components

enum class RequestIdResult {
    IDLE, LOADING, SUCCESS, FAILURE
}
