/*
 * Hosts the billing screens in one activity, which shows one screen at a time in a single
 * container. The launching intent carries a module id string, and initArguments copies it into
 * moduleId. On a fresh start, onCreate passes that id and the intent extras to loadModuleFragment,
 * which maps each known id to a fragment placed in R.id.fragmentContainer through
 * Utility.addOrReplaceFragment. The same field picks the toolbar title in getToolbarData. The
 * companion builds the matching inputs: createIntent stores the id under the key initArguments
 * reads, and getBundle packs a BillSummary as Gson JSON alongside a screen name.
 */
package com.pelnelio.scm.module.billing.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.google.gson.Gson
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.PlaceholderFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityBillingBinding
import com.pelnelio.scm.module.billing.model.BillSummary
import com.pelnelio.scm.module.billing.view.care_lira.CareFragment
import com.pelnelio.scm.module.billing.view.care_lira.EnrollInCAREorLIRAFragment
import com.pelnelio.scm.module.billing.view.care_lira.LiraFragment
import com.pelnelio.scm.module.billing.view.care_lira.PreLoginCareFragment
import com.pelnelio.scm.module.billing.view.care_lira.PreLoginEnrollInCAREorLIRAFragment
import com.pelnelio.scm.module.billing.view.care_lira.PreLoginLiraFragment
import com.pelnelio.scm.module.billing.view.care_lira.PreLoginUnEnrollCareLiraFragment
import com.pelnelio.scm.module.billing.view.epp.EPPFragment
import com.pelnelio.scm.module.billing.view.history.BillingHistoryFragment
import com.pelnelio.scm.module.billing.view.history.PaymentHistoryFragment
import com.pelnelio.scm.module.billing.view.payment_extention.PaymentArrangementFragment
import com.pelnelio.scm.module.billing.view.payment_extention.RequestInstallmentPlanFragment
import com.pelnelio.scm.module.billing.view.payment_extention.RequestPaymentExtensionFragment
import com.pelnelio.scm.module.billing.view.payment_location.PaymentLocationDetailFragment
import com.pelnelio.scm.module.billing.view.payment_location.PaymentLocationFragment
import com.pelnelio.scm.module.efficiency.view.PaperlessBillingFragment

/**
 * A single-container host whose content is chosen by a module id string. Because
 * loadModuleFragment is a public override, it can be called again with another id after creation,
 * and each call puts a new fragment into the same container.
 */
class BillingActivity : BaseActivity(), FragmentCommListener {
    /**
     * This default is kept when the intent has no extras or no string under the module id key. It
     * maps to CurrentBillFragment and the current bill toolbar title.
     */
    private var moduleId: String = "BILLING"

    /**
     * It is assigned in onCreate before setContentView, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBillingBinding

    /**
     * This must run before loadModuleFragment in onCreate, because the field it sets is what gets
     * dispatched.
     */
    private fun initArguments() {
        // With null extras the let block is skipped and moduleId keeps "BILLING".
        intent.extras?.let {
            // getString with a default returns the current moduleId when the key is missing or
            // maps to a null value, so the field is never set to null.
            moduleId = it.getString("com.pelnelio.scm.KEY_MODULE_ID", moduleId)
        }
    }

    /**
     * Only "BILLING_AUTO_PAY" gets the autopay label. For example, "BILL_CARE", "PRE_LOGIN_LIRA"
     * and an unknown id all fall to the current bill title. It reads the field, not the id most
     * recently passed to loadModuleFragment, so later screen swaps do not change this value.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? =
        when (moduleId) {
            "BILLING_AUTO_PAY" ->
                getCommonToolBar(Utility.getLabelText(R.string.ML_Autopay))

            else -> {
                // The else branch covers every id besides autopay, including ids that
                // loadModuleFragment does not recognise.
                getCommonToolBar(Utility.getLabelText(R.string.ML_CurrentBill))
            }
        }

    /**
     * Left empty because no view model is created at the activity level.
     */
    override fun initViewModel() {
    }

    override fun setObservers() {

    }

    /**
     * The moduleId parameter shadows the field. The when matches the parameter, and nothing here
     * writes the field, so a later call with "PAY_BILL" swaps the fragment while getToolbarData
     * still sees the launch id. The bundle is handed unchanged to each fragment's newInstance.
     */
    override fun loadModuleFragment(moduleId: String, bundle: Bundle?) {
        // This local shadows the activity's own supportFragmentManager property and refers to the
        // same manager.
        val supportFragmentManager: FragmentManager = supportFragmentManager
        // The when has no else branch, so an unknown id adds nothing and the container keeps its
        // current content, which is empty on a first launch. Several ids share a target: the three
        // payment arrangement ids open PaymentArrangementFragment, and five ids open
        // PlaceholderFragment, which also receives the id. Tags are shared too. For example,
        // "CurrentBillFragment" serves BILLING and BILLING_UTILITY_BILL, and
        // "EnrollTextToPayFragment" serves ENROLL_TEXT_TO_PAY and ENROLL_PAPERLESS_BILLING. A tag
        // lookup therefore cannot tell those screens apart.
        when (moduleId) {
            "PAY_BILL" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PayBillFragment.newInstance(bundle), "PayBillFragment", false, true
                )

            "BILL_DONATE_ENERGY" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    EnergyShareFragment.newInstance(bundle), "EnergyShareFragment", false, true
                )


