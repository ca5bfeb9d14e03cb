/*
 * Shows the details of one meter at a time for the default service address's account, and lets the
 * user switch between meters when there is more than one. onViewCreated wraps the service-account
 * field in an ItemContentView and calls fetchMeterInfo, which shows the loader and asks
 * ServiceAccountViewModel for meter info. The results come back through the LiveData observed in
 * setObservers, which stores the meters in meterList, turns each into an option keyed by its meter
 * number and displays the first. The click listener opens a single-choice dialog over those
 * options and redisplays the meter whose number matches the chosen option's id, while errors hide
 * the loader and show an alert.
 */
package com.pelnelio.scm.module.account_overview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.helper.ServiceAddressHelper
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.FragmentMeterInformationBinding
import com.pelnelio.scm.module.account_overview.model.AccountSubmodule
import com.pelnelio.scm.module.account_overview.model.MeterInfo
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel

class MeterInformationFragment : BaseFragment() {

    companion object {
        const val TAG_NAME = "MeterInformationFragment"

        /**
         * A null bundle leaves the fragment's arguments unset instead of assigning an empty
         * Bundle.
         */
        fun newInstance(bundle: Bundle?): MeterInformationFragment {
            val meterInformationFragment = MeterInformationFragment()
            if (bundle != null) {
                meterInformationFragment.arguments = bundle
            }
            return meterInformationFragment
        }

        /**
         * Returns a new, empty Bundle each time it is called.
         */
        fun getBundleArguments() = Bundle().apply {

        }
    }

    private lateinit var serviceAccountViewModel: ServiceAccountViewModel
    lateinit var binding: FragmentMeterInformationBinding


    override fun initViewModel() {
        // Passing the fragment as the owner scopes the view model to this fragment, so it is kept
        // across configuration changes.
        serviceAccountViewModel = ViewModelProvider(this).get(ServiceAccountViewModel::class.java)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = getCommonToolBar(
            AccountSubmodule.getSubModuleTitle("METER_INFO")
        )

    override val analyticsScreenName: String
        get() = "Account Overview Meter Information"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMeterInformationBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun setObservers() {

        // Each emitted list replaces meterList. An empty list leaves the screen and the options
        // untouched, but the loader is hidden either way.
        serviceAccountViewModel.getAccountMeterInfoAsLiveData().observe(this) {
            hideLoader()
            meterList = it
            if (meterList.isNotEmpty()) {
                setDataOnUI(meterList[0])
                meterList.forEachIndexed { index, meterItem ->

                    val impl = OptionItemImpl(
                        meterItem.meterNumber.clean(),
                        meterItem.meterNumber.clean()
                    )
                    // The first meter starts out as the selected option
                    if (index == 0) {
                        selectedOption = impl
                    }
                    accountsArrayListOptions.add(
                        impl
                    )
                }
            }
        }

        // An error from the view model ends the loading state and shows the error's message in an
        // alert on the hosting activity.
        serviceAccountViewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
        }
    }


    var meterList: ArrayList<MeterInfo> = ArrayList()
    /**
     * Handed to the dialog as its preselected option and replaced by whatever the user picks. It
     * stays null until the first non-empty list arrives.
     */
    var selectedOption: OptionItem? = null

    /**
     * The options shown in the selection dialog, one per meter, using the cleaned meter number as
     * both the id and the label.
     */
    val accountsArrayListOptions = arrayListOf<OptionItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        icvServiceAccount = ItemContentView(requireActivity(), binding.eltServiceAccount)
            .setInputType(9)
            .setOnClickListener(serviceAccountListener)
            .setEndIconSCMFont(
                SCMUIUtils.getRightArrowText(),
                null,
                ColorUtils.getPrimaryTextColor(requireContext())
            )
        fetchMeterInfo()
    }

    private fun fetchMeterInfo() {
        // Without a logged-in user nothing is requested; the request uses the default service
        // address's account number and is skipped, with no loader shown, if there is none.
        SharedUser.getLogInUser()?.let {
            val serviceAddress = ServiceAddressHelper.getDefaultServiceAddress()
            serviceAddress?.let {
                showLoader()
                serviceAccountViewModel.getMeterInfo(it.serviceAccountNumber)
            }
        }

    }

    private var icvServiceAccount: ItemContentView? = null
    /**
     * This listener is set on the service-account field and, when there are several meters, also
     * on the meter-number row.
     */
    private val serviceAccountListener =
        View.OnClickListener {
            val singleChoiceDialog =
                ItemSelectionDialogFragment.Builder().title(getLabelText(R.string.ML_Common_SelectMeter))
                    .singleChoice(accountsArrayListOptions,
                        object : SingleChoiceItemSelectionListener {
                            override fun onItemSelected(optionItem: OptionItem) {
                                selectedOption = optionItem

                                val findServiceItem =
                                    meterList.find { it.meterNumber == selectedOption?.optionId }
                                setDataOnUI(findServiceItem)
                            }
                        }, selectedOption)

            singleChoiceDialog.show(childFragmentManager)
        }

    /**
     * Fills every detail field from the given meter, passing each possibly-null value through
     * clean. The service-account field shows the same meter number as the detail row.
     */
    private fun setDataOnUI(findServiceItem: MeterInfo?) {
        binding.tvMeterNumber.setText(findServiceItem?.meterNumber.clean())
        icvServiceAccount?.setText(findServiceItem?.meterNumber.clean())
        binding.tvMeterType.setText(findServiceItem?.meterType.clean())
        binding.tvMeterStatus.setText(findServiceItem?.meterStatus.clean())
        binding.tvMeterStatus.setText(findServiceItem?.meterStatus.clean())
        binding.tvMeterLocation.setText(findServiceItem?.meterLocation.clean())
        // Only "N", in any letter case, reads "No". Any other value, including a missing one,
        // reads "Yes".
        binding.tvMeterIndicator.setText(
            if (findServiceItem?.netMeter.equals("N", ignoreCase = true)) "No" else "Yes"
        )


        // The arrow and the row click are offered only when there are at least two meters to
        // choose between. With a single meter the arrow is hidden.
        if (meterList.isNotEmpty() && meterList.size > 1) {
            binding.txtVRightArrowId?.makeVisible()
            binding.llMeterNumber?.setOnClickListener(serviceAccountListener)
        } else {
            binding.txtVRightArrowId?.makeGone()
        }

    }


}
