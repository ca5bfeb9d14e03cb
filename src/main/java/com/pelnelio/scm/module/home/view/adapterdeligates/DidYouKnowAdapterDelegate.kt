/*
 * Shows a banner card in a RecyclerView list of module items, using this layout for any item that
 * is a MyAdapterDelegateModule.ModuleData. The delegate creates one module lazily and hands that
 * same instance to every view holder it creates, so binding runs from holder to module to item
 * view. Because the module's view fields are shared, bindData reads them again from the given item
 * view on each bind before it writes the title, HTML message, image and click listener.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.home.model.BannerData
import com.pelnelio.scmimageloadinglib.helper.SCMImageLoader
import com.pelnelio.scmimageloadinglib.view.SCMImageView

class DidYouKnowAdapterDelegate(private val efficiencyClick: EfficiencyUsageCallback?) : AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * Claims a position only when its item is a ModuleData; onBindViewHolder relies on this to
     * cast without checking.
     */
    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onBindViewHolder(items: List<AdapterDelegateModuleItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        with(viewHolder as ModuleViewHolder) {
            bindData(items[position] as MyAdapterDelegateModule.ModuleData, efficiencyClick)
        }
    }

    /**
     * The inflated view and the shared module go into the holder together, so later binds reach
     * the same module instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return module.run {
            ModuleViewHolder(init(LayoutInflater.from(parent.context), parent), this)
        }
    }

    /**
     * The cast assumes that every holder passed here was created by this delegate's
     * onCreateViewHolder.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * One instance per delegate, created on the first onCreateViewHolder and shared by all
     * holders.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) : BasicViewHolder(itemView) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData, callback: EfficiencyUsageCallback?) {
            with(module) {
                bindData(itemView, data, callback)
            }
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        private var txtDescription: TextView? = null
        private var imgDashboardImage: SCMImageView? = null
        private var txtGetStarted: TextView? = null
        private var txtTitle: TextView? = null
        private var inflatedView: View? = null

        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.did_you_know_item, group, false)
        }

        /**
         * The item layout must contain txtGetStarted, because the non-null assertion throws
         * otherwise; the other lookups may yield null, and the safe calls then skip them.
         */
        private fun bindViews(inflatedView: View?) {
            this.inflatedView = inflatedView
            this.txtGetStarted = this.inflatedView?.findViewById(R.id.txtGetStarted)
            this.txtTitle = this.inflatedView?.findViewById(R.id.txtTitle)
            this.txtDescription = this.inflatedView?.findViewById(R.id.txtDescription)
            this.imgDashboardImage = this.inflatedView?.findViewById(R.id.imgDashboardImage)
            Utility.makeTextUnderLine(txtGetStarted!!)


        }

        /**
         * A null callback still installs a listener, which then does nothing on click.
         */
        private fun setListenerOnWidgets(callback: EfficiencyUsageCallback?) {
            this.txtGetStarted?.setOnClickListener { callback?.onViewClick() }

        }

        @SuppressLint("SetTextI18n")
        fun bindData(itemView: View, data: ModuleData, callback: EfficiencyUsageCallback?) {
            // Views and the listener are set before the null check on bannerData, so an item
            // without banner data still gets a fresh click listener.
            bindViews(itemView)
            setListenerOnWidgets(callback)
            val bannerData = data.bannerData
            if (bannerData != null) {
                txtTitle?.text = bannerData.bannerTitle
                txtDescription?.text = Utility.fromHtml(bannerData.bannerMessage)
                // A null attachmentName or a missing image view throws inside this try, so the
                // image is not loaded while the title and message stay set.
                try {
                    // The same key builds the image URL and loads it; logged-in users get the user
                    // key, and others get the pre-login key.
                    val strEncKeyIV = if (SharedUser.isLoggedIn())
                        SharedUser.getEncKey()
                    else
                        SharedUser.getPreloginenckey()
                    SCMImageLoader.with(itemView.context).loadImageFromWeb(
                        Uri.parse(
                            Utility.createImageUrl(bannerData.attachmentName!!, "Banners",
                                strEncKeyIV
                            )
                        ),
                        strEncKeyIV,
                        imgDashboardImage!!,
                        scaleType = 2
                    )
                } catch (e: Exception) {
                    // Failures while loading the banner image are ignored
                }
            }
        }

        override fun cleanUp() {

        }

        /**
         * Null bannerData is allowed; bindData then leaves the title, message and image untouched.
         */
        data class ModuleData(val bannerData: BannerData?) : AdapterDelegateModuleItem
    }

    /**
     * Called when the underlined get-started text is tapped.
     */
    interface EfficiencyUsageCallback {
        fun onViewClick()
    }
}
