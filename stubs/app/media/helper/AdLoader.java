// Stand-in for the ad service, which is not rebuilt here: no ad is loaded, and the ad slot stays
// empty and hidden.
package app.media.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.media.core.FeedType;

public class AdLoader {
    public AdLoader(Activity activity) {
    }

    public void load(ViewGroup container, FeedType feedType) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public void start() {
    }

    public void stop() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public void handleBackPressed() {
    }
}
