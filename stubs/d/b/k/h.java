// Stand-in for the support library's activity base: the app needs nothing of it beyond Activity.
package d.b.k;

import android.app.Activity;

public class h extends Activity {
}
