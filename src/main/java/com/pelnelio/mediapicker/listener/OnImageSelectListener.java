/*
 * Two selection callbacks: one receives the single chosen Media, and the other receives the whole
 * current selection list.
 */
package com.pelnelio.mediapicker.listener;

import com.pelnelio.mediapicker.model.Media;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface OnImageSelectListener {
    void onSingleModeImageSelected(@NotNull Media media);

    void onSelectedImagesChanged(@NotNull ArrayList<Media> selectedMedia);
}
