// Stand-in for the X5 engine's cookie manager, over the system one.
package b.e.a.b;

import android.webkit.CookieManager;

public class a {

    public static a c() {
        return new a();
    }

    public void a(boolean accept) {
        CookieManager.getInstance().setAcceptCookie(accept);
    }

    public String a(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    public void b() {
        CookieManager.getInstance().flush();
    }
}
