/*
 * Appends a new SCMModule, built from the given name, to the end of the list.
 */
package com.pelnelio.scm.application.utils;

import com.pelnelio.scm.application.constants.SCMModule;

import java.util.ArrayList;

public abstract class ModuleListUtils {
    public static void addModule(String name, ArrayList modules) {
        modules.add(new SCMModule(name));
    }
}
