/*
 * Shows the media entries of one module as a three-column grid under a floating toolbar, and opens
 * a tapped entry in an external viewer. onCreate reads the application context and picks the
 * thumbnail decode size from the screen width. onViewCreated then looks up the module from the
 * ModuleId argument and turns its metadata rows into a MediaList. onActivityCreated wires the
 * grid, header spacer, swipe refresh, ad loader and MediaAdapter over that list, so these three
 * must run in that order. MediaAdapter loads each thumbnail with Fresco, trying a cached copy
 * before the network link, and a selection is written into the shared mediaState before the view
 * intent starts.
 */
package app.media.grid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;
import com.appyet.metadata.MetadataModule;
import com.appyet.metadata.MetadataModuleMedia;
import com.appyet.view.MultiSwipeRefreshLayout;
import com.appyet.view.ObservableHeaderGridView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.wealth.asset.protection.spells.R;

import base.support.util.DimenUtil;
import app.media.callback.BackHandler;
import app.media.core.FeedType;
import app.media.core.MediaState;
import app.media.data.model.MediaItem;
import app.media.data.model.MediaList;
import app.media.util.Logger;
import app.media.helper.AdLoader;
import app.media.helper.DisplayHelper;
import app.media.helper.ImageUrls;
import app.media.helper.MetadataHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tr.xip.errorview.ErrorView;

/**
 * The hosting activity must be a MainActivity that implements MediaCallbacks, and its application
 * context must be an ApplicationContext; the casts in onAttach and onCreate throw otherwise.
 */
