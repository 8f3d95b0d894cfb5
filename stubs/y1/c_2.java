/*
 * Stand-in for the store's in-app review manager (the store's review service is not rebuilt
 * here): a request always gives a review info, and a launched flow always finishes, as when the
 * store decides not to show its dialog.
 */
package y1;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
    public Task<b_2> a() {
        return Tasks.forResult(new b_2());
    }

    public Task<Void> b(Activity activity, b_2 reviewInfo) {
        return Tasks.forResult(null);
    }
}
