// Stand-in for a Facebook Messenger helper called with no arguments (short name P0.a_2.a()):
// nothing to hand on, so it only logs the call.
package P0;

import android.util.Log;

public class a_2 {
    public static void a() {
        Log.i("MessengerUtils", "a()");
    }
}