public class MediaGridFragment extends Fragment implements ObservableScrollViewCallbacks, BackHandler, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Placeholder drawn in a cell whose image link is missing or not http-based, or whose image
     * request throws while being built.
     */
    public static final Uri pixelUri = Uri.parse("asset:///html/pixel.png");

    /**
     * Bundle keys under which both pause flags are written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
    private static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";
    public long moduleId = 0;
    public Module module;
    public AdLoader adLoader;
    public MainActivity mainActivity;
    public ApplicationContext appContext;
    public ErrorView errorView;
    public ObservableHeaderGridView mediaGrid;
    public View headerSpacer;
    public ViewGroup adContainer;
    /**
     * Holds the same list object as mediaList.items once onActivityCreated runs; selectItem
     * indexes into it and also hands it to the shared mediaState.
     */
    public ArrayList<MediaItem> items;
    public MediaAdapter adapter;
    public MediaList mediaList;
    public MultiSwipeRefreshLayout swipeRefresh;
    public MetadataModule metadataModule;
    /**
     * Created with the fragment on the constructing thread; onRefresh posts the delayed end of the
     * refresh spinner through it.
     */
    public final Handler handler = new Handler();
    public boolean pauseOnScroll = false;
    public boolean pauseOnFling = true;
    /**
     * Stays -1 until onActivityCreated reads the current orientation, and is updated in
     * onConfigurationChanged.
     */
    public int orientation = -1;
    /**
     * Decode size for every thumbnail request the adapter builds, fixed once in onCreate from the
     * screen width.
     */
    public ResizeOptions imageSize;

    /**
     * Resolves the theme's actionBarSize attribute to pixels through the activity's styled
     * attributes and recycles the TypedArray afterwards. If the attribute has no value the result
     * is -1. The fragment must be attached, because getActivity() is used.
     */
    public int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        final int[] actionBarSizeAttr = new int[]{R.attr.actionBarSize};
        final TypedArray a = getActivity().obtainStyledAttributes(tv.data, actionBarSizeAttr);
        actionBarHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
        return actionBarHeight;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // This is the layout inflated in onCreateView, and it must already carry the grid,
            // error view, swipe container and ad container ids looked up below.
            View root = getView();

            errorView = root.findViewById(R.id.error_view);
            mediaGrid = root.findViewById(R.id.media_grid);

            // Add an invisible header so that the content isn't hidden behind the floating toolbar
            headerSpacer = new View(getActivity());
            // The spacer is 8 dp shorter than the action bar but keeps the full height as its
            // minimum. For example, a 112 px action bar and a 16 px result from dpToPx give a 96
            // px layout height with a 112 px minimum.
            headerSpacer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, getActionBarHeight() - DimenUtil.dpToPx(appContext, 8)));
            headerSpacer.setMinimumHeight(getActionBarHeight());
            headerSpacer.setClickable(true);
            mediaGrid.addHeaderView(headerSpacer);

            // Routes up, cancel and down motion events to this fragment, which uses them to hide
            // and show the toolbar.
            mediaGrid.setScrollViewCallbacks(this);
            mediaGrid.setVerticalFadingEdgeEnabled(false);
            mediaGrid.setVisibility(View.VISIBLE);
            // The column count also sets how many header positions getHeaderAdjustedPosition
            // subtracts from a tap.
            mediaGrid.setNumColumns(3);
            if (appContext.themeManager.theme.PrimaryBgColor.equals("DARK")) {
                errorView.setSubtitleColor(getResources().getColor(R.color.theme_dark_footer));
            } else {
                errorView.setSubtitleColor(getResources().getColor(R.color.theme_light_footer));
            }
            mediaGrid.setCacheColorHint(Color.TRANSPARENT);

            // set swipe refresh
            swipeRefresh = root.findViewById(R.id.swipe_container);
            swipeRefresh.setOnRefreshListener(this);
            // set the colors of progress bar
            swipeRefresh.setColorSchemeResources(
                    android.R.color.holo_red_light,
                    android.R.color.holo_blue_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            // Position progress bar
            int progressBarStartMargin = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_start_margin);
            int progressBarEndMargin = getResources().getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_end_margin);
            int actionBarSize = getActionBarHeight();
            // Both offsets are measured from the top of the layout, so the spinner appears below
            // the floating toolbar: a 112 px action bar plus the start margin gives the start
            // position.
            swipeRefresh.setProgressViewOffset(false,
                    actionBarSize + progressBarStartMargin,
                    actionBarSize + progressBarEndMargin);

            // set swipe refresh children ids
            swipeRefresh.setSwipeableChildren(R.id.media_grid, R.id.media_empty_container);

            // The pause flags keep their field defaults (false for scroll, true for fling) unless
            // the saved bundle holds the key.
            if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PAUSE_ON_SCROLL))
                pauseOnScroll = savedInstanceState.getBoolean(STATE_PAUSE_ON_SCROLL, false);
            if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PAUSE_ON_FLING))
                pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING, true);

            mediaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectItem(position);
                }
            });

            registerForContextMenu(mediaGrid);

            appContext.screenTracker.trackScreen("FeedArticleList");

            orientation = getActivity().getResources().getConfiguration().orientation;

            adContainer = getView().findViewById(R.id.admob_media);
            // An earlier loader is destroyed first, so running this method again does not leave a
            // second ad loader alive.
            if (adLoader != null)
                adLoader.destroy();
            adLoader = new AdLoader(getActivity());
            adLoader.load(adContainer, FeedType.FeedArticleList);

            // mediaList was built in onViewCreated; the adapter and items share this one list, so
            // changes to it show in both.
            items = mediaList.items;
            if (appContext.themeManager.theme.PrimaryBgColor.equals("DARK")) {
                adapter = new MediaAdapter(this.getContext(), R.layout.media, mediaList.items, R.layout.media_grid_item2_dark);
            } else {
                adapter = new MediaAdapter(this.getContext(), R.layout.media, mediaList.items, R.layout.media_grid_item2_light);
            }
            mediaGrid.setAdapter(adapter);
            // This listener replaces the one set above, so taps reach selectItem with the header
            // positions already subtracted.
            mediaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectItem(getHeaderAdjustedPosition(position));
                }
            });
            errorView.setVisibility(View.GONE);
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // This makes sure that the container activity has implemented
            // the callback interface. If not, it throws an exception
            MediaCallbacks mCallbacks = (MediaCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MediaCallbacks");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        DisplayHelper.refresh(getActivity());
        int o = newConfig.orientation;
        if (o != orientation) {
            orientation = o;
        }

        // The spacer is resized from the action bar height of the new configuration, because the
        // actionBarSize attribute can resolve to a different value per orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            headerSpacer.getLayoutParams().height = getActionBarHeight() - DimenUtil.dpToPx(appContext, 8);
            headerSpacer.setMinimumHeight(getActionBarHeight());
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            headerSpacer.getLayoutParams().height = getActionBarHeight() - DimenUtil.dpToPx(appContext, 8);
            headerSpacer.setMinimumHeight(getActionBarHeight());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These casts tie the fragment to this app's application class and main activity; the rest
        // of the class reads both fields without null checks.
        appContext = (ApplicationContext) getActivity().getApplicationContext();
        mainActivity = (MainActivity) getActivity();
        setHasOptionsMenu(true);

        final WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        final Display d = wm.getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        final int w = dm.widthPixels;

        // The layout check is null-safe at each step. On a 1080 px wide screen, CARD_MAGAZINE
        // decodes thumbnails at 1080x1080, and any other layout uses 360x360, one third of the
        // width for a three-column cell.
        if (appContext.moduleManager.currentModule != null && appContext.moduleManager.currentModule.getLayout() != null && appContext.moduleManager.currentModule.getLayout().equals("CARD_MAGAZINE")) {
            imageSize = new ResizeOptions(w, w);
        } else {
            imageSize = new ResizeOptions(w / 3, w / 3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout params come from the container the fragment
        // manager adds it to, not from the XML.
        return inflater.inflate(R.layout.media, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad loader and detaches the adapter so the grid stops holding the item list;
        // a failure here is logged, not thrown.
        try {
            if (adLoader != null)
                adLoader.destroy();

            if (mediaGrid != null)
                mediaGrid.setAdapter(null);
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adLoader != null)
            adLoader.pause();

        // Clears the shared navigation flag whenever the fragment leaves the foreground.
        appContext.isNavigating = false;

        if (appContext.mediaState.current != null) {
            int index = mediaGrid.getFirstVisiblePosition();

            if (mediaGrid != null && index > 0 && appContext.mediaState.items != null && appContext.mediaState.items.size() > 0 && index < appContext.mediaState.items.size()) {
                MediaItem mediaItem = appContext.mediaState.items.get(index);
            } else {
                MediaState mediaState = appContext.mediaState;
            }
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared 1000 ms after the pull gesture through the shared handler; this
        // method itself loads nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // refresh complete
                swipeRefresh.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A toolbar hidden by scrolling in an earlier session is brought back before the grid is
        // shown again.
        if (mainActivity.isToolbarHidden()) {
            mainActivity.restoreToolbar(null, false);
        }
        // A new ScrollListener is attached on each resume; it reads swipeRefresh, so
        // onActivityCreated must have run.
        mediaGrid.setOnScrollListener(new ScrollListener());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the two pause flags persist across recreation; the item list is rebuilt from
        // metadata in onViewCreated.
        outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
        outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adLoader != null)
            adLoader.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adLoader != null)
            adLoader.stop();
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Scrolling the content up hides the toolbar and scrolling down shows it, and each call is
        // made only when the toolbar is not already in that state.
        if (scrollState == ScrollState.UP) {
            if (mainActivity.isToolbarShown()) {
                mainActivity.hideToolbar(null);
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (!mainActivity.isToolbarShown()) {
                mainActivity.showToolbar(null);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The arguments bundle must be present and carry ModuleId; getLong returns 0 when the key
        // is absent.
        moduleId = bundle.getLong("ModuleId");
        module = appContext.dataStore.getModule(moduleId);

        // Load metadata
        MetadataHelper metadataHelper = appContext.metadataHelper;
        String guid = module.getGuid();
        MetadataModule found = null;
        // Linear search by Guid, where the first match wins; metadataModule stays null when no
        // entry matches.
        Iterator<MetadataModule> iterator = metadataHelper.context.metadata.MetadataModules.iterator();
        while (iterator.hasNext()) {
            MetadataModule candidate = iterator.next();
            if (candidate.Guid.equals(guid)) {
                found = candidate;
                break;
            }
        }
        metadataModule = found;
        mainActivity.getSupportActionBar().setTitle(module.getName());

        MediaList mediaList = new MediaList();
        // With no matching metadata module the list stays empty, and the grid shows no cells.
        if (metadataModule != null) {
            for (MetadataModuleMedia item : appContext.metadata.MetadataModuleMedias) {
                // Only media rows whose ModuleId equals the module's Id are kept, in the order
                // they appear in the metadata.
                if (metadataModule.Id == item.ModuleId) {
                    MediaItem mi = new MediaItem();
                    mi.imageLink = item.ImgLink;
                    mi.mediaLink = item.MediaLink;
                    mi.title = item.Title;
                    if (item.Type != null) {
                        // For an image entry, the media link itself becomes the thumbnail link. An
                        // unknown or null Type leaves type null, which makes selectItem send the
                        // intent without a MIME type.
                        if (item.Type.equals("I")) {
                            mi.type = "image";
                            mi.imageLink = mi.mediaLink;
                        } else if (item.Type.equals("V")) {
                            mi.type = "video";
                        } else if (item.Type.equals("A")) {
                            mi.type = "audio";
                        }
                    }
                    mediaList.items.add(mi);
                }
            }
        }

        // Published to the field only after the list is complete; onActivityCreated reads it to
        // build the adapter.
        this.mediaList = mediaList;
    }

    public final void selectItem(int i) {
        try {
            // An index out of range, such as a tap on the header row that adjusts to a negative
            // position, throws here and is logged by the catch below.
            MediaItem mediaItem = items.get(i);
            // The selected item and its whole list are stored on the shared application state
            // before the viewer starts.
            appContext.mediaState.current = mediaItem;
            appContext.mediaState.items = items;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (mediaItem.type != null)
                intent.setDataAndType(Uri.parse(mediaItem.mediaLink), mediaItem.type + "/*");
            else
                intent.setData(Uri.parse(mediaItem.mediaLink));
            // If no installed activity handles the intent, the exception is caught and logged.
            startActivity(intent);
        } catch (Exception ex) {
            Logger.log(ex);
        }
    }

    /**
     * Binds only the title; the thumbnail is set in MediaAdapter.getView before this is called.
     */
    public void bindView(ApplicationContext appContext, int itemLayout, int index, MediaItemHolder viewHolder, MediaItem mediaItem) {
        viewHolder.title.setText(mediaItem.title);
    }

    @Override
    public boolean onBackPressed() {
        // adLoader is created in onActivityCreated, so this needs that to have run; returning
        // false does not report the press as handled.
        adLoader.handleBackPressed();
        return false;
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    // Grid positions include the header row, which spans one row of columns
    private int getHeaderAdjustedPosition(int position) {
        // With 3 columns the header row occupies positions 0 to 2, so a tap at position 5 maps to
        // item index 2, the third item.
        return position - mediaGrid.getNumColumns();
    }

    /**
     * Marker interface the host activity must implement; onAttach checks for it.
     */
    public interface MediaCallbacks {
    }

    /**
     * Caches the two child views of a cell, stored as the cell's tag, so recycled cells skip
     * findViewById.
     */
    public class MediaItemHolder {
        public SimpleDraweeView thumb;
        public TextView title;
    }

    public class MediaAdapter extends ArrayAdapter<MediaItem> {
        public int itemLayout;
        public LayoutInflater inflater;
        public ApplicationContext appContext;

        public MediaAdapter(Context context, int resource, List<MediaItem> objects, int resource2) {
            super(context, resource, objects);
            // The inflater and appContext come from the application context, not from the activity
            // passed in.
            appContext = (ApplicationContext) context.getApplicationContext();
            itemLayout = resource2;
            inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                MediaItemHolder holder = null;
                // A recycled cell reuses the holder stored in its tag; a new cell is inflated from
                // itemLayout and tagged with a fresh holder.
                if (convertView == null) {
                    convertView = inflater.inflate(itemLayout, null, false);
                    holder = new MediaItemHolder();
                    holder.thumb = convertView.findViewById(R.id.media_item_thumb);
                    holder.title = convertView.findViewById(R.id.media_item_title);
                    convertView.setTag(holder);
                } else {
                    holder = (MediaItemHolder) convertView.getTag();
                }

                MediaItem mediaItem = this.getItem(position);

                // build image
                try {
                    holder.thumb.setVisibility(View.VISIBLE);
                    // Only links starting with "http" are requested; anything else gets the
                    // placeholder pixel.
                    if (mediaItem.imageLink != null && mediaItem.imageLink.startsWith("http")) {
                        Uri uri = Uri.parse(mediaItem.imageLink);
                        ImageUrls imageUrls = appContext.imageUrls;
                        String key = null;
                        // The cache key is computed once per item with Logger.hash and stored on
                        // the item, so later binds of the same item reuse it.
                        if (mediaItem.cacheKey == null) {
                            if (mediaItem.imageLink != null) {
                                mediaItem.cacheKey = Logger.hash(mediaItem.imageLink);
                                key = mediaItem.cacheKey;
                            }
                        } else {
                            key = mediaItem.cacheKey;
                        }
                        ImageRequestBuilder cacheRequestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUrls.getCacheUri(key));
                        cacheRequestBuilder.setLocalThumbnailPreviewsEnabled(false);
                        cacheRequestBuilder.setProgressiveRenderingEnabled(false);
                        cacheRequestBuilder.setResizeOptions(imageSize);
                        ImageRequest cacheRequest = cacheRequestBuilder.build();
                        ImageRequestBuilder linkRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
                        linkRequestBuilder.setLocalThumbnailPreviewsEnabled(false);
                        linkRequestBuilder.setProgressiveRenderingEnabled(false);
                        linkRequestBuilder.setResizeOptions(imageSize);
                        ImageRequest linkRequest = linkRequestBuilder.build();
                        // Fresco shows the first request that can supply an image: the cached copy
                        // addressed by the key, then the original link. Both are decoded at
                        // imageSize, with progressive rendering and local thumbnail previews off.
                        AbstractDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setFirstAvailableImageRequests(new ImageRequest[]{cacheRequest, linkRequest});
                        controllerBuilder.setAutoPlayAnimations(true);
                        // Passing the cell's current controller lets Fresco reuse it when the cell
                        // is recycled, instead of building a new one each time.
                        controllerBuilder.setOldController(holder.thumb.getController());
                        AbstractDraweeController controller = controllerBuilder.build();
                        holder.thumb.setController(controller);
                    } else {
                        holder.thumb.setImageURI(pixelUri);
                    }
                } catch (Exception ex) {
                    // A failure while building the image request still leaves the cell with the
                    // placeholder, and the title is still bound below.
                    holder.thumb.setImageURI(pixelUri);
                    Logger.log(ex);
                }

                bindView(appContext, itemLayout, position, holder, mediaItem);
            } catch (Exception ex) {
                Logger.log(ex);
            }

            // On an exception, the view is returned as far as it was set up, which can be null if
            // inflation itself failed.
            return convertView;
        }
    }

    private class ScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The top of the first child is negative once the first row has moved partly off
            // screen, and it counts as 0 when there are no children.
            final int topRowVerticalPosition =
                    (view == null || view.getChildCount() == 0) ? 0 : view.getChildAt(0).getTop();
            // Enable or disable the gestures
            swipeRefresh.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        }
    }
}
