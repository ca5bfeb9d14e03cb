package com.pelnelio.scm.module.service.view

import android.content.Intent
import android.util.Log
import com.pelnelio.scm.BuildConfig
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.databinding.EditServiceRequestFragmentBinding
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Each selection that needs server data first calls showProgress() and then starts a view-model
 * request.
 */
class EditServiceRequestFragment : BaseServiceFragment() {

    companion object {
        private const val TAG_NAME = "EditServiceRequestFragment"
    }

    private var mailingAddress: MailingAddress? = null

    /**
     * The callbacks below touch binding. They must only run after binding is assigned, or a
     * lateinit access exception is thrown.
     */
    private lateinit var binding: EditServiceRequestFragmentBinding
    private var fragmentCommListener: FragmentCommListener? = null
    private var validateAccountData: ValidatedAccount? = null
    private var accountEligibility: AccountEligibility? = null

    private var needToOverrideDepositAmount: Boolean = false
    private var oldPreferredDate: TimeSlotData? = null

    //Set form fields
    private var currentStep: Int = 0
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter


    private var bpNumber: String = ""
    private lateinit var viewModel: ServiceViewModel
    private lateinit var serviceViewModel: ServiceAccountViewModel
    private var isRegistrationSkipped: Boolean = true
    private var customerNumber: String = ""
    private var premiseId: String = ""
    private var actionCodeId: String = ""
    private var serviceOrder: String = ""
    private var secDepAmount: Double = 0.0
    private var customerName: String = ""
    private var phoneNumber: String = ""
    private var utilityAccountNumber: String = ""
    private var coApplicantNumber: String = ""

    private var selectedDateSlot: DateSlotData? = null
    private var selectedTimeSlot: TimeSlotData? = null
    /**
     * Filled once when the fragment is constructed.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var states: ArrayList<SCMState> = ArrayList<SCMState>()
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>
    private var experianCreditProfiles: ArrayList<ExperianCreditProfile> = ArrayList()
    private var customerDetails: ServiceCustomerDetail? = null
    private var isMailingSame: Boolean = false
    private var isMeterNumberSelected: Boolean = false
    private var isBusinessSelected: Boolean = false
    private var isApplicantBPFound: Boolean = false
    private var isCoApplicantBPFound: Boolean = false
    private var callExperianForCustomer: Boolean = false
    private var isCoAppEnabled: Boolean = false
    private var countryUSA: SCMCountry? = null
    private var selectedCountry: SCMCountry? = null
    private var selectedState: SCMState? = null
    private var selectedPemise: OptionItem? = null
    private var experianRequestBuilder: ExperianRequestBuilder? = null

    //verify mailing address
    private var validateMailingAddressData: ArrayList<ValidateMailingAddressData> = ArrayList()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    // mSelectedProperty view
    private var mSelectedProperty: PropertyAddress? = null
    private var selectedPropertyAddress: PropertyAddress? = null

    // user Type
    private val COMMERCIAL_USER: Int = 2
    /**
     * Account type codes compared with Utility.getCustomerAccountType(): 2 for commercial, 1 for
     * residential.
     */
    private val RESIDENTIAL_USER: Int = 1

    // selection criteria
    private lateinit var currentUserSelectionCriteria: String

    lateinit var newUnit: String
    lateinit var suggAddrSelection: String

    private lateinit var verifiedDialogListener: VerifiedAddressSelectionDialogFragment.VerifiedAddressListener
    private var isUsernameAvailable: Boolean = false

    private val registrationForms: ArrayList<RegistrationForm> = ArrayList()
    private val renderingItems: ArrayList<RegistrationData> = ArrayList()
    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = ArrayList()

    private var timeSlotOptions = ArrayList<OptionItem>()
    private var pendingDocs = ArrayList<PreRequisiteSubmitData>()
    private var matCodeData = ArrayList<MatCodeInstallment>()

    private val timeSlotCallback = object : TimeSlotAdapterDelegate.TimeSlotCallback {

        // Stores the slot first, because handleNextBtn decides the Next button state from the
        // current selection.
        override fun onSelected(timeSlot: TimeSlotData?) {
            selectedTimeSlot = timeSlot
            handleNextBtn()
        }

        // Throws if the delegate passes a null date slot. Commercial status here comes from
        // comparing the account type with COMMERCIAL_USER, while onDone uses
        // Utility.isBusinessUser().
        override fun onRequestNextDate(selectedDateSlotData: DateSlotData?) =
                viewModel.getServiceProfile(COMMERCIAL_USER == Utility.getCustomerAccountType(), selectedDateSlotData!!, true, true)
    }

