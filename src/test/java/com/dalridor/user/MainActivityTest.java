/*
 * Exercises MainActivity's web page under Robolectric by reading the platform WebView behind the
 * SDK view through its shadow and calling its WebViewClient and WebChromeClient callbacks
 * directly. Each test gets a freshly set-up activity from the instance fields, since JUnit builds
 * a new test object for every method. The tests cover the start-up load and permission request,
 * the JavaScript share bridge and popup, file chooser results, link routing, SSL and cookie
 * handling, and the back key.
 */
package com.dalridor.user;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    /**
     * getView() yields the platform WebView inside the SDK view; its shadow records loads,
     * headers, clients and JavaScript interfaces.
     */
    private WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webView)).getView();
    private ShadowWebView shadowWeb = shadowOf(web);

    @Test
    public void startLoadsPortalWithBridgeAndAsksForStorage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so plain HTTP content may load inside the
        // HTTPS portal.
        assertEquals(0, web.getSettings().getMixedContentMode());
        // The activity itself is the JavaScript bridge object, exposed under the name
        // h5CallNative.
        assertSame(activity, shadowWeb.getJavascriptInterface("h5CallNative"));
        assertEquals("https://portal.example/Wx/Home/index.html", shadowWeb.getLastLoadedUrl());
        assertEquals(Map.of("Referer", "portal.example"), shadowWeb.getLastAdditionalHttpHeaders());
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Once storage is granted, a new activity requests nothing even though READ_PHONE_STATE is
        // still denied, so the storage grant alone suppresses the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void shareSendsWebpageToWeChatFromPopup() throws Exception {
        // Reflection reads the SDK's private static WX_APP_SIGNATURE, hence get(null), so the fake
        // com.tencent.mm package installed below carries that signature.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        View decor = activity.getWindow().getDecorView();
        int[] buttons = {R.id.shareSession, R.id.shareTimeline};
        // The loop index is also the expected scene: 0 for the session button, 1 for the timeline
        // button.
        for (int scene = 0; scene < 2; scene++) {
            activity.nativeShare("{\"url\":\"https://portal.example/a\",\"title\":\"T\",\"describe\":\"D\"}");
            // Runs posted main-thread work so the popup opened by nativeShare is attached to the
            // decor view before its button is looked up.
            ShadowLooper.idleMainLooper();
            decor.findViewById(buttons[scene]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            assertEquals(scene, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertEquals("T", sent.getStringExtra("_wxobject_title"));
            assertEquals("D", sent.getStringExtra("_wxobject_description"));
            assertEquals("https://portal.example/a", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
            // The click dismissed the popup, so the next pass starts with none attached.
            assertNull(decor.findViewById(R.id.shareSession));
        }
        // Malformed JSON escapes nativeShare as JSONException rather than being swallowed.
        assertThrows(JSONException.class, () -> activity.nativeShare("not json"));
    }

    @Test
    public void fileInputPicksOneManyOrNothing() {
        Uri one = Uri.parse("content://files/1"), two = Uri.parse("content://files/2");
        // The multi-pick result carries both a data Uri and two-item ClipData; the expected [one,
        // two] shows the clip items are used and the data Uri is not added again.
        ClipData clip = ClipData.newRawUri("", one);
        clip.addItem(new ClipData.Item(two));
        Intent many = new Intent().setData(one);
        many.setClipData(clip);
        List<Uri[]> picked = new ArrayList<>();
        for (Intent result : new Intent[]{new Intent().setData(one), many, null}) {
            // Each pass opens the chooser with null params and then answers request code 1; the
            // null result is sent as RESULT_CANCELED and must deliver null to the callback.
            assertTrue(shadowWeb.getWebChromeClient().onShowFileChooser(web, picked::add, null));
            activity.onActivityResult(1, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        }
        // The started intent is a chooser whose EXTRA_INTENT holds a GET_CONTENT request for any
        // openable file.
        Intent content = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertTrue(content.hasCategory(Intent.CATEGORY_OPENABLE));
        assertEquals("*/*", content.getType());
        assertEquals(3, picked.size());
        assertArrayEquals(new Uri[]{one}, picked.get(0));
        assertArrayEquals(new Uri[]{one, two}, picked.get(1));
        assertNull(picked.get(2));
    }

    @Test
    public void linksGoToDialerPayOrBrowser() {
        // Drops intents started during set-up so each check reads the one its own click started.
        shadowOf(activity).clearNextStartedActivities();
        assertTrue(click("tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(click("weixin://wap/pay?id=1"));
        assertEquals("weixin://wap/pay?id=1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(click("https://portal.example/data/a.pdf"));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_BROWSABLE));
        // A plain portal page returns false, leaving the WebView to load it, and starts nothing.
        assertFalse(click("https://portal.example/next"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents
        // nothing resolves; the pay link must still return true without that exception escaping.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(click("weixin://wap/pay?id=1"));
    }

    @Test
    public void sslErrorCancelsAndFinishedPageLogsCookies() {
        boolean[] cancelled = {false};
        shadowWeb.getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://portal.example/", "sid=7");
        // Cookies are switched off first, so the check below proves onPageFinished turns
        // acceptance back on and then logs the cookie string for the URL.
        cookies.setAcceptCookie(false);
        shadowWeb.getWebViewClient().onPageFinished(web, "https://portal.example/");
        assertTrue(cookies.acceptCookie());
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("onPageFinished: endCookie : sid=7")));
    }

    @Test
    public void backGoesBackInPageThenLeaves() {
        shadowWeb.setCanGoBack(true);
        // With history, the back down-event is consumed and calls goBack.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowWeb.setCanGoBack(false);
        // Without history, a down and up pair finishes the activity instead, and goBack stays at
        // one call.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a WebResourceRequest with a dynamic proxy: methods returning Uri give the given URL,
     * boolean methods such as main-frame, gesture and redirect give true, all others give null;
     * returns the client's override decision.
     */
    private boolean click(String url) {
        return shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getReturnType() == Uri.class ? Uri.parse(url) : method.getReturnType() == boolean.class ? true : null));
    }
}
