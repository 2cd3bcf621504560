/*
 * Callbacks for muting, unmuting, tapping an alert, and confirming on a notification view.
 */
package com.cyvitia.app.feature.alert;

import com.cyvitia.app.model.AlertItem;

public interface NotifyViewCallback {
    void onEnableMuteClick(AlertItem notifyItem);
    void onDisableMuteClick(AlertItem notifyItem);
    void onAlertClick(AlertItem notifyItem);
    void onConfirmClick();
}
