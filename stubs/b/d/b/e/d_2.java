// Stand-in for the popup library's step that hangs a popup on its view, full size.
package b.d.b.e;

import android.view.ViewGroup.LayoutParams;

public class d_2 implements Runnable {

    private final k popup;

    public d_2(k popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.b_4.l.addView(popup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
