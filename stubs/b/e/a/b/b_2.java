// Stand-in for the X5 engine's cookie sync manager: syncing is flushing the system cookies.
package b.e.a.b;

public class b_2 {

    public static b_2 c() {
        return new b_2();
    }

    public void b() {
        a.c().b();
    }
}
