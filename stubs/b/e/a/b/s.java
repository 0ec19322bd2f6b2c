// Stand-in for the X5 engine's chrome client, fed by the system one.
package b.e.a.b;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

public class s {

    public boolean a(WebView webView, r<Uri[]> callback, a params) {
        return false;
    }

    public static class a {
    }
}
