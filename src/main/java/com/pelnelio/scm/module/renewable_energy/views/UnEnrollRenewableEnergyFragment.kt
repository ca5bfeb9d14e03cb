/*
 * Shows a screen where a customer stops taking part in a renewable energy rider program, with a
 * reason picker and an optional free-text reason. onCreate reads the Riders from the arguments.
 * onViewCreated then builds the reason list from that rider's zDropReasonNav JSON, sets the labels
 * for the rider code and wires the buttons. Submit is enabled only when the checkbox is ticked and
 * a reason is chosen. On confirm, the "please specify" field is validated if it is visible, and
 * then the view model is called with UN_ENROLL_ACTION. Observers hide the loader and show either a
 * success dialog or an error alert.
 */
package com.pelnelio.scm.module.renewable_energy.views

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentUnEnrollRenewableEnergyBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.renewable_energy.model.RenewableEnrollment
import com.pelnelio.scm.module.renewable_energy.model.Riders
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import org.json.JSONObject

class UnEnrollRenewableEnergyFragment : BaseFragment() {
    /**
     * Set only in onCreate from the arguments, and compared against rider-code constants
     * throughout; a code matching none of the listed constants falls to the final else branches.
     */
    private var riderData: Riders? = null
    /**
     * Filled from the view model response just before showSuccessPage runs, so createReviewItems
     * can read its effective end date.
     */
    private var renewableEnrollment: RenewableEnrollment? = null
    private var riderCodeArg = ""
    private lateinit var binding: FragmentUnEnrollRenewableEnergyBinding
    private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel
    /**
     * The chosen reason, null until the picker returns one; it gates the submit button and is
     * passed back to the picker as the preselected item.
     */
    var selectedItem
        : OptionItem? = null
    /**
     * Display name of the program, set in initView before any click can happen; later reused in
     * the failure message, the success title and the success message.
     */
    private var selecedProgram = ""
    private var icvHowDidYouHear: ItemContentView? = null
    private var icvPleaseSpecifyId: ItemContentView? = null


    /**
     * Builds the rows shown in the success dialog from riderData and the latest response.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val titleID = when {
            riderData?.riderCode == RenewableEnergyActivity.greenPowerFR -> R.string.ML_100_Option
            riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK -> R.string.ML_100_Option
            riderData?.riderCode == RenewableEnergyActivity.RECSelectRK -> R.string.ML_100_Option
            else -> R.string.Ml_Fixed_Amount
        }
        getLabelText(titleID)

        val reviewList = ArrayList<ReviewItem>()
        // The 100% renewable code gets a single fixed message row; every other code gets a "New
        // Participation: None" row plus an effective end date row.
        if(riderData?.riderCode == RenewableEnergyActivity.renewableEnergy){
            reviewList.add(
               ReviewItem("", "","Thank you for your request to stop participating in 100% Renewable Energy program. Your cancellation will be completed effective the last meter read date this program was billed.")
            )
        }
        else{
            reviewList.add(
                ReviewItem(
                    "",
                    getLabelText(R.string.ML_New_Participation),
                    "None"
                )
            )
            reviewList.add(
                ReviewItem(
                    "",
                    "Effective End Date:",
                    if (renewableEnrollment?.effectiveEndDate.clean().isNonEmptyString()) SCMDateUtils.convertStringToGivenDateFormat(
                        renewableEnrollment?.effectiveEndDate.clean(), "MM/dd/yyyy", "MMM dd, yyyy"
                    ) else getLabelText(R.string.ML_Not_Available_)
                )
            )
        }

        return reviewList
    }

    /**
     * Created with the fragment and attached to the reason field in initView; every tap opens the
     * reason picker.
     */
    private val userRoleListener: View.OnClickListener = View.OnClickListener { v -> this.onHowDidYouHearClick(v) }

    private var howDidYouHearList = ArrayList<OptionItemImpl>()

    /**
     * Despite the name, this sends UN_ENROLL_ACTION for the current rider; the loader stays up
     * until the response, installment or error observer hides it.
     */
    fun hitApiToEnrollProgram() {
        showLoader()
        paymentArrangementViewModel.enrollRenewAbleEnergy(riderData, RenewableEnergyActivity.UN_ENROLL_ACTION)
    }

    private fun initListener() {
        // One list is shared by every confirm click and cleared at the start of each, so rules
        // from earlier clicks do not pile up.
        val validationRules = ArrayList<Validation>()

        binding.bottomCTA.btnNext?.let { button ->
            button.setOnClickListener {
                onConfirmClick(validationRules, it)
            }
        }

        binding.bottomCTA.btnCancel?.let { button ->
            button.setOnClickListener {
                onCancelClick(it)
            }
        }

    }

