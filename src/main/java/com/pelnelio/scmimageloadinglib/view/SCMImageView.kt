package com.pelnelio.scmimageloadinglib.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.pelnelio.scmimageloadinglib.helper.IImageHelper
import com.pelnelio.scmimageloadinglib.helper.SCMImageLoader

/**
 * An ImageView that loads its own image through [SCMImageLoader].
 */
class SCMImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Loads the image at [uri] into this view, center-cropped; -1 leaves out the placeholder or
     * the error drawable. The progress bar, if given, shows until the load ends.
     */
    fun loadImageFromWeb(
        uri: Uri,
        placeholder: Int = IImageHelper.NO_PLACEHOLDER,
        error: Int = IImageHelper.NO_ERROR_HOLDER,
        progressBar: View? = null
    ) {
        SCMImageLoader.with(context).loadImageFromWeb(uri, this, placeholder, error, progressBar = progressBar)
    }
}
