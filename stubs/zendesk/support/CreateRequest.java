// Stand-in for Zendesk's support SDK: a support request about to be filed.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class CreateRequest {
    private String description = "";
    private List<String> tags = new ArrayList<>();
    private List<CustomField> customFields = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }
}
