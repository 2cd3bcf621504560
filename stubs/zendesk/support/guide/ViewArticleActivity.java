// Stand-in for Zendesk's support SDK: the help-article screen, which names the article and offers to contact support.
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

public class ViewArticleActivity extends Activity {
    public static final String EXTRA_ARTICLE_ID = "zendesk_article_id";

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    public static class Builder {
        private final long articleId;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public Intent intent(Context context, Configuration... configurations) {
            return RequestActivity.intent(context, configurations).setClass(context, ViewArticleActivity.class)
                    .putExtra(EXTRA_ARTICLE_ID, articleId);
        }

        public void show(Context context, Configuration... configurations) {
            context.startActivity(intent(context, configurations));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the article id is shown, whereas the Zendesk SDK fetches the article from Zendesk
        // and shows its content.
        long articleId = getIntent().getLongExtra(EXTRA_ARTICLE_ID, 0);
        setTitle("Help article " + articleId);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Help article " + articleId);
        root.addView(title);
        Button contact = new Button(this);
        contact.setText("Contact us");
        contact.setOnClickListener(v -> startActivity(new Intent(getIntent()).setClass(this, RequestActivity.class)));
        root.addView(contact);
        setContentView(root);
    }
}
