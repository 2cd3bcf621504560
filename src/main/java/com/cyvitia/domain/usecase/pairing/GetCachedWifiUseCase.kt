package com.cyvitia.domain.usecase.pairing

import android.net.Uri
import com.cyvitia.domain.entity.pairing.CachedWifiEntity
import javax.inject.Inject
import org.json.JSONArray

class GetCachedWifiUseCase @Inject constructor(){
    operator fun invoke(data: ByteArray) : List<CachedWifiEntity> {
        val json = JSONArray(String(data))
        val list = arrayListOf<CachedWifiEntity>()
        for (i in 0 until json.length()) {
            val decoded = Uri.decode(json.getString(i))
            // Drops the first and last characters, then all quotes: ["Home",1] becomes Home,1,
            // giving ssid Home, secured true.
            val item = decoded.substring(1, decoded.length - 1)
            val ssid = item.replace("\"", "").split(",")
            val security = ssid[1]
            list.add(CachedWifiEntity(ssid[0], security.toInt() == 1))
        }
        return list
    }
}
