/*
 * One grid cell's media: title, kind, media link, thumbnail link, and the key of its cached image.
 */
package app.media.data.model;

public class MediaItem {
    public String title;
    public String type;
    public String mediaLink;
    public String imageLink;
    public String cacheKey;
}
