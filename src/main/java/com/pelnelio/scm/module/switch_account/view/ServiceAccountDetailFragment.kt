/*
 * Shows one service account as a list of label and value rows, with an unlink button, and lets the
 * user change the nickname, the default account, paperless e-bill enrollment and the bill format,
 * or unlink the account. The arguments supply the ServiceAddress and a flag for whether the screen
 * was opened from account overview. That flag picks the toolbar title, the rows that are built,
 * whether unlink can appear, and whether the account detail is fetched before the list is drawn.
 * User actions go to three fragment-scoped view models. Results come back through the LiveData
 * observers registered in setObservers, which update the fields here and rebuild the whole list
 * through setUpListAdapter(getAddressDetailItems()). An EventBus subscription, held from onAttach
 * to onDetach, refetches the address list when an address-updated event arrives, including the one
 * this fragment publishes itself after a paperless change.
 */
package com.pelnelio.scm.module.switch_account.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.analytics.SCMAnalyticsUtils
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.data.database.entities.MailingAddress
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.utils.JsonPairUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMRoleUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.getCleanedString
import com.pelnelio.scm.application.utils.isEmptyString
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.application.utils.parseLong
import com.pelnelio.scm.application.widget.popup_menu.SCMMenuItem
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.ServiceAccountDetailFragmentBinding
import com.pelnelio.scm.module.account_overview.model.AccountOverviewDetail
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.common.view.SingleTextFieldDialogFragment
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.switch_account.adapterdelegate.AddressDetailItemAdapterDelegate
import com.pelnelio.scm.module.switch_account.adapterdelegate.DefaultAddressItemAdapterDelegate
import com.pelnelio.scm.module.switch_account.model.AccountOverview
import com.pelnelio.scm.module.switch_account.model.AddressItem
import com.pelnelio.scm.module.switch_account.model.BillFormat
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Keeps the shown account and its side data in mutable fields; every result observer changes one
 * of them and then redraws all rows from scratch, so rows always reflect the fields and never
 * partial updates.
 */
class ServiceAccountDetailFragment : BaseFragment() {
    private lateinit var billingViewModel: BillingViewModel

    lateinit var viewModel: ServiceAccountViewModel

    private lateinit var prefViewModel: NotificationPreferenceViewModel

    lateinit var binding: ServiceAccountDetailFragmentBinding
    /**
     * Nullable, and every check compares with == true or == false, so a null would match neither
     * branch. It starts false and is overwritten in initArguments with a non-null value.
     */
    private var isFromAccountOverview: Boolean? = false
    /**
     * Holds the nickname submitted from the dialog until the server confirms it;
     * handleNickNameUpdated copies it into serviceAddress instead of using the emitted value.
     */
    private var newNickName: String = ""
    /**
     * The nickname dialog is built with dismissDialogItself(false), so this reference is kept to
     * close it after a successful update or when the value did not change.
     */
    private var dialogFragment: DialogFragment? = null
    /**
     * Readable from outside but replaced only here: from the arguments, from
     * handleAccountOverview, or by re-resolving it against the refreshed cache in
     * handleServiceAddressList.
     */
    var serviceAddress: ServiceAddress? = null
        private set
    /**
     * Set by handleAccountOverviewResult. handlePaperlessToggled reads its paperLess flag, and
     * updateCISPaperlessBilling reads its account number.
     */
    private var accountOverview: AccountOverview? = null
    /**
     * Set by handleBillFormatLoaded. Its bfsEnrolled flag is flipped locally only after the server
     * reports a successful change.
     */
    private var billFormat: BillFormat? = null
    /**
     * Filled from the account overview detail and shown only in the overview-mode "Name(s) on
     * Account" row.
     */
    private var nameOnAccount: String = ""

    private var isAddressUpDated = false
    /**
     * Remembers the direction of the last paperless request, so the success and failure handlers
     * pick the matching user-behaviour key.
     */
    private var isForEnroll = false
    /**
     * Replaced as a whole on each account-status emission.
     */
    private val accountStatus = ArrayList<AccountStatus>()

    companion object {
        const val TAG_NAME = "ServiceAccountDetailFragment"
        // Bundle keys written by getBundleArguments and read back by initArguments; both sides
        // must use these same constants.
        const val KEY_IS_FROM_ACCOUNT_OVERVIEW = "com.pelnelio.scm.isFromAccountOverview"
        const val KEY_SERVICE_ADDRESS = "com.pelnelio.scm.SERVICE_ADDRESS"
        // Id of the single unlink entry built by getMenuList.
        private const val REMOVE_ACCOUNT = "remove_account"

        // Passes the bundle through unchanged. A null bundle leaves the defaults: not from
        // overview and no service address.
        fun newInstance(bundle: Bundle?): ServiceAccountDetailFragment {
            val fragment = ServiceAccountDetailFragment()
            fragment.arguments = bundle
            return fragment
        }

        // ServiceAddress goes in through putSerializable, so it must be Serializable for the
        // bundle to survive process recreation.
        fun getBundleArguments(serviceAddress: ServiceAddress, fromAccountOverview: Boolean = false): Bundle {
            return Bundle().apply {
                putSerializable(KEY_SERVICE_ADDRESS, serviceAddress)
                putBoolean(KEY_IS_FROM_ACCOUNT_OVERVIEW, fromAccountOverview)
            }
        }
    }

