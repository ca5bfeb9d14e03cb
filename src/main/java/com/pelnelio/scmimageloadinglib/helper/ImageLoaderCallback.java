/*
 * Reports an image load's outcome as success or failure, with neither method carrying data.
 */
package com.pelnelio.scmimageloadinglib.helper;

public interface ImageLoaderCallback {
    void onImageLoadSuccess();

    void onImageLoadFailed();
}
