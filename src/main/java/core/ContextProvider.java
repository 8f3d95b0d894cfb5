package core;

import android.content.Context;

/**
 * Holds the application context for the video player, which has no other way to reach it.
 * AppActivity hands it in at start.
 */
public final class ContextProvider {
    private static Context context;

    private ContextProvider() {
    }

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
