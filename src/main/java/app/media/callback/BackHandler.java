/*
 * Implementations return true from onBackPressed when they have consumed the back press.
 */
package app.media.callback;

public interface BackHandler {
    boolean onBackPressed();
}
