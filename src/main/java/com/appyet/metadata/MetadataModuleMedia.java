/*
 * One media entry; ModuleId links it to a module, and the optional fields may be null.
 */
package com.appyet.metadata;

public class MetadataModuleMedia {
    public long ModuleId;
    public String Title;
    public String Type;
    public String MediaLink;
    public String ImgLink;
}
