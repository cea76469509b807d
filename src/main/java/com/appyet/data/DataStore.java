/*
 * Keeps one Module per metadata module, in metadata order, and looks them up by id.
 */
package com.appyet.data;

import com.appyet.metadata.MetadataModule;

import java.util.ArrayList;
import java.util.List;

public class DataStore {
    private final List<Module> modules = new ArrayList<>();

    public DataStore(List<MetadataModule> metadataModules) {
        for (MetadataModule m : metadataModules) {
            modules.add(new Module(m.Id, m.Guid, m.Name, m.Layout));
        }
    }

    /**
     * Linear search: on duplicate ids the first match wins, and an unknown id returns null.
     */
    public Module getModule(long id) {
        for (Module module : modules) {
            if (module.getId() == id) {
                return module;
            }
        }
        return null;
    }
}
