package com.pelnelio.scm.module.service.view

import android.os.Bundle
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.databinding.StartServiceFragmentBinding
import com.pelnelio.scm.module.billing.model.AccountData
import com.pelnelio.scm.module.common.model.SCMCountry
import com.pelnelio.scm.module.common.model.SCMState
import com.pelnelio.scm.module.outage.viewmodel.OutageViewModel
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.CheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.PropertySelectionCallback
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.RegistrationForm
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.AccountEligibility
import com.pelnelio.scm.module.service.model.CoApplicantsData
import com.pelnelio.scm.module.service.model.DateSlotData
import com.pelnelio.scm.module.service.model.ExperianCreditProfile
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.PremiseEligibility
import com.pelnelio.scm.module.service.model.PropertyAddress
import com.pelnelio.scm.module.service.model.ServiceCustomerDetail
import com.pelnelio.scm.module.service.model.TimeSlotData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.utils.ExperianRequestBuilder
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.switch_account.view.VerifiedAddressSelectionDialogFragment
import com.pelnelio.scm.module.usage.model.Meter

class TransferServiceFragment : BaseServiceFragment() {

    /**
     * These lateinit properties have no initial value, and reading any of them before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: StartServiceFragmentBinding
    private lateinit var outageViewModel: OutageViewModel
    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter
    lateinit var viewModel: ServiceViewModel

    var isForMovein: Boolean = false
    private var isWatchLight = false
    private var isMeterNumberSelected = false
    /**
     * This map must be assigned before any state lookup by its String key, or the read throws.
     */
    private lateinit var stateCountryMap: HashMap<String, ArrayList<SCMState>>
    private var isContinueCurrentCoAppEnabled = false
    private var coApplicantAccountData: AccountData? = null
    /**
     * Unlike the nullable selections in this class, this has no default and must be set before it
     * is first read.
     */
    private lateinit var currentUserSelectionCriteria: String
    private var isCoAppEnabled=false
    private var isUsernameAvailable=false
    var customerNumber=""
    private var newAccountNumber: String? = null

    private val metersMoveOut: ArrayList<Meter>
    private var coApplicantList: ArrayList<CoApplicantsData>? = null
    private var secDepAmount : Double =0.0
    private  var matCodeData: ArrayList<MatCodeInstallment>
    private var matCodeDataMoveIn: ArrayList<MatCodeInstallment>
    /**
     * These four strings are lateinit as well and throw if read before a value is stored.
     */
    lateinit var newUnit : String
    lateinit var suggAddrSelection : String

    lateinit var newUnitMoveIn : String
    lateinit var suggAddrSelectionMoveIn : String

    var selectedPropertyAddressMoveIn : PropertyAddress? = null

    private var customerServiceAddressMoveOut: ServiceAddress? = null
    private var customerDelinquency : PremiseEligibility? = null
    var validateMailingAddressData: ArrayList<ValidateMailingAddressData> = ArrayList()
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null
    private var selectedValidMailingAddressDataMoveIn: ValidateMailingAddressData? = null
    private var isMailingSame= false
    private  var pendingDocs: ArrayList<PreRequisiteSubmitData>
    private var callExperianForCustomer= false
    private lateinit var verifiedDialogListener: VerifiedAddressSelectionDialogFragment.VerifiedAddressListener
    private var isFinalSuccess=false

    private val accountsArrayList: ArrayList<ServiceAddress>
    private val accountsArrayListOptions: ArrayList<OptionItem>
    private var selectedAccount: ServiceAddress? = null
    private var selectedAccountOption: OptionItem? = null
    private var selectedState: SCMState? = null
    private var selectedCountry: SCMCountry? = null
    private var countryUSA: SCMCountry? = null
    private var isBusinessSelected = false
    private var accountEligibilityMoveOut: AccountEligibility? = null
    private var accountEligibilityMoveIn: AccountEligibility? = null
    private var validateAccountDataMoveOut: ValidatedAccount? = null
    private var mSelectedPropertyMoveIn: PropertyAddress? = null
    private var mSelectedPropertyMoveInNew: PropertyAddress? = null
    /**
     * Move-in and move-out date and time slots are held in separate fields, so picking one side
     * never overwrites the other. Each stays null until set.
     */
    private var selectedDateSlotMoveIn: DateSlotData? = null
    private var selectedTimeSlotMoveIn: TimeSlotData? = null
    private var selectedDateSlotMoveOut: DateSlotData? = null
    private var selectedTimeSlotMoveOut: TimeSlotData? = null
    private var isMeterFetchForMoveIn: Boolean = false

    private var selectedPemise: OptionItem? = null
    /**
     * A new instance starts at step zero.
     */
    private var currentStep: Int = 0
    /**
     * This starts as true, while the other Boolean flags in this class start as false.
     */
    private var isRegistrationSkipped=true

    private var fragmentCommListener: FragmentCommListener? = null

    private var selectedPropertyAddress: PropertyAddress? = null


    companion object {
        val TAG_NAME: String = "TransferServiceFragment"
        /**
         * The bundle parameter is neither read nor attached as arguments, so every instance starts
         * from the field defaults below.
         */
        fun newInstance(bundle: Bundle?): TransferServiceFragment {
            return TransferServiceFragment()
        }
    }

    private var bpNumber="" 
    private var coApplicantNumber="" 
    private var customerDetails: ServiceCustomerDetail? = null


    /**
     * This starts as an empty list rather than null, so it can be iterated before any profile is
     * added.
     */
    private var experianCreditProfiles: ArrayList<ExperianCreditProfile> = ArrayList()

    private var experianRequestBuilder: ExperianRequestBuilder? = null

    private val COMMERCIAL_USER: Int
    private val RESIDENTIAL_USER: Int

    private var isResidentialMoveOut: Boolean = false
    /**
     * This is evaluated once when the instance is constructed, not on each read.
     */
    private var countries: ArrayList<SCMCountry> = Utility.getUserCountries()
    private var states: ArrayList<SCMState> = ArrayList()

    private var selectedPropertyAddressMoveOut : PropertyAddress? = null


    private val registrationForms: ArrayList<RegistrationForm>
    private val renderingItems: ArrayList<RegistrationData>
    private val moduleItems = arrayListOf<AdapterDelegateModuleItem>()
    private var timeSlotOptions: ArrayList<OptionItem>

    private val timeSlotCallback: TimeSlotAdapterDelegate.TimeSlotCallback
    private val onDatePickerDateSelected: CalendarAdapterDelegate.SelectDateCallback
    private val onRadioGroupSelectionChanged: RadioGroupAdapterDelegate.OnRadioGroupSelectionChanged
    private val onCheckboxSelectionChanged: CheckboxAdapterDelegate.OnCheckboxSelectionChanged
    private val accountDropDownDelegateCallback: AccountDropDownAdapterDelegate.AccountDropDownDelegateCallback
    private val selectDelegateCallback: SelectAdapterDelegate.SelectDelegateCallback
    private val propertySelectionCallback: PropertySelectionCallback

}
