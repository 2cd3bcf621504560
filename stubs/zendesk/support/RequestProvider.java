// Stand-in for Zendesk's support SDK: files support requests and keeps them on this device.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestProvider {
    static final RequestProvider SHARED = new RequestProvider();

    private final List<Request> requests = new ArrayList<>();

    /**
     * Keeps the request only in this in-memory list, numbered from 1, and answers the callback at
     * once, whereas the Zendesk SDK sends it to Zendesk, which assigns the id.
     */
    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        String description = request.getDescription() == null ? "" : request.getDescription().trim();
        if (description.isEmpty()) {
            if (callback != null) callback.onError(() -> "A request needs a description");
            return;
        }
        Request created;
        synchronized (requests) {
            created = new Request(String.valueOf(requests.size() + 1), request);
            requests.add(created);
        }
        if (callback != null) callback.onSuccess(created);
    }

    public List<Request> getAllRequests() {
        synchronized (requests) {
            return Collections.unmodifiableList(new ArrayList<>(requests));
        }
    }

    public Request getRequest(String id) {
        for (Request request : getAllRequests()) {
            if (request.getId().equals(id)) return request;
        }
        return null;
    }

}
