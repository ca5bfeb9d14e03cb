package com.pelnelio.scmimageloadinglib.helper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.IntDef
import java.io.File

/**
 *
 * Interface defines all functions to load the image in different scenarios
 *
 * */
interface IImageHelper {
    /**
     * Placeholder and error use -1 to mean "none". GlideHelper compares against the literal -1, so
     * changing these values would make it treat -1 as a resource id.
     */
    companion object {
        const val NO_PLACEHOLDER = -1
        const val NO_ERROR_HOLDER = -1
        /**
         * CENTER_CROP is the default scaleType for every load method.
         */
        const val CENTER_CROP = 1
        const val CENTER_FIT = 2
    }

    /**
     * SOURCE retention means only lint checks scaleType. At run time any Int is accepted, and
     * anything other than CENTER_FIT is treated as CENTER_CROP.
     */
    @IntDef(value = [CENTER_CROP, CENTER_FIT])
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class AspectRatio

    /**
     *
     * It will load image from file and scale to your imageview size.
     *
     * @param file The source of image file
     * @param imageView In which image should be shown
     * @param placeholder Image which show untill download image
     * @param error If image not found show this error holder
     *
     * */
    fun loadImageFromFile(
        file: File,
        imageView: ImageView,
        placeholder: Int = NO_PLACEHOLDER,
        error: Int = NO_ERROR_HOLDER,
        callback: ImageLoaderCallback? = null,
        progressBar: View? = null,
        @AspectRatio scaleType: Int = CENTER_CROP
    )

    /**
     *
     * It will load image from drawable resource and scale to your imageview size.
     *
     * @param resId The drawable resource id
     * @param imageView In which image should be shown
     * @param placeholder Image which show untill download image
     * @param error If image not found show this error holder
     *
     * */
    fun loadImageFromDrawableRes(
        resId: Int,
        imageView: ImageView,
        placeholder: Int = NO_PLACEHOLDER,
        error: Int = NO_ERROR_HOLDER,
        callback: ImageLoaderCallback? = null,
        progressBar: View? = null,
        @AspectRatio scaleType: Int = CENTER_CROP
    )

    /**
     *
     * It will load image from drawable and scale to your imageview size.
     *
     * @param drawable The drawable
     * @param imageView In which image should be shown
     * @param placeholder Image which show untill download image
     * @param error If image not found show this error holder
     *
     * */
    fun loadImageFromDrawable(
        drawable: Drawable,
        imageView: ImageView,
        placeholder: Int = NO_PLACEHOLDER,
        error: Int = NO_ERROR_HOLDER,
        callback: ImageLoaderCallback? = null,
        progressBar: View? = null,
        @AspectRatio scaleType: Int = CENTER_CROP
    )

    /**
     *
     * It will load image from bitmap and scale to your imageview size.
     *
     * @param bitmap The bitmap of image
     * @param imageView In which image should be shown
     * @param placeholder Image which show untill download image
     * @param error If image not found show this error holder
     *
     * */
    fun loadImageFromBitmap(
        bitmap: Bitmap,
        imageView: ImageView,
        placeholder: Int = NO_PLACEHOLDER,
        error: Int = NO_ERROR_HOLDER,
        callback: ImageLoaderCallback? = null,
        progressBar: View? = null,
        @AspectRatio scaleType: Int = CENTER_CROP
    )

    /**
     *
     * It will load image from web and scale to your imageview size.
     *
     * @param uri The image uri
     * @param imageView In which image should be shown
     * @param placeholder Image which show untill download image
     * @param error If image not found show this error holder
     *
     * */
    fun loadImageFromWeb(
        uri: Uri,
        imageView: ImageView,
        placeholder: Int = NO_PLACEHOLDER,
        error: Int = NO_ERROR_HOLDER,
        callback: ImageLoaderCallback? = null,
        progressBar: View? = null,
        @AspectRatio scaleType: Int = CENTER_CROP
    )

    /**
     *
     * It will load image from web and scale to your imageview size.
     *
     * @param uri The image uri
     * @param imageView In which image should be shown
     * @param placeholder Image which show untill download image
     * @param error If image not found show this error holder
     *
     * */
    fun loadImageFromWeb(
        uri: Uri,
        header: String,
        imageView: ImageView,
        placeholder: Int = NO_PLACEHOLDER,
        error: Int = NO_ERROR_HOLDER,
        callback: ImageLoaderCallback? = null,
        progressBar: View? = null,
        @AspectRatio scaleType: Int = CENTER_CROP
    )
}
