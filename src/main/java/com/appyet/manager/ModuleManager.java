/*
 * Holds the module the screens show, set at startup to the first module.
 */
package com.appyet.manager;

import com.appyet.data.Module;

public class ModuleManager {
    public Module currentModule;
}