    /**
     * Also passed as the screen name when the e-bill enroll analytics event is logged in
     * updatePaperlessBilling.
     */
    override val analyticsScreenName: String get() {
        return "Service Address Details"
    }

    /**
     * Returning empty extras means the view models from ViewModelProvider(this) are created
     * without the default extras the fragment would otherwise supply, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }
    /**
     * Each view model is scoped to this fragment, not to the activity, so its state lives and dies
     * with this screen.
     */
    override fun initViewModel() {

        viewModel = ViewModelProvider(this).get(ServiceAccountViewModel::class.java)
        prefViewModel = ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
    }

    /**
     * Inflated with attachToParent false because the fragment framework adds the returned root to
     * the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ServiceAccountDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The title follows the screen's origin: "My Account" wording from account overview, "My
     * Service Address" wording otherwise.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {

        return if (isFromAccountOverview == true) {
            getCommonToolBar(getLabelText((R.string.ML_DASHBOARD_Lbl_MyAccount)))
        } else {
            getCommonToolBar(getLabelText((R.string.ML_My_Service_Address)))
        }
    }

    /**
     * initArguments must run first because every later step reads serviceAddress and
     * isFromAccountOverview. The RecyclerView is configured before any adapter is set. In overview
     * mode the list waits for handleAccountOverview. Otherwise it is built at once from the
     * argument address, which must be present, because getAddressDetailItems dereferences it with
     * !!.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        initArguments()
        setListenerOnWidgets()
        manageHideShowUnLinkUI()
        setUpRecycleView()
        if (isFromAccountOverview == true) {
            hitApiToGetAccountOverViewDetails()
        } else
            setUpListAdapter(getAddressDetailItems())

    }

    /**
     * Subscribes while attached so address-updated events can trigger a refetch. onDetach removes
     * the same observer instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.subscribe(EventBus.SUBJECT_ADDRESS_UPDATED, this, eventObserver)
    }

    /**
     * Unregisters the observer so events published after the fragment leaves its activity no
     * longer reach it.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.unregister(EventBus.SUBJECT_ADDRESS_UPDATED, eventObserver)
    }

    /**
     * All observers are bound to the fragment's own lifecycle. Success handlers update a field and
     * redraw the list. The three error observers sort failures by request tag.
     */
    override fun setObservers() {

        viewModel.getServiceAddressListAsLiveData().observe(this, handleServiceAddressList)
        viewModel.accountOverviewDetail.observe(this, handleAccountOverview)
        prefViewModel.getUpdatePreferenceDataAsLiveData().observe(this, handlePaperlessEnrolled)
        billingViewModel.accountStatusAsLiveData.observe(this, handleAccountStatus)

        viewModel.getNickNameAsLiveData().observe(this, handleNickNameUpdated)
        viewModel.getDefaultAccountDataAsLiveData().observe(this, handleDefaultAccountUpdated)
        viewModel.getAccountOverviewResultAsLiveData().observe(this, handleAccountOverviewResult)
        viewModel.getDeleteAccountResultAsLiveData().observe(this, handleAccountRemoved)
        viewModel.getCISPaperlessResultAsLiveData().observe(this, handlePaperlessToggled)
        viewModel.getPaperlessResultAsLiveData().observe(this, handlePaperlessResult)
        viewModel.getBillFormatAsLiveData().observe(this, handleBillFormatLoaded)
        viewModel.getUpdateBillFormatResultAsLiveData().observe(this, handleBillFormatToggled)
        viewModel.getErrorObserver().observe(this, handleRequestError)
        billingViewModel.getErrorObserver().observe(this, handlePaperlessError)
        prefViewModel.getErrorObserver().observe(this, handlePreferenceUpdateError)

    }

    val handleServiceAddressList =
        Observer<ArrayList<ServiceAddress>> { addressList ->

            hideLoader()
            // The whole cached list is replaced with the server response before the lookup below,
            // so the lookup sees the refreshed entries.
            ServiceAddressHelper.deleteOldAndInsertServiceAddress(addressList)
            // Re-resolve the shown account from the refreshed cache by account number, so later
            // edits apply to the stored instance. An account no longer in the list (just unlinked,
            // this screen on its way out) has no rows to rebuild.
            serviceAddress = ServiceAddressHelper.serviceAddressList.firstOrNull { it.serviceAccountNumber == serviceAddress?.serviceAccountNumber }
                ?: return@Observer


            setUpListAdapter(getAddressDetailItems())

    }

