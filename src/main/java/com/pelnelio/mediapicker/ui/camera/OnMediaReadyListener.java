/*
 * Reports the result of preparing media: either the non-null media list or a signal with no
 * arguments that the media is not ready.
 */
package com.pelnelio.mediapicker.ui.camera;

import com.pelnelio.mediapicker.model.Media;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface OnMediaReadyListener {
    void onMediaReady(@NotNull ArrayList<Media> mediaList);

    void onMediaNotReady();
}
