// Stand-in for Zendesk's support SDK: the tags and custom fields a new support request is filed with.
package zendesk.support.request;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

public class RequestUiConfig implements Configuration {
    final ArrayList<String> tags = new ArrayList<>();
    final ArrayList<CustomField> customFields = new ArrayList<>();

    public static class Builder {
        private final RequestUiConfig config = new RequestUiConfig();

        public Builder withTags(List<String> tags) {
            config.tags.addAll(tags);
            return this;
        }

        public Builder withCustomFields(List<CustomField> customFields) {
            config.customFields.addAll(customFields);
            return this;
        }

        public Configuration config() {
            return config;
        }
    }
}
