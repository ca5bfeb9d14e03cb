/*
 * A slide-down home menu sheet that shows menu items, an address row with a change/logout control,
 * a logo link and a logout confirmation panel, and reports taps to a MenuListener. Its content
 * comes from a HomeMenuModel. Assigning menuData only feeds the items to the adapter, while
 * setupUI applies the texts and listeners, so refreshUI does both in order. The showing flag makes
 * repeated show or dismiss calls do nothing. The guestUser flag decides whether the address row
 * asks for a change or opens the logout options.
 */
package com.belroria.dominion.outage.presentation.homescreen

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.gallara.mobileapp.R
import com.google.android.material.button.MaterialButton
import com.belroria.dominion.outage.presentation.model.HomeMenuItemModel
import com.belroria.dominion.outage.presentation.model.HomeMenuModel

class MenuSheetView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttribute: Int) :
            super(context, attributeSet, defStyleAttribute)

    private var showing = false
    private val mMenuAdapter = MenuAdapter()
    /**
     * A model whose items are null leaves the adapter's earlier items in place. The adapter's
     * lambda reads mClickListener when a tap happens, so a listener assigned later still receives
     * item taps.
     */
    var menuData: HomeMenuModel? = null
        set(value) {
            field = value
            value?.items?.let{
                mMenuAdapter.mItems = it
                mMenuAdapter.clickListener = { item ->
                    mClickListener?.onItemClick(item)
                }
            }
        }
    var mClickListener: MenuListener? = null

    /**
     * menuData is still null at this point, so setupUI changes nothing yet. The RecyclerView gets
     * its adapter only when refreshUI supplies a model.
     */
    init {
        inflate(context, com.gallara.oneapp.R.layout.sheet_home_menu, this)
        setupUI()
    }

    interface MenuListener {
        fun onItemClick(item: HomeMenuItemModel)
        fun onLogoutClick()
        fun onChangeClick()
        fun onCancelClick()
        fun onCloseClick()
    }

    /**
     * The view is made visible before the slide-in starts, so the animation is drawn. A second
     * call while the sheet is already showing returns at once.
     */
    fun show() {
        if (showing) return
        showing = true
        visibility = VISIBLE
        val animation = AnimationUtils.loadAnimation(context, com.gallara.oneapp.R.anim.slide_in_down).apply {
            interpolator = FastOutSlowInInterpolator()
        }
        startAnimation(animation)
    }

    /**
     * Returns early when the sheet is already hidden, so a repeated dismiss has no effect.
     */
    fun dismiss() {
        if (showing.not()) return
        showing = false
        val animation = AnimationUtils.loadAnimation(context, com.gallara.oneapp.R.anim.slide_out_up).apply {
            interpolator = FastOutSlowInInterpolator()
        }
        startAnimation(animation)
        visibility = GONE
    }

    /**
     * Each call resets the sheet to its collapsed state: scrolled to the top, change button shown,
     * logout options hidden. It then sets every listener again, replacing those set by an earlier
     * call. Nothing runs while menuData is null.
     */
    private fun setupUI() {
        menuData?.apply {
            findViewById<RecyclerView>(R.id.rv_menu)?.run {
                adapter = mMenuAdapter
            }
            findViewById<TextView>(R.id.tv_address)?.run {
                text = addressDescription
            }
            findViewById<TextView>(R.id.btn_change)?.run {
                text = actionButton
            }
            findViewById<TextView>(R.id.lblLogoutDescription)?.run {
                text = logOutDescription
            }
            findViewById<MaterialButton>(R.id.btnLogout)?.run{
                text = logoutButton
            }
            findViewById<MaterialButton>(R.id.btnCancel)?.run{
                text = cancelButton
            }
            findViewById<NestedScrollView>(R.id.scrollview)?.run{
                scrollTo(0,0)
            }
            findViewById<TextView>(R.id.btn_change)?.run{
                visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.logoutOptions)?.run {
                visibility = View.GONE
            }
            findViewById<ImageView>(R.id.icDominionLogo)?.setOnClickListener {
                openLink(dominionWebSite)
            }
            // Cancel undoes what the signed-in address-row tap does. It brings back the change
            // button and the logout icon and hides the options panel again.
            findViewById<MaterialButton>(R.id.btnCancel)?.run {
                setOnClickListener {
                    this@MenuSheetView.findViewById<TextView>(R.id.btn_change)?.run {
                        visibility = View.VISIBLE
                    }
                    this@MenuSheetView.findViewById<LinearLayout>(R.id.logoutOptions)?.run {
                        visibility = View.GONE
                    }
                    this@MenuSheetView.findViewById<ImageView>(R.id.ic_logout)?.visibility = View.VISIBLE
                }
            }
            // This is the only place that reports onLogoutClick. Opening the logout options does
            // not notify the listener.
            findViewById<MaterialButton>(R.id.btnLogout)?.run {
                setOnClickListener {
                    mClickListener?.onLogoutClick()
                }
            }
            // Guests change the address; signed-in users get the logout options
            if (guestUser){
                // For guests, tapping the row reports onChangeClick and then closes the sheet.
                findViewById<LinearLayout>(R.id.vg_logout)?.run {
                    setOnClickListener{
                        mClickListener?.onChangeClick()
                        dismiss()
                    }
                }
                findViewById<TextView>(R.id.btn_change)?.run {
                    setTextColor(context.getColor(com.belroria.sharedstyles.R.color.dominionBlue))
                }
                // Guests never see the logout icon, and the cancel handler can show it again only
                // once the options panel has been opened.
                findViewById<ImageView>(R.id.ic_logout)?.run {
                    visibility = View.GONE
                }
            }else{
                // For signed-in users, tapping the row swaps the change button and icon for the
                // logout options panel inside the sheet, and nothing is sent to the listener.
                findViewById<LinearLayout>(R.id.vg_logout)?.run {
                    setOnClickListener{
                        this@MenuSheetView.findViewById<TextView>(R.id.btn_change)?.run {
                            visibility = View.GONE
                        }
                        this@MenuSheetView.findViewById<ImageView>(R.id.ic_logout)?.run {
                            visibility = View.GONE
                        }
                        this@MenuSheetView.findViewById<LinearLayout>(R.id.logoutOptions)?.run {
                            visibility = View.VISIBLE
                        }
                    }
                }
                findViewById<TextView>(R.id.btn_change)?.run {
                    setTextColor(context.getColor(com.belroria.sharedstyles.R.color.red))
                }
                findViewById<ImageView>(R.id.ic_logout)?.run {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * menuData is assigned first because setupUI reads the new model's strings and guestUser flag.
     */
    fun refreshUI(model: HomeMenuModel) {
        menuData = model
        setupUI()
    }

    private fun openLink(linkURL: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(linkURL)
        // If no installed app can handle the VIEW intent, startActivity throws
        // ActivityNotFoundException. It is caught, so the logo tap simply does nothing.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app available to open the link
        }
    }
}
