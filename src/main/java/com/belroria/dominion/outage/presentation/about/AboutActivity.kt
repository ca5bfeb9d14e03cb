package com.belroria.dominion.outage.presentation.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.ActivityAboutBinding
import com.gallara.mobileapp.databinding.ComponentCollapsingAppbarBinding
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.belroria.dominion.outage.domain.About
import com.belroria.dominion.outage.domain.ExternalLink
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.BaseActivity
import com.belroria.sharedstyles.KitchenSinkActivity
import java.util.Calendar

class AboutActivity : BaseActivity() {

    /**
     * Counts version-label taps since the last onResume, and onVersionClick compares it with
     * requiredNumTaps.
     */
    private var curTaps: Int = 0
    private val requiredNumTaps: Int = 8

    private lateinit var binding: ActivityAboutBinding
    private lateinit var bindingCollapsingAppbarBinding: ComponentCollapsingAppbarBinding

    /**
     * onCreate reads this through onRemoteConfigFetch, so the outageComponent.inject(this) call in
     * initializeInjector must have set it before then.
     */
    lateinit var mRemoteConfig: RemoteConfig

    override fun initializeInjector() {
        outageComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAboutBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(false, false, true, false, true, false)
        // The app bar is bound from its own layout so its toolbar can be installed by
        // setSupportActionBar below.
        bindingCollapsingAppbarBinding = ComponentCollapsingAppbarBinding.bind(binding.appBarLayout.getChildAt(0))
        setContentView(binding.root)

        binding.lblVersion.text = getString(R.string.about_version_string) + " 2.0.108"

        onRemoteConfigFetch()

        // Repeated taps on the version label open the style showcase screen
        binding.lblVersion.setOnClickListener { onVersionClick() }

        setSupportActionBar(bindingCollapsingAppbarBinding.toolbar)

        // The format argument is the device's current calendar year, passed as a string.
        binding.tvCopyright.text = getString(R.string.about_copyright, Calendar.getInstance().get(Calendar.YEAR).toString())
    }

    private fun loadContentOnScreen(title: String?, description: String?, links: List<ExternalLink>) {
        binding.appBarLayout.setTitle(title)
        binding.lblDescription.text = description
        // Removing the old rows first means a second load replaces the link rows instead of adding
        // duplicates.
        binding.linksTable.removeAllViews()
        for (link in links) {
            loadExternalLink(link.title, link.url)
        }
    }

    private fun loadExternalLink(title: String?, url: String) {
        val textView = TextView(this)
        val arrowRightIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_right)
        // These dp values are turned into pixels for this display: an 8dp gap between the arrow
        // icon and the text, and 16dp above and below each row.
        val startPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
        val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)

        textView.setTextAppearance(R.style.semibold_dark_text_16)
        textView.setPadding(0, verticalPadding.toInt(), 0, verticalPadding.toInt())
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.text = title
        textView.setCompoundDrawablesWithIntrinsicBounds(arrowRightIcon, null, null, null)
        textView.compoundDrawablePadding = startPadding.toInt()
        textView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        textView.setTextAppearance(R.style.semibold_dark_text_16)
        textView.setOnClickListener { openUrlInBrowser(url) }
        binding.linksTable.addView(textView)
    }

    private fun onVersionClick() {
        // With requiredNumTaps at 8, taps one to eight raise curTaps from 0 to 8. Only the ninth
        // and later taps, while curTaps stays at 8, start the showcase. SINGLE_TOP reuses that
        // activity if it is already on top.
        if (curTaps < requiredNumTaps) {
            curTaps++
        } else {
            val intent = Intent(this, KitchenSinkActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    private fun onRemoteConfigFetch() {
        // The "about" entry is mapped onto About, and its title, description and external links
        // fill the screen.
        val about = mRemoteConfig.getObject("about", About::class.java)
        loadContentOnScreen(about.title, about.description, about.externalLinks)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's Up button closes this screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset tap count
        curTaps = 0
    }

    private fun openUrlInBrowser(url: String) {

        // The URL string is parsed as given, and ACTION_VIEW lets the system choose the app that
        // opens it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
}
