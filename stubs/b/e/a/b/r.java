// Stand-in for the X5 engine's value callback.
package b.e.a.b;

import android.webkit.ValueCallback;

public interface r<T> extends ValueCallback<T> {
}
