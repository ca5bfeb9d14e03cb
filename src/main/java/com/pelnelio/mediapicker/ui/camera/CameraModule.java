/*
 * Declares two camera operations that both read a Config. getCameraIntent returns a launch Intent
 * or null. getMedia takes a singleMode flag and reports its outcome through an optional callback
 * that receives FileRejectionInfo, an optional OnMediaReadyListener, or both.
 */
package com.pelnelio.mediapicker.ui.camera;

import android.content.Context;
import android.content.Intent;

import com.pelnelio.mediapicker.model.Config;

import com.pelnelio.mediapicker.model.FileRejectionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CameraModule {
    void getMedia(@NotNull Context context, boolean singleMode, @Nullable Function1<? super FileRejectionInfo, Unit> callback, @Nullable OnMediaReadyListener listener, @NotNull Config config);

    @Nullable
    Intent getCameraIntent(@NotNull Context context, @NotNull Config config);
}