    /**
     * Overview-mode result: supplies the account and the names on it, then redraws the list.
     */
    val handleAccountOverview = Observer<AccountOverviewDetail> { detail ->

        hideLoader()
            serviceAddress = detail.serviceAddress
            nameOnAccount = detail.nameOnAccount
           // The nickname is taken from Utility.defaultServiceAddress, not from the detail, and
           // becomes empty when that address or its nickname is missing.
           serviceAddress?.accountNickName=Utility.defaultServiceAddress?.accountNickName?:""
        setUpListAdapter(getAddressDetailItems())

    }

    /**
     * Copies the emitted items into this fragment's own list, clearing it first so repeated
     * emissions do not accumulate.
     */
    val handleAccountStatus = Observer<ArrayList<AccountStatus>> { accountStatus ->
        this.accountStatus.clear()
        this.accountStatus.addAll(accountStatus)
        setUpListAdapter(getAddressDetailItems())

    }

    /**
     * The emitted String is ignored; the new name comes from newNickName, set in updateNickName.
     * serviceAddress is updated before manageToolbar and the redraw so both show the new name, and
     * is then persisted.
     */
    val handleNickNameUpdated = Observer<String> {

        hideLoader()
        serviceAddress?.accountNickName = newNickName
        dialogFragment?.dismissAllowingStateLoss()
        manageToolbar()
        setUpListAdapter(getAddressDetailItems())

        // Requires a non-null serviceAddress here; updateNickName only sends the request when one
        // exists.
        ServiceAddressHelper.insertServiceAddress(serviceAddress!!)
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_NickNameUpdateSuccessMessage),
            requireActivity()
        )

    }

    /**
     * After this, isDefaultAccount() is true. The rebuilt delegate manager then gets a null
     * listener for the default row, and manageHideShowUnLinkUI hides the unlink button, because a
     * default account cannot be unlinked.
     */
    val handleDefaultAccountUpdated = Observer<String> {

        hideLoader()
        serviceAddress?.isDefaultAccount = true
        manageToolbar()
        setUpListAdapter(getAddressDetailItems())
        // Persists the account as the new default through the helper; requires serviceAddress to
        // be non-null.
        ServiceAddressHelper.saveAndUpdateDefaultServiceAccount(serviceAddress!!)
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_AccountUpdateSuccessMessage),
            requireActivity()
        )
        createUserBehaviourRequest(NewUBKeys.AddressMarkAsDefaultSuccesss.value)
        manageHideShowUnLinkUI()
    }

    /**
     * Stores the account overview that later paperless CIS calls read from, then redraws.
     */
    private val handleAccountOverviewResult = Observer<AccountOverview> { overview ->
        hideLoader()
        accountOverview = overview
        setUpListAdapter(getAddressDetailItems())
    }

    /**
     * Local cleanup happens only when the user confirms the success dialog: onDeleteAddressClick
     * drops the cached account and goes back. With no activity, no dialog is shown, but the
     * success event is still logged and the account's preferences are still removed for the
     * logged-in user's id.
     */
    val handleAccountRemoved = Observer<Boolean> {

        hideLoader()
        if (activity != null)
            SCMAlertDialog.showDialog(
                getLabelText(R.string.ML_AccountRemoveSuccessMessage),
                requireActivity(),
                positiveListener = View.OnClickListener { onDeleteAddressClick() }
            )
        createUserBehaviourRequest(NewUBKeys.UnLinkAccountMMSuccess.value)
        serviceAddress?.let {
            prefViewModel.removeUserPreferences(
                arrayListOf(it),
                SharedUser.logInUser?.id.parseLong(),
                it.isGuest
            )
        }
    }

    /**
     * Handles the preference update sent by updatePaperlessBilling. The server result is not read.
     * The local flag is flipped on the assumption that the requested change went through; for
     * example, paperLess false and an enroll request gives true and the enroll-success message.
     */
    val handlePaperlessEnrolled = Observer<Boolean> {

        hideLoader()

        // Requires serviceAddress with a non-null paperLess; otherwise the !! throws.
        serviceAddress?.paperLess = serviceAddress?.paperLess?.not()!!
        SCMAlertDialog.showDialog(
            getLabelText(
                if (serviceAddress?.paperLess == true) {
                    R.string.ML_PaperlessEnrollSuccessMessage
                } else {
                    R.string.ML_PaperlessUnEnrollSuccessMessage
                }
            ),
            requireActivity()
        )
        setUpListAdapter(getAddressDetailItems())

        createUserBehaviourRequest(
            if (isForEnroll) {
                NewUBKeys.EbillEnrollSuccess.value
            } else {
                NewUBKeys.EbillUnEnrollSuccess.value
            }
        )
        // Subject SUBJECT_ADDRESS_UPDATED is the same subject this fragment subscribes to in onAttach, so its own
        // eventObserver receives it and refetches the address list when not opened from account
        // overview.
        EventBus.publish(EventBus.SUBJECT_ADDRESS_UPDATED)
    }

    /**
     * After the CIS paperless update, sends the preference update in the opposite direction of
     * accountOverview.paperLess. With no overview loaded, the flag is read as false, so isOpt is
     * true and an enroll is sent.
     */
    val handlePaperlessToggled = Observer<Boolean> {
        hideLoader()
        val isOpt = !(accountOverview?.paperLess ?: false)
        updatePaperlessBilling(isOpt)
    }
    /**
     * Acts only on a true result: it flips the local enrollment, records a C4C entry keyed to
     * opt-in or opt-out against the default service address, shows a confirmation and sends the
     * email. The list is redrawn whatever the result.
     */
    val handleBillFormatToggled = Observer<Boolean> {
        hideLoader()
        if (it == true) {
            // Requires billFormat with a loaded value; toggleBillFormat only sends the request
            // when billFormat is non-null.
            billFormat?.bfsEnrolled = !billFormat?.bfsEnrolled!!

            if (billFormat?.bfsEnrolled == true) {
                val serviceAccNo  = Utility.defaultServiceAddress?.serviceAccountNumber.clean()
                viewModel.createC4CRequest(
                    Utility.defaultServiceAddress?.customerNumber.clean(), serviceAccNo, "MyAccount", "My Service Addresses", UserBehaviourUtils.MyAccount.arizonaDetailBillOptIn, null, null, "Contract Account: $serviceAccNo","",true
                )
            }else{
                val serviceAccNo  = Utility.defaultServiceAddress?.serviceAccountNumber.clean()
                viewModel.createC4CRequest(
                    Utility.defaultServiceAddress?.customerNumber.clean(), serviceAccNo, "MyAccount", "My Service Addresses", UserBehaviourUtils.MyAccount.arizonaDetailBillOptOut, null, null, "Contract Account: $serviceAccNo","",true
                )
            }
            val activity = activity
            if (activity != null) {
                SCMAlertDialog.showDialog(
                    "Bill format for your account has been successfully updated.",
                    activity
                )
            }
            sendBillFormatUpdateEmail()
        }

        setUpListAdapter(getAddressDetailItems())
    }
    /**
     * Runs after the flip in handleBillFormatToggled, so the email carries the new enrollment
     * state. Does nothing when no bill format is loaded.
     */
    private fun sendBillFormatUpdateEmail() {
       val format = billFormat
        if (format != null) {
            viewModel.sendBillFormatEmail(format.accountNumber,
                format.bfsEnrolled,
                format.email,
                format.street,
                format.city,
                format.region,
                format.postalCode)
        }
    }
    /**
     * Flips the local paperless flag and shows the same enroll or un-enroll message as
     * handlePaperlessEnrolled, but logs no behaviour event and publishes nothing on the EventBus.
     */
    val handlePaperlessResult = Observer<Boolean> {
        hideLoader()

        serviceAddress?.paperLess = serviceAddress?.paperLess?.not()!!
        SCMAlertDialog.showDialog(
            getLabelText(
                if (serviceAddress?.paperLess == true) {
                    R.string.ML_PaperlessEnrollSuccessMessage
                } else {
                    R.string.ML_PaperlessUnEnrollSuccessMessage
                }
            ),
            requireActivity()
        )
        setUpListAdapter(getAddressDetailItems())
        if (!accountOverview?.paperLess!!) {
            Utility.defaultServiceAddress?.serviceAccountNumber.clean()
        }
    }
    /**
     * Billing failures are only logged and the loader hidden; no dialog is shown.
     */
    val handlePaperlessError = Observer<ErrorObserver> {
        logHttpError(it)
        hideLoader()
    }
    /**
     * Tags with their own handling return early. GET_ACCOUNT_ADDRESS_TAG fails silently. Every
     * other tag falls through to the generic dialog showing the server message.
     */
    val handleRequestError = Observer<ErrorObserver> {

        logHttpError(it)
        hideLoader()
        when (it.requestTag) {

            "DELETE_ACCOUNT" -> {
                // The unlink failure is logged as a behaviour event only; no dialog is shown for
                // it.
                createUserBehaviourRequest(NewUBKeys.UnLinkAccountMMFailed.value, isSuccess = false)
                return@Observer
            }

            "PUT_DEFAULT_SERVICE_ADDRESS" -> {

                createUserBehaviourRequest(NewUBKeys.AddressMarkAsDefaultFailed.value, isSuccess = false)

                SCMAlertDialog.showDialog(
                    "Your profile was not updated. Please try again, or for immediate assistance contact Customer Solutions at ${Utility.getLabelText(R.string.ML_DE_Phone_Number_)}.",
                    requireActivity()
                )
                return@Observer

            }

            "CIS_UPDATE_PAPERLESS" -> {
                SCMAlertDialog.showDialog(
                    "We apologize, but there was an error saving your preference. Please try again later or call us at 800-555-0199.",
                    requireActivity()
                )
                return@Observer
            }

            "GET_ACCOUNT_ADDRESS_TAG" -> {
                return@Observer
            }

            else -> {
            }
        }

        SCMAlertDialog.showDialog(it.message, requireActivity())

    }
    /**
     * For UPDATE_PREFERENCE_DE, isForEnroll picks the enroll or un-enroll failure key. Any other
     * preference error shows the server message.
     */
    val handlePreferenceUpdateError = Observer<ErrorObserver> {

        logHttpError(it)
        hideLoader()
        when (it.requestTag) {

            "UPDATE_PREFERENCE_DE" -> {
                SCMAlertDialog.showDialog(
                    "We apologize, but there was an error saving your preference. Please try again later or call us at 800-555-0199.",
                    requireActivity()
                )

                createUserBehaviourRequest(
                    if (isForEnroll) {
                        NewUBKeys.EbillEnrollFailed.value
                    } else {
                        NewUBKeys.EbillUnEnrollFailed.value
                    },
                    isSuccess = false
                )

            }

            else -> {

                SCMAlertDialog.showDialog(
                    it.message,
                    requireActivity()
                )

            }
        }

    }

    /**
     * Stores the loaded bill format so later toggles and the confirmation email can read it, then
     * redraws.
     */
    val handleBillFormatLoaded = Observer<BillFormat> { format ->
        hideLoader()
        billFormat = format
        setUpListAdapter(getAddressDetailItems())
    }

    /**
     * Runs once per view. The line decoration is added only here, so replacing the adapter in
     * setUpListAdapter does not stack more dividers.
     */
    private fun setUpRecycleView() {
        binding.rcvServiceAccountList.setHasFixedSize(true)
        binding.rcvServiceAccountList.layoutManager = LinearLayoutManager(context)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.rcvServiceAccountList)
        binding.rcvServiceAccountList.addItemDecoration(
            LineDecoration(binding.rcvServiceAccountList.context)
        )
    }

    /**
     * Builds a new adapter on every call instead of diffing. An empty list keeps the previous
     * adapter, though getAddressDetailItems always returns at least four rows. The default-address
     * row goes last and appears only outside overview mode.
     */
    private fun setUpListAdapter(list: ArrayList<AddressItem>) {
        if (list.size > 0) {
            val adapterSourceList = ArrayList<AdapterDelegateModuleItem>()
            list.forEach {
                adapterSourceList.add(
                    AddressDetailItemAdapterDelegate.MyAdapterDelegateModule
                        .ModuleData(it)
                )
            }
            if (isFromAccountOverview == false)
                adapterSourceList.add(
                    DefaultAddressItemAdapterDelegate.MyAdapterDelegateModule
                        .ModuleData(isDefaultAccount())
                )
            binding.rcvServiceAccountList.adapter =
                BasicRecyclerViewAdapter(adapterSourceList, getDelegateManagerList())
        }
    }

    /**
     * Rebuilt with each adapter, so the default-row listener reflects the current
     * isDefaultAccount(). It is null when the account is already default; otherwise it asks for
     * confirmation first.
     */
    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {
        val manager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        // Delegate types: 1 for address detail rows, 2 for the default-address row
        manager.addDelegate(1, addressItemDelegate)
        manager.addDelegate(
            2,
            DefaultAddressItemAdapterDelegate(if (isDefaultAccount()) null else object :
                DefaultAddressItemAdapterDelegate.DefaultAddressListener {
                override fun setAsDefaultAddress() {
                    SCMAlertDialog.showDialog(
                        message = getLabelText(R.string.ML_MakeDefaultConfirmationMsg),
                        activity = requireActivity(),
                        positiveListener = View.OnClickListener {
                            // The confirmed click, with the clicked view, is handed to
                            // ServiceAccountDetailDelegateManagerCallback along with this
                            // fragment.
                            ServiceAccountDetailDelegateManagerCallback.onSetDefaultAddressClick(this@ServiceAccountDetailFragment, it)
                        },
                        negativeTitle = getLabelText(R.string.ML_OTP_Btn_Cancel),
                        positiveTitle = getLabelText((R.string.ML_MakeDefault)),
                        title = getLabelText((R.string.ML_MakeDefault))

                    )
                }
            })
        )
        return manager
    }

    /**
     * Lazy, so one delegate instance and its click listener are reused across every adapter
     * rebuild.
     */
    private val addressItemDelegate: AddressDetailItemAdapterDelegate by lazy {
        AddressDetailItemAdapterDelegate(object :
            AddressDetailItemAdapterDelegate.OnItemClickListener {

            override fun onItemClick(item: AddressItem) {

                // Item types: 11 nickname, 13 mailing address, 14 paperless billing, 15 bill format
                when (item.itemType) {
                    11 -> openNickNameEditor(
                        item
                    )

                    // The stored mailing address is a JSON string, and "{}" is used when it is
                    // absent. A malformed string makes the JSONObject constructor throw
                    // JSONException.
                    13 -> {

                        if (SCMRoleUtils.isOwner(serviceAddress?.roleId ?: 0)) {

                            getFragmentNavigationListener()?.loadModuleFragment(
                                "SERVICE_MAILING_ADDRESS",
                                MailingAddressFragment.createArguments(
                                    serviceAddress?.serviceAccountNumber ?: "",
                                    serviceAddress?.customerNumber ?: "",
                                    MailingAddress.mapWithJson(
                                        JSONObject(
                                            serviceAddress?.mailingAddress ?: "{}"
                                        )
                                    )
                                )
                            )
                        } else {
                            getFragmentNavigationListener()?.loadModuleFragment(
                                "SERVICE_MAILING_ADDRESS",
                                MailingAddressFragment.createArguments(
                                    serviceAddress?.serviceAccountNumber ?: "",
                                    serviceAddress?.customerNumber ?: "",
                                    MailingAddress.mapWithJson(
                                        JSONObject(
                                            serviceAddress?.mailingAddress ?: "{}"
                                        )
                                    )
                                )
                            )

                        }

                    }

                    14 -> {

                        SCMRoleUtils.isOwner(serviceAddress?.roleId ?: 0)
                        togglePaperlessBilling()
                    }

                    15 -> {

                        toggleBillFormat()
                    }
                }
            }

            // Only the bill format row has extra information to show.
            override fun showInfo(item: AddressItem) {
                if (item.itemType == 15)
                    showBillFormatAdditionalDetail()
            }
        })
    }

    /**
     * Prefills the dialog with the current subtitle, or with empty text. Each submitted value is
     * passed to updateNickName, and the dialog is stored first so that method or
     * handleNickNameUpdated can close it.
     */
    internal fun openNickNameEditor(item: AddressItem) {

        SingleTextFieldDialogFragment.Builder().label(item.title)
            .value(if (item.subTitle.isEmptyString()) "" else item.subTitle)
            .dismissDialogItself(false)
            .type(SingleTextFieldDialogFragment.FieldType.TEXT_CAP_WORDS)
            .blankErrorMessage(item.blankErrorMessage)
            .invalidErrorMessage(item.invalidErrorMessage)
            .show(childFragmentManager,
                object : SingleTextFieldDialogFragment.SingleTextFieldListener {

                    override fun onTextChanged(
                        itemType: String,
                        value: String,
                        dialogFragment: DialogFragment
                    ) {
                        this@ServiceAccountDetailFragment.dialogFragment = dialogFragment
                        updateNickName(value)
                    }
                })

    }

    internal fun showBillFormatAdditionalDetail() {
        BillFormatDetailDialogFragment.newInstance()
            .show(childFragmentManager, "BillFormatDetailDialogFragment")
    }

    /**
     * Requests the opposite of the current enrollment. The local flag changes only in
     * handleBillFormatToggled. Nothing happens before a bill format is loaded.
     */
    internal fun toggleBillFormat() {
        billFormat?.let {
            showLoader()
            viewModel.setBillFormat(
                it.accountNumber,
                it.customerNumber,
                !it.bfsEnrolled
            )
        }
    }

    /**
     * The current flag picks the prompt: enrolled gets the un-enroll confirmation, while not
     * enrolled or null gets the enroll prompt. Either one calls updatePaperlessBilling only on the
     * positive button.
     */
    internal fun togglePaperlessBilling() {
        if (serviceAddress?.paperLess == true) {
            SCMAlertDialog.showDialog(getLabelText(R.string.ML_PaperlessUnEnrollConfirmationMessage),
                    requireActivity(),
                    getLabelText(R.string.ML_PaperlessUnEnrollConfirmationTitle),
                    positiveListener = View.OnClickListener { updatePaperlessBilling(false) },
                    positiveTitle = getLabelText(R.string.ML_UnEnroll),
                    negativeTitle = getLabelText(R.string.ML_OTP_Btn_Cancel))

        } else {
            // The {EMAIL} placeholder is replaced with the default address's email, or with empty
            // text when none is set.
            SCMAlertDialog.showDialog(getLabelText(R.string.ML_Overview_EBILL_DETAIL).replace("{EMAIL}",Utility.defaultServiceAddress?.email?:""),
                    requireActivity(),
                    getLabelText(R.string.ML_PaperlessEnrollConfirmationTitle),
                    positiveListener = View.OnClickListener { updatePaperlessBilling(true) },
                    positiveTitle = getLabelText(R.string.ML_Enroll),
                    negativeTitle = getLabelText(R.string.ML_OTP_Btn_Cancel))

        }
    }

    /**
     * isForEnroll is recorded even when no user is logged in, in which case nothing is sent. The
     * payload is one program entry for the e-bill program. On enroll it carries one mail
     * communication detail with status "1"; on un-enroll the detail list is empty. Mode "1" means
     * enroll and "2" means un-enroll.
     */
    private fun updatePaperlessBilling(isForEnroll: Boolean) {

        this.isForEnroll = isForEnroll
        if (SharedUser.logInUser != null) {
            showLoader()
            val jsonArray = JSONArray()
            val program = JsonPairUtils.buildJsonPair("programID", "BILL_PRGM-EBILL", "thresholdValue", "")
            val commDetails = JSONArray()
            if (isForEnroll) {
                SCMAnalyticsUtils.logR2Event("ebill_enroll_myprofile", analyticsScreenName)
                val jsonObject = JSONObject()
                jsonObject.put("communicationStatus", "1")
                jsonObject.put("medium", "MAIL")
                // Lowercased with Locale.ROOT so the stored email does not depend on the device
                // language.
                jsonObject.put("value", Utility.defaultServiceAddress?.email.clean().lowercase(Locale.ROOT))

                commDetails.put(0, jsonObject)
            }
            program.put("preferenceCommunicationDetails", commDetails)
            jsonArray.put(0, program)
            prefViewModel.updatePreferenceDE(
                    jsonArray,
                    serviceAddress?.serviceAccountNumber.orEmpty(),
                    serviceAddress?.customerNumber.orEmpty(),
                    if (isForEnroll) "1" else "2",
                    if (isForEnroll) Utility.EBILPreferenceType.MPROF_PROFIL_ACCOUNT.value else ""
            )

        }
    }

    /**
     * The is-check before the cast turns a missing or wrongly typed value into null instead of a
     * ClassCastException. Missing arguments leave the defaults in place.
     */
    private fun initArguments() {
        if (arguments != null) {
            isFromAccountOverview = arguments?.getBoolean(KEY_IS_FROM_ACCOUNT_OVERVIEW, false)
            serviceAddress = if (arguments?.getSerializable(KEY_SERVICE_ADDRESS) is ServiceAddress)
                arguments?.getSerializable(KEY_SERVICE_ADDRESS) as ServiceAddress
            else
                null
        }
    }

    /**
     * Compares customer numbers with the server's default address. If both are null, == gives
     * true.
     */
    private fun isBPDefaultAccount(): Boolean {
        return serviceAddress?.customerNumber == Utility.getServerDefaultServiceAddress()?.customerNumber
    }

    /**
     * Read by setUpListAdapter, getDelegateManagerList and manageHideShowUnLinkUI, so all three
     * agree on the default state.
     */
    private fun isDefaultAccount(): Boolean {
        return serviceAddress?.isDefaultAccount.parse()
    }

    /**
     * Row order: nickname, account number, role (outside overview), service address, names on
     * account (overview only), mailing address, and paperless (outside overview, when a status is
     * set). For example, outside overview with a status set, that is six rows plus the default row
     * appended by setUpListAdapter; in overview mode it is five.
     */
    private fun getAddressDetailItems(): ArrayList<AddressItem> {

        val itemList = ArrayList<AddressItem>()

        itemList.add(
            AddressItem(
                11,
                getLabelText(R.string.ML_AccountNickname),
                serviceAddress?.accountNickName.getCleanedString() ,
                isFromAccountOverview == false,
                "Please enter Nick Name."
            )
        )

        // serviceAddress?.serviceAccountNumber.toString() turns a null into the text "null" rather
        // than an empty string.
        itemList.add(
            AddressItem(
                12,
                getLabelText(R.string.ML_AccountNumber),
                serviceAddress?.serviceAccountNumber.toString(),
                isAccountNumber = true
            )
        )

        if (isFromAccountOverview == false) {
            itemList.add(
                AddressItem(
                    12,
                    "Role",
                    serviceAddress?.roleName ?: ""
                )
            )
        }

        itemList.add(
            AddressItem(
                12,
                getLabelText(R.string.ML_ServiceAddress),
                serviceAddress?.toString() ?: ""
            )
        )

        if (isFromAccountOverview == true) {
            itemList.add(
                AddressItem(
                    14,
                    "Name(s) on Account",
                    nameOnAccount,
                    false
                )
            )
        }

        // Requires a non-null serviceAddress; a screen opened without one throws at this !!.
        SCMRoleUtils.isOwner(serviceAddress!!.roleId)
        itemList.add(AddressItem(
            13,
            getLabelText(R.string.ML_MailingAddress),
            MailingAddress.mapWithJson(
                JSONObject(
                    serviceAddress?.mailingAddress ?: "{}"
                )
            ).toString(),
            SCMRoleUtils.isOwner(serviceAddress!!.roleId) || true
        )
        )

        // The paperless row needs a non-empty status from the server, so accounts without one show
        // no paperless option.
        if (serviceAddress?.paperLessStatus.isNonEmptyString() && isFromAccountOverview == false) {
            itemList.add(
                AddressItem(
                    14,
                    getLabelText((R.string.ML_PaperlessBilling)),
                    if (serviceAddress?.paperLess == true) {
                        getLabelText((R.string.ML_Enrolled))
                    } else {
                        getLabelText((R.string.ML_NotEnrolled))
                    },
                    SCMRoleUtils.isOwner(serviceAddress!!.roleId) || true
                )
            )
        }
        return itemList
    }

    /**
     * Drops the account from the local cache by account and customer number, then leaves the
     * screen.
     */
    private fun onDeleteAddressClick() {
        ServiceAddressHelper.deleteServiceAddress(
            serviceAddress?.serviceAccountNumber,
            serviceAddress?.customerNumber
        )
        goBack()
    }

    /**
     * Shows the loader; the result arrives in handleBillFormatLoaded, which hides it.
     */
    private fun getBillFormat() {
        serviceAddress?.let {
            showLoader()
            viewModel.getBillFormat(it.serviceAccountNumber, it.customerNumber)
        }
    }
    /**
     * The result goes to handlePaperlessToggled, which follows up with the preference update.
     * Without a loaded overview, an empty account number is sent.
     */
    private fun updateCISPaperlessBilling(isForEnroll: Boolean) {
        showLoader()
        viewModel.updateCISPaperlessBilling(
            accountOverview?.accountNumber ?: "",
            serviceAddress?.customerNumber.orEmpty(),
            isForEnroll
        )
    }

    /**
     * A null current nickname is treated as empty, so submitting the same text, empty included,
     * just closes the dialog without a request. Otherwise the dialog stays open until
     * handleNickNameUpdated dismisses it.
     */
    private fun updateNickName(nickName: String) {

        newNickName = nickName
        if (nickName != (serviceAddress?.accountNickName ?: "")) {
            serviceAddress?.let {
                showLoader()
                viewModel.updateNickName(
                    it.serviceAccountNumber,
                    nickName,
                    SharedUser.logInUser?.id.toString()
                )
            }

        } else {
            dialogFragment?.dismissAllowingStateLoss()
        }
    }

    /**
     * The unlink button only opens a confirmation; the request is sent from onDeLinkConfirmed.
     */
    private fun setListenerOnWidgets() {
        binding.btnUnlinkAccount.setOnClickListener { deLinkAccount() }
    }

    private fun getMenuList(): ArrayList<SCMMenuItem> {
        val moreOptions = ArrayList<SCMMenuItem>()

        moreOptions.add(SCMMenuItem(REMOVE_ACCOUNT, getString(R.string.label_unlink_account), null))

        return moreOptions
    }

    /**
     * The button is visible only outside overview mode, for a non-default account whose roleId is
     * exactly 38. A null address has a null roleId, which is not 38, so the button stays hidden.
     * For example, roleId 38 on a non-default account shows it.
     */
    private fun manageHideShowUnLinkUI() {
        if (isFromAccountOverview == true) {
            binding.btnUnlinkAccount.makeGone()
        } else {
            if (isDefaultAccount() || serviceAddress?.roleId != 38) {
                binding.btnUnlinkAccount.makeGone()
            } else {
                binding.btnUnlinkAccount.makeVisible()
            }
        }
    }

    /**
     * Created as a property at construction, so it already exists when onAttach subscribes it and
     * onDetach removes it.
     */
    private val eventObserver = object : EventObserver<SCMEvent>() {

        override fun onDataChanged(event: SCMEvent) {
            // Only subject SUBJECT_ADDRESS_UPDATED triggers a refetch, and only when the screen was not opened from
            // account overview.
            if (event.subject == EventBus.SUBJECT_ADDRESS_UPDATED && isFromAccountOverview == false)
                fetchServiceAddresses()
        }
    }

    private fun deLinkAccount() {
        SCMAlertDialog.showDialog(
            getLabelText(R.string.ML_AccountRemoveConfirmationMessage),
            requireActivity(),
            getLabelText(R.string.ML_AccountRemoveConfirmationTitle),
            positiveListener = View.OnClickListener { onDeLinkConfirmed() },
            positiveTitle = getLabelText((R.string.ML_Continue)),
            negativeTitle = getLabelText((R.string.ML_OTP_Btn_Cancel))
        )
    }

    /**
     * Returns silently without an account or a logged-in user. Success is handled in
     * handleAccountRemoved, and failure arrives under the DELETE_ACCOUNT tag.
     */
    private fun onDeLinkConfirmed() {
        if (serviceAddress == null || SharedUser.logInUser == null)
            return
        showLoader()
        viewModel.deleteAccount(
            serviceAddress!!.serviceAccountNumber,
            serviceAddress!!.customerNumber
        )

    }

    /**
     * Fetches by the logged-in BP number; the list arrives in handleServiceAddressList, which
     * refreshes the cache and re-resolves the shown account.
     */
    private fun fetchServiceAddresses() {
        if (SharedUser.logInUser != null) {
            showLoader()
            viewModel.getServiceAddress(SharedUser.loggedInBPNumber)
        }
    }

    /**
     * Needs both an account and a logged-in user. The result arrives in
     * handleAccountOverviewResult.
     */
    private fun fetchAddressDetail() {
        if (serviceAddress != null) {
            val logInUser = SharedUser.logInUser
            if (logInUser != null) {
                showLoader()
                viewModel.getAccountOverview(serviceAddress!!.serviceAccountNumber, logInUser.id)
            }
        }

    }


    /**
     * Called only in overview mode, from onViewCreated. In that mode the rows are drawn once
     * handleAccountOverview supplies the account.
     */
    private fun hitApiToGetAccountOverViewDetails() {
        showLoader()
        viewModel.getAccountDetailOverviewDE()
    }

    /**
     * Shows no loader, and handleAccountStatus hides none. The list arrives in
     * handleAccountStatus.
     */
    private fun fetchAccountStatus() {
        serviceAddress?.let {
            billingViewModel.getAccountStatusData(it.serviceAccountNumber, it.customerNumber)
        }

    }

}
