// Stand-in for Zendesk's support SDK: the screen that files a support request, or shows a filed one.
package zendesk.support.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import zendesk.configurations.Configuration;
import zendesk.support.CreateRequest;
import zendesk.support.Request;
import zendesk.support.ProviderStore;
import zendesk.support.RequestProvider;

public class RequestActivity extends Activity {
    public static final String EXTRA_CONFIGURATIONS = "zendesk_configurations";
    public static final String EXTRA_REQUEST_ID = "zendesk_request_id";

    private static volatile RequestActivity showing;
    private String requestId;
    private LinearLayout root;

    public static RequestUiConfig.Builder builder() {
        return new RequestUiConfig.Builder();
    }

    /** Shows the request afresh when it is the one on screen. */
    public static boolean refreshIfShowing(String requestId) {
        RequestActivity activity = showing;
        if (activity == null || !requestId.equals(activity.requestId)) return false;
        activity.runOnUiThread(activity::render);
        return true;
    }

    /** The request settings among the configurations a support screen was opened with. */
    public static RequestUiConfig requestConfig(Intent intent) {
        Object configs = intent.getSerializableExtra(EXTRA_CONFIGURATIONS);
        if (configs instanceof ArrayList) {
            for (Object config : (ArrayList<?>) configs) {
                if (config instanceof RequestUiConfig) return (RequestUiConfig) config;
            }
        }
        return new RequestUiConfig();
    }

    public static Intent intent(android.content.Context context, Configuration... configurations) {
        ArrayList<Configuration> list = new ArrayList<>();
        java.util.Collections.addAll(list, configurations);
        return new Intent(context, RequestActivity.class).putExtra(EXTRA_CONFIGURATIONS, list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        render();
    }

    /**
     * A plain form with one description field, or a filed request's stored description, whereas
     * the Zendesk SDK's request screen is a conversation that sends messages to Zendesk and shows
     * agents' replies.
     */
    private void render() {
        root.removeAllViews();
        Request request = requestId == null ? null : requests().getRequest(requestId);
        if (request != null) {
            setTitle("Request #" + request.getId());
            addText("Request #" + request.getId());
            addText(request.getDescription());
            return;
        }
        setTitle("Contact us");
        addText("How can we help?");
        EditText description = new EditText(this);
        description.setHint("Describe the problem");
        root.addView(description);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> {
            RequestUiConfig config = requestConfig(getIntent());
            CreateRequest create = new CreateRequest();
            create.setDescription(description.getText().toString());
            create.setTags(config.tags);
            create.setCustomFields(config.customFields);
            requests().createRequest(create, new com.zendesk.service.ZendeskCallback<Request>() {
                @Override
                public void onSuccess(Request result) {
                    description.setError(null);
                    requestId = result.getId();
                    render();
                }

                @Override
                public void onError(com.zendesk.service.ErrorResponse errorResponse) {
                    description.setError(errorResponse.getReason());
                }
            });
        });
        root.addView(send);
    }

    private static RequestProvider requests() {
        return new ProviderStore().requestProvider();
    }

    private void addText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        root.addView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showing = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (showing == this) showing = null;
    }
}