            "BILL_DONATE_ENERGY_PRE_LOGIN" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    EnergySharePreLoginFragment.newInstance(bundle), "EnergySharePreLoginFragment", true, true
                )

            "BILLING_QUERIES" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    PlaceholderFragment.newInstance(moduleId, bundle),
                    "PlaceholderFragment", false, true
                )

            "BILLING_HISTORY" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    BillingHistoryFragment.newInstance(bundle), "BillingHistoryFragment", false, true
                )

            "BILLING_PAYMENT_ARRANGEMENT", "BILLING_INSTALLMENT_PLAN", "BILLING_PAYMENT_EXTENSION" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PaymentArrangementFragment.newInstance(bundle), "PaymentArrangementFragment", true, true
                )

            "BILLING_SET_BILL_ALERTS" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PlaceholderFragment.newInstance(moduleId, bundle), "PlaceholderFragment", false, true
                )

            "BILLING_PAYMENT_LOCATION" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PaymentLocationFragment.newInstance(bundle), "PaymentLocationFragment", false, true
                )

            "PRE_LOGIN_ENROLL_CARE_LIRA" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PreLoginEnrollInCAREorLIRAFragment.newInstance(bundle), "PreLoginEnrollInCAREorLIRAFragment", true, true
                )

            "REQUEST_EXTENSION" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    RequestPaymentExtensionFragment.newInstance(bundle), "RequestPaymentExtensionFragment", true, true
                )

            "BILL_ENROLL_DONATE_ENERGY" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    EnrollEnergyShareFragment.newInstance(bundle), "EnrollEnergySavingFragment", true, true
                )

            "BILLING_PAPERLESS" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PaperlessBillingFragment.newInstance(bundle), "PaperlessBillingFragment", false, true
                )

            "ENROLL_CARE_LIRA" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    EnrollInCAREorLIRAFragment.newInstance(bundle), "EnrollInCAREorLIRAFragment", true, true
                )

            "BILL_SUMMARY_DE" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    BillingSummaryFragmentDE.newInstance(bundle), "BillingSummaryFragment", true, true
                )

            "BILLING_BUDGET_MY_BILL" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PlaceholderFragment.newInstance(moduleId, bundle), "PlaceholderFragment", false, true
                )

            "BILLING_EQUAL_PAYMENT_PLAN" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    EPPFragment.newInstance(bundle), "EPPFragment", true, true
                )

            "SPECIAL_PROGRAMS" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    SpecialProgramsFragment.newInstance(bundle), "SpecialProgramsFragment", true, true
                )

            "PRE_LOGIN_CARE" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PreLoginCareFragment.newInstance(bundle), "PreLoginCareFragment", true, true
                )

            "PRE_LOGIN_LIRA" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PreLoginLiraFragment.newInstance(bundle), "PreLoginLiraFragment", true, true
                )

            "ENROLL_AUTO_PAY" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    EnrollAutoPayFragment.newInstance(bundle), "EnrollAutoPayFragment", false, true
                )

            "BILL_CARE" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    CareFragment.newInstance(bundle), "CareFragment", true, true
                )

            "BILL_LIRA" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    LiraFragment.newInstance(bundle), "LiraFragment", true, true
                )

            "BILLING_PAYMENT_LOCATION_DETAIL" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PaymentLocationDetailFragment.newInstance(bundle), "PaymentLocationDetailFragment", true, true
                )

            "BILLING" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    CurrentBillFragment.newInstance(bundle), "CurrentBillFragment", false, true
                )

            "REQUEST_INSTALLMENT_PLAN" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    RequestInstallmentPlanFragment.newInstance(bundle), "RequestInstallmentPlanFragment", true, true
                )

            "BILLING_RATE_ANALYSIS" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PlaceholderFragment.newInstance(moduleId, bundle), "PlaceholderFragment", false, true
                )

            "BILLING_UTILITY_BILL" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    CurrentBillFragment.newInstance(bundle),
                    "CurrentBillFragment", false, true
                )

            "ENROLL_TEXT_TO_PAY" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    EnrollTextToPayFragment.newInstance(bundle), "EnrollTextToPayFragment", false, true
                )

            "BILL_SUMMARY" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    BillingSummaryFragment.newInstance(bundle), "BillingSummaryFragment", true, true
                )

            "PRE_LOGIN_UNENROLL_CARE_LIRA" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PreLoginUnEnrollCareLiraFragment.newInstance(bundle), "PreLoginEnrollInCAREorLIRAFragment", true, true
                )

            "BILLING_TEXT_TO_PAY" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    TextToPayFragment.newInstance(bundle), "TextToPayFragment", false, true
                )

            "BILLING_LEVEL_PAY" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PlaceholderFragment.newInstance(moduleId, bundle), "PlaceholderFragment", false, true
                )

            "PAYMENT_DE" -> {
                // This branch shows PaymentHistoryFragment but registers it under the tag
                // "BillingHistoryFragment", the same tag BILLING_HISTORY uses.
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    PaymentHistoryFragment.newInstance(bundle), "BillingHistoryFragment", false, true
                )
            }
            "BILLING_AUTO_PAY"->
                Utility.addOrReplaceFragment(
                    supportFragmentManager,
                    R.id.fragmentContainer,
                    EnrollAutoPayStepOneFragmentDE.newInstance(bundle),
                    "EnrollAutoPayStepOneFragment", false, true
                )

            "ENROLL_PAPERLESS_BILLING" ->
                Utility.addOrReplaceFragment(
                    supportFragmentManager, R.id.fragmentContainer,
                    EnrollTextToPayFragment.newInstance(bundle), "EnrollTextToPayFragment", false, true
                )
        }
    }

    /**
     * Runs the setup steps in a fixed order: inflate, apply insets, set content, read arguments,
     * then load the first screen only on a fresh start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating before setContentView gives the lateinit binding a value before anything reads
        // it.
        binding = ActivityBillingBinding.inflate(layoutInflater)
        // Insets are handled for the bottom edge and the soft keyboard but not the top edge.
        binding.root.handleEdgeToEdge(top = false, bottom = true, ime = true)
        setContentView(binding.root)
        // This must come before the next line, because loadModuleFragment is given the field value
        // that this call fills in.
        initArguments()
        // savedInstanceState is null only on first creation. After a recreation such as a
        // rotation, the fragment manager restores the existing fragment on its own, so loading
        // again would put a fresh copy in its place. The full extras bundle, including the module
        // id key, becomes the fragment's input.
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent?.extras)
    }

    /**
     * These builders produce the intents and bundles that this activity and its fragments read.
     */
    companion object {
        const val TAG = "BillingActivity"
        /**
         * getBundle writes a BillSummary as a JSON string under this key, so any reader has to
         * parse the JSON back, for example with Gson, to get the object.
         */
        const val KEY_CURRENT_BILL_DATA = "KEY_CURRENT_BILL_DATA"
        /**
         * getBundle always writes this key, even when the value is an empty string.
         */
        const val KEY_PAYMENT_SCREEN_NAME = "KEY_PAYMENT_SCREEN_NAME"
        /**
         * Builds the only intent shape initArguments understands: the module id under
         * "com.pelnelio.scm.KEY_MODULE_ID", plus optional extra data.
         */
        fun createIntent(
            context: Context,
            moduleId: String,
            bundle: Bundle? = null
        ): Intent {
            // An explicit intent, so the system always launches this activity rather than
            // resolving one.
            val intent =
                Intent(context, BillingActivity::class.java).putExtra(
                    "com.pelnelio.scm.KEY_MODULE_ID",
                    moduleId
                )
            // putExtras copies every key of the bundle into the intent. A bundle key named
            // "com.pelnelio.scm.KEY_MODULE_ID" would replace the moduleId argument set just above.
            if (bundle != null)
                intent.putExtras(bundle)
            // A typical chain is createIntent(ctx, "PAY_BILL", getBundle(summary, name)). The
            // extras then hold the id, the JSON and the name, and onCreate hands all three to
            // PayBillFragment.newInstance.
            return intent
        }

        /**
         * With a null summary the bundle holds only the screen name key. For example,
         * getBundle(null) yields a single entry whose value is an empty string. With a summary it
         * holds two entries.
         */
        fun getBundle(summary: BillSummary?, screenNAme: String = ""): Bundle {
            return Bundle().apply {
                summary?.also {
                    // A new Gson instance is created on every call, and it serializes the
                    // summary's fields into a JSON string.
                    putString(KEY_CURRENT_BILL_DATA, Gson().toJson(it))
                }
                putString(KEY_PAYMENT_SCREEN_NAME, screenNAme)
            }
        }
    }
}
