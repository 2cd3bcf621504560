/*
 * Reads and writes per-device Preference entries held in a DevicePreference map in shared
 * preferences, keyed by device id. updateDevice loads the map or starts an empty one, lets the
 * caller change the existing or a new entry, and then writes the whole map back.
 */
@file:JvmName("DeviceDataHelperKt")

package com.cyvitia.app.v2.utils.helper

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.model.DevicePreference
import com.cyvitia.app.model.Preference
import com.cyvitia.app.util.CBSharedPreference

internal fun getPref(deviceId: String): Preference? {
    return CBSharedPreference.getDeviceFromPref(CuboApplication.getInstance())?.list?.get(deviceId)
}

internal fun updateDevice(deviceId: String, setup: (Preference) -> Unit) {
    val devicePreference = CBSharedPreference.getDeviceFromPref(CuboApplication.getInstance())
        ?: DevicePreference().apply {
            list = HashMap()
        }
    // The found entry or a fresh Preference is changed in place and then stored under deviceId.
    val preference = getPref(deviceId) ?: Preference()
    setup(preference)
    devicePreference.list!![deviceId] = preference
    CBSharedPreference.writeDeviceToPref(CuboApplication.getInstance(), devicePreference)
}
