// Stand-in for the popup library's centre popup view.
package b.d.b.e;

import android.content.Context;

public class g extends k {

    public g(Context context) {
        super(context);
    }
}
