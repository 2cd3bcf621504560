/*
 * Shows the referral page in a WebView and connects the page's share action to a native share
 * sheet. initViewModel refreshes the user session first. On success it asks the user repository
 * for the referral URL and message, stores the URL in shared preferences and loads it into the
 * WebView. On failure it shows an indefinite error snackbar whose retry fetches the URL again
 * without a new session refresh. The page's script calls shareLink on the bridge named "Android"
 * with JSON carrying a "link", which opens ReferrerBottomSheetFragment with that link and the
 * stored message.
 */
package com.cyvitia.app.feature.setting.referral;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public class ReferrerActivity extends BaseActivity {

    private Toolbar toolbar;
    private WebView webView;
    private AccountViewModel accountViewModel;

    /**
     * Starts as the "url" intent extra and is replaced only by a non-empty URL from the
     * repository, so the extra acts as the fallback.
     */
    private String url;
    /**
     * Stays null until the repository returns a non-empty message; it is the text passed to the
     * share sheet.
     */
    private String message;

    private void getReferrerUrl() {
        // Empty values leave the current fields unchanged, and the page loads with whatever url is
        // current after the callback.
        RepositoryProvider.providerUserRepository().getReferrer((referrerUrl, referralMessage) -> {
            if (referrerUrl != null && !referrerUrl.isEmpty()) {
                url = referrerUrl;
                CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), "referrer_url", url);
            }

            if (referralMessage != null && referralMessage.length() > 0) {
                this.message = referralMessage;
            }

            runOnUiThread(() -> {
                // onDestroy sets webView to null, so a reply that arrives after the activity is
                // destroyed loads nothing.
                if (webView != null) {
                    webView.loadUrl(url);
                }
            });
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_referrer;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected void initEvents() {
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        // Show loading while the page loads
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showLoading(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading(true);
            }
        });
    }

    @Override
    protected void setupObservers() {
        // Only records the screen view for tracking; nothing is observed here.
        Track track = new Track();
        track.setName("InAppReferral");
        TrackingManager.trackScreen(track);
    }

    @Override
    protected void initView() {
        url = getIntent().getStringExtra("url");

        toolbar = findViewById(R.id.m_toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.settings_referral));

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progressBar = findViewById(R.id.loading_pb);

        webView = findViewById(R.id.webview);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        // The page script must run for it to call the bridge below.
        webView.getSettings().setJavaScriptEnabled(true);
        // The object is exposed to the page's script as "Android", so the page calls
        // Android.shareLink(json).
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
    }

    @Override
    protected void initViewModel() {
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // onSuccess only starts the URL request; the page is not loaded until that request
        // answers.
        accountViewModel.refreshUserSessionWithCallback("Referrer", new AccountViewModel.RefreshUserSessionCallback() {
            @Override
            public void onSuccess() {
                getReferrerUrl();
            }

            @Override
            public void onFailed(@Nullable String errorMessage) {
                showLoading(false);
                CommonUtil.showErrorView(ReferrerActivity.this,
                        getString(R.string.general_unknown_error),
                        getString(R.string.general_try_again),
                        Snackbar.LENGTH_INDEFINITE,
                        () -> getReferrerUrl());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Tears down in order: blank page, clear history and cache, detach from the layout, then
        // destroy, and null the field so later callbacks skip it.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        // The WebView is torn down before super.onDestroy runs.
        super.onDestroy();
    }

    /* Create an interface between JavaScript and App */
    public class WebAppInterface {
        Context context;

        WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void shareLink(String params) {
            // Methods called from page script run off the UI thread, so showing the fragment is
            // posted to the UI thread.
            runOnUiThread(() -> {
                try {
                    // params must be a JSON object with a string "link"; malformed JSON or a
                    // missing key throws, the stack trace is printed, and neither the sheet nor
                    // the tracking event happens.
                    JSONObject jsonObject = new JSONObject(params);
                    final String link = jsonObject.getString("link");

                    ReferrerBottomSheetFragment shareBottomSheetFragment = ReferrerBottomSheetFragment.getInstance(
                            link, message);
                    shareBottomSheetFragment.show(getSupportFragmentManager(), shareBottomSheetFragment.getTag());

                    Track track = new Track();
                    track.setName("click share referral link");
                    TrackingManager.trackAction(track);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

}
