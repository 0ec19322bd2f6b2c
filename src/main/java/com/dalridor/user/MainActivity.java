/*
 * Hosts one X5 WebView that loads a fixed portal page and bridges it to native features. Page
 * script calls nativeShare through the h5CallNative interface, which stores the JSON payload in
 * shareData and shows a SharePopup. The popup's listener callbacks then call shareToWeChat, which
 * reads that same shareData, so a share needs nativeShare to run first. File inputs hand their
 * ValueCallback to filePathCallback, and onActivityResult later answers and clears it. The
 * WebViewClient sends WeChat pay, tel and '/data/' links to other apps, and findViewCached
 * memoises view lookups for onCreate and onKeyDown.
 */
package com.dalridor.user;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import app.ui.share.SharePopup;

import com.lxj.xpopup.core.AttachTask;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.core.SoftInputListener;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.util.KeyboardUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * MainActivity
 */
public final class MainActivity extends Activity implements SharePopup.OnShareListener {

    public final String tag = "MainActivity";
    /**
     * Pending file-chooser callback set by onShowFileChooser; onActivityResult delivers to it and
     * then nulls it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Tags the chooser launch; in onActivityResult the parameter of the same name shadows this
     * field, hence this.requestCode there.
     */
    public final int requestCode = 1;
    /**
     * Last payload from nativeShare, read with string keys url, title and describe; it stays set
     * after a share, so a later popup tap reuses it.
     */
    public JSONObject shareData;

