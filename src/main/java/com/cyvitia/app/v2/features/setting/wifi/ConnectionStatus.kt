/*
 * Lists three Wi-Fi connection states: disconnected, connecting and connected.
 */
package com.cyvitia.app.v2.features.setting.wifi

enum class ConnectionStatus {
    Disconnected,
    Connecting,
    Connected
}
