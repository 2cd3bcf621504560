// Stand-in for Zendesk's support SDK: support requests kept on this device, once initialised.
package zendesk.support;

import android.content.Context;

import zendesk.core.Zendesk;
import zendesk.support.request.RequestActivity;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public void init(Zendesk zendesk) {
        providerStore = new ProviderStore();
    }

    public boolean isInitialized() {
        return providerStore != null;
    }

    public ProviderStore provider() {
        return providerStore;
    }

    /**
     * True when the request screen showing this request is open and shows it afresh, so no
     * notification about it is needed.
     */
    public boolean refreshRequest(String requestId, Context context) {
        return RequestActivity.refreshIfShowing(requestId);
    }
}
