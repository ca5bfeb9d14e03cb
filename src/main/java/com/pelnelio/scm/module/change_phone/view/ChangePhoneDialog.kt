/*
 * Shows a full-screen dialog for editing either the primary or the secondary phone number and its
 * type, then saving it to the user's profile. A caller builds arguments with getBundleArguments
 * and opens the dialog with show. onViewCreated reads those arguments, builds the two input fields
 * with their validation rules and fills in the starting values. Save runs the field validation,
 * then updatePhone compares the new number with the numbers in userDetail, then outageViewModel
 * checks that the number is valid. The observers in setObservers then send the save and finally
 * report success through OnPhoneChange; the view model fields must be set by initViewModel before
 * setObservers reads them.
 */
package com.pelnelio.scm.module.change_phone.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ChooseOnBackPress
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.UserIntraction
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDefaultFiltersUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.application.validator.Validation
import com.pelnelio.scm.application.validator.Validator
import com.pelnelio.scm.application.validator.rules.BaseRule
import com.pelnelio.scm.application.validator.rules.common.LengthWithMaskingRule
import com.pelnelio.scm.application.validator.rules.common.NotEmptyRule
import com.pelnelio.scm.application.validator.rules.common.NotFirstZeroRule
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.ChangePhoneDialogBinding
import com.pelnelio.scm.module.billing.view.ValidationUtils
import com.pelnelio.scm.module.my_profile.model.UserDetail
import com.pelnelio.scm.module.my_profile.viewmodel.MyProfileViewModel
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.viewmodel.CommonViewModel

/**
 * The listener is held only in an instance field set by show() and is not part of the arguments,
 * so an instance rebuilt from its arguments alone has a null listener, and the `?.` call in
 * showSuccessDialog then does nothing.
 */
class ChangePhoneDialog : BaseDialogFragment() {

    /**
     * Number shown in the phone field when the dialog opens, taken from INITIAL_VALUE_KEY.
     */
    private var initialValue = ""
    /**
     * Current profile data: updatePhone compares the new number with its phones, and the save
     * request copies the fields that are not being edited from it.
     */
    private var userDetail : UserDetail?=null

    /**
     * Stays true when no arguments are given, so a dialog shown without a bundle edits the primary
     * phone.
     */
    private var isPrimaryPhone: Boolean = true

    /**
     * Type id given by the caller; it is compared as a string with OptionItem.optionId. init()
     * replaces the 0 with -1 when arguments exist but lack PHONE_TYPE_KEY.
     */
    private var phoneType: Int = 0
    /**
     * Current choice in the type picker: it starts as the list entry that matches phoneType, and
     * later picks replace it through setSelectedPhoneType.
     */
    private var selectedPhoneType: OptionItem? = null
    /**
     * Placeholder only; init() replaces it with the localized primary or secondary label before
     * the toolbar and the hint use it.
     */
    private var title = "Primary Phone"

    private var onPhoneChangeListener: OnPhoneChange? = null


    /**
     * Both fields stay null if initICV finds no context, and later `?.` calls then do nothing.
     */
    private var icvPhoneType: ItemContentView? = null
    private var icvPhone: ItemContentView? = null

    /**
     * Called from the success dialog's positive button with the raw number, the parsed type id and
     * this dialog instance.
     */
    interface OnPhoneChange {
        fun onPhoneChange(phone: String, phoneType: Int, dialogFragment: Fragment)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * ViewModelProvider(this) scopes each view model to this dialog, so these instances are
     * separate from any the host activity holds.
     */
    override fun initViewModel() {
        outageViewModel = ViewModelProvider(this)[OutageViewModel::class.java]
        myProfileViewModel = ViewModelProvider(this)[MyProfileViewModel::class.java]
        commViewModel = ViewModelProvider(this)[CommonViewModel::class.java]

    }

    /**
     * Assigned in onCreateView; reading it earlier throws, because it is lateinit.
     */
    private lateinit var binding: ChangePhoneDialogBinding
    private lateinit var outageViewModel: OutageViewModel
    private lateinit var myProfileViewModel: MyProfileViewModel
    private lateinit var commViewModel : CommonViewModel

