package com.pelnelio.scmimageloadinglib.helper

import android.content.Context

/**
 *
 * It is a wrapper that makes the image loading library (Glide) simpler to use.
 *
 * */
object SCMImageLoader {
    /**
     *
     * Initialization entry point; it currently does nothing.
     *
     * @param context The application context
     * */

    fun initialize(context: Context) {
        //Nothing to do
    }

    /**
     *
     * Returns the IImageHelper used to load images.
     *
     * */
    fun with(context: Context): IImageHelper {
        // The context is ignored. Every caller gets the same shared instance, and each request
        // takes its context from the ImageView.
        return GlideHelper
    }
}
