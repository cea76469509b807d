/*
 * Names the kind of feed that AdLoader.load receives with an ad container; only one kind exists.
 */
package app.media.core;

public enum FeedType {
    FeedArticleList
}
