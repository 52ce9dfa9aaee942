/*
 * Opens the privacy-policy screen from the main screen's drawer, using the intent the tap started.
 * It then checks the policy URL the WebView loaded, that a page link is loaded in the same
 * WebView, and that back finishes the screen.
 */
package com.brisatia.pearl.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drawer's privacy-policy link opens the policy page in a WebView; links stay inside; back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class PrivacyPolicyTest {

    @Test
    public void theDrawerLinkOpensThePolicyPageAndBackClosesIt() {
        MainActivity main = Host.startApp();
        Host.tap(main.findViewById(R.id.menuButtonImageview));
        Host.tap(main.findViewById(R.id.privacyPolicy));
        PrivacyPolicyActivity policy = Host.open(PrivacyPolicyActivity.class, Host.started(main));
        WebView webView = policy.findViewById(R.id.webView);
        assertEquals("https://privacy-policy.example/privacy.html", shadowOf(webView).getLastLoadedUrl());

        // A link on the page loads in the same WebView.
        String link = "https://privacy-policy.example/contact.html";
        // A true return means the WebViewClient handled the URL itself. The last loaded URL then
        // becoming the link shows it was loaded in this same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());

        // The back button finishes the policy activity rather than navigating back in the WebView.
        Host.tap(policy.findViewById(R.id.backButton));
        assertTrue(policy.isFinishing());
    }
}
