/*
 * Parses the bundled metadata.json asset into a Metadata object and stores it on the application
 * context, which then builds its managers from it. load reads the whole asset as one string. It
 * then fills in the theme colour, each module, and each media entry, in array order. Required keys
 * throw JSONException when they are absent, and optional keys become null.
 */
package app.media.helper;

import com.appyet.context.ApplicationContext;
import com.appyet.metadata.Metadata;
import com.appyet.metadata.MetadataModule;
import com.appyet.metadata.MetadataModuleMedia;
import com.appyet.metadata.MetadataTheme;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class MetadataHelper {
    public ApplicationContext context;

    public MetadataHelper(ApplicationContext context) {
        this.context = context;
    }

    /**
     * Reads assets/metadata.json into context.metadata.
     */
    public void load() throws IOException, JSONException {
        JSONObject root;
        try (InputStream in = context.getAssets().open("metadata.json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty asset makes next() throw instead.
            root = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        Metadata metadata = new Metadata();
        metadata.MetadataTheme = new MetadataTheme();
        metadata.MetadataTheme.PrimaryBgColor = root.getJSONObject("MetadataTheme").getString("PrimaryBgColor");

        JSONArray modules = root.getJSONArray("MetadataModules");
        for (int i = 0; i < modules.length(); i++) {
            JSONObject o = modules.getJSONObject(i);
            MetadataModule module = new MetadataModule();
            module.Id = o.getLong("Id");
            module.Guid = o.getString("Guid");
            module.Name = o.getString("Name");
            module.Layout = o.optString("Layout", null);
            metadata.MetadataModules.add(module);
        }

        JSONArray medias = root.getJSONArray("MetadataModuleMedias");
        for (int i = 0; i < medias.length(); i++) {
            JSONObject o = medias.getJSONObject(i);
            MetadataModuleMedia media = new MetadataModuleMedia();
            media.ModuleId = o.getLong("ModuleId");
            media.Title = o.getString("Title");
            media.Type = o.optString("Type", null);
            media.MediaLink = o.optString("MediaLink", null);
            media.ImgLink = o.optString("ImgLink", null);
            metadata.MetadataModuleMedias.add(media);
        }
        // Assigned only after every entry has parsed, so a failure part-way leaves the previous
        // metadata in place.
        context.metadata = metadata;
    }
}
