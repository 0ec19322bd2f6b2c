// Stand-in for the X5 core's web settings; the core is never present here.
package b.e.a.a.a.g;

public interface j {
    void a(boolean javaScriptEnabled);
}
