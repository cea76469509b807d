// Stand-in for the analytics service, which is not rebuilt here: a tracked screen is only logged.
package com.appyet.manager;

import android.util.Log;

public class ScreenTracker {
    public void trackScreen(String name) {
        Log.i("ScreenTracker", name);
    }
}
