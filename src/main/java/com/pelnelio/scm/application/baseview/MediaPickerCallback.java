package com.pelnelio.scm.application.baseview;

import com.pelnelio.mediapicker.model.Media;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Protocol for selected media callback in fragments.
 */
public interface MediaPickerCallback {
  /**
   * Receives all picked items together as one list in a single call.
   */
  void onMediaSelected(@NotNull ArrayList<Media> arrayList);
}
