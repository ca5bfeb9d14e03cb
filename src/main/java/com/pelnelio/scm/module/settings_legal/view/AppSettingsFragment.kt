/*
 * Settings screen whose working control is a switch for fingerprint sign-in, backed by the boolean
 * preference "TOUCH_ENABLE". Turning the switch on does not save anything by itself: it starts the
 * biometric controller and puts the switch back to off. The listener given to the controller
 * writes the preference for each outcome. Each of those callbacks then calls handleTouchID, so the
 * switch always ends up showing what was stored. onViewCreated runs initView, initBiometric,
 * setListenerOnWidgets and setTextOnWidgets in that order, all after onCreateView has set the
 * lateinit binding that every one of them reads.
 */
package com.pelnelio.scm.module.settings_legal.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.biometric.BiometricCallbackListener
import com.pelnelio.scm.application.biometric.BiometricPromptController
import com.pelnelio.scm.application.data.PreferenceHelper
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMLanguageUtils
import com.pelnelio.scm.application.utils.SCMModuleUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.setForegroundRipple
import com.pelnelio.scm.databinding.FragmentAppSettingsBinding

class AppSettingsFragment() : BaseFragment() {
    private lateinit var binding: FragmentAppSettingsBinding
    private var biometricController: BiometricPromptController? = null

    companion object {
        const val TAG_NAME = "AppSettingsFragment"

        /**
         * Always sets a non-null arguments Bundle, holding a copy of the given bundle's entries,
         * or empty when none is passed.
         */
        fun newInstance(bundle: Bundle? = null): AppSettingsFragment {
            val fragment = AppSettingsFragment()
            val extra = Bundle()
            bundle?.let { bundle ->
                extra.putAll(bundle)
            }
            fragment.arguments = extra
            return fragment
        }

    }

    /**
     * Reacts only to switchTouchID. Turning it off writes false at once, with no prompt. Turning
     * it on only starts the biometric flow.
     */
    private val checkedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            when (buttonView) {
                binding.switchTouchID -> {
                    if (isChecked) {
                        // The switch stays off until biometric authentication succeeds
                        biometricController?.onTouchIdClick()
                        // The listener is detached while the switch is reset to off. Otherwise
                        // that reset would run the off branch below and write false over whatever
                        // the biometric callback has stored.
                        binding.switchTouchID?.setOnCheckedChangeListener(null)
                        binding.switchTouchID?.isChecked = false
                        binding.switchTouchID?.setOnCheckedChangeListener(this)
                    } else {
                        PreferenceHelper.setPreference("TOUCH_ENABLE", false)
                    }
                }
            }
        }
    }

    /**
     * Makes the switch match the stored preference. Example: if the preference is true, isChecked
     * becomes true, and because the listener is detached, this neither restarts the prompt nor
     * writes the preference back.
     */
    private fun handleTouchID() {
        binding.switchTouchID?.setOnCheckedChangeListener(null)
        binding.switchTouchID?.isChecked = PreferenceHelper.getBoolean("TOUCH_ENABLE")
        binding.switchTouchID?.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Returns early while the fragment is not attached. The controller then stays null, and every
     * ?. call on it, including the one in the switch listener, does nothing.
     */
    private fun initBiometric() {
        val activity: FragmentActivity = activity ?: return
        biometricController = BiometricPromptController(
            activity,
            binding.llTouchID,
            object : BiometricCallbackListener {

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    PreferenceHelper.setPreference("TOUCH_ENABLE", true)
                    handleTouchID()
                }

                override fun onAuthenticationFailed() {
                    PreferenceHelper.setPreference("TOUCH_ENABLE", false)
                    handleTouchID()
                }

                override fun onAuthenticationError(errorCode: Int, message: CharSequence) {
                    PreferenceHelper.setPreference("TOUCH_ENABLE", false)
                    // Only error codes 1 and 2 show a dialog, each with its own label. Every other
                    // code just stores false and re-syncs the switch.
                    when (errorCode) {
                        2 -> {
                            val labelText =
                                getLabelText(R.string.ML_TouchIDError_Common)
                            SCMAlertDialog.showDialog(labelText, requireActivity())

                        }
                        1 -> {
                            val labelText =
                                getLabelText(R.string.ML_TouchIDError_NewAdded)
                            SCMAlertDialog.showDialog(labelText, requireActivity())
                        }
                    }
                    handleTouchID()
                }

                override fun biometricCanceled() {
                    PreferenceHelper.setPreference("TOUCH_ENABLE", false)
                    handleTouchID()
                }
            })
        // initBiometric and then handleBiometric are called on the new controller, in this order.
        biometricController?.initBiometric()
        biometricController?.handleBiometric()
    }

    override fun setObservers() {
    }

    private fun initView() {
        binding.clPreferredLanguage?.setForegroundRipple()
        binding.llLocationSetting?.setForegroundRipple()
        binding.clPreferredLanguage?.makeGone()
        binding.llLocationSetting?.makeGone()
        binding.llTouchID?.setForegroundRipple()
    }

    /**
     * The switch listener attached here is detached and attached again by handleTouchID, called
     * from setTextOnWidgets just after.
     */
    private fun setListenerOnWidgets() {
        binding.llLocationSetting?.setOnClickListener(onLocationSharingClick)

        binding.clPreferredLanguage?.setOnClickListener(onPreferredLanguageClick)


        binding.llTouchID?.setOnClickListener(onTouchIdRowClick)

        binding.btnDone?.setOnClickListener(onDoneClick)
        binding.switchTouchID?.setOnCheckedChangeListener(checkedChangeListener)
    }


    private fun setTextOnWidgets() {
        binding.tvPreferredLanguage?.text = SCMLanguageUtils.getSelectedLanguageName()
        handleTouchID()
    }

    override fun initViewModel() {

    }

    override val analyticsScreenName: String get() {
        return "Settings"
    }

    /**
     * The common toolbar is returned only when this fragment is not nested in a parent fragment.
     * Nested instances return null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return if (parentFragment == null) getCommonToolBar(SCMModuleUtils.getModuleLabel("APP_SETTING")) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logR2Event("settings")
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initBiometric()
        setListenerOnWidgets()
        setTextOnWidgets()
    }

    /**
     * Acts only while the preference is true, asking for confirmation before disabling. While it
     * is false, tapping the row does nothing, and enabling goes through the switch.
     */
    private val onTouchIdRowClick = View.OnClickListener {
        if (PreferenceHelper.getBoolean("TOUCH_ENABLE")) {
            SCMAlertDialog.showDialog(
                "Are you sure you want to disable Fingerprint ID?",
                it.context as Activity,
                null,
                false,
                getLabelText(R.string.ML_Others_Span_OK),
                onConfirmDisableTouchIdClick,
                getLabelText(R.string.ML_CANCEL)
            )

        }
    }
    private val onLocationSharingClick = View.OnClickListener {
        binding.switchLocationSharing?.toggle()
    }
    private val onPreferredLanguageClick =
        View.OnClickListener {
            activity?.let { currentActivity ->
                if (currentActivity is AppCompatActivity) {
                    SCMLanguageUtils.showChangeLanguageDialog(currentActivity)
                }
            }
        }
    /**
     * After confirming, false is stored and the screen is left with goBack instead of re-syncing
     * the switch.
     */
    private val onConfirmDisableTouchIdClick = View.OnClickListener {
        PreferenceHelper.setPreference("TOUCH_ENABLE", false)
        goBack()
    }
    private val onDoneClick = View.OnClickListener {
        goBack()
    }

}