    private fun onConfirmClick(validationRules: ArrayList<Validation>, view: View) {
        validationRules.clear()
        // The free-text field is only validated while it is shown; when validation fails nothing
        // is sent.
        if (icvPleaseSpecifyId?.view?.visibility == View.VISIBLE) {
            ValidationUtils.addValidation(icvPleaseSpecifyId, validationRules)
            Validator.with(requireActivity())
                .setListener(object : Validator.OnValidateListener {
                    override fun onValidateFailed(errors: List<String>) {
                    }

                    override fun onValidateSuccess(values: List<String>) {
                        hitApiToEnrollProgram()
                    }
                }).validate(validationRules)
        } else hitApiToEnrollProgram()
    }

    private fun onCancelClick(view: View) {
        // Cancel leaves the screen without any request.
        activity?.onBackPressed()
    }

    private fun initView() {
        // Reasons come from the rider's zDropReasonNav JSON; a null value is replaced by "{}" so
        // the parse step always receives a JSON object.
        howDidYouHearList = ArrayList()
        howDidYouHearList.addAll(
            Riders.mapOptions(
                JSONObject(
                    riderData?.zDropReasonNav ?: "{}"
                )
            )
        )

        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_submit)
        icvHowDidYouHear =
            ItemContentView(requireActivity(), binding.eltHowDidYouHear)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setOnClickListener(userRoleListener)
                .setEndIconSCMFont(SCMUIUtils.getRightArrowText(), iconColor = ColorUtils.getPrimaryTextColor(requireContext()))

        // The free-text reason is capped at 128 characters and must not be empty; it starts hidden
        // and is shown only by the picker callback.
        icvPleaseSpecifyId =
            ItemContentView(requireActivity(), binding.eltPleaseSpecifyId)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addMaxLengthFilter(128)
                .addValidationRule(
                    NotEmptyRule(
                        Utility.getLabelText(
                            R.string.ML_Please_Specify
                        )
                    )
                )
        icvPleaseSpecifyId?.view?.makeGone()

        // Each checkbox tap re-evaluates whether submit can be enabled.
        binding.cBoxUnderstandId?.setOnClickListener {
            onInitViewSubmitClick(it)
        }

