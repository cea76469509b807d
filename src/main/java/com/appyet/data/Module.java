/*
 * Immutable module record built from metadata: id, guid, name and a layout that is null when the
 * metadata omits it.
 */
package com.appyet.data;

public class Module {
    private final long id;
    private final String guid;
    private final String name;
    private final String layout;

    public Module(long id, String guid, String name, String layout) {
        this.id = id;
        this.guid = guid;
        this.name = name;
        this.layout = layout;
    }

    public long getId() {
        return id;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getLayout() {
        return layout;
    }
}
