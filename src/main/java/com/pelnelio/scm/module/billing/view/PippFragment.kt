/*
 * Shows the PIPP enrollment view for the default service address, chosen by that address's
 * isPIPPAcct flag. On view creation it wires the click handlers and link text. An enrolled account
 * gets its name and number bound, and a fetch through BillingViewModel starts behind a loader. Any
 * other account goes straight to the unenrolled layout. The pippData observer stores the result,
 * switches the layouts, fills the status, amount and date fields and rebuilds the toolbar. Because
 * binding and viewModel are lateinit, onCreateView and initViewModel must run before onViewCreated
 * and setObservers touch them.
 */
package com.pelnelio.scm.module.billing.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.databinding.FragmentPippBinding
import com.pelnelio.scm.module.billing.model.PIPPData
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel

import java.util.ArrayList

class PippFragment() : BaseFragment() {
    private lateinit var binding: FragmentPippBinding
    private lateinit var viewModel: BillingViewModel
    /**
     * Set once in onViewCreated, then read by mangeViewByStatus and getToolbarData to pick the
     * layout and toolbar.
     */
    var isEnrolled = false
    /**
     * Stays null until the observer delivers data, so the null-safe reads below fall back while
     * nothing is loaded.
     */
    private var pippData: PIPPData? = null

    private val EXTERNAL_LINK: String = "https://www.dss.virginia.gov/"
    private val EXTERNAL_HELP_LINK = "https://commonhelp.virginia.gov/access/"