    companion object {
        /**
         * Argument keys written by getBundleArguments and read back in init().
         */
        const val EXTRA_USER_DETAIL = "USER_DETAIL"
        const val IS_PRIMARY_KEY = "IS_PRIMARY_KEY"
        const val PHONE_TYPE_KEY = "PHONE_TYPE_KEY"
        const val INITIAL_VALUE_KEY = "INITIAL_VALUE_KEY"
        /**
         * Shared by every instance of the dialog; it is filled once, when the companion object is
         * initialized.
         */
        val phoneTypeList: ArrayList<OptionItem> = ArrayList<OptionItem>()

        const val TAG = "ChangePhoneDialog"

        init {
            // Clearing before adding keeps a single copy of the phone types in the list.
            phoneTypeList.clear()
            phoneTypeList.addAll(Utility.getPhoneType())
        }

        fun getBundleArguments(
            isPrimary: Boolean,
            phoneType: Int,
            initialValue: String,
            userDetail : UserDetail?
            ): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(IS_PRIMARY_KEY, isPrimary)
            bundle.putInt(PHONE_TYPE_KEY, phoneType)
            bundle.putString(INITIAL_VALUE_KEY, initialValue)
            bundle.putParcelable(EXTRA_USER_DETAIL,userDetail)
            return bundle
        }

