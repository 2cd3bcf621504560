// Stand-in for Zendesk's support SDK: the help-center screen, listing the sections it was opened for.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendesk.configurations.Configuration;
import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;

public class HelpCenterActivity extends Activity {
    private static final String EXTRA_SECTIONS = "zendesk_section_ids";
    private static final String EXTRA_CONTACT_US = "zendesk_contact_us";
    private static final String EXTRA_CONVERSATIONS = "zendesk_conversations";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private long[] sectionIds = new long[0];
        private boolean contactUs = true;
        private boolean conversations = true;

        public Builder withArticlesForSectionIds(Long... sectionIds) {
            this.sectionIds = new long[sectionIds.length];
            for (int i = 0; i < sectionIds.length; i++) this.sectionIds[i] = sectionIds[i];
            return this;
        }

        public Builder withContactUsButtonVisible(boolean visible) {
            contactUs = visible;
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean visible) {
            conversations = visible;
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            context.startActivity(RequestActivity.intent(context, configurations).setClass(context, HelpCenterActivity.class)
                    .putExtra(EXTRA_SECTIONS, sectionIds).putExtra(EXTRA_CONTACT_US, contactUs)
                    .putExtra(EXTRA_CONVERSATIONS, conversations));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help Center");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Help Center");
        root.addView(title);
        // Each section id only becomes a line of placeholder text, whereas the Zendesk SDK's help
        // center loads and shows the articles of those sections from Zendesk.
        long[] sections = getIntent().getLongArrayExtra(EXTRA_SECTIONS);
        for (long section : sections == null ? new long[0] : sections) {
            TextView item = new TextView(this);
            item.setText("Articles of section " + section);
            root.addView(item);
        }
        if (getIntent().getBooleanExtra(EXTRA_CONTACT_US, true)) {
            Button contact = new Button(this);
            contact.setText("Contact us");
            contact.setOnClickListener(v -> startActivity(new Intent(getIntent()).setClass(this, RequestActivity.class)));
            root.addView(contact);
        }
        if (getIntent().getBooleanExtra(EXTRA_CONVERSATIONS, true)) {
            Button requests = new Button(this);
            requests.setText("My requests");
            requests.setOnClickListener(v -> startActivity(new Intent(getIntent()).setClass(this, RequestListActivity.class)));
            root.addView(requests);
        }
        setContentView(root);
    }
}
