/*
 * Shows the privacy policy in a WebView and closes when the back button is tapped.
 * PrivacyWebViewClient keeps link navigation inside the same WebView. Views are looked up through
 * findView, which caches them by id.
 */
package com.brisatia.pearl.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.mediadetails.CoroutineUtils;

import com.brisatia.pearl.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

public final class PrivacyPolicyActivity extends AppCompatActivity {

    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        WebView webView = (WebView) findView(R.id.webView);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        // The client is set before loadUrl, so links and redirects during the first load already
        // go through it.
        webView.setWebViewClient(new PrivacyWebViewClient());
        ((WebView) findView(R.id.webView)).loadUrl("https://privacy-policy.example/privacy.html");

        ImageView backButton = (ImageView) findView(R.id.backButton);
        Intrinsics.checkNotNullExpressionValue(backButton, "backButton");
        CoroutineUtils.setOnDebouncedClickListener(backButton, 0L, new Function1() {
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((View) o, "it");
                // finish() ends this activity and returns to the previous screen.
                PrivacyPolicyActivity.this.finish();
                return Unit.INSTANCE;
            }
        }, 1);
    }

    /**
     * Reads from the activity's content view, so it works any time after setContentView. A missing
     * id yields null and is looked up again on the next call, because a stored null reads the same
     * as an absent entry.
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
