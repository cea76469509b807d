/*
 * Wraps a growable list of media items that starts out empty.
 */
package app.media.data.model;

import java.util.ArrayList;

public class MediaList {
    public ArrayList<MediaItem> items = new ArrayList<>();
}
