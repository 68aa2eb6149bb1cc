package com.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.model.form.WebForm;

import app.api.ServiceProvider;

/**
 * The app's web page: loads the form's url; links that the router handles (payments, app
 * pages, phone numbers) go to it instead of the page. The page's title becomes the title when
 * the form allows it; back goes back in the page first.
 */
public class WebActivity extends BaseActivity {

    public WebView webView;
    public WebForm webForm;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        webView = new WebView(this);
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.onCreateContent(savedInstanceState);
        Object param = getParam();
        webForm = param instanceof WebForm ? (WebForm) param : new WebForm();
        if (TextUtils.isEmpty(webForm.getUrl())) {
            webForm.setUrl(getParamStr());
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    return ServiceProvider.getAppNavigator().getRouter().isBlocked(url);
                }
                ServiceProvider.getAppNavigator().getRouter().openUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (webForm.isAllowSetTitle() && !TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        if (!TextUtils.isEmpty(webForm.title)) {
            setTitle(webForm.title);
        }
        if (!TextUtils.isEmpty(webForm.getUrl())) {
            webView.loadUrl(webForm.getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webForm != null && webForm.isCheckBack() && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
