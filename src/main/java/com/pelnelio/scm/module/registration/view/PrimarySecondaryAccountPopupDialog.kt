/*
 * Shows a non-cancelable dialog that lists primary accounts under header labels and secondary
 * accounts as checkbox rows, then returns a secondary list through UpdatedSecondaryAccounts.
 * Callers build the arguments with getBundleArgument and open the dialog with show, which also
 * attaches the listener. onViewCreated reads both lists and builds a working list from the
 * secondaries with copObj. It then fills moduleItems and only after that creates the adapter over
 * it and wires the buttons. Checking a row can open CISPasswordPopupDialog, whose result writes a
 * password onto that row's account. Close and Cancel return the secondaries as received, while
 * Next returns the working list.
 */
package com.pelnelio.scm.module.registration.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseDialogFragment
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegatesManager
import com.pelnelio.scm.application.utils.adapter_delegate.BasicRecyclerViewAdapter
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.DialogCisPrimarySecondaryAccountBinding
import com.pelnelio.scm.module.registration.adapter_delegates.PrimaryAccAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.SecondaryCheckboxAdapterDelegate
import com.pelnelio.scm.module.registration.model.ReRegisterAccount

class PrimarySecondaryAccountPopupDialog : BaseDialogFragment() {

    private lateinit var binding: DialogCisPrimarySecondaryAccountBinding
    private var primaryAccounts: ArrayList<ReRegisterAccount>? = null
    private var secondaryAccounts: ArrayList<ReRegisterAccount>? = null
    /**
     * Working list built from secondaryAccounts; the checkbox rows and Next read and change this
     * list, not the received one.
     */
    var secondaryAccountsLocal: ArrayList<ReRegisterAccount>? = null
    private lateinit var inputValueListener: UpdatedSecondaryAccounts
    private var tilPassword: ItemContentView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCisPrimarySecondaryAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists come from the arguments under the keys set by getBundleArgument. Without a
        // bundle both stay null, so only the two header rows appear, and Next returns an empty
        // working list.
        primaryAccounts =
            arguments?.getSerializable(EXTRA_Primary_accounts) as ArrayList<ReRegisterAccount>?
        secondaryAccounts =
            arguments?.getSerializable(EXTRA_Primary_secondary) as ArrayList<ReRegisterAccount>?
        secondaryAccountsLocal = arrayListOf()
        // Close and Cancel pass on secondaryAccounts, so row edits must land on these copObj
        // results rather than on the received objects.
        secondaryAccounts?.forEach {
            secondaryAccountsLocal?.add(it.copObj())
        }
        // Order matters: setUpRecycleView builds the adapter over moduleItems, so the list must
        // already be filled.
        prepareListItem()
        setUpRecycleView()
        initView()
        observers()
    }

    private fun observers() {

    }

    /**
     * The adapter is given this same list, so rows added here are the rows that get drawn.
     */
    private val moduleItems: ArrayList<AdapterDelegateModuleItem> = arrayListOf()
    internal lateinit var recyclerViewAdapter: BasicRecyclerViewAdapter

    private fun prepareListItem() {

        // Primary-delegate items in display order: a header label, the primary accounts, then a
        // second header. For example, 2 primaries give 4 items.
        val items = ArrayList<ReRegisterAccount>()
        val primaryAcc = ReRegisterAccount()
        primaryAcc.staticLabel = Utility.getLabelText(R.string.ML_Following_Found_will_be_linked_to_this)
        items.add(primaryAcc)
        primaryAccounts?.let { items.addAll(it) }
        val secondaryAcc = ReRegisterAccount()
        secondaryAcc.staticLabel =
            Utility.getLabelText(R.string.ML_The_following_accounts_were_Found_Please_Select)
        items.add(secondaryAcc)

        items.forEach {
            val headerItem =
                PrimaryAccAdapterDelegate.MyAdapterDelegateModule.ModuleData(it)
            moduleItems.add(headerItem)
        }

        // Each working account becomes a checkbox row after the second header, so 2 primaries and
        // 3 secondaries give 7 rows in all.
        secondaryAccountsLocal?.let {
            it.forEach {
                val headerItem =
                    SecondaryCheckboxAdapterDelegate.MyAdapterDelegateModule.ModuleData(
                        it,
                        object : SecondaryCheckboxAdapterDelegate.OnCheckboxSelectionChanged {
                            override fun onCheckboxSelectionChanged(registrationData: ReRegisterAccount) {
                                // The password popup opens only when the row is checked and the
                                // account already has a non-empty cisPwd. Every other change skips
                                // straight to enableDisableDoneBtn.
                                if (registrationData.isChecked && registrationData.cisPwd.isNonEmptyString()) {
                                    CISPasswordPopupDialog.show(
                                        childFragmentManager,
                                        CISPasswordPopupDialog.getBundleArgument(registrationData),
                                        object : CISPasswordPopupDialog.CISPasswordCallBackInter {
                                            override fun onValidPassword(
                                                cisPassword: ReRegisterAccount
                                            ) {
                                                secondaryAccountsLocal?.filter {
                                                    it.contractAccount.equals(
                                                        cisPassword.contractAccount,
                                                        ignoreCase = true
                                                    )
                                                }
                                                // Here `it` is the forEach account for this row, so
                                                // the validated password is stored on that row's
                                                // working copy.
                                                it.cisPwd = cisPassword.cisPwd
                                                // Rebinds every row, so the row reflects the updated
                                                // account object.
                                                recyclerViewAdapter.notifyDataSetChanged()
                                                enableDisableDoneBtn()
                                            }
                                        }
                                    )
                                }
                                enableDisableDoneBtn()
                            }
                        }
                    )
                moduleItems.add(headerItem)
            }
        }

    }

    private fun getDelegateManagerList(): AdapterDelegatesManager<List<AdapterDelegateModuleItem>> {

        val delegateManager = AdapterDelegatesManager<List<AdapterDelegateModuleItem>>()
        delegateManager.addDelegate(
            3,
            PrimaryAccAdapterDelegate()
        )

        delegateManager.addDelegate(
            9,
            SecondaryCheckboxAdapterDelegate()
        )

        return delegateManager
    }

    private fun setUpRecycleView() {
        binding.primarySecondaryAccountRecyId?.setHasFixedSize(true)
        binding.primarySecondaryAccountRecyId?.layoutManager = LinearLayoutManager(context)
        binding.primarySecondaryAccountRecyId?.let { ItemAnimatorUtils.setDefaultItemAnimator(it) }
        // The adapter holds moduleItems and the delegate manager, which binds each item with one
        // of the two registered delegates.
        recyclerViewAdapter = BasicRecyclerViewAdapter(moduleItems, getDelegateManagerList())
        binding.primarySecondaryAccountRecyId?.adapter = recyclerViewAdapter
    }

    private fun initView() {
        // Close and Cancel both return the accounts as received, so checkbox and password edits on
        // the working list are dropped.
        binding.icClose.setOnClickListener {
            goBack(secondaryAccounts)
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener {
            goBack(secondaryAccounts)
            dismissAllowingStateLoss()
        }
        enableDisableDoneBtn()
        binding.btnNext.setOnClickListener {
            // The authorization checkbox is required only when at least one working account is
            // checked. With none checked, Next returns the working list at once.
            if (secondaryAccountsLocal.isNullOrEmpty().not() && secondaryAccountsLocal?.firstOrNull { it.isChecked } != null) {
                if (binding.cbAuthorized.isChecked.not()) {
                    SCMAlertDialog.showDialog(
                        Utility.getLabelText(R.string.ML_Please_check_Authorize),
                        requireActivity()
                    )
                    return@setOnClickListener
                }
            }
            // goBack also dismisses the dialog, so Next closes it whenever the authorization check
            // passes or is not needed.
            goBack(secondaryAccountsLocal)
        }
    }

    internal fun enableDisableDoneBtn() {


    }

    /**
     * A null list skips the callback, but the dialog is still dismissed. inputValueListener is set
     * only by show(), so a dialog created any other way skips the callback too.
     */
    private fun goBack(secondaryAccounts: ArrayList<ReRegisterAccount>?) {
        if (::inputValueListener.isInitialized) {
            secondaryAccounts?.let { inputValueListener.onUpdatedSecondaryAccount(it) }
        }
        dismissAllowingStateLoss()
    }

    companion object {
        val TAG_NAME = "CISPasswordPopupDialog"
        val EXTRA_Primary_accounts = "EXTRA_Primary_accounts"
        val EXTRA_Primary_secondary = "EXTRA_Primary_secondary"

        /**
         * Either list may be null. onViewCreated reads them back under these same keys.
         */
        fun getBundleArgument(
            primaryAccounts: ArrayList<ReRegisterAccount>?,
            secondaryAccounts: ArrayList<ReRegisterAccount>?
        ): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_Primary_accounts, primaryAccounts)
            bundle.putSerializable(EXTRA_Primary_secondary, secondaryAccounts)
            return bundle
        }

        fun show(
            fragmentManager: FragmentManager, bundle: Bundle? = null,
            inputValueListener: UpdatedSecondaryAccounts
        ) {
            val dialog = PrimarySecondaryAccountPopupDialog()
            // Back press and outside touches do not close the dialog, so only Close, Cancel or
            // Next end it.
            dialog.isCancelable = false
            bundle?.let { dialog.arguments = it }
            dialog.inputValueListener = inputValueListener
            dialog.show(fragmentManager, TAG_NAME)
        }
    }

    /**
     * Receives the received secondaries on Close or Cancel, or the working list on Next. It is not
     * called when that list is null.
     */
    interface UpdatedSecondaryAccounts {
        fun onUpdatedSecondaryAccount(secondaryAccounts: ArrayList<ReRegisterAccount>)
    }
}
