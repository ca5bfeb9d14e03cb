/*
 * Drives a settings screen whose texts and link targets come from remote config objects, with a
 * location switch kept in step with the fine location permission. onCreate inflates the binding
 * and calls setUpView, which fills the views from lazily read configs and wires click listeners to
 * openUrl or to activity starts. The switch listener, the permission result, the dialog's cancel
 * button and onResume all meet in updateLocationCheckState. It sets suppressLocationChange so that
 * a switch flip made in code is not treated as a user toggle. A home button grows while the
 * activity finishes, and shrinks back on entry when the playAnimation extra is set.
 */
package com.gallara.mobileapp.view

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.ActivitySettingsBinding
import com.gallara.mobileapp.model.OnboardingLocationError
import com.gallara.mobileapp.model.SettingsModel
import com.gallara.mobileapp.util.DeviceRegistration
import com.gallara.mobileapp.util.ODAPrefs
import com.gallara.mobileapp.util.onOrOff
import com.gallara.mobileapp.view.base.BaseActivity
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.module.splash.view.SplashActivity
import com.belroria.dominion.outage.domain.remoteconfig.Onboarding
import com.belroria.dominion.outage.domain.repository.RemoteConfig
import com.belroria.dominion.outage.presentation.analytics.Analytics
import com.belroria.sharedstyles.extension.screenDiagSize
import java.util.Calendar
import javax.inject.Inject

class SettingsActivity : BaseActivity(), SettingsView {

    @Inject
    lateinit var deviceRegistration: DeviceRegistration

    @Inject
    lateinit var odaPrefs: ODAPrefs

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var remoteConfig: RemoteConfig

    private lateinit var binding: ActivitySettingsBinding

    /**
     * Set by updateLocationCheckState only when the switch is about to be flipped in code; the
     * switch listener consumes it once, so that flip skips the permission flow and the analytics
     * event.
     */
    private var suppressLocationChange = false

    /**
     * Each config is read on first use and then kept, so setUpView and the dialog see the object
     * as it was at that moment for the rest of the activity's life.
     */
    private val settingsConfig by lazy { remoteConfig.getObject("settings", SettingsModel::class.java) }
    private val locationError by lazy { remoteConfig.getObject("permissionsLocationErrorAlert", OnboardingLocationError::class.java) }
    private val linksConfig by lazy { remoteConfig.getObject("onboarding1", Onboarding::class.java) }

    companion object {
        const val LOCATION_PERMISSION_REQUEST = 1
        const val PLAY_ANIMATION = "playAnimation"
    }

    override fun initInjector() {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(bottom = true, top = true)

        setContentView(binding.root)

        // The button grows to cover the screen while the activity finishes, and the exit
        // transition is overridden with a no-op enter animation.
        binding.fabHome.setOnClickListener {
            growFab()
            finishAfterTransition()
            overridePendingTransition(R.anim.no_anim, 2130771999)
        }

        setUpView()
    }

    override fun onStart() {
        super.onStart()
        // Only an explicit true extra plays the shrink; a missing extra, or a missing extras
        // bundle, falls through as false.
        if (intent?.extras?.getBoolean(PLAY_ANIMATION, false) == true) {
            shrinkFab()
        }
        // Removing the extra keeps a later onStart, such as after returning from another screen,
        // from replaying the shrink.
        intent.removeExtra(PLAY_ANIMATION)
    }

    /**
     * Scale runs on the button while the fade runs on the home icon, so the icon fades out as the
     * button grows and fades back in as it shrinks; all three animators share the 300 ms duration.
     */
    private fun animateFab(fromX: Float, toX: Float, fromAlpha: Float, toAlpha: Float) {
        val scaleX = ObjectAnimator.ofFloat(binding.fabHome, "scaleX", fromX, toX)
        val scaleY = ObjectAnimator.ofFloat(binding.fabHome, "scaleY", fromX, toX)
        val fade   = ObjectAnimator.ofFloat(binding.ivHome, "alpha", fromAlpha, toAlpha)
        AnimatorSet().apply {
            duration = 300
            playTogether(scaleX, scaleY, fade)
            start()
        }
    }

    private fun growFab() {
        // The scale is the screen diagonal divided by half the button dimension; for example, a
        // 2000 px diagonal and a 64 px dimension give 2000 / 32 = 62.5, enough for the button to
        // cover the whole screen.
        val maxScale = (screenDiagSize() / (resources.getDimension(R.dimen.oda_size_32) / 2)).toFloat()
        animateFab(1f, maxScale, 1f, 0f)
    }

    private fun shrinkFab() {
        // Same factor as growFab, run in reverse so the button starts screen-sized and ends at its
        // normal size.
        val maxScale = (screenDiagSize() / (resources.getDimension(R.dimen.oda_size_32) / 2)).toFloat()
        animateFab(maxScale, 1f, 0f, 1f)
    }

    override fun onDestroy() {
        super.onDestroy()
        deviceRegistration.setDeviceInformation()
    }

