package com.pelnelio.scm.module.contact_support.view

import android.os.Bundle
import android.view.View
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.MediaPickerCallback
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.widget.FontIconDrawable
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentContactUsBinding
import com.pelnelio.scm.module.common.model.SCMState
import java.util.ArrayList
import java.util.Date

/**
 * Contact form screen. Most inputs come in two sets, a plain set and a set whose names end in Doc,
 * each bound to its own view in FragmentContactUsBinding.
 */
class ContactUsFragment : BaseFragment(), MediaPickerCallback {

    private lateinit var binding: FragmentContactUsBinding
    /**
     * The chosen topic. Its validation rule checks this field, not the text shown in the topic
     * input.
     */
    private var messageTopic: OptionItem? = null
    private var states = ArrayList<SCMState>()

    /**
     * The chosen document type. It is validated the same way as messageTopic.
     */
    private var docType: OptionItem? = null
    /**
     * The date picked in the date-of-birth dialog. The rule on icvDob passes only when this is
     * non-null.
     */
    private var dateOfBirth: Date? = null

    private var icvEmail: ItemContentView? = null
    private var icvEmailDoc: ItemContentView? = null
    private var icvAdditionalEmail: ItemContentView? = null
    private var icvUsername: ItemContentView? = null
    private var icvDocType: ItemContentView? = null
    private var icvTopic: ItemContentView? = null
    private var icvPhone: ItemContentView? = null
    private var icvAdditionalPhone: ItemContentView? = null
    private var icvServiceAccount: ItemContentView? = null

    private var icvFirstName: ItemContentView? = null
    private var icvLastName: ItemContentView? = null
    private var icvBusinessName: ItemContentView? = null
    private var icvTaxId: ItemContentView? = null
    private var icvDob: ItemContentView? = null
    private var icvServiceAddress: ItemContentView? = null
    private var icvCity: ItemContentView? = null
    private var icvState: ItemContentView? = null
    private var icvZip: ItemContentView? = null

    private var icvPhoneDoc: ItemContentView? = null
    private var icvFirstNameDoc: ItemContentView? = null
    private var icvLastNameDoc: ItemContentView? = null
    private var icvServiceAddressDoc: ItemContentView? = null
    private var icvCityDoc: ItemContentView? = null
    private var icvStateDoc: ItemContentView? = null
    private var icvZipDoc: ItemContentView? = null

    private var icvComments: ItemContentView? = null

    /**
     * Passes the current topic id, or null if none is chosen yet, together with the request code
     * that identifies this chooser.
     */
    private val messageTopicListener = View.OnClickListener {
        openBottomSheetSelection(REQ_CODE_CHOOSER_MESSAGE_TOPIC, Utility.arrMessageTopic,
            messageTopic?.id, getLabelText(R.string.ML_COMMON_Topic))
    }

    private val docTypeListener = View.OnClickListener {
        openBottomSheetSelection(REQ_CODE_CHOOSER_DOC_TYPE, Utility.arrDocType,
            docType?.id, getLabelText(R.string.ML_DOCUMENT_TYPE))
    }

    /**
     * Both date bounds are computed from today when the dialog opens, so the allowed range moves
     * from day to day. The current dateOfBirth, possibly null, is passed as the starting value.
     */
    private val onDOBClick = View.OnClickListener {
        SCMUIUtils.showDateMonthYearPickerDialog(requireActivity(), dateOfBirth, Utility.minusFromTodayDate(0, 100, 0),
            Utility.minusFromTodayDate(1), REQ_CODE_CHOOSER_DATE_OF_BIRTH)
        // The field is filled from a dialog, not by typing, so the keyboard is hidden.
        SCMUIUtils.hideKeyboard(it)
    }

