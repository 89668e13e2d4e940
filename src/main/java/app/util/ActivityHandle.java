package app.util;

import android.app.Activity;

/**
 * Holds the activity that starts other apps.
 */
public final class ActivityHandle {
    public final Activity activity;

    public ActivityHandle(Activity activity) {
        this.activity = activity;
    }
}
