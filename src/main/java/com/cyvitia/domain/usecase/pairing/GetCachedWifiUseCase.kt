/*
 * Turns a byte payload of cached Wi-Fi networks into CachedWifiEntity values: the bytes form a
 * JSON array of strings, and each string is percent-decoded into its own array of name and
 * security.
 */
package com.cyvitia.domain.usecase.pairing

import android.net.Uri
import com.cyvitia.domain.entity.pairing.CachedWifiEntity
import javax.inject.Inject
import org.json.JSONArray

class GetCachedWifiUseCase @Inject constructor(){
    operator fun invoke(data: ByteArray) : List<CachedWifiEntity> {
        // An empty outer array gives an empty list; malformed JSON makes JSONArray throw.
        val json = JSONArray(String(data))
        val list = arrayListOf<CachedWifiEntity>()
        for (i in 0 until json.length()) {
            val decoded = Uri.decode(json.getString(i))
            // Parses the decoded entry as a JSON array: ["Home",1] gives
            // ssid Home, secured true.
            val item = JSONArray(decoded)
            val ssid = listOf(item.getString(0), item.getString(1))
            val security = ssid[1]
            // Only the value 1 marks a network secured; 0 or 2 gives false, and a non-integer
            // second element makes toInt throw.
            list.add(CachedWifiEntity(ssid[0], security.toInt() == 1))
        }
        return list
    }
}
