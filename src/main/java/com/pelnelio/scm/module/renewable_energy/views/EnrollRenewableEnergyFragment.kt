/*
 * Lets a customer enroll in, or change participation in, one of several renewable-energy rider
 * programs, chosen by the rider code carried in a Riders argument. onCreate reads the rider and an
 * edit flag from the arguments. initView then sets the texts, link target, radio options and
 * amount field for that program code, and in edit mode it pre-selects an option by simulating a
 * click. Radio taps, the acknowledgement checkbox and the how-did-you-hear chooser each call
 * manageSubmitBtn to decide again whether submit is enabled. Submit validates the visible inputs,
 * writes the amount and chosen rider code into riderData, and asks PaymentArrangementViewModel to
 * enroll; the observed response either opens a success dialog built from review items or shows a
 * failure alert.
 */
package com.pelnelio.scm.module.renewable_energy.views

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.utils.toDecimalPlaces
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentEnrollRenewableEnergyBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.renewable_energy.model.RenewableEnrollment
import com.pelnelio.scm.module.renewable_energy.model.Riders
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessDialogFragment
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import org.json.JSONObject

/**
 * Its fields carry state between the radio and checkbox handlers, the chooser callback, the submit
 * path and the response observers, so most methods read flags that another method set earlier.
 */
class EnrollRenewableEnergyFragment : BaseFragment() {

