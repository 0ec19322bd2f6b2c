// Stand-in for the X5 engine's view client, fed by the system one.
package b.e.a.b;

import b.e.a.a.a.g.f;
import b.e.a.a.a.g.g;
import b.e.a.a.a.g.i;

import com.tencent.smtt.sdk.WebView;

public class v {

    public boolean a(WebView webView, i request) {
        return false;
    }

    public void a(WebView webView, g handler, f error) {
    }

    public void a(WebView webView, String url) {
    }
}
