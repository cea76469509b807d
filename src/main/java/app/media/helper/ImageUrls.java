package app.media.helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ImageUrls {
    private final Context context;

    public ImageUrls(Context context) {
        this.context = context;
    }

    /**
     * The file Uri of an image's cached copy, named by its key under the app's cache dir.
     */
    public Uri getCacheUri(String key) {
        return Uri.fromFile(new File(context.getCacheDir(), key));
    }
}
