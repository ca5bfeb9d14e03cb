/*
 * Shows the EnergyShare donation state of the default service address and lets the user enroll in,
 * edit or cancel a donation. Each load clears EnergyShareUtils, shows a loader and asks
 * EnergyShareViewModel for donation data by service account number. LiveData observers store the
 * results in energyData and energyShareStatus and call updateUI, which shows exactly one of three
 * panels. The amount dialog returns the user's choice through onPaymentAmountSelected, which
 * starts an add or an edit call. Success observers show a dialog or a success screen, most paths
 * end by reloading through doInitialAPICalls, and errors arrive through errorObserver and are
 * routed by code and request tag.
 */
package com.pelnelio.scm.module.billing.view

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.NewUBKeys
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseInt
import com.pelnelio.scm.databinding.FragmentEnergyShareBinding
import com.pelnelio.scm.module.billing.model.AccountStatus
import com.pelnelio.scm.module.billing.model.EnergyShareModel
import com.pelnelio.scm.module.billing.model.EnergyShareUtils
import com.pelnelio.scm.module.billing.viewmodel.EnergyShareViewModel
import com.pelnelio.scm.module.common.model.DialogListener
import com.pelnelio.scm.module.common.model.UserBehaviourUtils
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.success.model.ReviewItem
import com.pelnelio.scm.module.success.view.SuccessExtrasBuilder
import java.text.NumberFormat
import java.util.ArrayList

/**
 * Implements EnergyShareAmountListener so that EnergyShareAmountDialogFragment, shown in
 * childFragmentManager, can hand back the chosen amount, the number of months and the action code
 * it was opened with.
 */
