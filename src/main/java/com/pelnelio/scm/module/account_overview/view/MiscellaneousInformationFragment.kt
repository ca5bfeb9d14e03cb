/*
 * Shows an account's miscellaneous information and lets the user switch the home generator flag.
 * Each resume shows the loader and asks ServiceAccountViewModel for the account overview; its
 * observer stores the result and binds deposits, medical certificate, certificate expiry, watch
 * lights and the generator switch. A switch change sends "Y" or "N" through the view model, and
 * when the update data LiveData emits, the overview is fetched again so the screen reloads.
 * setObservers needs initViewModel to have run first, since it reads the lateinit view model.
 */
package com.pelnelio.scm.module.account_overview.view

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parse
import com.pelnelio.scm.databinding.FragmentMiscellaneousInformationBinding
import com.pelnelio.scm.module.account_overview.model.AccountOverviewDetail
import com.pelnelio.scm.module.account_overview.model.AccountSubmodule
import com.pelnelio.scm.module.switch_account.viewmodel.ServiceAccountViewModel

class MiscellaneousInformationFragment : BaseFragment() {
    /**
     * Latest overview from the view model; the switch listener changes its homeGenerator in place
     * so the label and the request use the new value before any reload.
     */
    private var accountDetailOverview: AccountOverviewDetail? = null
    private lateinit var serviceAccountViewModel: ServiceAccountViewModel
    lateinit var binding: FragmentMiscellaneousInformationBinding

    override fun initViewModel() {
        serviceAccountViewModel = ViewModelProvider(this)[ServiceAccountViewModel::class.java]
    }

    override fun setObservers() {

        // A completed update triggers a fresh fetch, so the server's overview replaces the locally
        // changed one.
        serviceAccountViewModel.getMailingAddressUpdateDataAsLiveData().observe(this) {
            hideLoader()
            hitApiToGetAccountOverViewDetails()
        }

        serviceAccountViewModel.accountOverviewDetail.observe(this) {
            hideLoader()
            accountDetailOverview = it
            bindDataToUi()
        }

        // Every error hides the loader before showing the message in an alert dialog.
        serviceAccountViewModel.getErrorObserver().observe(this) {
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentMiscellaneousInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(AccountSubmodule.getSubModuleTitle("MISCELLANEOUS_INFO"))
    }

    override val analyticsScreenName: String get() {
        return "Account Overview Miscellaneous Information"
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindDataToUi sets isChecked from the loaded value, which can fire this listener; the
        // value then already matches, so no update is sent.
        binding.switchHomeGenerator.setOnCheckedChangeListener { _, isChecked ->
            // Only send an update when the switch differs from the loaded value
            if (accountDetailOverview?.homeGenerator != isChecked) {
                accountDetailOverview?.homeGenerator = isChecked

                binding.tvHomeGenerator?.text =
                    if (accountDetailOverview?.homeGenerator == true) "Yes" else "No"

                showLoader()
                // true is sent as "Y" and false as "N".
                serviceAccountViewModel.updateHomeGenerator(
                    if (accountDetailOverview?.homeGenerator == true) "Y" else "N"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume keeps the screen current after returning from other screens.
        hitApiToGetAccountOverViewDetails()
    }

    private fun hitApiToGetAccountOverViewDetails() {
        showLoader()
        serviceAccountViewModel.getAccountDetailOverviewDE()
    }

    private fun bindDataToUi() {
        val miscellaneousInformationData = accountDetailOverview?.miscellaneousInformationData
        // A null deposit falls back to a formatted 0.0; a string such as "25" is formatted from
        // 25.0.
        binding.tvDepositRequested.text =
            miscellaneousInformationData?.depositRequested?.let { CurrencyUtils.formatCurrency(it.toDouble()) }
                ?: CurrencyUtils.formatCurrency(0.0)
        binding.tvDepositHeld.text =
            miscellaneousInformationData?.depositHeld?.let { CurrencyUtils.formatCurrency(it.toDouble()) }
                ?: CurrencyUtils.formatCurrency(0.0)

        val llSeriousMedicalCertHeld = binding.llSeriousMedicalCertHeld
        val seriousMedicalCertHeld =
            miscellaneousInformationData?.seriousMedicalCertHeld
        // The row appears only for a non-empty value equal to "yes" in any case, such as "YES";
        // the result of that comparison goes through parse.
        if (seriousMedicalCertHeld != null && seriousMedicalCertHeld.isNonEmptyString() && parse(
                seriousMedicalCertHeld.equals("yes", ignoreCase = true)
            )
        ) {
            binding.tvSeriousMedicalCertHeld.text = "Yes"
            llSeriousMedicalCertHeld?.makeVisible()
        } else {
            llSeriousMedicalCertHeld?.makeGone()
        }

        // An empty or null expiry hides the row, while the not-available label is still written
        // into its text.
        binding.tvCertificateExpires.text =
            if (!miscellaneousInformationData?.certificateExpires.isNullOrEmpty()) {
                binding.llCertificateExpires.makeVisible()
                miscellaneousInformationData?.certificateExpires
            } else {
                binding.llCertificateExpires.makeGone()
                getLabelText(R.string.ML_Not_Available_)
            }

        // A null or empty count leaves the field blank.
        binding.tvWatchLights.text =

            miscellaneousInformationData?.watchLightsCount?.takeIf { it.isNotEmpty() } ?: ""

        binding.switchHomeGenerator.isChecked = accountDetailOverview?.homeGenerator == true
        binding.tvHomeGenerator?.text =
            if (accountDetailOverview?.homeGenerator == true) "Yes" else "No"
    }

    companion object {

        const val TAG_NAME = "MiscellaneousInformationFragment"
        /**
         * Each access returns a new empty Bundle.
         */
        val bundleArguments: Bundle
            get() = Bundle()

        /**
         * Arguments are set only when a non-null bundle is given.
         */
        fun newInstance(bundle: Bundle?): MiscellaneousInformationFragment {
            val fragment = MiscellaneousInformationFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }
}
