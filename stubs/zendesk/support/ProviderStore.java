// Stand-in for Zendesk's support SDK: the support providers.
package zendesk.support;

public class ProviderStore {
    public RequestProvider requestProvider() {
        return RequestProvider.SHARED;
    }
}