    /**
     * Assigned in initViewModel; setObservers and hitApiToEnrollProgram both use it, so both
     * depend on initViewModel having run first, otherwise lateinit access throws.
     */
    private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel
    private lateinit var binding: FragmentEnrollRenewableEnergyBinding
    /**
     * Rider being enrolled, read from the arguments in onCreate. It is also the request payload,
     * because onSubmitClicked overwrites riderVariable and hitApiToEnrollProgram may overwrite
     * riderCode before sending it. A null rider makes every riderCode comparison false, so it
     * falls into the final else branches.
     */
    var riderData: Riders? = null
    /**
     * True when changing an existing enrollment. It switches the visible layout, the submit rules,
     * the button label, the toolbar title, the success texts and the action passed to the view
     * model.
     */
    private var isEditable: Boolean = false
    internal var icvAmountId: ItemContentView? = null
    internal var icvPleaseSpecifyId: ItemContentView? = null
    internal var selectedItem: OptionItem? = null
    /**
     * Set by either radio handler. manageSubmitBtn also forces it true for the 100% renewable and
     * solar pilot codes, whose radio buttons are hidden in initView.
     */
    private var isRdBtnChecked: Boolean = false
    /**
     * True after a tap on rBtnBlockId, which shows the amount field, and false after a tap on
     * rBtn100Id; createReviewItems uses it to choose the participation label.
     */
    var isBlokedCheck: Boolean = false
    /**
     * Rider code chosen by the last radio tap through getRiderCode, and empty until then.
     * hitApiToEnrollProgram sends it for every code except the 100% renewable and solar pilot
     * ones.
     */
    private var riderCodeArg = ""
    /**
     * Display name of the program, set in initView for each rider code and reused in the failure
     * alert and the success texts. It stays empty for a code that no branch matches.
     */
    private var selecedProgram = ""
    /**
     * Latest enroll response. It is stored before the success page is built so that
     * createReviewItems can read its effectiveStartDate.
     */
    private var renewableEnrollment: RenewableEnrollment? = null
    internal var icvHowDidYouHear: ItemContentView? = null
    /**
     * Options shown by the how-did-you-hear chooser, filled in initView from the rider's
     * enroll-reason JSON.
     */
    private var howDidYouHearList: ArrayList<OptionItemImpl> = ArrayList()
    override fun initViewModel() {

        paymentArrangementViewModel =
            ViewModelProvider(this).get(PaymentArrangementViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys pair with getBundleArguments; missing arguments leave riderData null and
        // isEditable false.
        riderData = arguments?.getParcelable(EXTRA_DATA)
        isEditable = arguments?.getBoolean(EXTRA_DATA_EDITABLE) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEnrollRenewableEnergyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The order of these calls matters. initView creates the ItemContentViews and may simulate
     * radio clicks; initListener then replaces the button label set in initView and attaches the
     * submit handler; manageSubmitBtn finally sets the starting enabled state from the checkbox,
     * the chooser selection and the radio flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        manageSubmitBtn()
    }

    override fun setObservers() {
        // This observer only hides the loader; the installment value itself is not used here.
        paymentArrangementViewModel.selectedInstallmentLiveData.observe(
            this,
            Observer {
                hideLoader()
            })
        paymentArrangementViewModel.enrollResponseRenewableEnergy.observe(
            this,
            Observer { enrollResponse ->
                hideLoader()
                // The response is kept before branching so that the success page can build its
                // date row from it.
                renewableEnrollment = enrollResponse
                if (enrollResponse.isSuccess) {
                    showSuccessPage()
                } else {
                    // The failure text is the label followed by the program name, so an unmatched
                    // code shows only the label and a trailing space.
                    val message = getLabelText(R.string.ML_You_have_Failed_To_Enroll) +
                        " " +
                        selecedProgram
                    SCMAlertDialog.showDialog(message, requireActivity())
                }
            })
        // Network errors take a separate path: the HTTP error is logged, the loader is hidden and
        // the message is shown.
        paymentArrangementViewModel.errorObserver.observe(this, this::onErrorObserved)
    }

    private fun initView() {
        // textToDisplay fills txtV3 and textToLink is handed to makeClickableSpan as the link
        // text. The first two branches pass the same label for both, while the solar pilot and
        // fallback branches use two different labels.
        var textToDisplay = ""
        var textToLink = ""
        if (riderData?.riderCode == RenewableEnergyActivity.renewableEnergy) {
            textToLink = getLabelText(R.string.ML_The_Dominion_Energy_Click)
            textToDisplay = getLabelText(R.string.ML_The_Dominion_Energy_Click)
        } else if (riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || riderData?.riderCode == RenewableEnergyActivity.greenPowerKR) {
            textToLink = getLabelText(R.string.ML_Dominion_Energy_Green_Power_program_Click)
            textToDisplay = getLabelText(R.string.ML_Dominion_Energy_Green_Power_program_Click)
        } else if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB || riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK) {
            textToLink = getLabelText(R.string.ML_Virginia_Community_Solar_Pilot_)
            textToDisplay = getLabelText(R.string.Ml_Solar_Pilot_Program_Detail_)
        } else {
            textToLink = getLabelText(R.string.ML_Dominion_Energy_REC_Select_program_)
            textToDisplay = getLabelText(R.string.ML_The_Dominion_Energy_REC_Select)
        }
        binding.txtV3.text = textToDisplay

        Utility.makeClickableSpan(
            binding.txtV3,
            textToDisplay,
            textToLink,
            object : SCMClickableSpan.OnSpanClickListener {
                override fun onSpanClicked(widget: View) {
                    // This repeats the rider-code branching used for the text above, so a program
                    // code that is added must be handled in both places to keep the text and its
                    // link target matched.
                    if (riderData?.riderCode == RenewableEnergyActivity.renewableEnergy) {
                        NavigationUtils.openExternalBrowser(Utility.RENEWABLE_100_PERCENT)
                    } else if (riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || riderData?.riderCode == RenewableEnergyActivity.greenPowerKR) {
                        NavigationUtils.openExternalBrowser(Utility.RENEWABLE_GREEN_POWER)
                    } else if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB || riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK) {
                        NavigationUtils.openExternalBrowser(Utility.RENEWABLE_SOLAR_PILOT)
                    } else {
                        NavigationUtils.openExternalBrowser(Utility.RENEWABLE_REC_SELECT)
                    }
                }
            })

        // The list is replaced rather than appended to, so running initView again, for example
        // after the view is recreated, does not duplicate the options.
        howDidYouHearList = arrayListOf()
        // A null enroll-reason string falls back to an empty JSON object. Malformed JSON would
        // still make the JSONObject constructor throw JSONException.
        val jsonString = riderData?.zEnrollReasonNav ?:"{}"
        val jsonObject = JSONObject(jsonString)
        howDidYouHearList.addAll(Riders.mapOptions(jsonObject))

