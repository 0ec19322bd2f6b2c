// Stand-in for the X5 web engine's WebView: without the X5 core it runs on the system web view.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import b.e.a.a.a.g.e;
import b.e.a.a.a.g.f;
import b.e.a.b.f.c_2;
import b.e.a.b.s;
import b.e.a.b.t;
import b.e.a.b.v;

public class WebView extends FrameLayout {

    public boolean b_4;
    public final android.webkit.WebView d_4;
    public e c;

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        d_4 = new android.webkit.WebView(context);
        addView(d_4, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public t getSettings() {
        return new t(d_4.getSettings());
    }

    public void setWebChromeClient(final s client) {
        d_4.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return client.a(WebView.this, callback::onReceiveValue, new s.a());
            }
        });
    }

    public void setWebViewClient(final v client) {
        d_4.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
                return client.a(WebView.this, request::getUrl);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
                client.a(WebView.this, new c_2(handler), new f() {
                });
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.a(WebView.this, url);
            }
        });
    }

    public boolean b(String url) {
        return false;
    }
}
