// Stand-in for Zendesk's support SDK: a filed support request.
package zendesk.support;

import java.util.Date;
import java.util.List;

public class Request {
    private final String id;
    private final String description;
    private final List<String> tags;
    private final List<CustomField> customFields;
    private final Date createdAt;

    Request(String id, CreateRequest request) {
        this.id = id;
        this.description = request.getDescription();
        this.tags = request.getTags();
        this.customFields = request.getCustomFields();
        // Taken from this device's clock here, while the Zendesk SDK uses the server's creation
        // date.
        this.createdAt = new Date();
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public Date getCreatedAt() {
        return createdAt;
    }
}
