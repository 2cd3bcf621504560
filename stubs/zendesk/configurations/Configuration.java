// Stand-in for Zendesk's support SDK: the settings a support screen is opened with.
package zendesk.configurations;

import java.io.Serializable;

public interface Configuration extends Serializable {
}
