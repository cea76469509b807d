/*
 * Holds the media item last opened and a list of items, shared app-wide through
 * ApplicationContext.
 */
package app.media.core;

import app.media.data.model.MediaItem;

import java.util.List;

public class MediaState {
    public MediaItem current;
    public List<MediaItem> items;
}
