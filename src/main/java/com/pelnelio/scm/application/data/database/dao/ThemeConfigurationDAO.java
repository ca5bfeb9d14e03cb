/*
 * Declares the two theme-configuration operations: look up one entry by config ID, which may
 * return null, and write a batch of entries.
 */
package com.pelnelio.scm.application.data.database.dao;

import com.pelnelio.scm.application.data.database.entities.GetThemeConfiguration;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ThemeConfigurationDAO {
    @Nullable
    GetThemeConfiguration getThemeByConfigId(int configId);

    void insertOrUpdateThemeConfigurationData(@NotNull ArrayList<GetThemeConfiguration> arrayList);
}
