package com.cyvitia.app.v2.features.lullaby.widget

import android.app.Activity
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem

/**
 * Result listener for toggling a song's favorite flag. `failed` stops the
 * loading spinner; `success` looks up the updated song config by id on the
 * UI thread and shows the added / removed favorite toast, then stops the
 * spinner and refreshes the list.
 */
class LullabiesBottomSheetDiamondFavoriteResult(
    private val activity: Activity,
    private val diamond: LullabiesBottomSheetDiamond,
    private val clickItem: SongConfigItem,
) : CameraManager.SetCommandResultListener {

    override fun failed(errorCode: Int) {
        diamond.showLoading(false)
    }

    override fun success() {
        activity.runOnUiThread {
            // A null config list shows no toast. Each id match, compared ignoring case, shows its
            // own toast.
            LullabyManager.getInstance().getSongConfigs(diamond.deviceId)?.forEach { item ->
                if (item.id.equals(clickItem.id, ignoreCase = true)) {
                    // Reads the flag from the fetched config, not from clickItem, so the toast
                    // shows the stored state.
                    val msg = if (item.isFavorite) {
                        R.string.lullaby_added_favorite
                    } else {
                        R.string.lullaby_removed_favorite
                    }
                    diamond.showToastImmediately(diamond.getString(msg))
                }
            }
        }
        // Runs on the calling thread, so it may run before the posted toast lookup.
        diamond.showLoading(false)
        diamond.updateLullabyListByType()
    }
}
