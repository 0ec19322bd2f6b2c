// Stand-in for the popup library's keyboard utility: reports a window's soft keyboard height.
package b.d.b.j;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.util.function.IntConsumer;

public class b_2 {

    public static void a(Activity activity, View popup, IntConsumer listener) {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        popup.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            decor.getWindowVisibleDisplayFrame(frame);
            listener.accept(Math.max(0, decor.getHeight() - frame.bottom));
        });
    }
}