    /**
     * Builds a WeChat webpage message from shareData and sends it to the given scene. Does nothing
     * if nativeShare has not run yet; a missing key makes getString throw JSONException, which
     * leaves this method unchecked through sneakyThrow.
     */
    public final void shareToWeChat(int scene) {
        try {
            if (shareData != null) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareData.getString("url");
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareData.getString("title");
                msg.description = shareData.getString("describe");
                // The thumbnail is the launcher icon encoded as full-quality PNG; the bitmap is
                // recycled right after compress, so it must not be used again.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
                thumb.recycle();
                byte[] bytes = baos.toByteArray();
                try {
                    // The byte array is already copied out, so a failed close only logs.
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                msg.thumbData = bytes;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                req.scene = scene;
                // A new API instance is made per share; the true argument turns on signature
                // checking.
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);//替换为您的AppId
                // sendReq's boolean result is dropped, so the page gets no report of a failed
                // send.
                api.sendReq(req);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onShareSession() {
        // Session scene sends to a single chat.
        shareToWeChat(SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public void onShareTimeline() {
        // Timeline scene posts to Moments.
        shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Called from page script off the UI thread; the popup is only built here, and the attach step
     * is posted to the decor view's queue, which runs on the UI thread.
     */
    @JavascriptInterface
    public final void nativeShare(String msg) {
        try {
            // msg must be a JSON object string; invalid JSON throws before assignment, so the
            // previous shareData is kept and no popup appears.
            shareData = new JSONObject(msg);
            PopupInfo info = new PopupInfo();
            SharePopup popup = new SharePopup(this);
            PopupType popupType = ((Object) popup instanceof CenterPopupView) ? PopupType.Center : PopupType.Bottom;
            // popupInfo must be set before attaching, because the decor view is stored on it and
            // read by the attach step.
            popup.popupInfo = info;
            // 弹窗尚未挂载时，挂到当前窗口的 DecorView 上显示
            if (popup.getParent() == null) {
                // The cast holds because the popup was built with this Activity as its context.
                Activity context = (Activity) popup.getContext();
                popup.popupInfo.decorView = (ViewGroup) context.getWindow().getDecorView();
                KeyboardUtils.registerSoftInputChangedListener(context, popup, new SoftInputListener(popup));
                // Attachment is deferred to the decor view's message queue rather than done
                // inline.
                popup.popupInfo.decorView.post(new AttachTask(popup));
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Wires the WebView clients, exposes this activity to script, loads the portal page with a
     * Referer header, then asks for storage and phone-state permissions.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Goes through the cache so onKeyDown later gets the same instance without another lookup.
        WebView webView = (WebView) findViewCached(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 允许混合模式
        WebSettings mixedSettings = webView.getSettings();
        // The constant comes from the platform WebSettings class while the setter is on the X5
        // settings; it lets an HTTPS page load HTTP subresources.
        mixedSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // ChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Kept until onActivityResult; opening a second chooser before then overwrites it.
                filePathCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is accepted; the accept types and multi-select flag in params are
                // not consulted.
                intent.setType("*/*");

                MainActivity.this.startActivityForResult(
                        Intent.createChooser(intent, "选择文件"),
                        requestCode);
                // Returning true tells the engine this code will answer the callback.
                return true;
            }

        });
        // ViewClient
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // A null request skips every check and falls to default handling.
                if (request != null) {
                    String url = request.getUrl().toString();
                    // WeChat pay links go to the WeChat app; if no app handles them the exception
                    // is only logged, and true still keeps the WebView from loading the scheme.
                    if (url.startsWith("weixin://wap/pay?")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(request.getUrl().toString()));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    String url_ = request.getUrl().toString();
                    // tel: links open the dialer with the number filled in, which needs no call
                    // permission; this start has no catch.
                    if (url_.startsWith("tel:")) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(request.getUrl().toString())));
                        return true;
                    }
                    String url__ = request.getUrl().toString();
                    // Any URL containing '/data/' anywhere, e.g. a path like /data/report.pdf,
                    // opens in an external app instead of the WebView.
                    if (url__.indexOf("/data/", 0) >= 0) {
                        Uri uri = request.getUrl();
                        openExternalUri(MainActivity.this, uri);
                        return true;
                    }
                    Log.d("WebResourceRequest", "onCreate: " + request.getUrl());
                }
                // All other URLs get default handling, which loads them in this WebView.
                return super.shouldOverrideUrlLoading(webView, request);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load; nothing is reported to the page's
                // script.
                if (handler != null) {
                    handler.cancel();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (url == null) {
                    return;
                }
                // Cookies are read for the finished URL and only logged, then written to storage.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                try {
                    String endCookie = cookieManager.getCookie(url);
                    Log.i(tag, "onPageFinished: endCookie : " + endCookie);
                    // Before Lollipop cookies persist through CookieSyncManager; from Lollipop on,
                    // flush writes them out.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieSyncManager.getInstance().sync();
                    } else {
                        CookieManager.getInstance().flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 打开页面
        String targetURL = "https://portal.example/Wx/Home/index.html";
        // 与js交互
        webView.addJavascriptInterface(this, "h5CallNative");
        // This header goes with the first request only; later navigations do not get it from this
        // map.
        Map<String, String> properties = new HashMap<>();
        properties.put("Referer", "portal.example");
        webView.loadUrl(targetURL, properties);
        // 存储权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Asked only when write access is missing and on Android M or later; phone-state
                // rides along in the same prompt, and onRequestPermissionsResult ignores the
                // outcome.
                requestPermissions(
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0
                );
            }
        }
    }

    /**
     * Answers the pending chooser: multiple picks arrive through ClipData, a single pick through
     * the data string. Example: choosing two images gives ClipData with 2 items, so the page
     * receives an array of 2 URIs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            ValueCallback<Uri[]> uploadMsg = filePathCallback;
            if (uploadMsg != null) {
                filePathCallback = null;
                // An OK result carrying no Intent answers null, which the page sees as no file
                // chosen.
                if (uploadMsg == null || resultCode != RESULT_OK || (data == null)) {
                    uploadMsg.onReceiveValue(null);
                    return;
                }
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // ClipData is checked first because multi-select results carry every item there.
                if (clipData != null) {
                    int size = clipData.getItemCount();
                    Uri[] uris = new Uri[size];
                    int length = clipData.getItemCount();
                    for (int i = 0; i < length; i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                    uploadMsg.onReceiveValue(uris);
                } else if (dataString != null) {
                    uploadMsg.onReceiveValue(new Uri[]{Uri.parse(dataString)});
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallback != null)
                filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Re-parses the URI from its string and starts an ACTION_VIEW in the BROWSABLE category; with
     * no handler, ActivityNotFoundException propagates from here.
     */
    public static final void openExternalUri(MainActivity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(uri.toString()));
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first; only at its start does the key close the
        // activity as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebView webView = (WebView) findViewCached(R.id.webView);
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Permission results are ignored; the page keeps running whatever was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // 视图缓存
    public HashMap viewCache;

    /**
     * Creates the cache lazily and looks each id up once; a null from findViewById is stored too,
     * but get then returns null, so that id is queried again next time.
     */
    public View findViewCached(int id) {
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

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites and the cast is erased, so any Throwable
        // passes through unchecked; the RuntimeException return type lets callers write throw
        // sneakyThrow(e) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
