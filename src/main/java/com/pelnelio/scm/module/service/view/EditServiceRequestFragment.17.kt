package com.pelnelio.scm.module.service.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.databinding.EditServiceRequestFragmentBinding
import com.pelnelio.scm.module.registration.model.MatCodeInstallment
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.registration.model.ValidatedAccount
import com.pelnelio.scm.module.service.model.LinkAccount
import com.pelnelio.scm.module.service.model.PreRequisiteSubmitData
import com.pelnelio.scm.module.service.model.ValidateMailingAddressData
import com.pelnelio.scm.module.service.viewmodel.ServiceViewModel
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import java.util.ArrayList
import org.json.JSONObject

class EditServiceRequestFragment : BaseServiceFragment() {

    private lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter


    private lateinit var binding: EditServiceRequestFragmentBinding

    private lateinit var viewModel: ServiceViewModel
    private lateinit var serviceViewModel: ServiceAccountViewModel


    private var pendingDocs = ArrayList<PreRequisiteSubmitData>()

    private var fragmentCommListener: FragmentCommListener? = null

    private var matCodeData = ArrayList<MatCodeInstallment>()
    var bpNumber = ""
    private var customerNumber = ""
    private var premiseId = ""


    private var serviceOrder = ""

    private var validateMailingAddressData =
        ArrayList<ValidateMailingAddressData>()

    private var selectedPemise: OptionItem? = null
    private var selectedValidMailingAddressData: ValidateMailingAddressData? = null

    private var validateAccountData: ValidatedAccount? = null
    var isMeterNumberSelected: Boolean = false

    private var isBusinessSelected = false

    private var isCoAppEnabled = false


    override fun isBusinessAccountSelected() = isBusinessSelected

    override fun isCoAppEnabled() = isCoAppEnabled

    var isUsernameAvailable: Boolean = false


    override val viewModelBase: ServiceViewModel
        get() = viewModel

    override fun initViewModel() {
        serviceViewModel = ViewModelProvider(this).get(ServiceAccountViewModel::class.java)
        viewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
    }

