/*
 * Asks a host to load a module's fragment by module name, with Bundle arguments that may be null.
 */
package com.pelnelio.scm.application.callback;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FragmentCommListener {
    void loadModuleFragment( @NotNull String moduleName, @Nullable Bundle  bundle);
}