        /**
         * A new dialog is created on each call. With no bundle, init() falls back to a primary
         * phone, phoneType 0 and an empty number.
         */
        fun show(
            fragmentManager: FragmentManager,
            bundle: Bundle? = null,
            onPhoneChangeListener: OnPhoneChange
        ) {
            ChangePhoneDialog().apply {
                this.onPhoneChangeListener = onPhoneChangeListener
                bundle?.let {
                    this.arguments = it
                }
            }.show(fragmentManager, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, because it only takes effect if set before the dialog
        // is built.
        setStyle(STYLE_NORMAL, R.style.SCMAppTheme)
    }

    override fun onStart() {
        super.onStart()
        // The window is resized in onStart because the dialog window exists by then, which
        // stretches the dialog to fill the screen.
        dialog?.apply {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.setLayout(width, height)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ChangePhoneDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: init() sets isPrimaryPhone and title, which pick the toolbar text, the
        // hint and the rules in initViews; setUIData needs the fields that initViews creates.
        init()
        initViews(view)
        setUIData()
        setListenerOnWidgets()
    }

    private fun init() {
        arguments?.let {
            userDetail=it.getParcelable(EXTRA_USER_DETAIL)
            isPrimaryPhone = it.getBoolean(IS_PRIMARY_KEY, true)
            // Because the default is -1, no type is preselected unless the list contains an entry
            // with optionId "-1".
            phoneType = it.getInt(PHONE_TYPE_KEY, -1)
            initialValue = it.getString(INITIAL_VALUE_KEY, "") ?: ""
        }
        title = Utility.getLabelText(
            if (isPrimaryPhone) R.string.ML_Primary_Phone else R.string.ML_Secondary_Phone
        )
        // Case-insensitive match of the type id against each option. For example, phoneType 2
        // selects the entry whose optionId is "2". If ids repeat, the last match wins.
        for (i in phoneTypeList.indices) {
            if (phoneType.toString().equals(
                    phoneTypeList[i].optionId,
                    true
                )
            ) {
                selectedPhoneType = phoneTypeList[i]
            }
        }
    }

    private fun initViews(view: View) {
        setUpToolbar(view)
        initICV()
    }

    private fun initICV() {
        // If the dialog is not attached, it returns early and both fields stay null.
        val context = context ?: return

        // Read-only picker field: a click opens changePhoneType, and the NotEmptyRule makes a type
        // selection required.
        icvPhoneType =
            ItemContentView(context, binding.eltPhoneType)
                .setInputType(1)
                .setEndIconSCMFont(
                    Utility.getResourceString(R.string.scm_arrow_down),
                    null,
                    ColorUtils.getColorFromAttribute(
                        context,
                        R.attr.scmTextColorSecondary
                    )
                )
                .setHint(Utility.getLabelText(R.string.ML_PhoneType))
                .setOnClickListener { view ->
                    changePhoneType()
                }.also {
                    it?.addValidationRule(
                        NotEmptyRule(
                            Utility.getLabelText(
                                R.string.Please_select_Phone_Type
                            )
                        )
                    )
                }

        binding.eltPhoneType?.apply { makeVisible() }

        // Phone field with the default phone input mask; rawText is what the save and the
        // comparisons use.
        icvPhone =
            ItemContentView(context, binding.eltPhone)
                .setInputType(6)
                .setHint(title)
                .setInputMask(SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
                .configure(ItemContentView.ICVConfigType.PHONE_NUMBER)

        // Only the primary number gets a NotEmptyRule; a secondary number gets just the
        // first-digit rule here.
        if(isPrimaryPhone){
            icvPhone?.addValidationRule(
                NotEmptyRule(
                    Utility.getLabelText(
                        R.string.ML_InvalidPrimaryPhoneNumber
                    )
                )
            )

            icvPhone?.addValidationRule(
                NotFirstZeroRule(
                    Utility.getLabelText(
                        R.string.ML_InvalidPrimaryPhoneNumber
                    )
                )
            )
        }else{
            icvPhone?.addValidationRule(
                NotFirstZeroRule(
                    Utility.getLabelText(
                        R.string.ML_InvalidSecondaryPhone
                    )
                )
            )
        }
        // This length rule applies to both kinds of number, but isMandatory is true only for the
        // primary one.
        icvPhone?.addValidationRule(
            LengthWithMaskingRule(
                Utility.getDefaultPhoneMinLength(),
                Utility.getDefaultPhoneMaxLength(),
                Utility.getLabelText(
                    if (isPrimaryPhone) R.string.ML_InvalidPrimaryPhoneNumber else R.string.ML_InvalidSecondaryPhone
                ),
                SCMDefaultFiltersUtils.getDefaultPhoneFormatter(),
                isMandatory = isPrimaryPhone
            )
        )


        // Rejects a number made up only of zeros
        icvPhone?.addValidationRule(object: BaseRule(
        Utility.getLabelText(
        if (isPrimaryPhone) R.string.ML_InvalidPrimaryPhoneNumber else R.string.ML_InvalidSecondaryPhone
        )
        ) {
        // Unmasks the text and removes every zero; if nothing is left, the number was all zeros
        // and fails. For example, an unmasked "0000000000" becomes "" and returns false. Empty
        // input passes this rule, so other rules handle emptiness.
        override fun validate(str: String?): Boolean {
        val phone = Utility.unMaskText(str.clean(), SCMDefaultFiltersUtils.getDefaultPhoneFormatter())
            if(!phone.isEmptyString() && phone.replace("0","",false).isEmpty())
                return false
            return true
        }
        })
    }

    /**
     * The back arrow dismisses with state loss allowed, so it still works after the host has saved
     * its state.
     */
    private fun setUpToolbar(view: View) {
        val toolbarData = ToolbarUtils.ToolbarData(view.context)
            .setLeftIconText(
                GlobalAccess.getGlobalAppContext().getString(R.string.scm_arrow_left),
                View.OnClickListener {
                    dismissAllowingStateLoss()
                },
                1,
                Utility.getResourceString(R.string.go_back)
            )
            .setCenterHeaderText(title)
            .setToolBarAccessibilityText(title)

        // The toolbar is attached only when the context is an Activity; otherwise the view keeps
        // no managed header.
        if (context is Activity)
            ToolbarUtils.manageToolbarInsideView(
                activity = context as Activity,
                toolbarData = toolbarData,
                view = view
            )
    }

    /**
     * Puts the starting number and the preselected type label into the fields, then relabels the
     * confirm button as Save.
     */
    private fun setUIData() {
        icvPhone?.setText(initialValue)
        setSelectedPhoneType(selectedPhoneType)

        binding.bottomCTA.btnNext?.apply {
            text = Utility.getLabelText(R.string.ML_Save)
        }
    }

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener(View.OnClickListener { view ->
            val validationList = ArrayList<Validation>()
            // An empty secondary number validates only the type, so the secondary number can be
            // cleared. The `!!` throws if initICV returned before creating the field.
            if(!isPrimaryPhone && icvPhone!!.rawText.clean().isEmpty()) {
                ValidationUtils.addValidation(icvPhoneType, validationList)
            }else {
                ValidationUtils.addValidation(icvPhone, validationList)
                ValidationUtils.addValidation(icvPhoneType, validationList)
            }
            // updatePhone runs only when every queued validation passes; no failure callback is
            // set here.
            Validator.getInstance(view.context).setListener(object : Validator.OnValidateListener {
                override fun onValidateSuccess(validInputList: MutableList<String>) {
                    updatePhone()
                }
            }).validate(validationList)
        })
        binding.bottomCTA.btnCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Keeps selectedPhoneType and the field text in step; null shows an empty label.
     */
    private fun setSelectedPhoneType(optionItem: OptionItem?) {
        selectedPhoneType = optionItem
        icvPhoneType?.setText(optionItem?.title ?: "")
    }

    /**
     * Opens a single-choice picker on the activity's fragment manager with the current type
     * preselected; a pick flows back through setSelectedPhoneType.
     */
    private fun changePhoneType() {
        val listener =
            object : SingleChoiceItemSelectionListener {
                override fun onItemSelected(item: OptionItem) {
                   setSelectedPhoneType(item)
                }
            }

        ItemSelectionDialogFragment.Builder()
            .title("Phone Type")
            .buttonLabel(Utility.getLabelText(R.string.ML_UserRegistration_Btn_Next))
            .singleChoice(phoneTypeList, listener, selectedPhoneType, object : ChooseOnBackPress {
                override fun onBackPress() {
                }
            })
            .show(requireActivity().supportFragmentManager)
    }

    /**
     * The result of this check arrives later through the getIsPoneValid observer in setObservers.
     */
    private fun validatePhoneNumber(phoneNumber: String) {
        outageViewModel.checkValidPhoneNumber(phoneNumber)
    }
    /**
     * Public because the retry snackbar calls it again; the retry skips the Save button's field
     * validation.
     */
    fun updatePhone() {
        val phoneNumber = icvPhone?.rawText ?: ""

                // Comparisons use exact string equality with userDetail. For example, a primary
                // number equal to the stored primary with the type unchanged is rejected, but
                // changing only the type lets the same number through.
                if ((isPrimaryPhone && phoneNumber == userDetail?.primaryPhone && phoneType.toString().equals(
                        selectedPhoneType?.optionId,
                        true
                    ))) {
                    SCMAlertDialog.showDialog(getString(R.string.Ml_Old_New_Primary_Can_Not_Same), requireActivity())
                } else if (!isPrimaryPhone && phoneNumber == userDetail?.secondaryPhone && phoneType.toString().equals(
                        selectedPhoneType?.optionId,
                        true
                    )
                ) {
                    SCMAlertDialog.showDialog(getString(R.string.Ml_Old_New_Secondary_Can_Not_Same), requireActivity())
                } else if (!isPrimaryPhone && phoneNumber==userDetail?.primaryPhone) {
                    SCMAlertDialog.showDialog(getString(R.string.ML_Primary_Secondary_Can_not_Same), requireActivity())
                } else if (isPrimaryPhone && phoneNumber==userDetail?.secondaryPhone) {
                    SCMAlertDialog.showDialog(getString(R.string.ML_Primary_Secondary_Can_not_Same), requireActivity())
                } else {
                    // The loader shown here is hidden by the validity observer.
                    showLoader()
                    validatePhoneNumber(phoneNumber)
                }

    }

    override fun setObservers() {
        // The loader is hidden first, then shown again only when the number is a mobile or
        // landline number and the save starts.
        outageViewModel.getIsPoneValid().observe(this, { isValid ->
            hideLoader()
            if (isValid.isMobile || isValid.islandline) {
                showLoader()
                val phone = icvPhone?.rawText ?: ""
                // An unparsed or missing selection falls back to "0" before parsing.
                var type =
                    Utility.parseInt(selectedPhoneType?.optionId ?: "0")
                if (isPrimaryPhone) {
                    SharedUser.getLogInUser()?.apply {
                        // Sends 1 for a primary update: the new number and type go in the primary
                        // slots, and the secondary phone, its type (default 0) and both emails are
                        // copied from userDetail.
                        myProfileViewModel.setPhoneEmail(
                            id,
                            1,
                            phone,
                            type,
                            userDetail?.secondaryPhone ?: "",
                            userDetail?.secondaryPhoneType?.parseInt(0) ?: 0,
                            userDetail?.email ?: "",
                            userDetail?.alternateEmail ?: ""
                        )
                    }
                } else {
                    SharedUser.getLogInUser()?.apply {
                        // Sends 2 for a secondary update: the primary phone and its type (default
                        // 1) are copied, the new number and type go in the secondary slots, and
                        // the stored secondary phone is passed again as the final argument.
                        myProfileViewModel.setPhoneEmail(
                            id,
                            2,
                            userDetail?.primaryPhone ?: "",
                            userDetail?.primaryPhoneType?.parseInt(1) ?: 1,
                            phone,
                            type,
                            userDetail?.email ?: "",
                            userDetail?.alternateEmail ?: "",
                            userDetail?.secondaryPhone ?: ""

                        )
                    }
                }

            }
            else  {
                // A number that is neither mobile nor landline stops here with an alert, and
                // nothing is saved.
                SCMAlertDialog.showDialog(
                    Utility.getLabelText(R.string.ML_Invalid_Phone),
                    requireActivity()
                )
            }
        })
        // This is observed against this dialog, so it stops receiving once the dialog is destroyed.
        myProfileViewModel.isEmailPhoneChangedAsLiveData().observe(this, Observer { result ->
            hideLoader()
            // A false result only hides the loader. A true result records the interaction and the
            // behaviour event for the edited phone, then shows the success dialog.
            if (result) {
                if (isPrimaryPhone) {
                    Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
                    outageViewModel.submitUserIntraction(UserIntraction.PrimaryPhoneUpdate.value)
                    commViewModel.createUserBehaviourRequest(NewUBKeys.UpdatePrimaryPhoneSuccess.value,"",false,
                        SharedUser.getLoggedInBPNumber())
                } else {
                    Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
                    outageViewModel.submitUserIntraction(UserIntraction.SecondaryPhoneUpdate.value)
                    commViewModel.createUserBehaviourRequest(NewUBKeys.UpdateSecondaryPhoneSuccess.value,"",false,
                        SharedUser.getLoggedInBPNumber())
                }
                showSuccessDialog(isPrimaryPhone)
            }
        })

        // This is also observed against this dialog.
        myProfileViewModel.errorObserver.observe(this, Observer { error ->
            logHttpError(error)
            hideLoader()
            when (error.errorCode) {
                // These error codes offer a retry instead of an alert
                102, 103 -> {
                    activity?.let {
                        // The retry re-runs updatePhone, which repeats the same-number checks and
                        // the validity check rather than sending the save request directly.
                        SCMSnackBar.showSnackBar(
                            it, error.message,
                            -2,
                            Utility.getResourceString(R.string.retry),
                            View.OnClickListener { updatePhone() }
                        )
                    }
                }
                else -> {
                    // The failure behaviour event is recorded only for errors tagged as coming
                    // from the phone and email save; every other error just shows the alert.
                    if(error.requestTag=="SET_PHONE_EMAIL_TAG"){
                        if (isPrimaryPhone) {
                            commViewModel.createUserBehaviourRequest(NewUBKeys.UpdatePrimaryPhoneFailed.value,"",false,
                                SharedUser.getLoggedInBPNumber(),false)
                        } else {
                            commViewModel.createUserBehaviourRequest(NewUBKeys.UpdateSecondaryPhoneFailed.value,"",false,
                                SharedUser.getLoggedInBPNumber(),false)
                        }
                    }

                    activity?.let {
                        SCMAlertDialog.showDialog(error.message, it)
                    }
                }
            }
        })
    }

    private fun getC4cTicketNotesForUpdatedPrimaryPhone(): String {
        return "New number: ${icvPhone?.rawText}; Old number: $initialValue}"
    }

    private fun getC4cTicketNotesForUpdatedSecondaryPhone(): String {
        return "New number: ${icvPhone?.rawText}; Old number: $initialValue}"
    }

    /**
     * On confirm, only a primary update refreshes the stored mobile number. The listener then gets
     * the raw number and the parsed type; this method does not dismiss the dialog itself.
     */
    private fun showSuccessDialog(isPrimary: Boolean) {
        activity?.apply {
            SCMAlertDialog.showDialog(
                Utility.getLabelText(
                    if (isPrimary) R.string.ML_PrimaryPhoneUpdateSuccessMessage else R.string.ML_SecondaryPhoneUpdateSuccessMessage
                ),
                this,
                positiveListener = {
                    if (isPrimary) SharedUser.updateMobilePhone(icvPhone?.rawText.toString())
                    onPhoneChangeListener?.onPhoneChange(
                        icvPhone?.rawText ?: "",
                        Utility.parseInt(selectedPhoneType?.optionId.clean()),
                        this@ChangePhoneDialog
                    )
            })
        }
    }
}
