/*
 * Stand-in for the store's in-app review factory (the store's review service is not rebuilt
 * here): it gives a review manager.
 */
package y1;

import android.content.Context;

public class d_2 {
    public static c_2 a(Context context) {
        return new c_2();
    }
}