class EnergyShareFragment : BaseFragment(),
    EnergyShareAmountDialogFragment.EnergyShareAmountListener {

    private lateinit var viewModel: EnergyShareViewModel
    /**
     * Holds the last list from the account status call; only its EnergyShare entry is read, and
     * only to set energyShareStatus.
     */
    private var accountStatus = ArrayList<AccountStatus>(0)
    /**
     * updateUI branches on this value: DONATION_TYPE_NON_RECURRING shows the not-enrolled panel,
     * "A" shows the enrolled panel, and any other value, including the initial one, shows the
     * not-eligible panel.
     */
    private var energyShareStatus: String = ""
    /**
     * Stays null until the first donation-data response. Every read goes through ?., so the cells
     * and dialogs fall back to empty text or zero before then.
     */
    private var energyData: EnergyShareModel? = null
    private lateinit var binding: FragmentEnergyShareBinding
    /**
     * mAmount and mMonth hold the last amount and month count picked in the amount dialog.
     * createReviewItems reads them to fill the success screen.
     */
    private var mAmount: Int = 0
    private var mMonth: Int = 0


    override val analyticsScreenName: String get() = "Donate to Energy Share"


    companion object {
        const val TAG_NAME: String = "EnergyShareFragment"
        /**
         * These action codes go to the view model calls and to the amount dialog. The dialog
         * echoes its code back, so onPaymentAmountSelected can tell an edit from an add.
         */
        const val ADD_DONATE_ACTION = "1"
        const val EDIT_DONATE_ACTION = "2"
        const val REMOVE_DONATE_ACTION = "4"
        const val DONATION_TYPE_NON_RECURRING = "Y"
        const val DONATION_TYPE_RECURRING = "X"

        /**
         * Copies every entry of the given bundle into a new arguments bundle, so a null bundle
         * still leaves the fragment with empty, non-null arguments.
         */
        fun newInstance(bundle: Bundle?): EnergyShareFragment {
            val frag = EnergyShareFragment()
            val args = Bundle()
            bundle?.let {
                args.putAll(bundle)
            }
            frag.arguments = args
            return frag
        }
    }

    /**
     * Returns empty extras, so the view model factory used in initViewModel gets no creation
     * extras from this fragment, such as its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = null
    /**
     * Unregisters the same observer instance that onCreate subscribed. The field therefore has to
     * keep one stable object for the two calls to match.
     */
    override fun onDestroy() {
        EventBus.unregister(EventBus.ENERGY_SHARE_CHANGED, energyShareObserver)
        super.onDestroy()
    }

    /**
     * Any event on the channel reloads the donation data for the current default address.
     */
    private val energyShareObserver = object : EventObserver<SCMEvent>() {
        override fun onDataChanged(event: SCMEvent) {
            doInitialAPICalls()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribes in onCreate and unregisters in onDestroy, so the observer lives as long as
        // the fragment and not its view. Every event on channel ENERGY_SHARE_CHANGED triggers a full reload.
        EventBus.subscribe(EventBus.ENERGY_SHARE_CHANGED, this, energyShareObserver)
    }

    /**
     * Uses the fragment as the store owner, so the view model and its LiveData are shared by every
     * view this fragment creates.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[EnergyShareViewModel::class.java]
    }

    /**
     * Builds the four rows of the success screen: customer name, contract account, amount as
     * currency and number of donations. The amount and count come from mAmount and mMonth, not
     * energyData, so choosing 25 for 6 months shows 25 formatted by CurrencyUtils and the text 6.
     */
    private fun createReviewItems(): ArrayList<ReviewItem> {
        val items = ArrayList<ReviewItem>()
        items.add(
            ReviewItem(
                getString(R.string.scm_profile),
                getLabelText(R.string.ML_CustomerName),
                Utility.getDefaultServiceAddress()?.customerName.orEmpty()
            )
        )
        items.add(
            ReviewItem(
                getString(R.string.review_icon_lock),
                getLabelText(R.string.ML_ES_ENROLL_ACCOUNT_NUMBER),
                energyData?.contractAccount.orEmpty()
            )
        )
        items.add(
            ReviewItem(
                getString(R.string.scm_dollar),
                getLabelText(R.string.ML_Recurring_EnergyShare_Contribution),
                CurrencyUtils.formatCurrency(mAmount.toDouble()).toString()
            )
        )
        items.add(
            ReviewItem(
                getString(R.string.scm_payment_date),
                getLabelText(R.string.ML_Number_Of_Donations),
                mMonth.toString()
            )
        )
        return items
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = FragmentEnergyShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doInitialAPICalls()
        setListenerOnWidgets()
    }

    /**
     * Clears the shared EnergyShareUtils state first. It sends a request only when a default
     * service address exists; with none, no loader appears and the panels are not updated.
     */
    fun doInitialAPICalls() {
        EnergyShareUtils.clearDefault()
        ServiceAddressHelper.getDefaultServiceAddress()?.let {
            showLoader()
            viewModel.getDonateEnergyData(it.serviceAccountNumber)
        }
    }

    /**
     * Every observer uses the fragment as its lifecycle owner, so it is bound to the fragment
     * rather than to its view. Each handler first hides the loader that its request showed.
     */
    override fun setObservers() {
        viewModel.getDonateEnergyLiveData().observe(this) { response ->
            onEnergyDataLoaded(response)
        }


        viewModel.getAccountStatusAsLiveData().observe(this) { response ->
            onAccountStatusLoaded(response)
        }

        // After a removal, this reloads at once and logs the un-enroll event without showing a
        // dialog.
        viewModel.getRemoveDonateEnergyLiveData().observe(this) {
            hideLoader()
            doInitialAPICalls()
            createUserBehaviourRequest(
                NewUBKeys.EnergyShareDonationUnEnrollSuccess.value
            )
        }

        // After an enrollment, this shows the success screen; the reload happens when that screen
        // is dismissed.
        viewModel.getAddDonateEnergyLiveData().observe(this) {
            hideLoader()
            showSuccessScreen()
            createUserBehaviourRequest(
                NewUBKeys.EnergyShareDonationEnrollSuccess.value
            )
        }

        // After an edit, the data reloads only when the user taps the dialog's positive button.
        viewModel.getEditDonateEnergyLiveData().observe(this) {
            hideLoader()
            SCMAlertDialog.showDialog(
                getString(R.string.ML_You_Have_Successfully_Updated_Your_EnergyShare),
                requireActivity(), positiveListener = {
                    doInitialAPICalls()
                }
            )
            createUserBehaviourRequest(
                NewUBKeys.EditEnergyShareDonationSuccess.value
            )
        }


        // These status streams carry a Boolean. onRemoveSuccess runs on any emitted value, while
        // onEditSuccess acts only on true.
        viewModel.getEnergyStatusDeleteStatusAsLiveData().observe(this)
        {
            onRemoveSuccess(it)
        }

        viewModel.getEnergyStatusEditStatusAsLiveData().observe(this)
        {
            onEditSuccess(it)
        }


        viewModel.errorObserver.observe(this) {
            onErrorReceived(it)
        }
    }

    /**
     * Takes the status from the plan field of the donation data and redraws. The account-status
     * response also writes energyShareStatus, so whichever of the two responses arrives later
     * decides the panel.
     */
    private fun onEnergyDataLoaded(energyShareModel: EnergyShareModel) {
        hideLoader()
        energyData = energyShareModel
        energyShareStatus = energyShareModel.eligiblePlan
        updateUI()
    }

    /**
     * Picks the first entry whose fieldName equals EnergyShare, ignoring case. If no entry matches
     * or its fieldValue is null, the status becomes an empty string, which matches neither check
     * in updateUI, so the not-eligible panel shows.
     */
    private fun onAccountStatusLoaded(data: ArrayList<AccountStatus>?) {
        hideLoader()
        accountStatus = data!!
        energyShareStatus = accountStatus.firstOrNull {
            it.fieldName?.equals("EnergyShare", true) == true
        }?.fieldValue.orEmpty()
        updateUI()
    }

    /**
     * Records a C4C request with category Billing and subject Energy Share for the default
     * address, including the account number in the ticket notes. It then shows a fixed
     * confirmation whose positive button reloads. The Boolean argument is not consulted, so this
     * also runs for false or null.
     */
    private fun onRemoveSuccess(it: Boolean?) {
        hideLoader()
        val accountId =
            Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
        viewModel.createC4CRequest(
            Utility.getDefaultServiceAddress()?.customerNumber.clean(),
            accountId,
            "Billing",
            "Energy Share",
            UserBehaviourUtils.Billing.removedSharedEnergyDonation,
            ticketNotes = "Recurring EnergyShare Donation removed. Contract Account: $accountId",
            isLandLordDefaultList = true
        )
        SCMAlertDialog.showDialog(
            "Donate to share is cancelled successfully",
            requireActivity(),
            positiveListener = {
                doInitialAPICalls()
            })
    }

    /**
     * On false, only the loader is hidden. On true, a C4C request is recorded and the success
     * screen shows the last amount and month count picked.
     */
    private fun onEditSuccess(it: Boolean) {
        hideLoader()
        if (it) {
            val accountId =
                Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
            viewModel.createC4CRequest(
                Utility.getDefaultServiceAddress()?.customerNumber.clean(),
                accountId,
                "Billing",
                "Energy Share",
                UserBehaviourUtils.Billing.editedSharedEnergyDonation,
                ticketNotes = "Edit EnergyShare Donation removed. Contract Account: $accountId",
                isLandLordDefaultList = true
            )
            showSuccessScreen()
        }
    }

    /**
     * Logs the error and hides the loader in every case, then routes by code. Codes 102 and 103
     * show a retry snackbar for the GET_ACCOUNT_STATUS tag and otherwise an error. Code 105 offers
     * the no-connection dialog for that tag and otherwise shows the error and logs a failure
     * event. Any other code just shows the error.
     */
    private fun onErrorReceived(observer: ErrorObserver) {
        logHttpError(observer)
        hideLoader()
        when (observer.errorCode) {
            102, 103 -> {
                // Reading activity once gives the snackbar and dialog a non-null host. If the
                // fragment is detached, nothing is shown.
                activity?.let { activity ->
                    if (observer.requestTag == "GET_ACCOUNT_STATUS") {

                        // The indefinite snackbar stays up until it is dismissed or retry is
                        // tapped. Retry reloads everything through doInitialAPICalls, not only the
                        // account status.
                        SCMSnackBar.showSnackBar(
                            activity,
                            observer.message,
                            SCMSnackBar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            {
                                if (observer.requestTag == "GET_ACCOUNT_STATUS") {
                                    doInitialAPICalls()
                                }
                            }
                        )
                    } else {
                        val snackMessage =
                            "We are unable to complete your EnergyShare Donation. Please call User Service at ${
                                Utility.getLabelText(
                                    R.string.ML_DE_Phone_Number_
                                )
                            }. Hearing-Impaired, use 711."
                        if (observer.requestTag == "EDIT_ENERGY_SHARE") {
                            if (observer.errorCode == 400) {
                                SCMAlertDialog.showDialog(snackMessage, activity)
                            } else {
                                showError(observer)
                            }
                        } else {
                            showError(observer)
                        }
                    }
                }
            }

            // For the account-status request, the listener's retry reloads through
            // doInitialAPICalls.
            105 -> {
                if (observer.requestTag == "GET_ACCOUNT_STATUS") {
                    showNoConnectionDialog(object :
                        NoConnectionDialogFragment.RetryListener {
                        override fun onRetry() {
                            if (observer.requestTag == "GET_ACCOUNT_STATUS") {
                                doInitialAPICalls()
                            }
                        }
                    })
                } else {
                    showError(observer)
                    // Each of the three request tags that change a donation maps to its own
                    // failure key; any other tag logs no event.
                    if (observer.requestTag == "ADD_ENERGY_SHARE") {
                        createUserBehaviourRequest(
                            NewUBKeys.EnergyShareDonationEnrollFailed.value
                        )

                    } else if (observer.requestTag == "EDIT_ENERGY_SHARE") {
                        createUserBehaviourRequest(
                            NewUBKeys.EditEnergyShareDonationFailed.value
                        )
                    } else if (observer.requestTag == "REMOVE_ENERGY_SHARE") {
                        createUserBehaviourRequest(
                            NewUBKeys.EnergyShareDonationUnEnrollFailed.value
                        )
                    }
                }
            }

            else -> {
                showError(observer)
            }
        }

    }

    /**
     * The donate button's first visibility follows the Billing.DonateToEnergyShare.Modify access
     * check. updateUI also makes this button visible in the not-enrolled state.
     */
    private fun setListenerOnWidgets() {
        if (Utility.hasAccess("Billing.DonateToEnergyShare.Modify")) {
            binding.btnMakeDonation?.makeVisible()
        } else {
            binding.btnMakeDonation?.makeGone()
        }
        binding.btnMakeDonation?.setOnClickListener {
            onMakeDonationClick(it)
        }
        binding.btnCancelES?.setOnClickListener {
            onCancelEnrollmentClick(it)
        }
        binding.btnEditId?.setOnClickListener {
            onEditDonationClick(it)
        }
    }

    /**
     * Seeds the dialog with the current amount and month count. Before the data loads,
     * contributionAmount is null and toString() turns it into the text "null", which is what
     * parseInt receives.
     */
    private fun onMakeDonationClick(view: View) {
        EnergyShareAmountDialogFragment.newInstance(
            energyData?.contributionAmount.toString().parseInt(), energyData?.numberOfMnth,
            ADD_DONATE_ACTION
        )
            .show(childFragmentManager, "EnergyShareAmountDialogFragment")
    }

    /**
     * The positive button passes the clicked view on to onRemoveDonationConfirmed, which sends the
     * removal request.
     */
    private fun onCancelEnrollmentClick(view: View) {
        SCMAlertDialog.showDialog(
            Utility.getLabelText(R.string.ML_CancelESMessage),
            requireActivity(),
            Utility.getLabelText(R.string.ML_CancelESTitle),
            positiveTitle = Utility.getLabelText(R.string.ML_EFFICIENCY_Yes),
            negativeTitle = Utility.getLabelText(R.string.ML_CancelESNo),
            positiveListener = {
                onRemoveDonationConfirmed(it)
            },
        )
    }

    /**
     * The request carries whatever energyData held after the last load: the contract account, the
     * amount text and the month count, together with the remove action code.
     */
    private fun onRemoveDonationConfirmed(view: View) {
        showLoader()
        viewModel.removeEnergyShareAction(
            energyData?.contractAccount.orEmpty(),
            energyData?.contributionAmount.toString(),
            energyData?.numberOfMnth.orEmpty(),
            REMOVE_DONATE_ACTION
        )

    }

    /**
     * Works like onMakeDonationClick except for the action code. The dialog returns that code, so
     * onPaymentAmountSelected calls edit instead of add.
     */
    private fun onEditDonationClick(view: View) {
        EnergyShareAmountDialogFragment.newInstance(
            energyData?.contributionAmount.toString().parseInt(), energyData?.numberOfMnth,
            EDIT_DONATE_ACTION
        )
            .show(childFragmentManager, "EnergyShareAmountDialogFragment")
    }

    /**
     * The given view must contain tvTitle and tvSubTitle. If either is missing, assigning the
     * result to a non-null TextView throws at this point.
     */
    private fun setCellData(view: View, title: String, subTitle: String) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvSubTitle: TextView = view.findViewById(R.id.tvSubTitle)
        tvTitle.text = title
        tvSubTitle.text = subTitle
    }

    /**
     * Writes the default address's account and customer numbers into EnergyShareUtils and fills
     * the header. It then hides all three panels before showing the one that matches
     * energyShareStatus, so no panel from an earlier status stays visible.
     */
    private fun updateUI() {
        ServiceAddressHelper.getDefaultServiceAddress()?.let {
            EnergyShareUtils.accountNumber = it.serviceAccountNumber
            EnergyShareUtils.bpNumber = it.customerNumber
            binding.tvAccountAddress?.text = it.toString()
            binding.tvAccountNumber?.text =
                "${getLabelText(R.string.ML_Account)}: ${it.serviceAccountNumber}"
        }
        binding.layESNotEnrolled?.makeGone()
        binding.layESEnrolled?.makeGone()
        binding.llNotEligibleId?.makeGone()
        when {
            // The comparison ignores case, so a lowercase y also selects the not-enrolled panel.
            energyShareStatus.equals(DONATION_TYPE_NON_RECURRING, true) -> {
                binding.tvEnergyShareStatus?.text =
                    Utility.getLabelText(R.string.ML_EnergyShareNotEnrolled)
                binding.layESNotEnrolled?.makeVisible()
                binding.btnMakeDonation?.makeVisible()
            }

            energyShareStatus.equals("A", true) -> {
                val format = NumberFormat.getInstance()
                format.maximumFractionDigits = 2
                format.minimumFractionDigits = 2
                binding.layESEnrolled?.makeVisible()
                // The address is read again here. If it is null, the enrolled panel shows without
                // its address or cells being filled, but the cancel button still appears.
                val region = ServiceAddressHelper.getDefaultServiceAddress()
                if (region != null) {
                    binding.tvServiceAddressId?.text = region.toString()
                    binding.tvAccount?.text =
                        "${getLabelText(R.string.ML_Account)}: ${region.serviceAccountNumber}"
                    setCellData(
                        binding.layNumOfDonation.root,
                        getLabelText(R.string.Ml_Number_Donation),
                        energyData?.numberOfMnth.orEmpty()
                    )
                    // A null contribution amount is formatted as 0.0.
                    setCellData(
                        binding.layRecuingEnergyShare.root, Utility.getLabelText(
                            R.string.ML_Recurring_EnergyShare_Contribution
                        ), CurrencyUtils.formatCurrency(energyData?.contributionAmount ?: 0.0).toString()
                    )
                    // Both dates are converted with the MM/dd/yyyy pattern. A null date reaches
                    // the converter as the text "null".
                    setCellData(
                        binding.layStartDate.root, Utility.getLabelText(
                            R.string.ML_StartDate
                        ), SCMDateUtils.convertStringToGivenDateFormat(
                            energyData?.startDate.toString(),
                            "MM/dd/yyyy",
                            "MM/dd/yyyy"
                        )
                    )
                    setCellData(
                        binding.layEnrolledUnit.root, Utility.getLabelText(
                            R.string.ML_Enrolled_Until
                        ), SCMDateUtils.convertStringToGivenDateFormat(
                            energyData?.endDate.toString(),
                            "MM/dd/yyyy",
                            "MM/dd/yyyy"
                        )
                    )
                }
                binding.btnCancelES?.makeVisible()
            }

            else -> {
                // Stores the same account and customer numbers as the top of updateUI and fills
                // the address and account labels of the not-eligible panel.
                val region = ServiceAddressHelper.getDefaultServiceAddress()
                if (region != null) {
                    EnergyShareUtils.accountNumber = region.serviceAccountNumber
                    EnergyShareUtils.bpNumber = region.customerNumber
                    binding.tvAccountAddressNotAligible?.text = region.toString()
                    binding.tvAccountNumberNotAligible?.text =
                        "${getLabelText(R.string.ML_Account)}: ${region.serviceAccountNumber}"
                }
                binding.llNotEligibleId.makeVisible()
            }
        }
    }


    /**
     * The parameter names shadow the fields, so the this. qualifiers are needed. The choice is
     * stored for the success screen and EnergyShareUtils, then EDIT_DONATE_ACTION sends an edit
     * and any other action sends an add. Without a default address, no request is sent and no
     * loader shows, but the values are still stored.
     */
    override fun onPaymentAmountSelected(mAmount: Int, mMonth: Int, action: String) {
        EnergyShareUtils.selectedAmount = mAmount
        this.mAmount = mAmount
        this.mMonth = mMonth
        Utility.getDefaultServiceAddress()?.let {
            showLoader()
            if (action == EDIT_DONATE_ACTION) {
                viewModel.editEnergyShareAction(
                    it.serviceAccountNumber,
                    mAmount.toString(),
                    mMonth.toString(),
                    EDIT_DONATE_ACTION
                )
            } else {
                viewModel.addEnergyShareAction(
                    it.serviceAccountNumber,
                    mAmount.toString(),
                    mMonth.toString(),
                    ADD_DONATE_ACTION
                )
            }

        }
    }

    /**
     * Reloads when the default service address changes, so the panels and EnergyShareUtils follow
     * the new account.
     */
    override fun onDefaultServiceAddressChange() {
        doInitialAPICalls()
    }

    /**
     * Builds a single-choice dialog with two options, ids 1 and 2, and shows it in
     * childFragmentManager; selecting an item runs the empty onItemSelected.
     */
    private fun showDonationTypeDialog() {
        val options = ArrayList<OptionItem>(2)
        options.add(OptionItemImpl("1", "One-Time Donation"))
        options.add(OptionItemImpl("2", "Monthly Recurring"))
        val singleFragment = ItemSelectionDialogFragment.Builder().title(
            getLabelText(R.string.ML_PrimaryIncomeSource)
        ).singleChoice(
            options,
            object : SingleChoiceItemSelectionListener {

                override fun onItemSelected(item: OptionItem) {

                }

            }
        )
        singleFragment.show(childFragmentManager)
    }


    /**
     * Does nothing when the fragment has no context. Dismissing the success dialog reloads the
     * data, which is how an add or an edit refreshes the panels.
     */
    private fun showSuccessScreen() {
        context?.let {
            val extras =
                SuccessExtrasBuilder()
                    .items(createReviewItems())
                    .transactionStatusLabel("Success!")
                    .transactionMessage(
                        getLabelText(R.string.ML_ES_SUCCESS_Top_Message)
                    )
                    .build()
            EnergyShareSuccessDialogFragment.show(childFragmentManager, extras, object : DialogListener {
                override fun onDialogDismissed(isFullyPaid: Boolean) {
                    doInitialAPICalls()
                }
            })

        }
    }

}
