/*
 * Wraps sleep-report endpoints: report settings (create, read, update, delete), report analysis
 * since a time, and feedback on a report. Each method builds a CuboApiRequest through APIUtils
 * with a callback that maps success to onSuccess or onResult. On failure it calls onFailed with
 * the message CuboAPI extracts from the error JSON. The two read methods log both outcomes through
 * LogUtil and send with sendRequest. The write and delete methods send with sendAsyncRequest and
 * do not log.
 */
package com.cyvitia.app.v2.repository

import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.api.APIUtils
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.api.CuboApiRequest
import com.cyvitia.app.v2.repository.interfaces.SleepRepositoryImpl
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener
import org.json.JSONObject

class SleepRepository : SleepRepositoryImpl {
    /**
     * Deletes the report setting for deviceId; success carries no payload, so the listener only
     * gets onSuccess() or onFailed.
     */
    override fun deleteReportSetting(
        deviceId: String,
        listener: OnFinishListener
    ) {
        // The result parameter is nullable here and is passed straight to
        // getErrorMessageFromErrorJsonObject on failure.
        val request: CuboApiRequest = APIUtils.deleteReportSetting(deviceId) { _: Int, isSuccess: Boolean, result: JSONObject? ->
            if (isSuccess) {
                listener.onSuccess()
            } else {
                val message: String = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                listener.onFailed(message)
            }
        }
        CuboAPI.getInstance()
            .sendAsyncRequest(request)
    }

    override fun getReportSetting(deviceId: String, listener: OnRepositoryResultListener) {
        val request: CuboApiRequest =
            APIUtils.getReportSetting(deviceId) { _: Int, isSuccess: Boolean, result: JSONObject ->
                if (isSuccess) {
                    // Logging passes deviceId as a separate argument, whereas getSleepReports
                    // embeds it in the message text.
                    LogUtil.appDebug(LogUtil.DebugTag.API, deviceId, "get sleep report setting successful")
                    listener.onResult(result)
                } else {
                    // The whole error JSON is concatenated into the log before the message is
                    // extracted for the listener.
                    LogUtil.appError(LogUtil.DebugTag.API, deviceId, "get sleep report setting, error=" +result)
                    val message: String = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                    listener.onFailed(message)
                }
            }
        CuboAPI.getInstance().sendRequest(request)
    }

    /**
     * since is forwarded unchanged to getReportAnalysis. A failure is logged, and onFailed gets
     * the message extracted from the error JSON.
     */
    override fun getSleepReports(deviceId: String, since: Long, listener: OnRepositoryResultListener) {
        val request: CuboApiRequest =
            APIUtils.getReportAnalysis(deviceId, since) { _: Int, isSuccess: Boolean, result: JSONObject ->
                if (isSuccess) {
                    LogUtil.appDebug(LogUtil.DebugTag.API, "get sleep reports successful, deviceId=$deviceId since=$since")
                    listener.onResult(result)
                } else {
                    LogUtil.appError(LogUtil.DebugTag.API, "get sleep reports failed, deviceId=$deviceId error=$result")
                    val message: String = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                    listener.onFailed(message)
                }
            }
        CuboAPI.getInstance().sendRequest(request)
    }

    override fun postReportFeedback(
        reportId: String,
        score: Int,
        type: Int,
        message: String,
        listener: OnFinishListener
    ) {
        // score, type and message are passed to APIUtils unchanged, with no range checks here. The
        // error text is named errMessage because message is already the feedback parameter.
        val request: CuboApiRequest = APIUtils.postReportFeedback(reportId, score, type, message) { _: Int, isSuccess: Boolean, result: JSONObject? ->
            if (isSuccess) {
                listener.onSuccess()
            } else {
                val errMessage: String = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                listener.onFailed(errMessage)
            }
        }
        CuboAPI.getInstance()
            .sendAsyncRequest(request)
    }

    override fun postReportSetting(
        deviceId: String,
        bedtime: String,
        wakeup: String,
        timezone: String,
        listener: OnFinishListener
    ) {
        // bedtime, wakeup and timezone are forwarded as given; this class does not parse or
        // validate them.
        val request: CuboApiRequest = APIUtils.postReportSetting(deviceId, bedtime, wakeup, timezone) { _: Int, isSuccess: Boolean, result: JSONObject? ->
            if (isSuccess) {
                listener.onSuccess()
            } else {
                val errMessage: String = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                listener.onFailed(errMessage)
            }
        }
        CuboAPI.getInstance()
            .sendAsyncRequest(request)
    }

    override fun putReportSetting(
        deviceId: String,
        bedtime: String,
        wakeup: String,
        timezone: String,
        listener: OnFinishListener
    ) {
        // Takes the same fields as postReportSetting and maps outcomes the same way; only the
        // APIUtils call differs.
        val request: CuboApiRequest = APIUtils.putReportSetting(deviceId, bedtime, wakeup, timezone) { _: Int, isSuccess: Boolean, result: JSONObject? ->
            if (isSuccess) {
                listener.onSuccess()
            } else {
                val errMessage: String = CuboAPI.getErrorMessageFromErrorJsonObject(result)
                listener.onFailed(errMessage)
            }
        }
        CuboAPI.getInstance()
            .sendAsyncRequest(request)
    }


}
