/*
 * Shows the customer's program enrollments (online autopay, a second program driven by the ebill
 * channel flag, and paperless billing) and lets the user switch paperless billing on or off. On
 * every resume it requests the account overview detail. The observer stores the result, and
 * bindDataOnUi turns the flag values into row visibility, status labels and the switch state. A
 * switch tap opens a confirmation dialog; on confirm, hitApiToEnrollEbill sends a preference
 * update and records its direction in isForEnrollEbill for the success and error observers.
 * initViewModel must assign both lateinit view models before setObservers or onResume use them.
 */
package com.pelnelio.scm.module.account_overview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMSwitchButton
import com.pelnelio.scm.databinding.FragmentProgramEnrollmentsBinding
import com.pelnelio.scm.module.account_overview.model.AccountOverviewDetail
import com.pelnelio.scm.module.account_overview.model.AccountSubmodule
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import org.json.JSONArray

class ProgramEnrollmentsFragment : BaseFragment() {
    lateinit var binding: FragmentProgramEnrollmentsBinding
    private lateinit var serviceAccountViewModel: ServiceAccountViewModel
    private lateinit var prefViewModel: NotificationPreferenceViewModel
    private var accountDetailOverview: AccountOverviewDetail? = null
    /**
     * Records the direction of the last preference request: true for enroll, false for unenroll.
     * The success observer uses it to pick the message, and the error observer uses it to restore
     * the switch to the opposite state.
     */
    private var isForEnrollEbill = false

    companion object {
        const val TAG_NAME = "ProgramEnrollmentsFragment"
        /**
         * A getter, so every access returns a new empty Bundle rather than a shared instance.
         */
        val bundleArguments: Bundle get() = Bundle()

        /**
         * A null bundle leaves the fragment's arguments unset.
         */
        fun newInstance(bundle: Bundle?): ProgramEnrollmentsFragment =
            ProgramEnrollmentsFragment().apply { if (bundle != null) arguments = bundle }
    }

    private fun bindDataOnUi() {
        // If the overview or its customerProgram is null, nothing is rebound and the views keep
        // their previous state. On first load that means the rows are hidden and the switch is
        // off.
        accountDetailOverview?.customerProgram?.apply {
            when {
                // The empty check comes first so an empty flag hides the row instead of showing
                // "not enrolled". After that, "x" in any case means enrolled and the link offers
                // unenroll. Any other non-empty value, such as "N", shows not enrolled and the
                // link offers enroll.
                autopayStatusFlg.isEmptyString() -> {
                    binding.llOnlineAutopay?.makeGone()
                }
                autopayStatusFlg.equals("x", ignoreCase = true) -> {
                    binding.llOnlineAutopay?.makeVisible()
                    binding.tvOnlineAutopayEnrollStatus.text = getLabelText(R.string.ML_Enrolled)
                    Utility.makeTextUnderLine(binding.txtVOnlineAutopay)
                    binding.txtVOnlineAutopay.text = getLabelText(R.string.ML_UnEnroll)
                }
                else -> {
                    binding.llOnlineAutopay?.makeVisible()
                    binding.tvOnlineAutopayEnrollStatus.text = getLabelText(R.string.ML_NotEnrolled)
                    Utility.makeTextUnderLine(binding.txtVOnlineAutopay)
                    binding.txtVOnlineAutopay.text = getLabelText(R.string.ML_EPPEnroll)
                }
            }
            when {
                // Unlike autopay, only "X" (enrolled) and "Y" (not enrolled) show this row. Any
                // other value, including empty, hides it.
                ebillChannelFlg.equals("X", ignoreCase = true) -> {
                    binding.llDemandResponse?.makeVisible()
                    binding.tvDemandResponseEnrollStatus.text = getLabelText(R.string.ML_Enrolled)
                    Utility.makeTextUnderLine(binding.txtVDemandResponse)
                    binding.txtVDemandResponse.text = getLabelText(R.string.ML_UnEnroll)
                }
                ebillChannelFlg.equals("Y", ignoreCase = true) -> {
                    binding.llDemandResponse?.makeVisible()
                    binding.tvDemandResponseEnrollStatus.text = getLabelText(R.string.ML_NotEnrolled)
                    Utility.makeTextUnderLine(binding.txtVDemandResponse)
                    binding.txtVDemandResponse.text = getLabelText(R.string.ML_EPPEnroll)
                }
                else -> {
                    binding.llDemandResponse?.makeGone()
                }
            }
            // Both links are underlined again whichever branch ran, including links in rows that
            // are hidden.
            Utility.makeTextUnderLine(binding.txtVOnlineAutopay)
            Utility.makeTextUnderLine(binding.txtVDemandResponse)
            // An empty flag hides the row and resets the switch and label to not enrolled.
            // Otherwise "X" in any case checks the switch with the enrolled label, and every other
            // value unchecks it.
            if (ebillStatusFlg.isEmptyString()) {
                binding.llPaperlessBilling?.makeGone()
                binding.switchPaperlessBilling?.isChecked = false
                binding.tvPaperlessBillingEnrollStatus.text = getLabelText(R.string.ML_NotEnrolled)
            } else {
                binding.llPaperlessBilling?.makeVisible()
                binding.tvPaperlessBillingEnrollStatus.text = if (ebillStatusFlg.equals("X", ignoreCase = true)) {
                    binding.switchPaperlessBilling?.isChecked = true
                    getLabelText(R.string.ML_Enrolled)
                } else {
                    binding.switchPaperlessBilling?.isChecked = false
                    getLabelText(R.string.ML_NotEnrolled)
                }
            }
        }
    }

