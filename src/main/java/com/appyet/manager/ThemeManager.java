/*
 * Holds the theme read from metadata, including its primary background colour.
 */
package com.appyet.manager;

import com.appyet.metadata.MetadataTheme;

public class ThemeManager {
    public MetadataTheme theme;

    public ThemeManager(MetadataTheme theme) {
        this.theme = theme;
    }
}
