/*
 * Tracks one MFA login attempt as a session of analytics events. start opens the session with a
 * generated id and start time; verify and resend callbacks log numbered attempts until a terminal
 * event (success, lock or abandonment) sets isFinalized, after which every callback is ignored.
 * Callbacks arriving before start are dropped because no session id exists yet. Clock and id
 * source are injectable.
 */
package com.cyvitia.app.v2.tracking

import android.os.SystemClock
import com.cyvitia.app.v2.constant.ErrorConstants
import java.util.UUID

/**
 * Durations use elapsed realtime in milliseconds, which keeps counting through sleep and ignores
 * wall-clock changes.
 */
class MfaLoginTracker(
    private val clock: () -> Long = { SystemClock.elapsedRealtime() },
    private val sessionIdGenerator: () -> String = { UUID.randomUUID().toString() }
) {
    enum class AbandonReason { BACK_PRESSED, OTHER }

    private var sessionId: String? = null
    private var startTimestamp: Long = 0L

    private var verifyCount: Int = 0
    private var resendCount: Int = 0

    private var isFinalized: Boolean = false

    fun start() {
        // Repeated start calls keep the first session and log nothing; the class has no reset, so
        // a new session needs a new tracker.
        if (this.sessionId != null) return
        val sessionId = sessionIdGenerator()
        this.sessionId = sessionId
        startTimestamp = clock()
        AnalyticsManager.logEvent(
            "ev_mfa_login_flow_start",
            mapOf("session_id" to sessionId)
        )
    }

    fun onVerifyResult(success: Boolean, code: Int?, reason: String?) {
        val currentSessionId = sessionId ?: return
        if (isFinalized) return
        verifyCount += 1
        val params: MutableMap<String, Any> = mutableMapOf(
            "session_id" to currentSessionId,
            "count" to verifyCount,
            "result" to (if (success) "ok" else "fail")
        )
        if (!success) {
            // Failure details are added only when present; success events never carry code or
            // reason.
            code?.let { params["code"] = it }
            reason?.let { params["reason"] = it }
        }
        AnalyticsManager.logEvent("ev_mfa_login_verify_submit", params)
        if (success) {
            AnalyticsManager.logEvent(
                "ev_mfa_login_flow_success",
                mapOf(
                    "session_id" to currentSessionId,
                    "count" to resendCount,
                    "duration" to (clock() - startTimestamp)
                )
            )
            isFinalized = true
        }
    }

    fun onResendResult(success: Boolean, code: Int?, reason: String?) {
        val currentSessionId = sessionId ?: return
        if (isFinalized) return
        resendCount += 1
        val params: MutableMap<String, Any> = mutableMapOf(
            "session_id" to currentSessionId,
            "count" to resendCount,
            "result" to (if (success) "ok" else "fail")
        )
        if (!success) {
            code?.let { params["code"] = it }
            reason?.let { params["reason"] = it }
        }
        AnalyticsManager.logEvent("ev_mfa_login_resend_click", params)
        // These failure codes end the flow as locked
        if (!success && (code == ErrorConstants.ERROR_CODE_LIMIT_EXCEEDED || code == ErrorConstants.ERROR_CODE_TOO_MANY_REQUESTS)) {
            emitFlowLocked(currentSessionId)
            isFinalized = true
        }
    }

    /** Logs that the flow was left without success. */
    fun onAbandoned(reason: AbandonReason) {
        val currentSessionId = sessionId ?: return
        if (isFinalized) return
        AnalyticsManager.logEvent(
            "ev_mfa_login_flow_abandoned",
            mapOf(
                "session_id" to currentSessionId,
                "reason" to reason.name,
                "count" to resendCount,
                "duration" to (clock() - startTimestamp)
            )
        )
        isFinalized = true
    }

    private fun emitFlowLocked(sessionId: String) {
        val duration = clock() - startTimestamp
        AnalyticsManager.logEvent(
            "ev_mfa_login_flow_locked",
            mapOf(
                "session_id" to sessionId,
                "duration" to duration
            )
        )
    }
}