    /*
  * Private methods
  */
    private fun initViews() {
        binding.tvCustomerSolution.makeUnderLine()

        binding.tvCustomerSolution.makeUnderLine()

        // The state pickers depend on this list. When the list for "USA" comes back null or empty,
        // states are fetched.
        states = Utility.getStatesByCountry("USA")
        if (states == null || states.isEmpty()) {
            fetchStatesForCountry()
        }

        // Skipped when the fragment has no activity. Inside the block requireActivity() cannot
        // throw, since activity is already known to be non-null.
        activity?.also {
            // Each Doc field repeats the setup of the matching plain field against its own view,
            // so each set keeps its own text and validation state.
            icvServiceAddress = ItemContentView(requireActivity(), binding.eltServiceAddress)
                .setHint(getLabelText(R.string.ML_ServiceAddress))
                .setInputType(1)
                .addMaxLengthFilter(100)
                .addValidationRule(NotEmptyRule("Please enter Service Address."))

            icvServiceAddressDoc = ItemContentView(requireActivity(), binding.eltServiceAddressDoc)
                .setHint(getLabelText(R.string.ML_ServiceAddress))
                .setInputType(1)
                .addMaxLengthFilter(100)
                .addValidationRule(NotEmptyRule("Please enter Service Address."))

            // The info icon uses ContactUsClickListener with code 3. The state fields use 4 and 5,
            // so these codes need to stay distinct.
            icvServiceAccount = ItemContentView(requireActivity(), binding.eltServiceAccount)
                .setHint(getLabelText(R.string.ML_AccountNumber))
                .setInputMask(SCMDefaultFiltersUtils.getDefaultAccountNumberFormatter())
                .addMaxLengthFilter(SCMDefaultFiltersUtils.getDefaultAccountNumberMaxLength())
                .setInputType(3)
                .setEndIconSCMFont(
                    getString(R.string.scm_info_icon),
                    ContactUsClickListener(3, this),
                    faIconSize = FontIconDrawable.ICON_SIZE_DEFAULT
                )
                .addValidationRules(Utility.getCommonAccountNumberValidationRules())

            icvFirstName = ItemContentView(requireActivity(), binding.eltFirstName)
                .setHint(getLabelText(R.string.ML_FirstName))
                .setInputType(12)
                .addMaxLengthFilter(Utility.getFirstNameMaxLength())
                .addValidationRule(NotEmptyRule("Please enter First Name."))

            // Uses the first-name length limit, not a separate last-name limit.
            icvLastName = ItemContentView(requireActivity(), binding.eltLastName)
                .setHint(getLabelText(R.string.ML_LastName))
                .setInputType(12)
                .addMaxLengthFilter(Utility.getFirstNameMaxLength())
                .addValidationRule(NotEmptyRule("Please enter Last Name."))

            icvBusinessName = ItemContentView(requireActivity(), binding.eltBusinessName)
                .setHint(getLabelText(R.string.ML_BUSINESS_NAME))
                .setInputType(1)
                .addValidationRule(NotEmptyRule("Please enter Business Name."))

            // No hint is set here. It is set below once login state is checked. This field uses
            // the shared mobile rules, while the Doc and additional phone fields use
            // LengthWithMaskingRule.
            icvPhone = ItemContentView(requireActivity(), binding.eltPhone)
                .setInputType(6)
                .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
                .addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
                .addValidationRules(Utility.getCommonMobileValidationRules())

            icvFirstNameDoc = ItemContentView(requireActivity(), binding.eltFirstNameDoc)
                .setHint(getLabelText(R.string.ML_FirstName))
                .setInputType(12)
                .addMaxLengthFilter(Utility.getFirstNameMaxLength())
                .addValidationRule(NotEmptyRule("Please enter First Name."))

            icvLastNameDoc = ItemContentView(requireActivity(), binding.eltLastNameDoc)
                .setHint(getLabelText(R.string.ML_LastName))
                .setInputType(12)
                .addMaxLengthFilter(Utility.getFirstNameMaxLength())
                .addValidationRule(NotEmptyRule("Please enter Last Name."))

            // The rule gets the same formatter as the input mask. If one changes, change the other
            // to match.
            icvPhoneDoc = ItemContentView(requireActivity(), binding.eltPhoneDoc)
                .setInputType(6)
                .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
                .addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
                .addValidationRule(
                    LengthWithMaskingRule(
                        Utility.getDefaultPhoneMinLength(), Utility.getDefaultPhoneMaxLength(),
                        "Please enter a valid 10-digit Phone Number.",
                        SCMDefaultFiltersUtils.getDefaultPhoneFormatter()
                    )
                )
            // Only the hint depends on login state. Logged-out users see " (optional)" added to
            // the label, and the validation rules stay the same in both cases.
            if (Utility.isUserLoggedIn()) {
                icvPhone!!.setHint(getLabelText(R.string.ML_PhoneNumber))
                icvPhoneDoc!!.setHint(getLabelText(R.string.ML_PhoneNumber))
            } else {
                icvPhone!!.setHint(getLabelText(R.string.ML_PhoneNumber) + " (optional)")
                icvPhoneDoc!!.setHint(getLabelText(R.string.ML_PhoneNumber) + " (optional)")
            }

            icvAdditionalPhone = ItemContentView(requireActivity(), binding.eltAdditionalPhone)
                .setInputType(6)
                .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
                .addMaxLengthFilter(Utility.getDefaultPhoneMaxLength())
                .addValidationRule(
                    LengthWithMaskingRule(
                        Utility.getDefaultPhoneMinLength(), Utility.getDefaultPhoneMaxLength(),
                        "Please enter a valid 10-digit Phone Number.",
                        SCMDefaultFiltersUtils.getDefaultPhoneFormatter()
                    )
                )

            // Shows the chosen topic's title, or an empty string before any choice. A click opens
            // the chooser, and input is not typed here.
            icvTopic = ItemContentView(requireActivity(), binding.eltMessageTopic)
                .setInputType(1)
                .setText(messageTopic?.title ?: "")
                .setOnClickListener(messageTopicListener)
                .setEndIconSCMFont(
                    SCMUIUtils.getRightArrowText(),
                    faIconColor = ColorUtils.getPrimaryTextColor(requireContext())
                )
                .addValidationRule(object : BaseRule("Please select topic.") {
                    // Ignores s. The field is valid only once a topic has been chosen.
                    override fun validate(s: String?): Boolean {
                        return messageTopic != null
                    }
                })

            icvDocType = ItemContentView(requireActivity(), binding.eltDocType)
                .setInputType(1)
                .setOnClickListener(docTypeListener)
                .setEndIconSCMFont(
                    SCMUIUtils.getRightArrowText(),
                    faIconColor = ColorUtils.getPrimaryTextColor(requireContext())
                )
                .addValidationRule(object : BaseRule("Please select Document Type.") {
                    // Ignores s. The field is valid only once docType has been set.
                    override fun validate(s: String?): Boolean {
                        return docType != null
                    }
                })

            // Both rules are added together. Empty input gets the TIN message, and input of the
            // wrong length gets the 9-digit message.
            icvTaxId = ItemContentView(requireActivity(), binding.eltTaxId)
                .setHint(getLabelText(R.string.ML_TaxIDNumber))
                .setInputType(3)
                .setInputMask(Utility.getDefaultTaxIdFormatter())
                .addValidationRule(NotEmptyRule("Please enter Tax Identification Number (TIN)."),
                    LengthWithMaskingRule(
                        Utility.getDefaultSSNNumberMinLength(), Utility.getDefaultSSNNumberMaxLength(),
                        "Please enter a valid 9 digit Tax Identification Number (TIN).",
                        Utility.getDefaultTaxIdFormatter()
                    ))

            icvDob = ItemContentView(requireActivity(), binding.txtDateBirth)
                .setOnClickListener(onDOBClick)
                .setHint(getLabelText(R.string.ML_DOB))
                .setEndIconSCMFont(
                    SCMUIUtils.getString(R.string.scm_calendar),
                    faIconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                    faIconSize = FontIconDrawable.ICON_SIZE_DEFAULT
                )
                .addValidationRule(object : BaseRule("Please select Date of Birth.") {
                    // Ignores s, because the shown text cannot prove a date was picked. The check
                    // is on dateOfBirth.
                    override fun validate(s: String?): Boolean {
                        return dateOfBirth != null
                    }
                })

            icvCity = ItemContentView(requireActivity(), binding.eltCity)
                .setHint(getLabelText(R.string.ML_City))
                .setInputType(1)
                .addValidationRule(NotEmptyRule("Please enter City."))
                .addMaxLengthFilter(Utility.getCityNameMaxLength())

            // No state object is stored, so the rule below checks the shown text instead.
            icvState = ItemContentView(requireActivity(), binding.eltState)
                .setHint(getLabelText(R.string.ML_State))
                .setInputType(1)
                .setOnClickListener(ContactUsClickListener(4, this))
                .setEndIconSCMFont(
                    SCMUIUtils.getString(R.string.scm_arrow_right),
                    faIconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                    faIconSize = FontIconDrawable.ICON_SIZE_SMALL
                )
                .addValidationRule(object : BaseRule("Please select State.") {
                    // Null or "" fails. Any non-empty text passes, whatever its value.
                    override fun validate(s: String?): Boolean {
                        return !s.isNullOrEmpty()
                    }
                })

            // The max length filter, the mask and the length rule all come from the
            // mailing-address ZIP helpers. Keep them in step so the limit and the rule agree.
            icvZip = ItemContentView(requireActivity(), binding.eltZipcode)
                .setHint(getLabelText(R.string.ML_CONTACT_ZIP))
                .setInputType(3)
                .addMaxLengthFilter(Utility.getMailingAddressZipMaxLength())
                .setInputMask(Utility.getMailingAddressZipFormatter())
                .addValidationRule(NotEmptyRule("Please enter ZIP Code."),
                    LengthWithMaskingRule(
                        Utility.getMailingAddressZipMinLength(), Utility.getMailingAddressZipMaxLength(),
                        "Please enter a valid 5-10 digit ZIP Code.",
                        Utility.getMailingAddressZipFormatter()
                    ))

            icvCityDoc = ItemContentView(requireActivity(), binding.eltCityDoc)
                .setHint(getLabelText(R.string.ML_City))
                .setInputType(1)
                .addValidationRule(NotEmptyRule("Please enter City."))
                .addMaxLengthFilter(Utility.getCityNameMaxLength())

            // Same setup as icvState, but with click code 5 so the two state pickers can be told
            // apart.
            icvStateDoc = ItemContentView(requireActivity(), binding.eltStateDoc)
                .setHint(getLabelText(R.string.ML_State))
                .setInputType(1)
                .setOnClickListener(ContactUsClickListener(5, this))
                .setEndIconSCMFont(
                    SCMUIUtils.getString(R.string.scm_arrow_right),
                    faIconColor = ColorUtils.getPrimaryTextColor(requireContext()),
                    faIconSize = FontIconDrawable.ICON_SIZE_SMALL
                )
                .addValidationRule(object : BaseRule("Please select State.") {
                    override fun validate(s: String?): Boolean {
                        return !s.isNullOrEmpty()
                    }
                })

            icvZipDoc = ItemContentView(requireActivity(), binding.eltZipcodeDoc)
                .setHint(getLabelText(R.string.ML_CONTACT_ZIP))
                .setInputType(3)
                .addMaxLengthFilter(Utility.getMailingAddressZipMaxLength())
                .setInputMask(Utility.getMailingAddressZipFormatter())
                .addValidationRule(NotEmptyRule("Please enter ZIP Code."),
                    LengthWithMaskingRule(
                        Utility.getMailingAddressZipMinLength(), Utility.getMailingAddressZipMaxLength(),
                        "Please enter a valid 5-10 digit ZIP Code.",
                        Utility.getMailingAddressZipFormatter()
                    ))

            /* Comments */
            icvComments = ItemContentView(requireActivity(), binding.eltComment)
                .setInputType(9)
                .setHint("Comments")
                .addMaxLengthFilter(500)
                .addValidationRule(NotEmptyRule("Comment Box can not be Blank, Please enter details for contact us form."))

            // Email fields have no max length filter. Length is left to the shared email rules.
            icvEmail = ItemContentView(requireActivity(), binding.eltEmail)
                .setInputType(2)
                .setHint(getLabelText(R.string.ML_Email_Address))
                .addValidationRules(Utility.getCommonEmailValidationRules())

            icvEmailDoc = ItemContentView(requireActivity(), binding.eltEmailDoc)
                .setInputType(2)
                .setHint(getLabelText(R.string.ML_Email_Address))
                .addValidationRules(Utility.getCommonEmailValidationRules())

            icvAdditionalEmail = ItemContentView(requireActivity(), binding.eltAdditionalEmail)
                .setInputType(2)
                .setHint(getLabelText(R.string.ML_Additional_Email))
                .addValidationRules(Utility.getCommonEmailValidationRules())

            // Disabled for logged-in users, whose stored user name is shown. Others type it and
            // must pass the shared user-id rules.
            icvUsername = ItemContentView(requireActivity(), binding.eltUsername)
                .setInputType(1)
                .setHint(getLabelText(R.string.ML_LOGIN_Lbl_UserID))
                .addValidationRules(Utility.getCommonUserIdValidationRules())
                .setEnabled(!SharedUser.isLoggedIn)
                .setText(clean(SharedUser.logInUser?.userName))
        }
    }



    companion object {
        /**
         * The entries are copied into a fresh Bundle. A null bundle gives empty arguments, so
         * arguments are never null here.
         */
        fun newInstance(bundle: Bundle?): ContactUsFragment {
            val fragment = ContactUsFragment()
            val args = Bundle()
            bundle?.let { args.putAll(bundle) }
            fragment.arguments = args
            return fragment
        }

        /**
         * The key "com.pelnelio.scm.MODULE_ID" must match exactly wherever the module id is read back.
         */
        fun getBundleArguments(moduleID: String): Bundle {
            val bundle = Bundle()
            bundle.putString("com.pelnelio.scm.MODULE_ID", moduleID)
            return bundle
        }
    }
}
