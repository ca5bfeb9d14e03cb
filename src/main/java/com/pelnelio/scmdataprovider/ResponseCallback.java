/*
 * Callback through which an API call reports its name and response data, either of which may be
 * null.
 */
package com.pelnelio.scmdataprovider;

import com.pelnelio.scmdataprovider.model.AppData;

import org.jetbrains.annotations.Nullable;

public interface ResponseCallback {
    void onAPIResponse(@Nullable String apiName, @Nullable AppData<? extends Object> responseData);
}
