/*
 * Hosts one media grid fragment under a toolbar and lets that fragment drive the toolbar. onCreate
 * sets the toolbar as the action bar and, on a first start, adds a fragment for the current
 * module's id. Back presses go to that fragment first. The show, hide and restore methods slide
 * the toolbar by its vertical translation, cancelling any animation still running so that only the
 * latest move applies.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.appyet.context.ApplicationContext;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.wealth.asset.protection.spells.R;

import app.media.callback.BackHandler;
import app.media.grid.MediaGridFragment;

public class MainActivity extends AppCompatActivity implements MediaGridFragment.MediaCallbacks {
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A re-created activity gets its fragment back from the fragment manager
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Needs moduleManager.currentModule to be set by the application before the activity
            // starts.
            args.putLong("ModuleId", ((ApplicationContext) getApplication()).moduleManager.currentModule.getId());
            MediaGridFragment fragment = new MediaGridFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment that returns true consumes the press; otherwise the activity handles it,
        // which normally finishes it.
        if (fragment instanceof BackHandler && ((BackHandler) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Exact comparisons, so while a slide is under way both isToolbarShown and isToolbarHidden are
     * false.
     */
    public boolean isToolbarShown() {
        return toolbar.getTranslationY() == 0;
    }

    public boolean isToolbarHidden() {
        return toolbar.getTranslationY() == -toolbar.getHeight();
    }

    public void showToolbar(Scrollable scrollable) {
        moveToolbar(0);
    }

    public void hideToolbar(Scrollable scrollable) {
        moveToolbar(-toolbar.getHeight());
    }

    /**
     * Shows the toolbar, animated or at once.
     */
    public void restoreToolbar(Scrollable scrollable, boolean animated) {
        if (animated) {
            showToolbar(scrollable);
        } else {
            // Cancelled first, or a running slide would move the toolbar again after it is set to
            // 0.
            toolbar.animate().cancel();
            toolbar.setTranslationY(0);
        }
    }

    private void moveToolbar(float translationY) {
        toolbar.animate().cancel();
        // Hiding animates up by the full height, for example to -56 for a 56-pixel toolbar, over
        // 200 ms.
        toolbar.animate().translationY(translationY).setDuration(200).start();
    }
}
