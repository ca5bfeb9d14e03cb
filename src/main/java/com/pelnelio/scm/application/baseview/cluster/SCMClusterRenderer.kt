package com.pelnelio.scm.application.baseview.cluster

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.googlemap.GoogleMapUtils
import com.pelnelio.scm.application.utils.googlemap.addMapCircle
import com.pelnelio.scm.module.outage.model.OutageData
import java.util.ArrayList

class SCMClusterRenderer<T>
/**
 * Creates a new ClusterRenderer mapped to a {@link GoogleMap} and {@link ClusterManager}
 *
 * @param context                 The context used to write the Android UI.
 * @param googleMap               The map to contain clusters.
 * @param clusterManager          The connection between the map and clusters.
 * @param clusterIconProvider     The icon provider for each cluster.
 */(context: Context?, googleMap: GoogleMap?, clusterManager: ClusterManager<T>?,
                private val clusterIconProvider: ClusterIconProvider<T>) :
    DefaultClusterRenderer<T>(context, googleMap, clusterManager) where T : ClusterItem {

    var context: Context? = context
    var clusterResource = R.layout.cluster_view
    var clusterItemResource = R.layout.cluster_item_view
    private var mClusterIconGenerator: IconGenerator? = null
    private var clusterView: View? = null
    var drawAmuTextInClusterItem = false
    private var circleList: ArrayList<Circle>? = null
    private var googleMap: GoogleMap? = googleMap
    var shouldCluster: Boolean = false

    init {

        // The icon generator uses the application context, but inflation uses the context field.
        // That field must be non-null whenever icons are built.
        mClusterIconGenerator = IconGenerator(GlobalAccess.globalAppContext)
    }

    /**
     * Sets up cluster item with map marker's properties. This is where the icons are generated and where the Title and Snippet on the Marker are set.
     *
     * @param item          The cluster item, where the location is taken from, as well as the Snippet from InfoWindow.
     * @param markerOptions Set title, marker position and icon from item
     */
    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {

        markerOptions?.title(item?.title)

        item?.let {
            // The provider picks the background for each item. If no bitmap is produced, the
            // marker keeps its default icon.
            val iconRes = clusterIconProvider.getClusterIconRes(item)
            val snippet: String = item.snippet!!
            val icon = getClusterItemIcon(iconRes, snippet)

            if (icon != null) {

                markerOptions?.icon(BitmapDescriptorFactory.fromBitmap(icon))
            }

        }

        super.onBeforeClusterItemRendered(item, markerOptions)
    }

    /**
     * Super is not called here, so the default cluster icon is never built. Cluster markers always
     * use getClusterIcon.
     */
    override fun onBeforeClusterRendered(cluster: Cluster<T>, markerOptions: MarkerOptions) {
        markerOptions?.title("Cluster Info")
        val icon = cluster?.let { getClusterIcon(it.size) }
        if (icon != null) {
            markerOptions?.icon(BitmapDescriptorFactory.fromBitmap(icon))
        }
    }

    override fun shouldRenderAsCluster(cluster: Cluster<T>): Boolean {
        // shouldCluster defaults to false, so every item is drawn on its own until it is set. Even
        // when it is set, a cluster needs at least two items.
        return shouldCluster && cluster != null && cluster.size > 1
    }

    /**
     * Generates the cluster text to be used for this cluster.
     *
     * @param bucket The cluster count
     * @return the String to be displayed in the cluster icon
     */
    override fun getClusterText(bucket: Int): String {
        return bucket.toString()
    }

    override fun getBucket(cluster: Cluster<T>): Int {
        // The bucket is the exact item count, with no rounding into ranges. A null cluster throws.
        return cluster!!.size
    }

    private fun getClusterIcon(number: Int): Bitmap? {
        // The view is inflated with no parent, so the root's layout params are ignored.
        // clusterView is replaced on every call.
        clusterView = LayoutInflater.from(context).inflate(clusterResource, null, false)
        val amuText = clusterView?.findViewById<TextView>(R.id.amu_text)
        // The label is capped: 999 shows "999", while 1000 or more shows "999+".
        amuText?.text =  if( number < 1000) number.toString() else  "999+"
        // The same generator is shared for cluster and item icons. Its content view must therefore
        // be set again before each makeIcon.
        mClusterIconGenerator?.setBackground(null)
        mClusterIconGenerator?.setContentView(clusterView)
        return mClusterIconGenerator?.makeIcon()
    }

    // The snippet is drawn on the item only when drawAmuTextInClusterItem is set
    fun getClusterItemIcon(iconRes: Int, snippet: String): Bitmap? {

        val clusterItemView = LayoutInflater.from(context).inflate(clusterItemResource, null, false)
        clusterItemView?.setBackgroundResource(iconRes)

        if(drawAmuTextInClusterItem) {
            val amuText = clusterItemView?.findViewById<TextView>(R.id.amu_text)
            amuText?.text = snippet
        }

        mClusterIconGenerator?.setBackground(null)
        mClusterIconGenerator?.setContentView(clusterItemView)
        return mClusterIconGenerator?.makeIcon()
    }


    /**
     * Generates the circle with map for each parent item.
     *
     * @param item which contains latitude and longitude
     */
    private fun addCircle(item: LatLng?) {
        // The list is created on first use, even when the item is null. A null googleMap throws
        // here.
        if (null == circleList) {
            circleList = ArrayList()

        }
        item?.let {
            circleList?.add(googleMap!!.addMapCircle(item, GoogleMapUtils.defaultCircleRadius, ColorUtils.getColor(R.color.black), ColorUtils.getColor(
                R.color.app_theme_color), GoogleMapUtils.defaultStrokeWidth
            ))
        }
    }

    /**
     * Clearing circle from google map and circle list.
     *
     * @param item as parent item which needs to be cleared
     */
    private fun clearCircle(item: Cluster<OutageData>) {
        // A circle is removed from the map when its centre equals an item's position. It stays in
        // circleList until clearAllCircle runs. The cast throws if the items are not an ArrayList.
        circleList?.forEach {
            (item.items as ArrayList<OutageData>).forEach { model ->
                if (it.center == model.position) {
                    it.remove()
                }
            }

        }
    }

    /**
     * Clearing all circle associated with google map.
     */
    fun clearAllCircle() {
        // Circles are removed from the map first and then dropped from the list. Later circles
        // reuse the same emptied list.
        circleList?.forEach {
            it.remove()
        }
        circleList?.clear()
    }

    override fun getMarker(clusterItem: T): Marker {
        val marker = super.getMarker(clusterItem)
        // The marker's tag carries its item, so click handlers can recover the item from the
        // marker. The !! throws when no marker exists for the item.
        marker?.tag = clusterItem
        return marker!!
    }
}