    private val onDatePickerDateSelected =
            object : CalendarAdapterDelegate.SelectDateCallback {
                override fun onDateSelected(selectedDate: Date?) {
                    //do nothing
                }

                override fun onCancel() {
                    // do nothing
                }

                // Only onDone acts on the picker. The date is formatted with DOB_FORMAT and
                // checked with the same pattern. A negative isValidDate result shows the
                // invalid-timestamp dialog, and no profile is requested.
                override fun onDone(selectedDate: Date?) {
                    val date: String =
                            android.text.format.DateFormat.format(BuildConfig.DOB_FORMAT, selectedDate).toString()
                    if (Utility.isValidDate(date, BuildConfig.DOB_FORMAT) >= 0) {
                        // The picked date replaces any date slot chosen earlier. Progress is shown
                        // before the request so the user waits for the new profile.
                        selectedDateSlot = DateSlotData(-1, false, selectedDate, true)
                        showProgress()
                        viewModel.getServiceProfile(
                                Utility.isBusinessUser(), selectedDateSlot, true,
                                true
                        )
                    } else {
                        showValidationErrorDialog(Utility.getLocalizedString(R.string.label_invalid_time_stamp))
                    }
                }
            }

    private val onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged =
        RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged { addressType: AddressType? ->
            if (addressType === AddressType.Permanent) {
                //todo on property address selected
            } else if (addressType === AddressType.Local) {
                //todo local address selected
            }
        }

    private val onCheckboxSelectionChanged = object : CheckboxAdapterDelegate.OnCheckboxSelectionChanged {
        override fun onSelectionChanged(isChecked: Boolean) {
            // The Next button follows isMeterNumberSelected rather than isChecked, and the meter
            // number is highlighted on every change.
            binding.nextBtn.isEnabled = isMeterNumberSelected
            highlightMeteNumber()
        }
    }

    private val accountDropDownDelegateCallback = object : AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback {

        override fun onDropDownItemClicked(options: ArrayList<OptionItem>?, required: Boolean?, position: Int) {
            // Throws if options is null or position is outside the list. The premise is stored
            // before the request because the same value is sent to getPropertyAddress.
            this@EditServiceRequestFragment.selectedPemise = options!![position]
            showProgress()
            viewModel.getPropertyAddress(selectedPemise)
        }
    }
    private val selectDelegateCallback = object : SelectAdapterDelegate.SelectDelegateCallback {
        override fun onItemClicked(key: String?) {
            when (key) {
                // The key must match the localized residential label lowercased with the default
                // locale. A key in any other case falls through to the next branch or is ignored.
                Utility.getLocalizedString(R.string.osb_ca_subscription_res_label_residential)
                    .lowercase(Locale.getDefault()) -> {
                    val intent = Intent(activity, SelectPropertyActivity::class.java)
                    // Passes the current mSelectedProperty, which may be null. The result comes
                    // back to this fragment under SELECT_PROPERTY_ACTIVITY_REQUEST.
                    intent.putExtra(SelectPropertyActivity.KEY_SELECTED_PROPERTY, mSelectedProperty)
                    startActivityForResult(intent, SELECT_PROPERTY_ACTIVITY_REQUEST)
                }

                PROPERTY_ADDRESS_KEY -> {
                    openVerifyAddress()
                }
            }
        }
    }


    private val propertySelectionCallback = object : PropertySelectionCallback {
        override fun onPropertySelected(propertyAddress: PropertyAddress?) {
            // Throws if the callback delivers a null property.
            binding.premisesSelectedPemise.text = propertyAddress!!.premiseNumber
            Log.e(TAG_NAME, "  premise number: " + binding.premisesSelectedPemise.text)
            // Saves the premise number as the preferred selection for the Residential account
            // type.
            App.getPref().setPreferredUserSelection(binding.premisesSelectedPemise.text.toString(),
                    Constant.AccountType.Residential.name
            )
            selectedPropertyAddress = propertyAddress
            // Clears the earlier preferred slot so that slot is not carried over to the new
            // property.
            oldPreferredDate = null
            // The watermark is rendered before account validation starts, so it shows while
            // progress is visible.
            renderWatermarkData()
            showProgress()
            viewModel.getValidateAccountDetails()
        }
    }


}
