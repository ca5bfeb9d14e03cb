/*
 * Receives a non-null list of weather data entries once their weather icons have been downloaded.
 */
package com.pelnelio.scm.application.callback;

import com.pelnelio.scm.module.usage.model.ISCMWeatherData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface WeatherIconCallback {
    void onWeatherIconDownloaded(@NotNull List<? extends ISCMWeatherData> response);
}
