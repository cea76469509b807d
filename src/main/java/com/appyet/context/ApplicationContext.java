/*
 * Application object that loads the metadata at startup and builds the shared managers from it,
 * exposing them as public fields to activities and fragments. Fresco is set up first. The metadata
 * comes next, because the theme, the data store and the current module all read context.metadata,
 * which load() sets.
 */
package com.appyet.context;

import android.app.Application;

import com.appyet.data.DataStore;
import com.appyet.manager.ModuleManager;
import com.appyet.manager.ScreenTracker;
import com.appyet.manager.ThemeManager;
import com.appyet.metadata.Metadata;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import app.media.core.MediaState;
import app.media.helper.ImageUrls;
import app.media.helper.MetadataHelper;

public class ApplicationContext extends Application {
    public ThemeManager themeManager;
    public ModuleManager moduleManager;
    public DataStore dataStore;
    public MetadataHelper metadataHelper;
    public Metadata metadata;
    public MediaState mediaState;
    public ImageUrls imageUrls;
    public ScreenTracker screenTracker;
    public boolean isNavigating;

    @Override
    public void onCreate() {
        super.onCreate();
        // Java memory and no native code, so images decode on the JVM
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());

        metadataHelper = new MetadataHelper(this);
        try {
            metadataHelper.load();
        } catch (Exception ex) {
            // Startup stops here if the asset is missing or malformed, so none of the fields after
            // this are built.
            throw new IllegalStateException("metadata.json can't be read", ex);
        }
        themeManager = new ThemeManager(metadata.MetadataTheme);
        dataStore = new DataStore(metadata.MetadataModules);
        moduleManager = new ModuleManager();
        // The first module listed becomes current; an empty module list makes get(0) throw.
        moduleManager.currentModule = dataStore.getModule(metadata.MetadataModules.get(0).Id);
        mediaState = new MediaState();
        imageUrls = new ImageUrls(this);
        screenTracker = new ScreenTracker();
    }
}
