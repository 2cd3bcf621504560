/*
 * Hosts one WebView inflated through view binding and loads the page passed in the intent.
 * onCreate must run first so that binding exists, which onBackPressed checks before asking the
 * WebView for history.
 */
package com.cyvitia.app.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvitia.app.databinding.ActivityWebviewBinding;

/**
 * Shows the page named by the "url" extra (privacy, terms, purchase and sign-in pages) inside the
 * app. Back goes back through the page history first.
 */
public class WebViewActivity extends AppCompatActivity {

    private ActivityWebviewBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        binding.webview.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing is loaded and the view stays blank.
        if (url != null) {
            binding.webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // binding is null only before onCreate has set it. With no page history, back finishes the
        // activity as usual.
        if (binding != null && binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
