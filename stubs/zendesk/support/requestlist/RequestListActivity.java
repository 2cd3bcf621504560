// Stand-in for Zendesk's support SDK: the list of the support requests filed from this device.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendesk.configurations.Configuration;
import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.request.RequestActivity;

public class RequestListActivity extends Activity {
    private LinearLayout root;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Intent intent(Context context, Configuration... configurations) {
            return RequestActivity.intent(context, configurations).setClass(context, RequestListActivity.class);
        }

        public void show(Context context, Configuration... configurations) {
            context.startActivity(intent(context, configurations));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("My requests");
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        root.removeAllViews();
        Button create = new Button(this);
        create.setText("New request");
        create.setOnClickListener(v -> startActivity(new Intent(getIntent()).setClass(this, RequestActivity.class)));
        root.addView(create);
        // Lists only the requests held by the local RequestProvider, whereas the Zendesk SDK
        // fetches the user's requests from Zendesk.
        for (Request request : new ProviderStore().requestProvider().getAllRequests()) {
            TextView item = new TextView(this);
            item.setText("#" + request.getId() + "  " + request.getDescription());
            item.setOnClickListener(v -> startActivity(new Intent(this, RequestActivity.class)
                    .putExtra(RequestActivity.EXTRA_REQUEST_ID, request.getId())));
            root.addView(item);
        }
    }
}
