/*
 * Resolves the launcher's activity from the package's launch intent, so it follows whatever the
 * manifest declares. It then builds that activity through setup() and prints the action bar title
 * and each cell title found in the grid.
 */
package com.appyet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wealth.asset.protection.spells.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would and prints what its screen shows; asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails at once if the launch component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast requires the launcher activity to be an AppCompatActivity, which
        // getSupportActionBar needs.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        ViewGroup grid = activity.findViewById(R.id.media_grid);
        // Only cells laid out on screen are children, so off-screen items are not printed;
        // children without a title view are skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.media_item_title);
            if (title != null) {
                System.out.println("Cell: " + title.getText());
            }
        }
    }
}
