// Stand-in for the popup library's base popup view.
package b.d.b.e;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class k extends FrameLayout {

    public l b_4;

    public k(Context context) {
        super(context);
    }

    public void a() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