        //Submit Button
        binding.bottomCTA.btnNext.text = getLabelText(R.string.ML_submit)

        //How did you hear
        icvHowDidYouHear = ItemContentView(requireActivity(), binding.eltHowDidYouHear)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setHint(getLabelText(R.string.ML_How_Did_You_Hear_About_This))
            .setOnClickListener(userRoleListener)
            .setEndIconSCMFont(
                SCMUIUtils.getRightArrowText(), null,
                ColorUtils.getPrimaryTextColor(requireContext())
            )

        //Please Specify

        icvPleaseSpecifyId = ItemContentView(requireActivity(), binding.eltPleaseSpecifyId)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addMaxLengthFilter(128)
            .addValidationRule(NotEmptyRule(Utility.getLabelText(R.string.ML_Please_Specify)))
        // Created with a required-value rule but hidden at setup; onSubmitClicked validates it
        // only while it is visible.
        icvPleaseSpecifyId?.view?.makeGone()

        // The two RECSelect codes count whole blocks rather than money, so they get a block-count
        // hint and a block-count empty message. Every other code uses the amount labels.
        val hintText = if (riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK) "Number of Blocks *"
        else getLabelText(R.string.ML_Enter_Amount)
        val invalidAmountmsg = if (riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK) "Please Enter Number of Blocks *"
        else getLabelText(R.string.ML_Please_Enter_Amount)

        // In edit mode the field is pre-filled from the stored riderVariable only when that value
        // parses above 0.0. Otherwise the field starts empty and the user must type a value.
        var amount =""
        if(isEditable){
            if(riderData?.riderVariable.parseDouble() > 0.0){
                amount = riderData?.riderVariable.toDecimalPlaces(2)
            }
        }

        //Amount Option
        icvAmountId = ItemContentView(requireActivity(), binding.eltAmountId)
            .setInputType(3)
            .setHint(hintText)
            .setText(amount)
            .addMinMaxValueFilter(1, 999999999)
            .setEndIconSCMFont(
                getString(R.string.scm_info_icon),
                this::onAmountInfoClicked,
                iconSize = FontIconDrawable.ICON_SIZE_DEFAULT
            )
            .addValidationRule(NotEmptyRule(invalidAmountmsg))
        // Starts hidden; onHundredOptionSelected shows it and onBlockOptionSelected hides it
        // again.
        icvAmountId?.view?.makeGone()


