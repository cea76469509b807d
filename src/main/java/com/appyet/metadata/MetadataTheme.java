/*
 * Theme settings from metadata; only the primary background colour is read.
 */
package com.appyet.metadata;

public class MetadataTheme {
    public String PrimaryBgColor;
}
