/*
 * Forwards app tracking calls to Segment Analytics. Each method copies the given map into a
 * Segment Properties or Traits object and passes it to the Analytics instance obtained from the
 * stored context. Screens, actions, events, user identification and reset each map to one
 * Analytics call.
 */
package com.cyvitia.app.tracking;

import android.content.Context;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.Map;

public class SegmentTrackingHandler implements TrackingHandler {

    private Context context;

    public SegmentTrackingHandler(Context context) {
        this.context = context;
    }

    @Override
    public void trackScreen(String screenName, Map<String, Object> params) {
        // Stays null when params is null or empty, so Segment receives the call with no properties
        // rather than an empty object.
        Properties properties = null;
        if (params != null && !params.isEmpty()) {
            properties = new Properties();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
        }
        Analytics.with(context).screen(screenName, properties);

    }

    @Override
    public void trackAction(String actionName, Map<String, Object> params) {
        Properties properties = null;
        if (params != null && !params.isEmpty()) {
            properties = new Properties();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
        }
        // Actions and events both go out as Segment track calls, and only the name tells them
        // apart.
        Analytics.with(context).track(actionName, properties);
    }

    @Override
    public void trackEvent(String eventName, Map<String, Object> params) {
        Properties properties = null;
        if (params != null && !params.isEmpty()) {

            // Only events log their parameters, and only when the map has entries.
            LogUtil.appDebug(LogUtil.DebugTag.TRACKING,eventName + " -> " + params.toString());

            properties = new Properties();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
        }
        Analytics.with(context).track(eventName, properties);
    }

    @Override
    public void trackUserProperty(String id, Map<String, Object> traits) {
        // A null id skips identification entirely, traits included.
        if (id != null) {
            Traits trackTraits = null;
            if (traits != null && !traits.isEmpty()) {
                trackTraits = new Traits();
                for (Map.Entry<String, Object> entry : traits.entrySet()) {
                    trackTraits.put(entry.getKey(), entry.getValue());
                }
            }
            // The third argument, the Segment options, is always null here.
            Analytics.with(context).identify(id, trackTraits, null);
        }
    }

    @Override
    public void resetUserProperty() {
        // Clears the user identity held by Segment, undoing trackUserProperty.
        Analytics.with(context).reset();
    }
}
