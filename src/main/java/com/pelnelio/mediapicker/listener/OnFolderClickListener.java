/*
 * A single callback that receives the non-null Folder that was clicked.
 */
package com.pelnelio.mediapicker.listener;

import com.pelnelio.mediapicker.model.Folder;

import org.jetbrains.annotations.NotNull;

public interface OnFolderClickListener {
    void onFolderClick(@NotNull Folder folder);
}
