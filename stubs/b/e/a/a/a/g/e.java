// Stand-in for the X5 core's web view; the core is never present here.
package b.e.a.a.a.g;

import java.util.Map;

public interface e {
    void a(Object object, String name);

    void a(String url, Map<String, String> headers);

    boolean n();

    void o();
}
