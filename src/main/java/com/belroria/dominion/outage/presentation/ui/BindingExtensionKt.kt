/*
 * Data-binding adapters that let layout XML set a view's visibility, its image or start drawable,
 * a Google Places photo and a rounded image loaded from a URL. The Places adapter first shows a
 * placeholder and then makes two chained async requests: the place's photo metadata, then the
 * first photo sized to the view's layout params. The bitmap is applied only if the view's tag
 * still equals the place id when the photo arrives, so a view bound to another place in the
 * meantime keeps its current image. Failed photo fetches fall back to the placeholder, while a
 * failed place fetch is only logged.
 */
@file:JvmName("BindingExtensionKt")

package com.belroria.dominion.outage.presentation.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.gallara.mobileapp.R
import com.google.android.gms.common.api.ApiException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PhotoMetadata
import com.google.android.libraries.places.api.net.FetchPhotoRequest
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.squareup.picasso.Picasso
import timber.log.Timber

@BindingAdapter("visible")
fun View.setVisible(visible: Boolean) {
    // INVISIBLE still reserves the view's space in layout, unlike GONE in setVisibleOrGone below.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("setVisibleOrGone")
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("drawableRes")
fun setDrawableRes(imageView: ImageView, imageRes: Int) {
    imageView.setImageResource(imageRes)
}

@BindingAdapter("drawableStart")
fun setDrawableStart(textView: TextView, resourceId: Int) {
    textView.setCompoundDrawablesWithIntrinsicBounds(
        textView.context.resources?.getDrawable(resourceId, textView.context.theme),
        null,
        null,
        null
    )
}

@BindingAdapter("google_places_photo_id")
fun setPlacesPhotoId(imageView: ImageView, placeId: String) {
    // Shown at once, so the view never keeps an earlier image while the requests run.
    imageView.setImageResource(R.drawable.univ_placeholder)

    val photoFields = listOf<Place.Field>(Place.Field.PHOTO_METADATAS)
    val placeRequest = FetchPlaceRequest.newInstance(placeId, photoFields)
    // A new Places client is created on every bind.
    val placesClient = Places.createClient(imageView.context)
    placesClient.fetchPlace(placeRequest)
        .addOnSuccessListener { response ->
            val place = response.place
            // Only the first photo is used; a place with no photo metadata stops here and the
            // placeholder stays.
            val photoMetadata: PhotoMetadata? = place.photoMetadatas?.firstOrNull()
            val layoutParams = imageView.layoutParams
            val height = layoutParams.height
            val width = layoutParams.width
            photoMetadata?.let { photo ->
                // Request at most the height and width of the view.
                val photoRequest = FetchPhotoRequest.builder(photo)
                    .setMaxWidth(width)
                    .setMaxHeight(height)
                    .build()

                placesClient.fetchPhoto(photoRequest)
                    .addOnSuccessListener { photoResponse ->
                        val bitmap = photoResponse?.bitmap
                        // A missing or zero-byte bitmap counts as no photo.
                        if (bitmap == null || bitmap.byteCount == 0) {
                            imageView.setImageResource(R.drawable.univ_placeholder)
                        } else {
                            // The async fetch may finish after the view was rebound; the tag must
                            // equal this placeId or the result is dropped.
                            if (imageView.tag.equals(placeId)) {
                                imageView.setImageBitmap(bitmap)
                            }
                        }
                    }
                    .addOnFailureListener { e ->
                        // Handle the error.
                        if (e is ApiException) {
                            val statusCode = e.statusCode
                            Timber.d(e, "Place not found")
                        }

                        // Every failure ends on the placeholder, whether or not it is an
                        // ApiException.
                        imageView.setImageResource(R.drawable.univ_placeholder)
                    }
            }
        }
        .addOnFailureListener {
            // Nothing else runs here, so the placeholder set at the start remains.
            Timber.d(it, "Place task error")
        }
}

@BindingAdapter("imageUrl")
fun imageUrl(view: ImageView, imageUrl: String) {
    // Half the marker height is used as the corner radius.
    val radius = view.context.resources.getDimension(R.dimen.outage_marker_height_half)

    val params = view.layoutParams
    // The image is resized to a square of the view's layout height, and centerInside fits it
    // without cropping.
    val size = params.height

    Picasso.get()
        .load(imageUrl)
        .resize(size, size)
        .centerInside()
        .transform(RoundedCornersTransform(radius))
        .into(view)
}
