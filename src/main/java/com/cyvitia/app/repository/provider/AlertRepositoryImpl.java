/*
 * Contract for timeline alerts: fetching by timestamp, deleting by media id and posting feedback,
 * each answering through AlertRepository listeners.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.repository.AlertRepository;

public interface AlertRepositoryImpl {

    void getTimelineAlerts(long timestamp, AlertRepository.OnAlertResultListener listener);

    void deleteTimelineAlert(String mediaId, AlertRepository.OnAlertListener listener);

    void postTimelineAlertFeedback(String mediaId, int value, String content, AlertRepository.OnAlertListener listener);
}
