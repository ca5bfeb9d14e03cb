/*
 * Shows one carousel notification card, built from a CarouselNotificationModel that newInstance
 * stores in the arguments under the key name. onAttach keeps the host as the click listener when
 * it implements OnCarouselActionClickListener, and onCreate reads the model. onViewCreated then
 * styles the header from the model's category or colour and shows or hides the title, body, button
 * and link. A button tap serializes the model's ecd, turns it into an action string through
 * odaPush, logs an analytics event and passes any non-empty action to the host.
 */
package com.gallara.mobileapp.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.FragmentCarouselNotificationBinding
import com.gallara.mobileapp.model.CarouselNotificationModel
import com.gallara.mobileapp.util.ODAPush
import com.gallara.mobileapp.view.base.BaseFragment
import com.google.gson.Gson
import com.belroria.dominion.outage.presentation.analytics.Analytics
import javax.inject.Inject
import timber.log.Timber

class CarouselNotificationFragment : BaseFragment() {
    private lateinit var binding: FragmentCarouselNotificationBinding
    private lateinit var model: CarouselNotificationModel
    private lateinit var callback: OnCarouselActionClickListener

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var odaPush: ODAPush

    @Inject
    lateinit var analytics: Analytics

    /**
     * Returns empty extras, so ViewModels built from this fragment's default extras get none of
     * its state, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is set only when the host implements the interface; other hosts leave it
        // uninitialized.
        if (context is OnCarouselActionClickListener) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created through newInstance, because without this argument the
        // non-null cast throws.
        model = arguments?.getParcelable<CarouselNotificationModel>(name) as CarouselNotificationModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCarouselNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val backgroundColorId: Int
        val actionIcon: Int
        // The category picks a fallback header colour and the top icon; any unlisted category gets
        // the "common" styling, for example "news" uses bg_common and ic_carousel_common.
        when (model.category) {
            "alert" -> {
                backgroundColorId = R.color.bg_alert
                actionIcon = R.drawable.ic_carousel_alert
            }
            "common" -> {
                backgroundColorId = R.color.bg_common
                actionIcon = R.drawable.ic_carousel_common
            }
            "green" -> {
                backgroundColorId = R.color.bg_green
                actionIcon = R.drawable.ic_carousel_green
            }
            "gas" -> {
                backgroundColorId = R.color.bg_gas
                actionIcon = R.drawable.ic_carousel_gas
            }
            "tips" -> {
                backgroundColorId = R.color.bg_tips
                actionIcon = R.drawable.ic_carousel_tips
            }
            "outage" -> {
                backgroundColorId = R.color.arctic_blue
                actionIcon = R.drawable.uf_ic_push_outage
            }
            "placeholder" -> {
                backgroundColorId = R.color.white_smoke
                actionIcon = R.drawable.placeholder
            }
            else -> {
                backgroundColorId = R.color.bg_common
                actionIcon = R.drawable.ic_carousel_common
            }
        }
        //Set header background color and top icon
        if(model.headerColor.startsWith("#")) {
            // A custom header colour is used only if it starts with '#' and Color.parseColor
            // accepts it; for example "#zz" throws IllegalArgumentException and falls back to the
            // category colour.
            try {
                binding.layoutHeader.setBackgroundColor(Color.parseColor(model.headerColor))
            } catch (e:IllegalArgumentException) {
                Timber.d(e, "Exception when parsing color")
                binding.layoutHeader.setBackgroundColor(resources.getColor(backgroundColorId, context?.theme))
            }
        } else {
            // Values without a leading '#', including an empty string, always use the category
            // colour.
            binding.layoutHeader.setBackgroundColor(resources.getColor(backgroundColorId, context?.theme))
        }
        binding.imgIcon.setImageDrawable(
            resources.getDrawable(
                actionIcon,
                context?.theme
            )
        )
        // An empty title or body hides its view rather than leaving a blank gap.
        if (model.title.isNotEmpty()) {
            binding.tvHeader.text = model.title
        } else {
            binding.tvHeader.visibility = View.GONE
        }
        if (model.text.isNotEmpty()) {
            binding.tvBody.text = model.text
        } else {
            binding.tvBody.visibility = View.GONE
        }
        // The button takes priority over the link: if both texts are set, only the button shows,
        // and if neither is set, the whole bottom area is hidden.
        if(model.buttonText.isNotEmpty()){
            binding.btnAction.text = model.buttonText
            binding.btnAction.setOnClickListener {
                // The ecd payload is converted to JSON with Gson, and odaPush.handleData maps it
                // to the action string sent to the host.
                val action = odaPush.handleData(gson.toJson(model.ecd).toString())
                //Trigger analytics
                val bundle = Bundle().apply {
                    putString("button_name", model.buttonText)
                    putString("title", model.title)
                    putString("category", model.category)
                }
                analytics.logEvent("cta_button", bundle)
                // The analytics event is logged on every tap, but the host is called only when
                // handleData returned a non-empty action.
                if(!action.isNullOrEmpty()){
                    callback.onCarouselActionClick(action)
                }
            }
            binding.tvLink.visibility = View.GONE
        }else if(model.linkText.isNotEmpty()){
            binding.tvLink.text = model.linkText
            binding.tvLink.setOnClickListener {
                // Opens linkURL with an ACTION_VIEW intent handled by whatever app claims that
                // URI.
                openUrl(model.linkURL)
            }
            binding.btnAction.visibility = View.GONE
        } else {
            binding.layoutBottomButtons.visibility = View.GONE
        }
        // This runs after the steps above, so it overrides their visibility choices: the header
        // fills the card and the icon is inset by 160 pixels on each side.
        if (model.category == "placeholder") {
            binding.btnAction.visibility = View.GONE
            binding.tvBody.visibility = View.GONE
            binding.tvHeader.visibility = View.GONE
            binding.tvLink.visibility = View.GONE
            var params = binding.layoutHeader.layoutParams
            params.height=ViewGroup.LayoutParams.MATCH_PARENT
            params.width=ViewGroup.LayoutParams.MATCH_PARENT
            binding.layoutHeader.layoutParams = params
            var marginParam = binding.imgIcon.layoutParams as ViewGroup.MarginLayoutParams
            marginParam.setMargins(160,160,160,160)
            binding.imgIcon.layoutParams = marginParam
        }
    }

    override fun injectDependencies() {
        // Fills the three @Inject fields, which are read only inside the button click listener.
        appComponent.inject(this)
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    interface OnCarouselActionClickListener {
        fun onCarouselActionClick(ref: String)
    }

    override fun hideLogo() {
    }

    companion object {
        /**
         * This string is also the argument key that newInstance writes and onCreate reads.
         */
        const val name = "carouselnotificationfragment"

        @JvmStatic
        fun newInstance(carouselNotificationModel: CarouselNotificationModel): CarouselNotificationFragment {
            val fragment = CarouselNotificationFragment()
            val args = Bundle()
            args.putParcelable(name, carouselNotificationModel)
            fragment.arguments = args
            return fragment
        }
    }
}
