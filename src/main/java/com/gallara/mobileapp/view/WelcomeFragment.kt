/*
 * Shows an onboarding welcome screen, filling its texts and links from an OnboardingWelcome passed
 * through the fragment arguments. A host creates it with newInstance, which stores the config
 * under the key name, and onCreate reads it back. onViewCreated then binds the labels, the tap
 * handlers and the clickable terms and privacy phrases inside the legal text. The host context
 * must implement OnNextClickedListener: onAttach keeps it as callback, onActivityCreated reports
 * onLayoutComplete, and a tap on the circle button reports onNextClicked. Link taps open their
 * URLs through ACTION_VIEW intents.
 */
package com.gallara.mobileapp.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.FragmentWelcomeBinding
import com.gallara.mobileapp.model.OnboardingWelcome
import com.gallara.mobileapp.view.base.BaseFragment

class WelcomeFragment: BaseFragment() {

    private lateinit var binding: FragmentWelcomeBinding
    private lateinit var welcomeConfig: OnboardingWelcome

    /**
     * This is set only in onAttach when the host implements the interface; otherwise its first use
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var callback: OnNextClickedListener

    companion object {
        const val name = "welcomefragment"

        @JvmStatic
        fun newInstance(welcomeConfig: OnboardingWelcome): WelcomeFragment {
            val fragment = WelcomeFragment()
            val args = Bundle()
            args.putSerializable(name, welcomeConfig)
            fragment.arguments = args
            return fragment
        }
    }

    override fun injectDependencies() {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments must come from newInstance: with no arguments the cast of null throws, so
        // a fragment built with the bare constructor fails here.
        welcomeConfig = arguments?.getSerializable(name) as OnboardingWelcome
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the host hears of the completed layout only once the
        // views are bound.
        callback.onLayoutComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap plays the shrink animation, hides the next button and hands control to the host;
        // the fragment does not navigate by itself.
        binding.btnCircle.setOnClickListener {
            val startAnimation = AnimationUtils.loadAnimation(
                context,
                R.anim.scale_diminish
            )
            binding.btnCircle.startAnimation(startAnimation)
            binding.btnNext.visibility = View.INVISIBLE
            callback.onNextClicked()
        }
        binding.txtHeader.text = welcomeConfig.title
        binding.txtSubHeader.text = welcomeConfig.description
        binding.txtBody.text = welcomeConfig.description2
        binding.txtSellInfo.text = welcomeConfig.caInfoText
        binding.txtSellInfo.setOnClickListener {
            openUrl(welcomeConfig.caInfoLink)
        }
        binding.txtPrivacyNotice.text = welcomeConfig.caPrivacyText
        binding.txtPrivacyNotice.setOnClickListener {
            openUrl(welcomeConfig.caPrivacyLink)
        }

        val legalDescription = welcomeConfig.legalDescription
        val tosTitle = welcomeConfig.tosTitle
        val ppTitle = welcomeConfig.ppTitle
        val stringBuilder = SpannableStringBuilder(legalDescription)

        // Each span covers only the first occurrence of its title. For example, legal text "Read
        // our Terms" with title "Terms" gives a start of 9 and an end of 14. Both titles must
        // appear in the description for these bounds to be valid.
        stringBuilder.setSpan(
            ODAClickableSpan(LegalLink.TERMS),
            legalDescription.indexOf(tosTitle),
            legalDescription.indexOf(tosTitle) + tosTitle.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder.setSpan(
            ODAClickableSpan(LegalLink.PRIVACY),
            legalDescription.indexOf(ppTitle),
            legalDescription.indexOf(ppTitle) + ppTitle.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.txtLegal.text = stringBuilder
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // handlers.
        binding.txtLegal.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun hideLogo() {
        binding.imgDomLogo.visibility = View.GONE
    }

    private fun fadeAnimation() {
        // load the animation
        val animFadeIn: Animation = AnimationUtils.loadAnimation(
            context,
            R.anim.fade_sc
        )
        // start the animation
        binding.layoutWelcome.startAnimation(animFadeIn)
    }

    inner class ODAClickableSpan(private val legalLink: LegalLink) :
        ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The linked phrases are drawn in black with no underline; context!! requires the
            // fragment to be attached when the text is drawn.
            ds.color = ContextCompat.getColor(context!!, R.color.colorBlack)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // The URL is chosen by the span's LegalLink, so one span class serves both phrases.
            if (legalLink == LegalLink.TERMS) {
                openLink(welcomeConfig.tosLink)
            } else if (legalLink == LegalLink.PRIVACY) {
                openLink(welcomeConfig.ppLink)
            }
        }
    }

    private fun openLink(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnNextClickedListener) {
            callback = context
        }
    }

    enum class LegalLink {
        TERMS,
        PRIVACY,
    }

    interface OnNextClickedListener {
        fun onNextClicked()
        fun onLayoutComplete()
    }
}
