/*
 * Implements the growth-tracking repository with fixed JSON text: each call parses its literal and
 * hands the object to the listener synchronously, ignoring its other arguments.
 */
package com.cyvitia.app.v2.repository.mock

import com.cyvitia.app.v2.model.GrowthTrackingHeightItem
import com.cyvitia.app.v2.repository.interfaces.GrowthTrackingRepositoryImpl
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener
import org.json.JSONException
import org.json.JSONObject

class MockGrowthTrackingRepository: GrowthTrackingRepositoryImpl {
    override fun getNonCalculatedHeightPost(listener: OnRepositoryResultListener) {
        try {
            // Two entries under a data array, each carrying only a post_id field.
            val response = """{"data":[{"post_id":"f7f80330-5401-489e-a965-b68f58910fb2"},{"post_id":"c027ec99-874b-444a-9c2a-0b433106e917"}]}"""

            val json = JSONObject(response)

            listener.onResult(json)
        } catch (ex: JSONException) {
            // A parse failure is only printed, so the listener is never called and the caller gets
            // no result.
            ex.printStackTrace()
        }
    }

    override fun updateCalculatedHeightPost(growthTrackingHeightItem: GrowthTrackingHeightItem, listener: OnRepositoryResultListener) {
        try {
            val response = """"""

            val json = JSONObject(response)

            listener.onResult(json)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
    }
}
