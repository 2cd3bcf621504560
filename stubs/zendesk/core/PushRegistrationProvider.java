// Stand-in for Zendesk's support SDK: the push token support replies would be sent to.
package zendesk.core;

import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    private String deviceIdentifier;

    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        deviceIdentifier = identifier;
        if (callback != null) callback.onSuccess(identifier);
    }

    public void unregisterDevice(ZendeskCallback<Void> callback) {
        deviceIdentifier = null;
        if (callback != null) callback.onSuccess(null);
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }
}