    /**
     * Hands control back to the caller with RESULT_OK instead of opening a link; the caller
     * decides what that result does.
     */
    inner class MyAccountClickableSpan : ClickableSpan() {
        override fun onClick(view: View) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        /**
         * Keeps the default link styling but drops the underline and uses the primary color.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = resources.getColor(R.color.colorPrimary, theme)
        }
    }

    private fun setUpView() {

        with(settingsConfig) {
            // Headers
            binding.tvTitle.text = title
            val spannableString = SpannableString(description)
            val myAccountClickableSpan = MyAccountClickableSpan()
            // The span covers the first occurrence of descriptionLink inside description, from its
            // start index up to that index plus its length.
            spannableString.setSpan(
                myAccountClickableSpan, description.indexOf(descriptionLink),
                description.indexOf(descriptionLink) + descriptionLink.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvDescription.text = spannableString
            binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
            binding.tvLocationServices.text = feature2

            // Links
            binding.tvPrivacyPolicyLink.text = hyperlink1
            // Privacy and terms targets come from the onboarding config, while their labels come
            // from the settings config.
            binding.tvPrivacyPolicyLink.setOnClickListener {
                openUrl(linksConfig.ppLink)
            }

            binding.tvTermsLink.text = hyperlink2
            binding.tvTermsLink.setOnClickListener {
                openUrl(linksConfig.tosLink)
            }

            binding.tvScmLink.text = "Open SCM"
            binding.tvScmLink.setOnClickListener {
                startActivity(Intent(this@SettingsActivity, SplashActivity::class.java))
            }

            binding.tvCustomerServiceLink.text = hyperlink3
            binding.tvCustomerServiceLink.setOnClickListener {
                // The contact URL is read from the selected service at click time, so a change of
                // service is picked up without rebuilding the view.
                openUrl(odaPrefs.serviceSelected.contactUsUrl)
            }

            binding.tvCaSellInfoLink.text = hyperlink4
            binding.tvCaSellInfoLink.setOnClickListener {
                openUrl(settingsConfig.hyperlink4Url)
            }

            binding.tvCaPrivacyNoticeLink.text = hyperlink5
            binding.tvCaPrivacyNoticeLink.setOnClickListener {
                openUrl(settingsConfig.hyperlink5Url)
            }

            // Feedback
            binding.tvFeedbackTitle.text = feedbackTitle
            binding.tvFeedbackBody.text = feedbackDescription
            binding.btnSubmitFeedback.text = feedbackCTA
            binding.btnSubmitFeedback.setOnClickListener {
                openUrl(this.feedbackUrl)
            }

            // Footer
            val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            binding.tvCopyright.text = copyright.replace(yearPlaceholder, currentYear)

            binding.tvVersion.text = getString(
                R.string.app_version,
                "2.0.108",
                135
            )

            // Hide the feedback image once, after the first layout, if the content scrolls
            binding.scrollView.post {
                // canScrollVertically(1) tests whether content extends below the visible area; the
                // image stays visible only when everything fits on screen.
                if (pendingLayout) {
                    pendingLayout = false
                    binding.ivFeedback.visibility =
                        if (binding.scrollView.canScrollVertically(1)) View.GONE else View.VISIBLE
                }
            }
            binding.switchLocation.setOnCheckedChangeListener { _, isChecked ->
                if (suppressLocationChange) {
                    suppressLocationChange = false
                    return@setOnCheckedChangeListener
                }
                val enabled = isLocationPermissionEnabled()
                // Checking the switch without the permission opens the dialog when the system says
                // a rationale is due, or otherwise requests fine and coarse location directly;
                // checking it with the permission already granted does nothing further. Unchecking
                // always opens the dialog, which points to system settings.
                if (isChecked) {
                    if (!enabled) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this@SettingsActivity,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            )
                        ) {
                            showPermissionsDialog(enabled)
                        } else {
                            ActivityCompat.requestPermissions(
                                this@SettingsActivity,
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ),
                                LOCATION_PERMISSION_REQUEST
                            )
                        }
                    }
                } else {
                    showPermissionsDialog(enabled)
                }
                // Logged for every user toggle, including ones whose permission outcome is still
                // pending.
                analytics.logEvent("change_location_services", "location_change", isChecked.onOrOff())
            }
        }
    }

    /**
     * When no installed app can handle the URL, the click does nothing.
     */
    private fun openUrl(url: String) {
        val websiteIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (websiteIntent.resolveActivity(packageManager) != null) {
            startActivity(websiteIntent)
        }
    }

    /**
     * Only fine location counts as enabled, so a coarse-only grant reads as off.
     */
    private fun isLocationPermissionEnabled(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun loadSystemSettings() {
        // Opens this app's details page in system settings, where the user can change the
        // permission; onResume resyncs the switch on return.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        this.intent.addCategory(Intent.CATEGORY_DEFAULT)
        this.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * enable picks the message: enabledMessage when the permission is granted, disabledMessage
     * otherwise. The dialog is not cancelable, so the user must press one of its two buttons.
     */
    private fun showPermissionsDialog(enable: Boolean) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setTitle(locationError.title)
        val message = if (enable) locationError.enabledMessage else locationError.disabledMessage
        alertDialogBuilder.setMessage(message)

        // Call system settings when clicking confirm in the warning
        alertDialogBuilder.setPositiveButton(
            locationError.settingsButtonTitle
        ) { _, _ ->
            loadSystemSettings()
        }
        alertDialogBuilder.setNegativeButton(
            locationError.cancelButtonTitle
        ) { dialog, _ ->
            dialog.dismiss()
            // Cancel returns the switch to the actual permission state, undoing the user's toggle.
            updateLocationCheckState()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Whatever the grant outcome, the switch is set from the real permission state rather than
        // from grantResults.
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            updateLocationCheckState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from system settings or from the permission prompt with a changed
        // permission.
        updateLocationCheckState()
    }

    private var pendingLayout = true

    /**
     * The flag is set only when the assignment below will really change the switch, because the
     * listener fires only on a real change; otherwise a leftover flag would swallow the next user
     * toggle. Example: the switch is on and the permission is denied, so the flag becomes true,
     * the switch is set off, and the listener clears the flag.
     */
    private fun updateLocationCheckState() {
        suppressLocationChange = binding.switchLocation.isChecked != isLocationPermissionEnabled()
        binding.switchLocation.isChecked = isLocationPermissionEnabled()
    }
}
