/*
 * Holds one connection-history record that Gson fills from the snake_case JSON keys named in each
 * annotation and that Room stores as a table.
 */
package com.cyvitia.app.v2.model

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity
class ConnectionHistoryItem : Serializable {

    @SerializedName("p2p_status")
    var p2pStatus = 0

    @SerializedName("p2p_status_ts")
    var p2pStatusTs = 0L

    @SerializedName("device_id")
    var deviceId = ""

    @SerializedName("nickname")
    var nickname = ""

    @SerializedName("os_type")
    var osType = ""

    @SerializedName("created")
    var created = ""
}
