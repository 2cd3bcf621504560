// Stand-in for Zendesk's support SDK: who files support requests.
package zendesk.core;

import java.io.Serializable;

public interface Identity extends Serializable {
}