        // Picks the program name, prompt, checkbox text and picker hint by rider code. Green Power
        // FR and KR share one set, and REC Select RB and RK share another; any other code uses the
        // solar pilot texts.
        if(riderData?.riderCode == RenewableEnergyActivity.renewableEnergy){
            selecedProgram = getLabelText(R.string.ML_100_Renewable_Energy)
            binding.txtVRenewableEnergyId.text =
                getLabelText(R.string.ML_Wish_to_Stop_Participating_100)
            binding.cBoxUnderstandId.text =
                getLabelText(R.string.ML_Participating_In_100)
            icvHowDidYouHear?.setHint(getLabelText(R.string.ML_Why_do_you_want_to_stop_100))
        }
        else  if (riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || riderData?.riderCode == RenewableEnergyActivity.greenPowerKR) {
            selecedProgram = getLabelText(R.string.ML_Green_Power)
            binding.txtVRenewableEnergyId.text =
                getLabelText(R.string.ML_Wish_to_Stop_Participating)
            binding.cBoxUnderstandId.text =
                getLabelText(R.string.ML_Participating_In_Green_Power)
            icvHowDidYouHear?.setHint(getLabelText(R.string.ML_Why_do_you_want_to_stop_Green_Power))
        } else if (riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK) {
            selecedProgram = getLabelText(R.string.ML_REC_Select)
            binding.txtVRenewableEnergyId.text =
                getLabelText(R.string.ML_Wish_to_Stop_Participating_Rec)
            binding.cBoxUnderstandId.text =
                getLabelText(R.string.ML_Participating_In_Rec)
            icvHowDidYouHear?.setHint(getLabelText(R.string.ML_Why_do_you_want_to_stop_Rec))
        } else {
            selecedProgram = getLabelText(R.string.ML_Solar_Pilot_Program)
            binding.txtVRenewableEnergyId.text =
                getLabelText(R.string.ML_Wish_to_Stop_Participating_Solar)
            binding.cBoxUnderstandId.text =
                getLabelText(R.string.ML_Participating_In_Solar)
            icvHowDidYouHear?.setHint(getLabelText(R.string.ML_Why_do_you_want_to_stop_Solar))
        }
    }

    private fun onInitViewSubmitClick(view: View) {
        manageSubmitBtn()
    }

    fun manageSubmitBtn() {
        // Enabled exactly when the box is checked and a reason is chosen; the free-text reason is
        // not checked here but at confirm time.
        binding.bottomCTA.btnNext.isEnabled =
            binding.cBoxUnderstandId?.isChecked == true && selectedItem != null
    }

    /**
     * The error is logged, the loader is hidden and the error message is shown in an alert.
     */
    private fun showErrorFromObserver(errorObserver: ErrorObserver) {
        logHttpError(errorObserver)
        hideLoader()
        SCMAlertDialog.showDialog(errorObserver.message, requireActivity())

    }

    override fun setObservers() {
        // This screen uses this stream only to hide the loader.
        paymentArrangementViewModel.selectedInstallmentLiveData.observe(this) {
            hideLoader()
        }

        // The response is stored before branching, so the success page can build its review rows
        // from it.
        paymentArrangementViewModel.enrollResponseRenewableEnergy.observe(
            this
        ) { enrollRes: RenewableEnrollment->
            hideLoader()
            this.renewableEnrollment = enrollRes
            if (enrollRes.isSuccess) {
                showSuccessPage()
            } else {
                // The failure label followed by the program name, for example the label plus "
                // Green Power" text for a Green Power rider.
                val message = "${getLabelText(R.string.ML_You_have_Failed_To_Un_Enroll)} $selecedProgram"
                SCMAlertDialog.showDialog(message, requireActivity())
            }
        }

        paymentArrangementViewModel.errorObserver.observe(
            this,
            Observer { errorObserver -> showErrorFromObserver(errorObserver) })
    }

    private fun showSuccessPage(message: String = "") {
        if (activity != null) {
            // The page title is "Stop " followed by the program name.
            val title = "Stop $selecedProgram"
            // Solar pilot VB and VK keep the bare name; every other code gets " Program" appended,
            // so a REC Select rider reads as "<REC Select label> Program".
            val selecedProgramTemp =
                if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB) selecedProgram else if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK) selecedProgram else "$selecedProgram Program"
            val totalBundle = SuccessExtrasBuilder().transactionID("")
                .transactionMessage("${getLabelText(R.string.ML_Your_Account_Has_been_un_enrolled)} $selecedProgramTemp.")
                .isRenewableEnergy(true)
                .pageTitle(title).items(createReviewItems()).build()
            // Closing the success dialog also leaves this screen.
            SuccessDialogFragment.show(parentFragmentManager, totalBundle, object : DialogListener {
                override fun onDialogDismissed(isDialogDismissed: Boolean) {
                    activity?.onBackPressed()
                }
            })
        }
    }

    /**
     * Opens a single-choice dialog over the parsed reasons, preselecting the current choice.
     */
    private fun onHowDidYouHearClick(view: View) {
        ItemSelectionDialogFragment.Builder().title(getLabelText(R.string.ML_Please_Select))
            .singleChoice(howDidYouHearList, object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(item: OptionItem) {
                    // The field shows the title of the chosen item, and that item becomes
                    // selectedItem for the submit check.
                    icvHowDidYouHear?.setText(item.title)
                    selectedItem = item
                    // The free-text field is only shown for the "Other" reason
                    if (selectedItem?.title == "Other") {
                        icvPleaseSpecifyId?.view?.makeVisible()
                    } else {
                        icvPleaseSpecifyId?.view?.makeGone()
                    }
                    // Submit is refreshed because the reason may have just become non-null.
                    manageSubmitBtn()
                }
            }, selectedItem).show(childFragmentManager)
    }

    /**
     * The toolbar title follows the same rider-code grouping as initView, with the solar pilot
     * title as the fallback.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? = when {
        riderData?.riderCode == RenewableEnergyActivity.renewableEnergy -> getCommonToolBar(getLabelText(R.string.ML_Stop_100_Renewable_Energy))
        riderData?.riderCode == RenewableEnergyActivity.greenPowerFR -> getCommonToolBar(getLabelText(R.string.ML_Stop_Green_Power))
        riderData?.riderCode == RenewableEnergyActivity.greenPowerKR -> getCommonToolBar(getLabelText(R.string.ML_Stop_Green_Power))
        riderData?.riderCode == RenewableEnergyActivity.RECSelectRB -> getCommonToolBar(getLabelText(R.string.ML_Stop_REC_Select))
        riderData?.riderCode == RenewableEnergyActivity.RECSelectRK -> getCommonToolBar(getLabelText(R.string.ML_Stop_REC_Select))
        else -> getCommonToolBar(getLabelText(R.string.ML_Stop_Solar_Pilot_Program))
    }

    override fun initViewModel() {
        // Scoped to this fragment, so the observers in setObservers listen to this screen's own
        // requests.
        paymentArrangementViewModel =
            ViewModelProvider(this).get(PaymentArrangementViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the value stored under EXTRA_DATA by getBundleArguments; without arguments,
            // riderData stays null.
            riderData = it.getParcelable(EXTRA_DATA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUnEnrollRenewableEnergyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because it creates the input views. manageSubmitBtn runs last so
        // the button starts disabled, since no reason has been chosen yet.
        initView()
        initListener()
        manageSubmitBtn()
    }


    companion object {
        const val EXTRA_DATA = "Renewable_EXTRA_DATA"
        const val TAG_NAME = "UnEnrollRenewableEnergyFragment"

        /**
         * A null bundle leaves the fragment without arguments, so onCreate finds no rider.
         */
        fun newInstance(arg: Bundle?): UnEnrollRenewableEnergyFragment {
            val fragment = UnEnrollRenewableEnergyFragment()
            if (arg != null) {
                fragment.arguments = arg
            }
            return fragment
        }

        /**
         * Stores the rider under EXTRA_DATA, the key that onCreate reads back.
         */
        fun getBundleArguments(riders: Riders?): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_DATA, riders)
            }
        }


    }
}
