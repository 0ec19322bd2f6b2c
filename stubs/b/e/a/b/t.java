// Stand-in for the X5 engine's web settings: the X5 side is absent, the system settings are in b.
package b.e.a.b;

import android.webkit.WebSettings;

import b.e.a.a.a.g.j;

public class t {

    public j a;
    public final WebSettings b;
    public boolean c;

    public t(WebSettings b) {
        this.b = b;
    }
}
