// Stand-in for the X5 engine's start-up: with no X5 core here, the system web view serves.
package b.e.a.b;

import android.content.Context;

public class d_2 {

    public static void a(Context context, f callback) {
        callback.a();
        callback.a(false);
    }

    public interface f {
        void a();

        void a(boolean x5);
    }
}
