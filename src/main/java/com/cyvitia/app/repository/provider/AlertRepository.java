/*
 * Declares the alert timeline operations, which fetch, delete and send feedback on alerts, each
 * handing its outcome to a listener nested in AlertRepositoryImpl.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.repository.AlertRepositoryImpl;

public interface AlertRepository {
    void getTimelineAlerts(long endTime, AlertRepositoryImpl.OnAlertResultListener listener);
    void deleteTimelineAlert(String alertOid, AlertRepositoryImpl.OnAlertListener listener);
    void postTimelineAlertFeedback(String alertOid, int likeState, String feedbackText, AlertRepositoryImpl.OnAlertListener listener);
}
