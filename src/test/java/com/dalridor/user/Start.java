/*
 * Boots MainActivity under Robolectric and prints the last URL and extra HTTP headers recorded by
 * the shadow of the platform WebView behind the SDK view. It asserts nothing, so it passes
 * whatever the activity loads.
 */
package com.dalridor.user;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

// The start: runs the app in Robolectric and prints the page it loads.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowWebView page = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webView)).getView());
        System.out.println(page.getLastLoadedUrl() + " " + page.getLastAdditionalHttpHeaders());
    }
}
