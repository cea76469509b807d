/*
 * Robolectric tests of the media grid screen. Each test launches MainActivity with the bundled
 * metadata and reads the fragment it adds to the container. Most tests first edit the
 * application's metadata or managers and then launch, so the fragment builds from the edited data;
 * Robolectric gives each test a fresh application, so these edits don't carry over. Timed
 * behaviour is driven by idling the main looper for a set number of milliseconds.
 */
package app.media.grid;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.appyet.context.ApplicationContext;
import com.appyet.metadata.MetadataModuleMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.wealth.asset.protection.spells.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.media.data.model.MediaItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaGridFragmentTest {
    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    private MediaGridFragment launch() {
        // setup() runs create, start and resume, so the fragment is already added when fragment()
        // looks it up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return fragment();
    }

    private MediaGridFragment fragment() {
        return (MediaGridFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Appends after the bundled entries, so the new item lands at the end of the item list; its
     * link is built from the title.
     */
    private void addMedia(long moduleId, String title, String type) {
        MetadataModuleMedia media = new MetadataModuleMedia();
        media.ModuleId = moduleId;
        media.Title = title;
        media.Type = type;
        media.MediaLink = "https://example.com/" + title;
        app.metadata.MetadataModuleMedias.add(media);
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private String thumbnail(MediaGridFragment f, int index) {
        // Builds the cell afresh with no recycled view; the toString of its Fresco controller
        // lists the image requests, which the tests search.
        View cell = f.adapter.getView(index, null, f.mediaGrid);
        return ((SimpleDraweeView) cell.findViewById(R.id.media_item_thumb)).getController().toString();
    }

    @Test
    public void opensCurrentModuleInThreeColumnsUnderTheHeader() {
        MediaGridFragment f = launch();
        assertEquals("Gallery", controller.get().getSupportActionBar().getTitle());
        List<String> titles = new ArrayList<>();
        for (MediaItem item : f.items) {
            titles.add(item.title);
        }
        // The four bundled entries of module 1, in metadata order.
        assertEquals(Arrays.asList("Harbour at dawn", "City lights", "Waves", "Morning birds"), titles);
        assertEquals(3, f.mediaGrid.getNumColumns());
        // The three header positions 0 to 2 fill the first row, so the first item sits at position
        // 3.
        assertSame(f.items.get(0), f.mediaGrid.getItemAtPosition(3));
        assertEquals(View.GONE, f.errorView.getVisibility());
        assertEquals(R.layout.media_grid_item2_light, f.adapter.itemLayout);
    }

    @Test
    public void moduleWithoutMetadataGivesEmptyGrid() {
        // Only the Guid changes; the module's id and name stay, so the title is still Gallery.
        app.metadata.MetadataModules.get(0).Guid = "unknown";
        MediaGridFragment f = launch();
        assertEquals("Gallery", controller.get().getSupportActionBar().getTitle());
        assertTrue(f.items.isEmpty());
    }

    @Test
    public void typeCodesNameTheKindAndImagesAreTheirOwnThumbnail() {
        addMedia(1, "other", "X");
        addMedia(1, "none", null);
        MediaGridFragment f = launch();
        List<String> types = new ArrayList<>();
        for (MediaItem item : f.items) {
            types.add(item.type);
        }
        // The bundled entries give image, image, video and audio; the unknown code X and the null
        // code both come out as null.
        assertEquals(Arrays.asList("image", "image", "video", "audio", null, null), types);
        assertEquals(f.items.get(0).mediaLink, f.items.get(0).imageLink);
        // The video entry keeps its own thumbnail link, and the audio entry has none.
        assertEquals("https://example.com/media/waves.jpg", f.items.get(2).imageLink);
        assertEquals(null, f.items.get(3).imageLink);
    }

    @Test
    public void httpThumbnailsTryTheCachedCopyThenTheLinkAtAThirdOfTheWidth() {
        MediaGridFragment f = launch();
        String controller = thumbnail(f, 0);
        // The cached copy is a file named by its key under the cache dir, and it must be listed
        // before the web link.
        int cached = controller.indexOf("uri=file://" + app.getCacheDir() + "/37f080e6f417de9c2e8f7fde917283e4,");
        int link = controller.indexOf("uri=https://example.com/media/harbour.jpg,");
        assertTrue(controller, cached >= 0 && link > cached);
        // A third of the 320-pixel width with the fraction dropped: 320 / 3 gives 106.
        assertTrue(controller.contains("resizeOptions=106x106"));
        // The audio item has no image link, so a bundled asset pixel is requested instead.
        assertTrue(thumbnail(f, 3).contains("uri=asset:///html/pixel.png,"));
    }

    @Test
    public void magazineThumbnailsAreSquareAtFullWidth() {
        // Module 2 is the magazine module.
        app.moduleManager.currentModule = app.dataStore.getModule(2);
        MediaGridFragment f = launch();
        assertEquals("Magazine", controller.get().getSupportActionBar().getTitle());
        // Full width, 320 pixels, on both sides.
        assertTrue(thumbnail(f, 0).contains("resizeOptions=320x320"));
    }

    @Test
    public void darkThemeTakesTheDarkItemsAndFooterColour() {
        // Set before launch so that the fragment reads the dark colour when it builds its views.
        app.themeManager.theme.PrimaryBgColor = "DARK";
        MediaGridFragment f = launch();
        assertEquals(R.layout.media_grid_item2_dark, f.adapter.itemLayout);
        // The error view's first child is its subtitle text.
        assertEquals(app.getResources().getColor(R.color.theme_dark_footer),
                ((TextView) f.errorView.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void refreshSpinnerStopsAfterOneSecond() {
        MediaGridFragment f = launch();
        f.swipeRefresh.setRefreshing(true);
        f.onRefresh();
        // 999 ms leaves the spinner on, and the final 1 ms crosses the one-second mark.
        idle(999);
        assertTrue(f.swipeRefresh.isRefreshing());
        idle(1);
        assertFalse(f.swipeRefresh.isRefreshing());
    }

    @Test
    public void pullRefreshesOnlyWithTheVisibleGridAtItsTop() {
        // Thirty extra items make the grid tall enough to scroll.
        for (int i = 0; i < 30; i++) {
            addMedia(1, "item" + i, "I");
        }
        MediaGridFragment f = launch();
        assertTrue(f.swipeRefresh.isEnabled());
        assertFalse(f.swipeRefresh.canChildScrollUp());

        f.mediaGrid.setSelection(20);
        // Idling lets pending main-thread work from the scroll run before the checks.
        idle(100);
        assertFalse(f.swipeRefresh.isEnabled());
        assertTrue(f.swipeRefresh.canChildScrollUp());
        f.mediaGrid.setVisibility(View.INVISIBLE);
        // canChildScrollUp skips an invisible grid even while it is scrolled.
        assertFalse(f.swipeRefresh.canChildScrollUp());

        f.mediaGrid.setVisibility(View.VISIBLE);
        f.mediaGrid.setSelection(0);
        idle(100);
        assertTrue(f.swipeRefresh.isEnabled());
    }

    @Test
    public void scrollingUpHidesTheToolbarAndDownOrResumeShowsIt() {
        MediaGridFragment f = launch();
        Toolbar toolbar = controller.get().toolbar;
        f.onUpOrCancelMotionEvent(ScrollState.UP);
        // 500 ms outlasts the 200 ms toolbar slide.
        idle(500);
        // Hidden by its full height, which is 56 pixels here.
        assertEquals(-56f, toolbar.getTranslationY(), 0);
        f.onUpOrCancelMotionEvent(ScrollState.DOWN);
        idle(500);
        assertEquals(0f, toolbar.getTranslationY(), 0);

        f.onUpOrCancelMotionEvent(ScrollState.UP);
        idle(500);
        // There is no idle after resuming, so the toolbar is back at 0 straight away.
        controller.pause().resume();
        assertEquals(0f, toolbar.getTranslationY(), 0);
    }

    @Test
    public void rotationSetsTheHeaderSpacerFromTheActionBarHeight() {
        MediaGridFragment f = launch();
        // 48 in portrait and 40 in landscape, while the minimum height stays at 48.
        assertEquals(48, f.headerSpacer.getLayoutParams().height);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(app.getResources().getConfiguration());
        // The configuration change keeps the same fragment instance and updates it.
        assertSame(f, fragment());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, f.orientation);
        assertEquals(40, f.headerSpacer.getLayoutParams().height);
        assertEquals(48, f.headerSpacer.getMinimumHeight());
    }

    @Test
    public void recreationKeepsThePauseFlags() {
        MediaGridFragment f = launch();
        f.pauseOnScroll = true;
        f.pauseOnFling = false;
        // recreate() builds a new fragment from saved state, so the flags must survive saving.
        controller.recreate();
        MediaGridFragment restored = fragment();
        assertNotSame(f, restored);
        assertTrue(restored.pauseOnScroll);
        assertFalse(restored.pauseOnFling);
    }

    @Test
    public void backFinishesTheActivity() {
        launch();
        controller.get().onBackPressed();
        // The fragment doesn't consume the press, so the activity finishes.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void tappingACellOpensItsMediaAndMakesItCurrent() {
        MediaGridFragment f = launch();
        // Position 3 + 2 skips the three header slots and opens items.get(2), the video.
        f.mediaGrid.performItemClick(null, 3 + 2, 0);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(f.items.get(2).mediaLink), started.getData());
        assertEquals("video/*", started.getType());
        assertSame(f.items.get(2), app.mediaState.current);
    }
}