        // The 100% renewable program offers no options, so both radio buttons are hidden and
        // manageSubmitBtn treats the option as already chosen.
        if (riderData?.riderCode == RenewableEnergyActivity.renewableEnergy) {
            selecedProgram = getLabelText(R.string.ML_100_Renewable_Energy)
            binding.rBtn100Id.makeGone()
            binding.rBtnBlockId.makeGone()
            binding.txtV4.makeVisible()
            binding.txtV5.makeVisible()
            binding.txtVSelectBelowOptionsId.makeGone()
        } else if ((riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || riderData?.riderCode == RenewableEnergyActivity.greenPowerKR) || (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB || riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK)
            || (riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK)
        ) {
            // Green Power shows both radio buttons and the option prompt, and swaps in its own
            // body text and acknowledgement text.
            if (riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || riderData?.riderCode == RenewableEnergyActivity.greenPowerKR) {
                selecedProgram = getLabelText(R.string.ML_Green_Power)
                binding.txtV4.makeGone()
                binding.txtV5.makeGone()
                binding.rBtn100Id.makeVisible()
                binding.rBtnBlockId.makeVisible()
                binding.txtVSelectBelowOptionsId.makeVisible()
                binding.rBtn100Id.text = getLabelText(R.string.ML_Match_100_Of_your_home)
                binding.rBtnBlockId.text = getLabelText(R.string.ML_Purchase_Renewable_Energy)
                binding.txtV2.text = getLabelText(R.string.ML_The_Dominion_Energy_Green_Power)
                binding.cBoxUnderstandId.text =
                    getLabelText(R.string.ML_Understand_That_By_Submitting_This_Request_Green_Power)
            } else if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB || riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK) {
                // The solar pilot codes hide the options and the amount field. The user only
                // acknowledges interest with the checkbox, which is why manageSubmitBtn needs only
                // the checkbox for these codes.
                selecedProgram = "Virginia community solar pilot program"
                binding.txtV2.makeGone()
                binding.txtV4.makeGone()
                binding.txtV5.makeGone()
                binding.txtVSelectBelowOptionsId.makeGone()
                binding.rBtnBlockId.makeGone()
                binding.rBtn100Id.makeGone()
                binding.eltAmountId.makeGone()
                binding.txtVSelectBelowOptionsId.makeVisible()

                binding.txtV3.makeVisible()
                binding.txtVRenewableEnergyId.makeVisible()
                binding.txtVRenewableEnergyId.text =
                    getLabelText(R.string.I_am_interested_in_the_Virginia_Community_Solar)
                binding.cBoxUnderstandId.text =
                    getLabelText(R.string.Ml_Solar_Pilot_Program_checkbox)
            } else if (riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK) {
                // REC Select shows both radio buttons with its own labels, and its amount field
                // counts blocks (see hintText).
                selecedProgram = getLabelText(R.string.ML_REC_Select)
                binding.txtVSelectBelowOptionsId.makeGone()
                binding.txtV4.makeGone()
                binding.txtV5.makeGone()
                binding.rBtn100Id.makeVisible()
                binding.rBtnBlockId.makeVisible()
                binding.txtVSelectBelowOptionsId.makeVisible()
                binding.txtV3.makeVisible()
                binding.rBtn100Id.text = getLabelText(R.string.ML_Match_100_of_Your_Home)
                binding.rBtnBlockId.text =
                    getLabelText(R.string.ML_Purchase_Renewable_Energy_Fixed_Number)
                binding.cBoxUnderstandId.text =
                    getLabelText(R.string.ML_Understand_That_By_Submitting_This_Request)
                binding.txtV2.text = getLabelText(R.string.ML_The_Dominion_Energy_REC_Select)
                binding.txtV2.makeGone()
            }
        }

        // rBtn100Id runs onBlockOptionSelected and rBtnBlockId runs onHundredOptionSelected. Going
        // by their bodies, the first hides the amount field and the second shows it.
        binding.rBtn100Id.setOnClickListener { onBlockOptionSelected(it) }
        binding.rBtnBlockId.setOnClickListener { onHundredOptionSelected(it) }
        binding.cBoxUnderstandId.setOnClickListener { onCheckboxChanged(it) }

        // In edit mode greenPowerKR, solarPilotProgramVK and RECSelectRK count as the 100% option,
        // and every other code counts as a fixed amount. performClick runs the same handler a tap
        // would, which restores isRdBtnChecked, riderCodeArg and the amount field's visibility.
        // Example: a stored greenPowerFR rider with riderVariable "20" shows formatCurrency(20.0),
        // and clicking rBtnBlockId sets riderCodeArg to greenPowerFR.
        if (isEditable) {
            binding.txtVParticipationDataValue.text =
                if (riderData?.riderCode == RenewableEnergyActivity.greenPowerKR || riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK) {
                    binding.txtVEditAmountId.makeGone()
                    binding.txtVEditAmountIdValue.makeGone()
                    binding.rBtn100Id.performClick()
                    getLabelText(R.string.ML_100_Option)
                } else {
                    binding.txtVEditAmountId.makeVisible()
                    binding.txtVEditAmountIdValue.makeVisible()
                    binding.txtVEditAmountIdValue.text = CurrencyUtils.formatCurrency(
                        riderData?.riderVariable.parseDouble(0.0)
                    )
                    binding.rBtnBlockId.performClick()
                    getLabelText(R.string.Ml_Fixed_Amount)
                }
            binding.llEditId.makeVisible()
            binding.llEnrollId.makeGone()
            // The chooser row is hidden when editing, which matches manageSubmitBtn not requiring
            // selectedItem in edit mode.
            icvHowDidYouHear?.view?.let { it.makeGone() }
        } else {
            binding.llEditId.makeGone()
            binding.llEnrollId.makeVisible()
            // The solar pilot codes also skip the chooser, and manageSubmitBtn's solar branch does
            // not require a selection.
            if(riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB || riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK){
                icvHowDidYouHear?.view?.let { it.makeGone() }
            }else{
                icvHowDidYouHear?.view?.let { it.makeVisible() }
            }
        }

    }

    /**
     * Shows the rule for the amount field's info icon. Green Power gets the multiple-of-2 message;
     * REC Select and every other code share the whole-number message.
     */
    private fun onAmountInfoClicked(view: View) {
        val msg = when (riderData?.riderCode) {
            RenewableEnergyActivity.RECSelectRB, RenewableEnergyActivity.RECSelectRK -> {
                Utility.getLabelText(R.string.ML_Amount_Must_Be_Whole)
            }
            RenewableEnergyActivity.greenPowerFR, RenewableEnergyActivity.greenPowerKR -> {
                Utility.getLabelText(R.string.ML_Amount_Must_Be_Multiple_Of_2)
            }
            else -> {
                Utility.getLabelText(R.string.ML_Amount_Must_Be_Whole)
            }
        }
        SCMAlertDialog.showDialog(msg, requireActivity())
    }

    /**
     * A checkbox tap only re-checks whether submit should be enabled; the checked state is read
     * directly in manageSubmitBtn.
     */
    private fun onCheckboxChanged(view: View) {
        manageSubmitBtn()
    }

    /**
     * Selects the 100% option. The other radio button is unchecked by hand so that only one stays
     * checked. Example: a greenPowerFR rider gets getRiderCode(false), which is greenPowerKR.
     */
    private fun onBlockOptionSelected(view: View) {
        isRdBtnChecked = true
        icvAmountId?.view?.let { it.makeGone() }
        binding.rBtnBlockId.isChecked = false
        isBlokedCheck = false
        riderCodeArg = getRiderCode(false)
        manageSubmitBtn()
    }

    // true picks the fixed-amount variant of the current program's rider code
    private fun getRiderCode(isBlockOption: Boolean): String {
        return if (riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || riderData?.riderCode == RenewableEnergyActivity.greenPowerKR) {
            if (isBlockOption) {
                RenewableEnergyActivity.greenPowerFR
            } else {
                RenewableEnergyActivity.greenPowerKR
            }
        } else if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB || riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK) {
            if (isBlockOption) {
                RenewableEnergyActivity.solarPilotProgramVB
            } else {
                RenewableEnergyActivity.solarPilotProgramVK
            }
        } else if (riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK) {
            if (isBlockOption) {
                RenewableEnergyActivity.RECSelectRB
            } else {
                RenewableEnergyActivity.RECSelectRK
            }
        } else {
            RenewableEnergyActivity.renewableEnergy
        }
    }

    /**
     * Selects the fixed-amount option, shows the amount field and marks isBlokedCheck for the
     * review items. Example: a RECSelectRK rider gets getRiderCode(true), which is RECSelectRB.
     */
    private fun onHundredOptionSelected(view: View) {
        isRdBtnChecked = true
        binding.rBtn100Id.isChecked = false
        isBlokedCheck = true
        icvAmountId?.view?.let { it.makeVisible() }
        riderCodeArg = getRiderCode(true)
        manageSubmitBtn()
    }

    /**
     * Each expression of the form !(!a || !b) equals a && b. Example: in enroll mode for Green
     * Power, with the checkbox ticked and a radio tapped but nothing picked in the chooser,
     * selectedItem is null and the button stays disabled.
     */
    internal fun manageSubmitBtn() {
        // The 100% renewable program has no radio buttons to tap, so the radio requirement is
        // treated as met.
        if(riderData?.riderCode == RenewableEnergyActivity.renewableEnergy){
            isRdBtnChecked = true
        }
        if (isEditable) {
            binding.bottomCTA.btnNext.isEnabled =
                !(!binding.cBoxUnderstandId.isChecked || !isRdBtnChecked)
        } else {
            if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB || riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK) {
                isRdBtnChecked = true
                binding.bottomCTA.btnNext.isEnabled =
                    !(!binding.cBoxUnderstandId.isChecked || !isRdBtnChecked)
            } else {
                binding.bottomCTA.btnNext.isEnabled =
                    !(!binding.cBoxUnderstandId.isChecked || selectedItem == null || !isRdBtnChecked)
            }
        }
    }

    /**
     * A property initialiser, so the listener exists before initView passes it to the chooser
     * field.
     */
    private val userRoleListener = View.OnClickListener { v -> onHowDidYouHearClicked(v) }

    /**
     * The current selectedItem is passed back in so the dialog can mark the previous choice. The
     * callback stores the new option, shows its title in the field and re-evaluates the submit
     * button.
     */
    private fun onHowDidYouHearClicked(v: View) {
        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_Please_Select))
            .singleChoice(howDidYouHearList, { option ->
                selectedItem = option
                icvHowDidYouHear?.setText(option.title)
                manageSubmitBtn()
            }, selectedItem)
            .show(childFragmentManager)
    }

    /**
     * validations is the single list created in initListener. It is cleared on each submit so
     * rules from earlier taps do not pile up. riderVariable is written from the amount text before
     * validation runs, and hitApiToEnrollProgram is handed to Validator as its listener rather
     * than called directly.
     */
    private fun onSubmitClicked(validations: ArrayList<Validation>) {
        if ((icvAmountId?.view?.isVisible == true) || (icvPleaseSpecifyId?.view?.isVisible == true)) {
            validations.clear()
            if ((icvAmountId?.view?.isVisible == true)) {
                riderData?.riderVariable = icvAmountId?.rawText.clean()
                ValidationUtils.addValidation(icvAmountId, validations)
            } else {
                // A hidden amount field means the 100% option, so any stale amount is cleared from
                // the payload.
                riderData?.riderVariable = ""
            }

            if ((icvPleaseSpecifyId?.view?.isVisible == true)) {
                ValidationUtils.addValidation(icvPleaseSpecifyId, validations)
            }
            Validator.with(requireActivity()).setListener { hitApiToEnrollProgram() }
                .validate(validations)

        } else {
            // With no visible inputs to check, the amount is cleared and the enroll request goes
            // out at once.
            riderData?.riderVariable = ""
            hitApiToEnrollProgram()
        }

    }

    /**
     * Rewrites riderCode before sending. Solar pilot codes keep their original value, and the
     * programs with paired codes send riderCodeArg. Example: a rider that arrived as greenPowerKR,
     * where the user then taps rBtnBlockId, is sent as greenPowerFR. The action constant depends
     * only on isEditable.
     */
    internal fun hitApiToEnrollProgram(){
        if (riderData?.riderCode == RenewableEnergyActivity.renewableEnergy) {
            riderData?.riderCode = RenewableEnergyActivity.renewableEnergy
        } else if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB || riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK) {

        } else {
            riderData?.riderCode = riderCodeArg
        }
        // The loader is hidden again by whichever observer fires: the enroll response, the
        // installment data or the error.
        showLoader()
        paymentArrangementViewModel.enrollRenewAbleEnergy(
            riderData,
            if (isEditable) RenewableEnergyActivity.EDIT_ENROLL_ACTION else RenewableEnergyActivity.ENROLL_ACTION
        )
    }

    private fun initListener() {
        // Created once and captured by the submit lambda, so every tap reuses the same list.
        val validations = arrayListOf<Validation>()
        // Solar pilot codes label the button "Pre-Enroll" in enroll mode; other codes use the
        // enroll label, and edit mode uses the submit label.
        val txtTltle = if (!isEditable) {
            if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB) {
                "Pre-Enroll"
            } else if (riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK) {
                "Pre-Enroll"
            } else
                getLabelText(R.string.ML_Enroll)
        } else {
            getLabelText(R.string.ML_submit)
        }
        binding.bottomCTA.btnNext?.text = txtTltle
        binding.bottomCTA.btnNext?.setOnClickListener { onSubmitClicked(validations) }
        // Cancel just pops back without sending anything.
        binding.bottomCTA.btnCancel?.setOnClickListener { activity?.onBackPressed() }
    }

    private fun onErrorObserved(errorObserver: ErrorObserver?) {
        logHttpError(errorObserver)
        hideLoader()
        SCMAlertDialog.showDialog(errorObserver?.message, requireActivity())
    }

    /**
     * Returns without acting when the fragment is no longer attached, because the response can
     * arrive after detach. The transactionID parameter is not read; the builder always receives an
     * empty string.
     */
    private fun showSuccessPage(transactionID: String = "") {
        if (activity != null) {
            var pageTitle = ""
            var description = ""
            // Edit mode uses a generic "Change" title and description built from selecedProgram;
            // enroll mode picks a description per rider code below.
            if (isEditable) {
                pageTitle =
                    "Change " +
                        selecedProgram + " " +
                        getLabelText(R.string.ML_Success_Confirmation)
                description = "You have successfully edited your participation in the " +
                    selecedProgram +
                    " program."
            } else {
                // The title joins the program name and the confirmation words with a double space.
                pageTitle = selecedProgram +
                    "  Enrollment Confirmation"
                description = when {
                    riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVB ||riderData?.riderCode == RenewableEnergyActivity.solarPilotProgramVK -> {
                        "Thank you for your interest in the Virginia Community Solar Pilot Program. A member of our Renewable Energy team will reach out to you via email once this program is open for enrollment."
                    }
                    riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || riderData?.riderCode == RenewableEnergyActivity.greenPowerKR -> {
                        "Your account is now enrolled in the Northwind Utilities Green Power program"
                    }
                    riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK -> {
                        "Your account is now enrolled in the Northwind Utilities REC Select program"
                    }
                    else -> {
                        getLabelText(R.string.ML_Your_Account_Has_been_enrolled) +
                            " " + selecedProgram + " program."
                    }
                }
            }

            val extras = SuccessExtrasBuilder()
                .isRenewableEnergy(true)
                .statusIconCode("")
                .transactionID("")
                .pageTitle(pageTitle)
                .items(createReviewItems())
                .transactionMessage(description)
                .build()

            // Dismissing the success dialog triggers a back press, which leaves this screen once
            // the flow is done.
            SuccessDialogFragment.show(parentFragmentManager, extras , object : DialogListener {
                override fun onDialogDismissed(isAnimated: Boolean) {
                    activity?.onBackPressed()
                }
            })
        }
    }

    /**
     * Builds the summary rows. The 100% renewable code gets one fixed message row; the solar pilot
     * codes get no rows; every other code gets a participation row, an optional amount row and a
     * date row. Example: RECSelectRB with "7" typed gives the rows Fixed Amount, "Number of
     * Blocks:" 7, and the date.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val items = arrayListOf<ReviewItem>()
        if (riderData?.riderCode == RenewableEnergyActivity.renewableEnergy) {
            val item = ReviewItem(
                "",
                "",
                "Thank you for your 100% Renewable Energy enrollment request. It may take up to one billing cycle to complete your enrollment. Customers who currently participate in other Northwind Utilities Renewable Programs or Riders will be converted to 100% Renewable Energy."
            )
            items.add(item)
        }
        if (riderData?.riderCode != RenewableEnergyActivity.renewableEnergy && riderData?.riderCode != RenewableEnergyActivity.solarPilotProgramVB && riderData?.riderCode != RenewableEnergyActivity.solarPilotProgramVK) {
            val item = ReviewItem(
                "",
                getLabelText(R.string.ML_New_Participation),
                if (isBlokedCheck) {
                    getLabelText(R.string.Ml_Fixed_Amount)
                } else {
                    getLabelText(R.string.ML_100_Option)
                }
            )
            items.add(item)
            // The amount row appears only while the amount field is visible, that is after
            // rBtnBlockId was tapped. Blocks are shown as an integer (fallback 0) and other
            // amounts as currency, so "12" for Green Power becomes formatCurrency(12.0).
            if ((icvAmountId?.view != null) && (icvAmountId?.view?.isVisible == true)) {
                val title = if ((riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK))
                    "Number of Blocks:"
                else getLabelText(R.string.ML_Dollar_Amount)
                val amount =  if ((riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK)){
                    (icvAmountId?.rawText?.parseInt(0) ?: 0).toString()
                }else{
                    CurrencyUtils.formatCurrency((icvAmountId?.rawText?.parseDouble(0.0)
                        ?: 0.0))
                }
                val item2 = ReviewItem(
                    "",
                    title,
                    amount
                )
                items.add(item2)
            }

            if(riderData?.riderCode != RenewableEnergyActivity.solarPilotProgramVB && riderData?.riderCode != RenewableEnergyActivity.solarPilotProgramVK) {
                // The response date is reformatted from MM/dd/yyyy to MMM dd, yyyy. Its row is
                // labelled with the effective end date label but reads effectiveStartDate.
                val item3 = ReviewItem(
                    "",
                    getLabelText(R.string.Ml_Effective_End_Date),
                    SCMDateUtils.convertStringToGivenDateFormat(
                        renewableEnrollment?.effectiveStartDate.clean(),
                        "MM/dd/yyyy", "MMM dd, yyyy"
                    )
                )
                items.add(item3)
            }
        }
        return items
    }

    /**
     * The unbraced if-else chains nest. The middle condition then picks the REC Select or Green
     * Power title, and the last else covers the solar pilot codes as well as any unmatched or null
     * code. Edit mode prefixes each title with the change label.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        if (isEditable) {
            return if (riderData?.riderCode == RenewableEnergyActivity.renewableEnergy) {
                getCommonToolBar(
                    getLabelText(R.string.ML_Change) +
                        " " +
                        getLabelText(R.string.ML_Start_100_Renewable_Energy)
                )
            } else if (riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || riderData?.riderCode == RenewableEnergyActivity.greenPowerKR
                || riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK
            ) if (riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK) getCommonToolBar(
                getLabelText(R.string.ML_Change) +
                    " " +
                    getLabelText(R.string.ML_REC_Select)
            ) else getCommonToolBar(
                getLabelText(R.string.ML_Change) +
                    " " +
                    getLabelText(R.string.ML_Green_Power)
            ) else getCommonToolBar(
                getLabelText(R.string.ML_Change) +
                    " " +
                    getLabelText(R.string.ML_Solar_Pilot_Program)
            )

        } else {
            return if (riderData?.riderCode == RenewableEnergyActivity.renewableEnergy) {
                getCommonToolBar(
                    getLabelText(R.string.ML_Start_100_Renewable_Energy)
                )
            } else if (riderData?.riderCode == RenewableEnergyActivity.greenPowerFR || riderData?.riderCode == RenewableEnergyActivity.greenPowerKR
                || riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK
            ) if (riderData?.riderCode == RenewableEnergyActivity.RECSelectRB || riderData?.riderCode == RenewableEnergyActivity.RECSelectRK) getCommonToolBar(
                getLabelText(R.string.ML_Start_REC_Select)
            ) else getCommonToolBar(
                getLabelText(R.string.ML_Start_Green_Power)
            ) else getCommonToolBar(
                "Start " +
                    getLabelText(R.string.ML_Solar_Pilot_Program)
            )
        }
    }

    companion object {
        const val TAG_NAME = "EnrollRenewableEnergyFragment"
        const val EXTRA_DATA = "Renewable_EXTRA_DATA"
        const val EXTRA_DATA_EDITABLE = "Renewable_EXTRA_DATA_EDITABLE"
        /**
         * Arguments are attached only when given; without them onCreate leaves riderData null and
         * isEditable false.
         */
        fun newInstance(args: Bundle?): EnrollRenewableEnergyFragment {
            val fragment = EnrollRenewableEnergyFragment()
            if (args != null) fragment.arguments = args
            return fragment
        }

        /**
         * isChange is stored under EXTRA_DATA_EDITABLE and becomes isEditable. The default of
         * false opens the enroll variant of the screen.
         */
        fun getBundleArguments(data: Riders?, isChange: Boolean = false): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_DATA, data)
            bundle.putBoolean(EXTRA_DATA_EDITABLE, isChange)
            return bundle
        }
    }
}
