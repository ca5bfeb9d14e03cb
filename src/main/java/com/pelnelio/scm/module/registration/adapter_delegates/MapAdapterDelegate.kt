/*
 * Shows a registration service address as text together with an embedded Google map centred on it.
 * MapAdapterDelegate claims ModuleData items, creates ModuleViewHolder rows through one lazily
 * built MyAdapterDelegateModule, and forwards binding to that module. Binding parses the address
 * from the item's RegistrationData, fills the address text, hides the meter number, and then
 * starts the MapView and requests the map asynchronously. Once the map has loaded, the camera
 * moves to the address's coordinates and a pin is placed there, or the camera moves to a fixed
 * default point without a pin. One module instance serves every holder from this delegate, so its
 * view fields refer to the row bound most recently.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.widget.FontConstant
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.service.model.PropertyAddress

class MapAdapterDelegate : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Created on first use and then shared by every ModuleViewHolder this delegate creates, for
     * both inflating and binding.
     */
    private val module: MyAdapterDelegateModule by lazy { MyAdapterDelegateModule() }

    /**
     * Only ModuleData items belong to this delegate; position must be a valid index into items.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean =
            items[position] is MyAdapterDelegateModule.ModuleData

    /**
     * Payloads are ignored, so every bind runs the full bindData, which creates and resumes the
     * map view again. The casts assume the holder came from onCreateViewHolder here and that the
     * item passed isForViewType.
     */
    override fun onBindViewHolder(
            items: List<AdapterDelegateModuleItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any?>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    /**
     * Inflates cell_dynamic_form_map through the shared module; attachToRoot is false, so
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
                module.init(LayoutInflater.from(parent.context), parent),
                module
        )
    }

    /**
     * Detaching calls MapView.onDestroy on the detached row's map view. bindViews creates and
     * resumes a map view again on the next bind.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * cleanUpUI looks the MapView up in this row's own view instead of using the module's field,
     * so it destroys the map of the row being detached even after another row has been bound.
     */
    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
            BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView = itemView, data = data)
        }

        fun cleanUpUI() {
            itemView.findViewById<MapView>(R.id.map)?.onDestroy()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var txtServiceAddress: TextView? = null
        private var txtMeterNumber: TextView? = null
        private var mapView: MapView? = null
        private var inflatedView: View? = null
        /**
         * bindViews must run first because the text and map calls below go through the fields it
         * sets. txtMeterNumber is always hidden. When propertyAddress is null, the address text is
         * set to null and the map still loads, but the camera is not moved.
         */
        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            val responseAddress =
                    Utility.getDynamicFormAutocompleteServiceAddSavedResponse(data.data)
            val address = responseAddress.propertyAddress
            txtServiceAddress?.text = address?.fullAddressMap
            txtMeterNumber?.makeGone()
            setUpGoogleMap(address, data.activity)
        }

        private fun setListenerOnWidgets() {
        }

        /**
         * Points the module's fields at this row's views and replaces those of any row bound
         * before. onCreate gets a null saved-state bundle and onResume follows at once, so the map
         * starts fresh on each bind.
         */
        fun bindViews(itemView: View) {
            inflatedView = itemView
            txtServiceAddress = itemView.findViewById(R.id.txtServiceAddress)
            txtMeterNumber = inflatedView?.findViewById(R.id.txtMeterNumber)
                    mapView = inflatedView?.findViewById(R.id.map)

            mapView?.onCreate(null)
            mapView?.onResume()
        }

        /**
         * Destroys only the map view that the module bound last.
         */
        override fun cleanUp() {
            mapView?.onDestroy()
        }

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.cell_dynamic_form_map, group,
                false
            )
        }

        /**
         * Gestures and zoom controls are enabled on the map instance. Camera placement waits for
         * the load callback, so it runs after the map has finished loading.
         */
        private fun setUpGoogleMap(address: PropertyAddress?, activity: Activity) {
            mapView?.getMapAsync { map ->
                map.uiSettings.isZoomGesturesEnabled = true
                map.uiSettings.isZoomControlsEnabled = true
                map.uiSettings.isScrollGesturesEnabled = true
                setUpMapLoadCallback(map, address, activity)
            }
        }

        /**
         * With a null map no callback is registered, so the camera stays where the map starts;
         * this passes the module itself as the receiver for the pin.
         */
        private fun setUpMapLoadCallback(
            map: GoogleMap?, address: PropertyAddress?,
            activity: Activity
        ) {
            if (map != null) {
                map.setOnMapLoadedCallback {
                    moveCameraToAddress(
                        this,
                        address,
                        activity,
                        map
                    )
                }
            }
        }

        companion object {
            /**
             * Lives in the companion, so it takes the module as a parameter in order to call its
             * private addMarker. A null address does nothing. When both latitude and longitude
             * strings are non-empty, they are parsed into one LatLng, pinned and shown at zoom 15.
             * Otherwise the camera jumps to the fixed point at zoom 7, a much wider view, and no
             * marker is added.
             */
            private fun moveCameraToAddress(
                module: MyAdapterDelegateModule,
                address: PropertyAddress?, activity: Activity, map: GoogleMap
            ) {
                val locationBuilder = LatLngBounds.Builder()

                if (address != null) {
                    if (isNonEmptyString(address.latitude) && isNonEmptyString(address.longitude)) {
                        val newPos =
                            LatLng(
                                address.latitude.parseDouble(),
                                address.longitude.parseDouble()
                            )

                        locationBuilder.include(newPos)
                        module.addMarker(
                            newPos,
                            R.string.scm_location,
                            null,
                            map,
                            activity
                        )
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(newPos, 15f))
                    } else {
                        // No coordinates available: fall back to a fixed default location
                        val defaultLocation = LatLng(37.431572, -78.656891)
                        locationBuilder.include(defaultLocation)
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 7f))
                    }
                }
            }
        }

        /**
         * Returns null when latLng is null, when no pin drawable or bitmap can be made, or when
         * map is null. The return inside let leaves addMarker itself. Otherwise the new marker
         * carries the given tag. The pin is drawn to a bitmap because marker icons take a
         * BitmapDescriptor.
         */
        private fun addMarker(
            latLng: LatLng?,
            @StringRes pinIconRes: Int,
            tag: Any?,
            map: GoogleMap?,
            activity: Activity
        ): Marker? {
            var marker: Marker? = null
            latLng?.let {
                val markerDrawable = getPinDrawable(pinIconRes, activity)
                if (markerDrawable == null) {
                    return null
                } else {
                    val markerBitmap =
                        drawableToBitmap(markerDrawable) ?: return null
                    marker = map?.addMarker(
                        MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                            .position(it)
                    )
                }
                // The safe call sets the tag only when addMarker returned a marker.
                marker?.tag = tag
            }
            return marker
        }

        /**
         * A BitmapDrawable that already holds a bitmap is returned directly. Any other drawable is
         * drawn into a new ARGB_8888 bitmap of its intrinsic size. A drawable that reports no
         * intrinsic size, such as a plain color with -1 by -1, gets the 1 by 1 bitmap instead.
         */
        private fun drawableToBitmap(drawable: Drawable): Bitmap? {
            if (drawable is BitmapDrawable && drawable.bitmap != null) {
                return drawable.bitmap
            }
            val bitmap =
                if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                    Bitmap.createBitmap(
                        1,
                        1,
                        Bitmap.Config.ARGB_8888
                    ) // Single color bitmap will be created of 1x1 pixel
                } else {
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                }
            val canvas =
                Canvas(bitmap)
            // The drawable is stretched to the full canvas, so it always fills the bitmap created
            // above.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * Builds an orange glyph from the default icon font, with its text taken from the given
         * string resource, and applies sizePx(100). The !! throws if ResourcesCompat.getFont
         * returns null for that font.
         */
        private fun getPinDrawable(@StringRes pinIconRes: Int, activity: Activity): Drawable? {
            return FontIconDrawable(
                activity,
                Utility.getResourceString(pinIconRes),
                ResourcesCompat.getFont(
                    activity,
                    FontConstant.defaultIconFontRes
                )!!,
                ColorUtils.getColor(R.color.orange)
            ).apply {
                sizePx(100)
            }
        }

        private fun moveCameraToBuilder(
            builder: LatLngBounds.Builder?,
            animate: Boolean, map: GoogleMap?
        ) {
            builder?.build()?.let { bounds ->
                val cameraUpdate =
                    CameraUpdateFactory.newLatLngBounds(bounds, 250)
                if (animate) map?.animateCamera(cameraUpdate) else map?.moveCamera(cameraUpdate)
            }
        }

        private fun setColorFilter(drawable: Drawable, color: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(
                    BlendModeColorFilter(
                        color, BlendMode.SRC_ATOP
                    )
                )
            } else {
                drawable.setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }

        /**
         * Item type this delegate handles. data supplies the saved address that bindData parses,
         * and activity is the context used for the pin icon and font.
         */
        data class ModuleData(
            var data: RegistrationData,
            var fragmentManager: FragmentManager,
            var activity: Activity
        ) :
                AdapterDelegateModuleItem
    }
}
