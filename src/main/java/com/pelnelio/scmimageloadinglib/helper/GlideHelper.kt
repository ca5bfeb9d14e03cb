/*
 * Loads images into an ImageView through Glide from a web Uri, Bitmap, Drawable, drawable resource
 * id or File. Each public loader starts a Glide request for its source and hands it to loadImage.
 * loadImage sets scaling and the optional placeholder and error images, and shows the progress
 * bar. It then attaches a listener that reports the outcome to the callback and hides the bar, and
 * finally starts the load into the view.
 */
package com.pelnelio.scmimageloadinglib.helper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File

internal object GlideHelper : IImageHelper {
    override fun loadImageFromWeb(
        uri: Uri,
        imageView: ImageView,
        placeholder: Int,
        error: Int,
        callback: ImageLoaderCallback?,
        progressBar: View?,
        scaleType: Int
    ) {
        // Glide.with on the view's context ties the request to that context's lifecycle.
        loadImage(
            Glide.with(imageView.context).load(uri),
            placeholder,
            error,
            callback,
            imageView,
            progressBar,
            scaleType
        )
    }

    override fun loadImageFromWeb(
        uri: Uri,
        header: String,
        imageView: ImageView,
        placeholder: Int,
        error: Int,
        callback: ImageLoaderCallback?,
        progressBar: View?,
        scaleType: Int
    ) {
        // The header is not applied to the request.
        loadImage(
            Glide.with(imageView.context).load(uri),
            placeholder,
            error,
            callback,
            imageView,
            progressBar,
            scaleType
        )
    }

    /**
     * Shared pipeline behind every loader, so the scaling, holder and progress rules below apply
     * the same way to every source type.
     */
    private fun loadImage(
        builder: RequestBuilder<Drawable>,
        placeholder: Int,
        error: Int,
        callback: ImageLoaderCallback?,
        imageView: ImageView,
        progressBar: View?,
        scaleType: Int
    ) {
        // Any scaleType other than CENTER_FIT gives center crop, including values outside the
        // AspectRatio set. The optional variants skip resource types Glide cannot transform
        // instead of failing.
        var scalingBuilder = if (scaleType == IImageHelper.CENTER_FIT) {
            builder.optionalFitCenter()
        } else {
            builder.optionalCenterCrop()
        }

        // The -1 sentinels mean no holder, so a caller cannot pass -1 as a real resource id.
        if (placeholder != IImageHelper.NO_PLACEHOLDER) scalingBuilder = scalingBuilder.placeholder(placeholder)
        if (error != IImageHelper.NO_ERROR_HOLDER) scalingBuilder = scalingBuilder.error(error)
        // The bar is shown before the request starts, and both listener branches hide it again.
        progressBar?.visibility = View.VISIBLE

        scalingBuilder
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    callback?.onImageLoadSuccess()
                    // Returning true below tells Glide the listener handled the result, so Glide
                    // will not set the image itself. The resource is therefore pushed to the
                    // target here with no transition. A null resource leaves the view unchanged.
                    resource?.let { target?.onResourceReady(it, null) }
                    progressBar?.visibility = View.GONE
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    callback?.onImageLoadFailed()
                    progressBar?.visibility = View.GONE
                    // Returning false lets Glide carry on with its normal failure handling, which
                    // shows the error drawable when one was set.
                    return false
                }

            })
            .into(imageView)
    }

    override fun loadImageFromBitmap(
        bitmap: Bitmap,
        imageView: ImageView,
        placeholder: Int,
        error: Int,
        callback: ImageLoaderCallback?,
        progressBar: View?,
        scaleType: Int
    ) {
        loadImage(
            Glide.with(imageView.context).load(bitmap),
            placeholder,
            error,
            callback,
            imageView,
            progressBar,
            scaleType
        )
    }

    override fun loadImageFromDrawable(
        drawable: Drawable,
        imageView: ImageView,
        placeholder: Int,
        error: Int,
        callback: ImageLoaderCallback?,
        progressBar: View?,
        scaleType: Int
    ) {
        loadImage(
            Glide.with(imageView.context).load(drawable),
            placeholder,
            error,
            callback,
            imageView,
            progressBar,
            scaleType
        )
    }

    override fun loadImageFromDrawableRes(
        resId: Int,
        imageView: ImageView,
        placeholder: Int,
        error: Int,
        callback: ImageLoaderCallback?,
        progressBar: View?,
        scaleType: Int
    ) {
        // The Int goes to Glide's resource-id load, which resolves it against the view's context
        // resources.
        loadImage(
            Glide.with(imageView.context).load(resId),
            placeholder,
            error,
            callback,
            imageView,
            progressBar,
            scaleType
        )
    }

    override fun loadImageFromFile(
        file: File,
        imageView: ImageView,
        placeholder: Int,
        error: Int,
        callback: ImageLoaderCallback?,
        progressBar: View?,
        scaleType: Int
    ) {
        loadImage(
            Glide.with(imageView.context).load(file),
            placeholder,
            error,
            callback,
            imageView,
            progressBar,
            scaleType
        )
    }
}