    companion object {
        /**
         * Inside the companion object, this refers to the companion itself, so the tag is the
         * companion's simple name.
         */
        val TAG_NAME = this::class.java.simpleName

        fun createArguments(
            accountNumber: String,
            bpNumber: String,
            premiseId: String,
            actionCode: String,
            serviceOrderNumber: String,
            phoneNumber: String,
            cusomerName: String,
            address: MailingAddress?
        ): Bundle {
            val ar = Bundle()
            // The mailing-address key is present only when an address is given.
            address?.let {
                ar.putSerializable("com.pelnelio.scm.MAILING_ADDRESS", it)
            }
            ar.putString("com.pelnelio.scm.ACCOUNT_NUMBER", accountNumber)
            // bpNumber is stored under the CUSTOMER_NUMBER key, and premiseId under
            // KEY_CUSTOMER_NUMBER.
            ar.putString("com.pelnelio.scm.CUSTOMER_NUMBER", bpNumber)
            ar.putString("com.pelnelio.scm.KEY_CUSTOMER_NUMBER", premiseId)
            ar.putString("com.pelnelio.scm.KEY_ACTIONCODE", actionCode)
            ar.putString("com.pelnelio.scm.KEY_SERVICEORDERNUMBER", serviceOrderNumber)
            ar.putString("com.pelnelio.scm.KEY_PHONE_NUMBER", phoneNumber)
            ar.putString("com.pelnelio.scm.KEY_CUSTOMER_NAME", cusomerName)
            return ar
        }

        /**
         * The incoming bundle is copied into a new Bundle; a null input yields empty arguments.
         */
        fun newInstance(bundleIn: Bundle?) = EditServiceRequestFragment().apply {
            arguments = Bundle().apply {
                bundleIn?.let { putAll(it) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null when the host does not implement
        // FragmentCommListener.
        fragmentCommListener = context as? FragmentCommListener
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The form is built before the adapter is created over moduleItems.
        initRegistrationForm()

        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, delegateManagerListBase)
        return EditServiceRequestFragmentBinding.inflate(inflater, container, false)
            .also {
                // The binding is stored before the root is returned, so anything running from
                // onViewCreated can use it.
                binding = it
            }.root
    }

    override fun onReviewEditClick(data: RegistrationData?) {
        TODO("Not yet implemented")
    }


    private val moduleItems =
        ArrayList<AdapterDelegateModuleItem>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is reset to a fresh object on each view creation so the later account update always
        // receives a non-null value.
        validateAccountData = ValidatedAccount()
        parseArguments()
        initCountryMap()
        initViews()
        setUpRecycleView()
        setListenerOnWidgets()
        fetchCountries()
        rearrangeItems()
        SLog.d(TAG_NAME, "")
    }

    /**
     * The integer tells EditServiceRequestObserver which source fired. Codes 0 to 16 are each used
     * exactly once here.
     */
    override fun setObservers() {
        viewModel.createServiceOrderAsLiveData.observe(this, EditServiceRequestObserver(this, 13))
        viewModel.createServiceOrderOnlyDateAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 4)
        )
        serviceViewModel.cisMailingAddressResultAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 5)
        )
        viewModel.linkAccountDataLiveData.observe(this, {
            // The button is re-enabled before branching; only the failure branch disables it
            // again.
            binding.btnUpdate.isEnabled = true
            hideLoader()
            validateAccountData = LinkAccount.updateAccountDetails(it, validateAccountData)
            // The hard-stop check runs only when both the customer number and the premise id are
            // non-empty. Otherwise the update button stays disabled and the return message is
            // shown, which is an empty string when the response is null.
            if (validateAccountData?.customerNumber.isNonEmptyString() && it?.premiseId.isNonEmptyString()) {
                showLoader()
                viewModel.checkHardStopStatus(
                    validateAccountData?.customerNumber ?: "",
                    selectedPemise?.optionId ?: "",
                    "1"
                )
            } else {
                binding.btnUpdate.isEnabled = false
                SCMAlertDialog.showDialog(
                    it?.returnMessage ?: "",
                    requireActivity()
                )
            }
        })

        viewModel.matCodeDataLiveData.observe(this) {
            hideLoader()
            // The arrival of material-code data is what starts mailing-address validation.
            matCodeData = it
            validateMailingAddress()
        }
        viewModel.validateAddressStrData.observe(this) {
            // JSONObject throws JSONException when the string is not valid JSON, and that
            // exception is raised inside this observer.
            val jObj = JSONObject(it)
            val temp = ValidateMailingAddressData.mapWithJSONMixedDQMDE(
                jObj,
                selectedValidMailingAddressData?.addressType ?: ""
            )
            hideLoader()
            // An empty result shows the not-found alert and stops, so no service order is created
            // on this path.
            if (temp.isEmpty()) {
                SCMAlertDialog.showDialog(
                    getLabelText(R.string.ML_DQM_Address_Not_Found),
                    requireActivity()
                )
                return@observe
            }
            var item = temp.firstOrNull()
            // When the first result from the address check matches the entered address, the order
            // is created at once and the selection dialog is never shown.
            if (item?.isEnteredAndDqmSameAddress(selectedValidMailingAddressData) == true) {
                createServiceOrder()
                return@observe
            }
            // The list is cleared before refilling, so the dialog shows only the latest results.
            validateMailingAddressData.clear()
            validateMailingAddressData.addAll(temp)
            TwoStepAddressVerificationDialog.show(
                childFragmentManager,
                TwoStepAddressVerificationDialog.getBundleArgument(
                    validateMailingAddressData,
                    getHighlightedText(),
                    selectedValidMailingAddressData!!
                ),
                AddressSelectionCallback(this)
            )


        }

        viewModel.preRequisiteSubmitDataListData.observe(this) {
            hideLoader()
            // The pending documents are replaced rather than appended, so repeated responses do
            // not pile up.
            pendingDocs.clear()
            pendingDocs.addAll(it)
            doStartServiceExecutionDE()
        }
        viewModel.verifiedAddressResultAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 6)
        )
        viewModel.customerDetailsAsLiveData.observe(this, EditServiceRequestObserver(this, 7))
        viewModel.startServiceExecuteResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 8)
        )
        viewModel.isUserNameAvailableAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 9)
        )
        viewModel.experianCreditProfileResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 10)
        )
        viewModel.searchCustomerResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 11)
        )
        viewModel.createCustomerResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 12)
        )
        viewModel.premiseEligibilityAsLiveData.observe(this, EditServiceRequestObserver(this, 14))
        viewModel.metersAsLiveData.observe(this, EditServiceRequestObserver(this, 15))
        viewModel.userCountriesResultAsLiveData.observe(
            this,
            EditServiceRequestObserver(
                this,
                16
            )
        )
        viewModel.userStatesResultAsLiveData.observe(this, EditServiceRequestObserver(this, 0))
        viewModel.accountEligibilityMoveOutResponseAsLiveData.observe(
            this,
            EditServiceRequestObserver(this, 1)
        )
        viewModel.errorObserver.observe(this, EditServiceRequestObserver(this, 2))
        serviceViewModel.errorObserver.observe(this, EditServiceRequestObserver(this, 3))
    }


    override fun shouldShowItemOnUI(data: RegistrationData): Boolean {

        // The "ctr7" row is hidden while a meter number is selected; the id comparison ignores
        // case.
        if (isMeterNumberSelected && data.id.equals("ctr7", true)) {
            return false
        }

        // The primary phone row is hidden while there is no service order number.
        if (data.parameterName.equals("primaryPhone", true) && serviceOrder.isEmptyString()
        ) {
            return false
        }

        return true
    }

}