    private fun enroll() {
        // The {EMAIL} placeholder is matched case-sensitively and replaced with the default
        // service address email, or with an empty string when there is no address or email.
        val message = getLabelText(R.string.ML_Overview_EBILL_DETAIL).replace(
            "{EMAIL}", Utility.defaultServiceAddress?.email.orEmpty(), false)
        // By the time this dialog opens, the tap has already checked the switch, so Cancel
        // unchecks it again. Enroll proceeds only when a user is logged in.
        SCMAlertDialog.showDialog(
            message = message,
            activity = requireActivity(),
            title = getLabelText(R.string.ML_PaperlessEnrollConfirmationTitle),
            negativeTitle = getLabelText(R.string.ML_OTP_Btn_Cancel),
            negativeListener = {
                binding.switchPaperlessBilling?.isChecked = false
            },
            positiveTitle = getLabelText(R.string.ML_Enroll),
            positiveListener = {
                if (SharedUser.logInUser != null) {
                    showLoader()
                    hitApiToEnrollEbill(true)
                    SCMAnalyticsUtils.logR2Event("ebill_enroll_account_overview", "Account Overview")
                }
            }
        )
    }

    private fun unenroll() {
        // Mirrors enroll(): the tap has already unchecked the switch, so Cancel checks it again.
        SCMAlertDialog.showDialog(
            message = getLabelText(R.string.ML_PaperlessUnEnrollConfirmationMessage),
            activity = requireActivity(),
            title = getLabelText(R.string.ML_PaperlessUnEnrollConfirmationTitle),
            negativeTitle = getLabelText(R.string.ML_OTP_Btn_Cancel),
            negativeListener = {
                binding.switchPaperlessBilling?.isChecked = true
            },
            positiveTitle = getLabelText(R.string.ML_UnEnroll),
            positiveListener = {
                if (SharedUser.logInUser != null) {
                    showLoader()
                    hitApiToEnrollEbill(false)
                    SCMAnalyticsUtils.logR2Event("ebill_unenroll_account_overview", "Account Overview")
                }
            }
        )
    }