    companion object {
        val TAG_NAME = "PippFragment"
        val arguments: Bundle
            get() = Bundle()

        fun newInstance(args: Bundle?): PippFragment {
            return PippFragment().apply {
                if (args != null) {
                    // Inside apply this assigns the fragment's own arguments; a null args leaves
                    // the fragment with none.
                    arguments = args
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        val defaultAddress = Utility.getDefaultServiceAddress()
        // A null default address is treated as not enrolled, so no fetch runs and no loader is
        // shown.
        if (defaultAddress != null && defaultAddress.isPIPPAcct) {
            isEnrolled = true
            bindUserData()
            fetchPippData()
        } else {
            isEnrolled = false
            mangeViewByStatus()
        }
    }

    private fun initViews() {
        // Before data arrives, or when it has no credit list, the history screen receives an empty
        // list.
        binding.rlBillingCreditId.setOnClickListener {
            getFragmentNavigationListener()?.loadModuleFragment(
                "PIPP_HISTORY_LIST",
                PippHistoryListFragment.getArguments(pippData?.billCreditData ?: ArrayList())
            )
        }
        binding.bottomCTA.btnNext.setOnClickListener {
            Utility.openUrlExternally(requireContext(), EXTERNAL_HELP_LINK)
        }
        // The apply button starts hidden; mangeViewByStatus shows it only for unenrolled accounts.
        binding.bottomCTA.btnCancel?.makeGone()
        binding.bottomCTA.btnNext?.text = getLabelText(R.string.ML_Apply_Pipp_Btn)
        binding.bottomCTA.btnNext?.makeGone()

        // Turning off auto-linking leaves only the HTML anchors clickable, and LinkMovementMethod
        // makes those taps open the link. Placeholders are replaced before HTML parsing so the
        // URLs end up inside the anchors.
        binding.txtvPageDesc.autoLinkMask = 0
        binding.txtvPageDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.txtvPageDesc.text = Utility.fromHtml(
            getLabelText(R.string.ML_Once_you_are_enrolled_in_the_PIPP_).replace(
                "[DE_DSS_LINK_COMMONHELP]",
                EXTERNAL_HELP_LINK
            )
        )
        binding.txtVMainDescriptionId.autoLinkMask = 0
        binding.txtVMainDescriptionId.movementMethod = LinkMovementMethod.getInstance()
        binding.txtVMainDescriptionId.text = Utility.fromHtml(
            getLabelText(R.string.ML_Pipp_Desc_)
                .replace("[DE_PIPP_LINK]", Utility.energy_Assistance_VA)
                .replace("[DE_DSS_LINK]", EXTERNAL_LINK)
        )
    }

    private fun fetchPippData() {
        showLoader()
        viewModel.fetchPippData()
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[BillingViewModel::class.java]
    }

    /**
     * The two states are mirror images: enrolled shows the enrolled and details containers and
     * hides the unenrolled block and apply button, and unenrolled does the reverse.
     */
    private fun mangeViewByStatus() {
        if (isEnrolled) {
            binding.bottomCTA.btnNext?.makeGone()
            binding.llUnEnrolledId?.makeGone()
            binding.llUnEnrolledDetailsId?.makeVisible()
            binding.llEnrolledId?.makeVisible()
        } else {
            binding.bottomCTA.btnNext?.makeVisible()
            binding.llUnEnrolledId?.makeVisible()
            binding.llUnEnrolledDetailsId?.makeGone()
            binding.llEnrolledId?.makeGone()
        }
    }

    private fun bindData() {
        // status "a" is shown as active, any other value as inactive
        if (pippData?.pippStatus.equals("a", true)) {
            // Calling equals on a nullable string with ignoreCase sends a null status to the
            // inactive branch, while "A" counts as active.
            binding.tvStatusValue.text =
                getLabelText(R.string.ML_Active_Since_) + " " + SCMDateUtils.convertStringToGivenDateFormat(
                    pippData?.statusDate.clean(),
                    "MM/dd/yyyy", "MM/dd/yyyy"
                )
        } else {
            binding.tvStatusValue.text =
                "Inactive since " + SCMDateUtils.convertStringToGivenDateFormat(
                    pippData?.statusDate.clean(),
                    "MM/dd/yyyy", "MM/dd/yyyy"
                )
        }

        // Each amount string is converted to a double before currency formatting, so "12.5" is
        // formatted from 12.5.
        binding.tvMonthlyPippValue.text = CurrencyUtils.formatCurrency(pippData?.pippMonthlyAmnt.clean().parseDouble())
        binding.tvArrearsValue.text = CurrencyUtils.formatCurrency(pippData?.arrearsBal.clean().parseDouble())
        binding.tvCreditValue.text = CurrencyUtils.formatCurrency(pippData?.arrearsCredit.clean().parseDouble())
        binding.tvReverificationValue.text = SCMDateUtils.convertStringToGivenDateFormat(
            pippData?.pippReverDate.clean(),
            "MM/dd/yyyy", "MM/dd/yyyy"
        )
    }

    private fun bindUserData() {
        // The label is plain text and the value is wrapped in bold tags, which fromHtml renders.
        binding.txtVAddressId?.text =
            Utility.fromHtml(getLabelText(R.string.ML_CustomerName) + ": <b>" + Utility.getDefaultServiceAddress()?.customerName + "</b>")
        binding.txtVAccountId?.text =
            Utility.fromHtml(getLabelText(R.string.ML_OTP_txt_AcctNo) + ": <b>" + Utility.getDefaultServiceAddress()?.serviceAccountNumber + "</b>")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPippBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setObservers() {
        // The data is stored before bindData, which reads pippData, and the toolbar is rebuilt
        // last so getToolbarData sees the current isEnrolled.
        viewModel.pippData.observe(this) {
            hideLoader()
            pippData = it
            mangeViewByStatus()
            bindData()
            manageToolbar()
        }

        viewModel.errorObserver.observe(this) {
            // Hiding the loader here keeps the spinner from staying up after a failed fetch.
            hideLoader()
            logHttpError(it)
        }
    }

    /**
     * With empty extras, the ViewModelProvider built in initViewModel gets no default arguments
     * from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    /**
     * Builds a single info icon whose click fills the three link placeholders in the enrolled
     * description and shows the resulting string in a dialog.
     */
    private fun getToolbarRightIconList(): ArrayList<ToolbarUtils.RightIcon> {
        val arrayList = ArrayList<ToolbarUtils.RightIcon>()
        arrayList.add(
            ToolbarUtils.RightIcon(
                Utility.getResourceString(R.string.scm_info_icon),
                View.OnClickListener {
                    val description = getString(R.string.ML_Pipp_Enrolled_Description)
                        .replace("[DE_PIPP_LINK]", Utility.energy_Assistance_VA)
                        .replace("[DE_DSS_LINK]", EXTERNAL_LINK)
                        .replace("[DE_DSS_LINK_COMMONHELP]", EXTERNAL_HELP_LINK)
                    SCMAlertDialog.showDialog(description, requireActivity())
                },
                1,
                getLabelText(R.string.ML_Delete),
                Utility.getResourceInt(R.integer.int_20)
            )
        )
        return arrayList
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData {
        // An unenrolled account gets a title-only toolbar, while an enrolled one also gets the
        // info icon.
        return if (!isEnrolled){
            getCommonToolBar(getLabelText(R.string.ML_Pipp_))
        }  else getToolbarForMultipleRightIcon(
            getLabelText(R.string.ML_Pipp_),
            getToolbarRightIconList()

        )
    }

}
