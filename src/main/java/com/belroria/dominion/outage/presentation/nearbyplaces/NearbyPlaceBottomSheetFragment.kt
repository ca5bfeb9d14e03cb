/*
 * Presents a bottom sheet of actions for a nearby place, built from a serialized NearbyPlacesMenu,
 * with an optional HTML photo credit added as the last row. newInstance packs the menu and the
 * credit into the arguments, onCreate unpacks them, and onCreateView then adds one inflated row
 * per option. Tapping a row dismisses the sheet and maps the option's parameter string to one
 * callback on optionSelectedListener, which callers set after creating the fragment.
 */
package com.belroria.dominion.outage.presentation.nearbyplaces

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gallara.oneapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belroria.dominion.outage.domain.NearbyPlacesMenu
import com.belroria.dominion.outage.domain.NearbyPlacesMenuOption
import com.belroria.dominion.outage.presentation.ui.htmlText

class NearbyPlaceBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var menuData: NearbyPlacesMenu
    private var photoAttribution: String? = null

    /**
     * This is not part of the arguments, so it must be set on each new instance; while it is null,
     * a tap only closes the sheet.
     */
    var optionSelectedListener: OnOptionSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the menu under MENU_KEY, as newInstance stores it, and onCreateView relies on
        // menuData being set here first.
        menuData = (if (arguments != null) (arguments?.getSerializable(MENU_KEY)) else null) as NearbyPlacesMenu
        photoAttribution = arguments?.getString(ATTRIBUTION_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_nearby_bottom_sheet, container, false)
        val rowContainer = view.findViewById<LinearLayout>(R.id.vg_menu_row_container)
        // Rows follow the order of menuData.options, and the attribution row, if there is one, is
        // always added after them.
        for (option in menuData.options) {
            rowContainer.addView(createRowView(option, rowContainer))
        }

        photoAttribution?.let {
            rowContainer.addView(createAttribution(it, rowContainer))
        }

        return view
    }

    private fun createAttribution(html: String, root: ViewGroup): View? {
        val context = this.context ?: return null

        val attributionView = LayoutInflater.from(context).inflate(R.layout.view_photo_attribution, root, false)
        val textView = attributionView.findViewById<TextView>(R.id.tv_photo_attribution)
        // The menu's own photoAttribution text goes in front of the given HTML, and
        // LinkMovementMethod makes the links in the result tappable.
        textView.htmlText(menuData.photoAttribution + html)
        textView.movementMethod = LinkMovementMethod.getInstance()

        return attributionView
    }

    private fun createRowView(option: NearbyPlacesMenuOption, root: ViewGroup): View? {

        val context = this.context ?: return null

        val rowLayout = LayoutInflater.from(context).inflate(R.layout.list_item_nearby_places_menu, root, false)

        val imageView = rowLayout.findViewById<ImageView>(R.id.iv_icon)

        // Finds the drawable whose name is in option.icon; Android returns 0 when no drawable has
        // that name.
        val id = context.resources.getIdentifier(option.icon, "drawable", context.packageName)

        imageView.setImageResource(id)

        val textView: TextView = rowLayout.findViewById(R.id.tv_title)
        textView.text = option.title

        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

        rowLayout.setOnClickListener { onRowClick((option.parameter)) }

        return rowLayout
    }

    private fun onRowClick(parameter: String) {
        // Any parameter other than these three is ignored and leaves the sheet open, and each
        // handled case dismisses the sheet before it calls the listener.
        when (parameter) {
            "copy_address" -> {
                dismiss()
                optionSelectedListener?.copyAddress()
            }

            "open_map" -> {
                dismiss()
                optionSelectedListener?.openMap()
            }

            "add_saved_place" -> {
                dismiss()
                optionSelectedListener?.addToSavedPlaces()
            }
        }
    }

    companion object {
        private const val MENU_KEY = "menuKey"
        private const val ATTRIBUTION_KEY = "attributionKey"

        fun newInstance(menu: NearbyPlacesMenu, photoAttribution: String?): NearbyPlaceBottomSheetFragment {
            val fragment = NearbyPlaceBottomSheetFragment()
            val args = Bundle()
            args.putSerializable(MENU_KEY, menu)
            // A null credit is stored as null, so onCreate reads null and no attribution row is
            // added.
            args.putString(ATTRIBUTION_KEY, photoAttribution)
            fragment.arguments = args
            return fragment
        }
    }

    interface OnOptionSelectedListener {
        fun copyAddress()
        fun openMap()
        fun addToSavedPlaces()
    }
}