    private fun hitApiToEnrollEbill(isForEnrollEbill: Boolean) {
        // Stored before the login check, so the observers act on the direction most recently
        // requested.
        this.isForEnrollEbill = isForEnrollEbill
        if (SharedUser.logInUser != null) {
            showLoader()
            // The array holds one entry for the ebill program with an empty threshold. When
            // enrolling, its preferenceCommunicationDetails gets one item with status "1", medium
            // "MAIL" and the lowercased email. When unenrolling, that array is left empty.
            val jsonArray = JSONArray().apply {
                put(0, JsonPairUtils.buildJsonPair(
                    "programID", "BILL_PRGM-EBILL",
                    "thresholdValue", ""
                ).apply {
                    put("preferenceCommunicationDetails", JSONArray().apply {
                        if (isForEnrollEbill)
                            put(0, JsonPairUtils.buildJsonPair(
                                "communicationStatus", "1",
                                "medium", "MAIL"
                            ).apply {
                                put("value", Utility.defaultServiceAddress?.email.clean().lowercase())
                            })
                    })
                })
            }
            // The status argument is "1" to enroll and "2" to unenroll. The preference type is
            // sent only when enrolling and is empty otherwise. Account and customer numbers become
            // empty strings when there is no default service address.
            prefViewModel.updatePreferenceDE(jsonArray,
                Utility.defaultServiceAddress?.serviceAccountNumber.orEmpty(),
                Utility.defaultServiceAddress?.customerNumber.orEmpty(),
                if (isForEnrollEbill) "1" else "2",
                if (isForEnrollEbill) Utility.EBILPreferenceType.MPROF_PROFIL_ACCOUNT.value else "")
        }
    }

    /**
     * The loader shown here is hidden by the overview observer on success or by the error observer
     * on failure.
     */
    private fun hitApiToGetAccountOverViewDetails() {
        showLoader()
        serviceAccountViewModel.getAccountDetailOverviewDE()
    }

    private fun viewListner() {
        // The click listener reads the state after the toggle, so a checked switch means the user
        // turned it on and should see the enroll dialog.
        binding.switchPaperlessBilling?.setOnClickListener { view ->
            if ((view as SCMSwitchButton).isChecked) {
                enroll()
            } else {
                unenroll()
            }
        }
    }

    /**
     * The toolbar title is looked up by the submodule key "PROGRAM_ENROLMENT".
     */
    override fun getToolbarData() = getCommonToolBar(AccountSubmodule.getSubModuleTitle("PROGRAM_ENROLMENT"))

    override val analyticsScreenName: String get() = "Account Overview Program & Enrollment Options"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProgramEnrollmentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set UI
        binding.llOnlineAutopay?.makeGone()
        binding.llDemandResponse?.makeGone()
        binding.switchPaperlessBilling?.isChecked = false
        // View click listener
        viewListner()



        // Button Click
        // Autopay - Enroll/Unenroll
        binding.txtVOnlineAutopay.setOnClickListener { view ->
            getFragmentNavigationListener()?.loadModuleFragment("BILLING_AUTO_PAY", null)
        }
        // Demand Response - Enroll/Unenroll
        binding.txtVDemandResponse.setOnClickListener { view ->
            getFragmentNavigationListener()?.loadModuleFragment("WAYS_TO_SAVE", null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the autopay or ways-to-save screens shows the
        // current flags.
        hitApiToGetAccountOverViewDetails()
    }

    override fun initViewModel() {
        // ViewModelProvider(this) scopes both view models to this fragment rather than to its
        // activity.
        serviceAccountViewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
        prefViewModel = ViewModelProvider(this)[NotificationPreferenceViewModel::class.java]
    }

    override fun setObservers() {
        // ServiceAccountViewModel
        serviceAccountViewModel.accountOverviewDetail.observe(this) {
            // Each new overview replaces the stored one and triggers a full rebind.
            hideLoader()
            accountDetailOverview = it
            bindDataOnUi()
        }
        prefViewModel.getUpdatePreferenceDataAsLiveData().observe(this) {
            hideLoader()
            // Pressing the dialog's positive button reloads the overview, so the labels and switch
            // then reflect the server's state rather than the local toggle.
            SCMAlertDialog.showDialog(message = getLabelText(if (isForEnrollEbill) R.string.ML_PaperlessEnrollSuccessMessage else R.string.ML_PaperlessUnEnrollSuccessMessage),
                activity = requireActivity(),
                positiveListener = { hitApiToGetAccountOverViewDetails() })
        }
        // A failed overview load shows the error but leaves the views as they were last bound.
        serviceAccountViewModel.errorObserver.observe(this,  {
            logHttpError(it)
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
        })
        prefViewModel.errorObserver.observe(this,  {
            logHttpError(it)
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
            // Revert the switch to the state before the failed request
            if (it.requestTag == "UPDATE_PREFERENCE_DE") {
                binding.switchPaperlessBilling?.isChecked = !isForEnrollEbill
            }
        })
    }
}
