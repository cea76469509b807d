package app.media.helper;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayHelper {
    public static DisplayMetrics metrics;

    /**
     * Keeps the activity's current display metrics, which change on rotation.
     */
    public static void refresh(Activity activity) {
        metrics = activity.getResources().getDisplayMetrics();
    }
}
