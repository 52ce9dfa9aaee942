/*
 * Handles link navigation by loading each requested URL in the same WebView and returning true, so
 * the system does not open it elsewhere.
 */
package com.brisatia.pearl.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        webView.loadUrl(url);
        return true;
    }
}
