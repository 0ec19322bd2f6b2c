// Stand-in for the X5 engine's resource request.
package b.e.a.a.a.g;

import android.net.Uri;

public interface i {
    Uri a();
}
