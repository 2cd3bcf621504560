/*
 * Contract for sending analytics (screens, actions and events with parameter maps) and for
 * identifying and resetting the user.
 */
package com.cyvitia.app.tracking;

import java.util.Map;

public interface TrackingHandler {

    void trackScreen(String screenName, Map<String, Object> params);

    void trackAction(String actionName, Map<String, Object> params);

    void trackEvent(String eventName, Map<String, Object> params);

    void trackUserProperty(String id, Map<String, Object> traits);

    void resetUserProperty();
}
