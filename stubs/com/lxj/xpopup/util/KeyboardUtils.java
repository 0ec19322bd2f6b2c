// Stand-in for the popup library's keyboard utility: reports a window's soft keyboard height.
package com.lxj.xpopup.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import java.util.function.IntConsumer;

public class KeyboardUtils {

    public static void registerSoftInputChangedListener(Activity activity, View popup, IntConsumer listener) {
        View decor = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        popup.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            decor.getWindowVisibleDisplayFrame(frame);
            listener.accept(Math.max(0, decor.getHeight() - frame.bottom));
        });
    }
}
