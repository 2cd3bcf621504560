/*
 * Declares per-device sleep report operations. Reads deliver either a JSONObject or a failure
 * message through OnRepositoryResultListener. Writes of report settings and feedback report only
 * success or a failure message through OnFinishListener. No method returns a value, so callers act
 * in the callbacks.
 */
package com.cyvitia.app.v2.repository.interfaces

import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener

interface SleepRepositoryImpl {
    fun getSleepReports(deviceId: String, since: Long, listener: OnRepositoryResultListener)

    fun getReportSetting(deviceId: String, listener: OnRepositoryResultListener)

    /**
     * Takes exactly the same arguments as postReportSetting, with bedtime, wakeup and timezone all
     * passed as plain strings.
     */
    fun putReportSetting(
        deviceId: String,
        bedtime: String,
        wakeup: String,
        timezone: String,
        listener: OnFinishListener
    )

    fun postReportSetting(
        deviceId: String,
        bedtime: String,
        wakeup: String,
        timezone: String,
        listener: OnFinishListener,
    )

    fun deleteReportSetting(deviceId: String, listener: OnFinishListener)

    fun postReportFeedback(reportId: String, score: Int, type: Int, message: String, listener: OnFinishListener)
}
