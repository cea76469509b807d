/*
 * Parsed metadata root; media entries point at modules through ModuleId, and both lists start
 * empty.
 */
package com.appyet.metadata;

import java.util.ArrayList;
import java.util.List;

public class Metadata {
    public List<MetadataModule> MetadataModules = new ArrayList<>();
    public List<MetadataModuleMedia> MetadataModuleMedias = new ArrayList<>();
    public MetadataTheme MetadataTheme;
}
