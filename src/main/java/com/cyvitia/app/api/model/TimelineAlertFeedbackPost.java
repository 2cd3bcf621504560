/*
 * Gson request body for feedback on an alert: three strings sent under alert_id, feedback and
 * reason. All three start null and can be set independently.
 */
package com.cyvitia.app.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * TimelineAlertFeedbackPost
 */

public class TimelineAlertFeedbackPost {

  @SerializedName("alert_id")
  private String alertId = null;

  @SerializedName("feedback")
  private String feedback = null;

  @SerializedName("reason")
  private String reason = null;

  public String getAlertId() {
    return alertId;
  }

  public String getFeedback() {
    return feedback;
  }

  public String getReason() {
    return reason;
  }

  public void setAlertId(String alertId) {
    this.alertId = alertId;
  }

  public void setFeedback(String feedback) {
    this.feedback = feedback;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }
}
