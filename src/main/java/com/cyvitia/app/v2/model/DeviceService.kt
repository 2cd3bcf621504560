/*
 * Holds a mutable map from string keys to MemberStatus values, empty at first.
 */
package com.cyvitia.app.v2.model

class DeviceService {
    var map = mutableMapOf<String, MemberStatus>()
}
