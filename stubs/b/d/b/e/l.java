// Stand-in for the popup library's popup info.
package b.d.b.e;

import android.view.ViewGroup;

public class l {
    public ViewGroup l;
}
