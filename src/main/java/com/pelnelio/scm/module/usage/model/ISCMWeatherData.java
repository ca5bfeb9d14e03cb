/*
 * A weather point carries an optional icon URL and a mutable bitmap slot. A bitmap obtained for
 * the icon can be stored on the same object with setBitmap and read back with getBitmap.
 */
package com.pelnelio.scm.module.usage.model;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

public interface ISCMWeatherData {
    @Nullable
    Bitmap getBitmap();

    @Nullable
    String getIconUrl();

    void setBitmap(@Nullable Bitmap bitmap);
}
