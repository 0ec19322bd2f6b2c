// Stand-in for the X5 engine's SSL error handler, holding the system one.
package b.e.a.b.f;

import android.webkit.SslErrorHandler;

import b.e.a.a.a.g.g;

public class c_2 implements g {

    public final SslErrorHandler a;

    public c_2(SslErrorHandler a) {
        this.a = a;
    }
}
