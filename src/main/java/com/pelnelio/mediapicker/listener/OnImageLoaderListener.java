/*
 * Reports the outcome of loading media: the non-null loaded list on success, or the non-null
 * Throwable on failure.
 */
package com.pelnelio.mediapicker.listener;

import com.pelnelio.mediapicker.model.Media;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface OnImageLoaderListener {
    void onImageLoaded(@NotNull ArrayList<Media> mediaList);

    void onFailed(@NotNull Throwable throwable);
}
