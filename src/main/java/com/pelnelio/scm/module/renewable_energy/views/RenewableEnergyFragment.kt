/*
 * Shows which of four renewable-energy programs the account is enrolled in and sends the user to
 * the enroll or unenroll screen for a chosen rider. When the view is created, the fragment hides
 * both result containers, sets up the external links and asks PaymentArrangementViewModel for the
 * installment data. The success observer stores the response in riderData and calls updateUiData,
 * which sets each program's status text, link labels, click handlers and visibility. Each open*
 * helper picks one Riders and passes it through a bundle to fragmentNavigationListener.
 * paymentArrangementViewModel is lateinit, so initViewModel must assign it before hitApiToGetData
 * or setObservers touches it.
 */
package com.pelnelio.scm.module.renewable_energy.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentRenewableEnergyBinding
import com.pelnelio.scm.module.billing.model.EligibleInstallmentPlan
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.renewable_energy.model.Riders
import java.util.Locale

/**
 * Each program row is rebuilt from riderData on every response, so a second delivery of
 * selectedInstallmentLiveData re-runs the whole status and visibility pass.
 */
class RenewableEnergyFragment : BaseFragment() {

    /**
     * Reading this before initViewModel has run throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    private lateinit var paymentArrangementViewModel: PaymentArrangementViewModel

    /**
     * Returns an empty extras set instead of the fragment's defaults, so the factory behind
     * ViewModelProvider(this) gets no arguments bundle from this fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(getLabelText(R.string.ML_Renewable_Energy_Program))
    }

    override fun initViewModel() {
        // ViewModelProvider(this) scopes the instance to this fragment, so it is kept across
        // configuration changes but is not shared with the host activity.
        paymentArrangementViewModel = ViewModelProvider(this).get(PaymentArrangementViewModel::class.java)
    }

    companion object {
        const val TAG_NAME: String = "RenewableEnergyFragment"

        /**
         * The bundle is always empty, because this fragment reads no arguments.
         */
        fun getBundleArguments(): Bundle {
            return Bundle()
        }

        /**
         * A null args leaves arguments unset rather than assigning an empty bundle.
         */
        fun newInstance(args: Bundle?): RenewableEnergyFragment {
            val fragment = RenewableEnergyFragment()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }

    /**
     * Assigned in onCreateView, so it may only be used from onCreateView onward.
     */
    private lateinit var binding: FragmentRenewableEnergyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRenewableEnergyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Both containers stay hidden until a response decides which one to show; the safe calls
        // skip any binding where these views are absent.
        binding.llDataUiId?.makeGone()
        binding.notEligible?.makeGone()
        // Runs after initListener, so the static links work even if the request is slow or fails.
        hitApiToGetData()
    }

    private fun hitApiToGetData() {
        showLoader()
        // The arguments are fixed. The reply arrives through selectedInstallmentLiveData or
        // errorObserver, and both hide the loader shown here.
        paymentArrangementViewModel.getSelectedInstallment(3, "", "", "RS")
    }

    private fun initListener() {
        // Each of the four program names becomes an underlined link that opens a URL constant from
        // Utility in the external browser.
        Utility.makeTextUnderLine(binding.txtVRenewableEnergyId)
        binding.txtVRenewableEnergyId.setOnClickListener { view ->
            NavigationUtils.openExternalBrowser(Utility.RENEWABLE_100_PERCENT)
        }

        Utility.makeTextUnderLine(binding.txtVGreenPowerId)
        binding.txtVGreenPowerId.setOnClickListener { view ->
            NavigationUtils.openExternalBrowser(Utility.RENEWABLE_GREEN_POWER)
        }

        Utility.makeTextUnderLine(binding.txtVSolarPilotId)
        binding.txtVSolarPilotId.setOnClickListener { view ->
            NavigationUtils.openExternalBrowser(Utility.RENEWABLE_SOLAR_PILOT)
        }

        Utility.makeTextUnderLine(binding.txtVRecSelectId)
        binding.txtVRecSelectId.setOnClickListener { view ->
            NavigationUtils.openExternalBrowser(Utility.RENEWABLE_REC_SELECT)
        }

        // The edit links are only underlined here; updateUiData sets their visibility and click
        // targets per status.
        Utility.makeTextUnderLine(binding.tvRenewableEnergyEdit)
        Utility.makeTextUnderLine(binding.txtVGreenPowerEditId)
        Utility.makeTextUnderLine(binding.txtVSolarProgramIdEdit)
        Utility.makeTextUnderLine(binding.txtVRecSelectIdEdit)
    }

    /**
     * Holds the most recent response; it stays null until the first success, and updateUiData
     * treats null as not eligible.
     */
    private var riderData: EligibleInstallmentPlan? = null

    override fun setObservers() {
        // The loader is hidden before the UI update, so a failure inside updateUiData does not
        // leave the loader on screen.
        paymentArrangementViewModel.selectedInstallmentLiveData.observe(this) { response ->
            hideLoader()
            riderData = response
            updateUiData()
        }


        // On error the loader is hidden and the message shown in a dialog; riderData and the
        // containers are left as they were, so both stay hidden after a first-call failure.
        paymentArrangementViewModel.errorObserver.observe(this) { observer: ErrorObserver ->
            logHttpError(observer)
            hideLoader()
            val errorMsg: String? = observer.message
            SCMAlertDialog.showDialog(
                errorMsg, requireActivity()
            )
        }


    }

    private fun updateUiData() {
        // Eligibility means at least one rider of any code has status A or E, compared
        // case-insensitively. For example, statuses ["N", "e"] count as eligible, while a null
        // riderData, a null list or an empty list gives null and shows notEligible.
        val eligible =
            riderData?.listRiders?.firstOrNull { "A".equals(it.status, true) || "E".equals(it.status, true) }
        if (eligible == null) {
            binding.notEligible?.makeVisible()
            binding.llDataUiId?.makeGone()
            return
        } else {
            binding.notEligible?.makeGone()
            binding.llDataUiId?.makeVisible()
        }
        // Codes are uppercased with Locale.ROOT so the match does not depend on the device locale;
        // the RenewableEnergyActivity constants must therefore be uppercase. If codes repeat,
        // firstOrNull takes the first.
        val renewableEnergy = riderData?.listRiders?.firstOrNull {
            it.riderCode.uppercase(Locale.ROOT) == RenewableEnergyActivity.renewableEnergy
        }
        // Status A reads Yes and offers Unenroll. The edit link is hidden but still gets a
        // handler, which only fires if something later makes it visible.
        if ("A".equals(renewableEnergy?.status, true)) {
            binding.tvRenewableEnergy.text = getLabelText(R.string.ML_EFFICIENCY_Yes)
            binding.tvRenewableEnergyEdit.makeGone()
            binding.tvRenewableEnergyEdit.setOnClickListener {
                openEnrollRider(renewableEnergy, it)
            }
            binding.tvRenewableEnergyEnroll.text = getLabelText(R.string.ML_UnEnroll)
            Utility.makeTextUnderLine(binding.tvRenewableEnergyEnroll)
            binding.tvRenewableEnergyEnroll.setOnClickListener {
                openUnEnrollRider(renewableEnergy, it)
            }
        } else if ("E".equals(renewableEnergy?.status, true)) {
            binding.tvRenewableEnergy.text = getLabelText(R.string.ML_ES_BTN_NO)
            binding.tvRenewableEnergyEdit.makeGone()
            binding.tvRenewableEnergyEnroll.text = getLabelText(R.string.ML_EPPEnroll)
            Utility.makeTextUnderLine(binding.tvRenewableEnergyEnroll)
            binding.tvRenewableEnergyEnroll.setOnClickListener {
                openEnrollEligibleE(renewableEnergy, it)
            }
        } else {
            binding.tvRenewableEnergy.text = getLabelText(R.string.ML_ES_BTN_NO)
            binding.tvRenewableEnergyEdit.makeGone()
            binding.tvRenewableEnergyEnroll.text = getLabelText(R.string.ML_Not_Eligible)
            binding.tvRenewableEnergyEnroll.setTextColor(
                ColorUtils.getPrimaryTextColor(
                    binding.tvRenewableEnergyEnroll.context
                )
            )
        }

        val greenPowerFR = riderData?.listRiders?.firstOrNull {
            it.riderCode.uppercase(Locale.ROOT) == RenewableEnergyActivity.greenPowerFR
        }
        val greenPowerKR = riderData?.listRiders?.firstOrNull {
            it.riderCode.uppercase(Locale.ROOT) == RenewableEnergyActivity.greenPowerKR
        }

        // A is checked before E across both codes, so FR "E" with KR "A" still takes this branch.
        // The edit link becomes visible only with the Modify permission, and is otherwise left as
        // it was.
        if ("A".equals(greenPowerFR?.status, true) || "A".equals(greenPowerKR?.status, true)) {
            binding.tVGreenPowerStatus.text = getLabelText(R.string.ML_EFFICIENCY_Yes)
            if (Utility.hasAccess("Billing.RenewableEnergy.Modify"))
                binding.txtVGreenPowerEditId.makeVisible()
            binding.txtVGreenPowerEditId.setOnClickListener {
                // openEnrollByStatusA hands over FR when FR is A, otherwise KR.
                openEnrollByStatusA(greenPowerFR, greenPowerKR, it)
            }
            binding.txtVGreenPowerIdEnroll.text = getLabelText(R.string.ML_UnEnroll)
            Utility.makeTextUnderLine(binding.txtVGreenPowerIdEnroll)
            binding.txtVGreenPowerIdEnroll.setOnClickListener {
                openUnEnrollByStatusA(greenPowerFR, greenPowerKR, it)
            }
        } else if ("E".equals(greenPowerFR?.status, true) || "E".equals(greenPowerKR?.status, true)) {
            binding.tVGreenPowerStatus.text = getLabelText(R.string.ML_ES_BTN_NO)
            binding.txtVGreenPowerEditId.makeGone()
            binding.txtVGreenPowerIdEnroll.text = getLabelText(R.string.ML_EPPEnroll)
            Utility.makeTextUnderLine(binding.txtVGreenPowerIdEnroll)
            binding.txtVGreenPowerIdEnroll.setOnClickListener {
                openEnrollByStatusE(greenPowerFR, greenPowerKR, it)
            }
        } else {
            binding.tVGreenPowerStatus.text = getLabelText(R.string.ML_ES_BTN_NO)
            binding.txtVGreenPowerEditId.makeGone()
            binding.txtVGreenPowerIdEnroll.text = getLabelText(R.string.ML_Not_Eligible)
            binding.txtVGreenPowerIdEnroll.setTextColor(
                ColorUtils.getPrimaryTextColor(
                    binding.txtVGreenPowerIdEnroll.context
                )
            )
        }

        val solarPilotVB = riderData?.listRiders?.firstOrNull {
            it.riderCode.uppercase(Locale.ROOT) == RenewableEnergyActivity.solarPilotProgramVB
        }

        val solarPilotVK = riderData?.listRiders?.firstOrNull {
            it.riderCode.uppercase(Locale.ROOT) == RenewableEnergyActivity.solarPilotProgramVK
        }

        // Solar pilot uses fixed English status text instead of getLabelText. In the A branch both
        // of its links are hidden, and the permission block below keeps txtVSolarProgramId hidden.
        if ("A".equals(solarPilotVB?.status, true) || "A".equals(solarPilotVK?.status, true)) {
            binding.tvSolarProgramStatus.text = "Waitlisted"
            binding.txtVSolarProgramIdEdit.makeGone()
            binding.txtVSolarProgramId.makeGone()
            binding.txtVSolarProgramIdEdit.setOnClickListener {
                openEnrollByStatusAAlt(solarPilotVB, solarPilotVK, it)
            }
            binding.txtVSolarProgramId.text = getLabelText(R.string.ML_UnEnroll)
            Utility.makeTextUnderLine(binding.txtVSolarProgramId)
            binding.txtVSolarProgramId.setOnClickListener {
                openUnEnrollByStatusA(solarPilotVB, solarPilotVK, it)
            }
        } else if ("E".equals(solarPilotVB?.status, true) || "E".equals(solarPilotVK?.status, true)) {
            binding.tvSolarProgramStatus.text = "On Waitlist"
            binding.txtVSolarProgramIdEdit.makeGone()
            binding.txtVSolarProgramId.text = getLabelText(R.string.ML_EPPEnroll)
            Utility.makeTextUnderLine(binding.txtVSolarProgramId)
            binding.txtVSolarProgramId.setOnClickListener {
                openEnrollEligibleEAlt(solarPilotVB, solarPilotVK, it)
            }
        } else {
            binding.tvSolarProgramStatus.text = "On Waitlist"
            binding.txtVSolarProgramIdEdit.makeGone()
            binding.txtVSolarProgramId.text = getLabelText(R.string.ML_Not_Eligible)
            binding.txtVSolarProgramId.setTextColor(
                ColorUtils.getPrimaryTextColor(
                    binding.txtVSolarProgramId.context
                )
            )
        }

        // REC Select follows the same A-over-E precedence as green power, using the
        // openEnrollEligible and openUnEnrollEligible helpers.
        val recSelectRB = riderData?.listRiders?.firstOrNull {
            it.riderCode.uppercase(Locale.ROOT) == RenewableEnergyActivity.RECSelectRB
        }
        val recSelectRK = riderData?.listRiders?.firstOrNull {
            it.riderCode.uppercase(Locale.ROOT) == RenewableEnergyActivity.RECSelectRK
        }
        if ("A".equals(recSelectRB?.status, true) || "A".equals(recSelectRK?.status, true)) {
            binding.tvRecSelect.text = getLabelText(R.string.ML_EFFICIENCY_Yes)
            if (Utility.hasAccess("Billing.RenewableEnergy.Modify"))
                binding.txtVRecSelectIdEdit.makeVisible()
            binding.txtVRecSelectIdEdit.setOnClickListener {
                openEnrollEligibleA(recSelectRB, recSelectRK, it)
            }
            binding.txtVRecSelectEnroll.text = getLabelText(R.string.ML_UnEnroll)
            Utility.makeTextUnderLine(binding.txtVRecSelectEnroll)
            binding.txtVRecSelectEnroll.setOnClickListener {
                openUnEnrollEligibleA(recSelectRB, recSelectRK, it)
            }

        } else if ("E".equals(recSelectRB?.status, true) || "E".equals(recSelectRK?.status, true)) {
            binding.tvRecSelect.text = getLabelText(R.string.ML_ES_BTN_NO)
            binding.txtVRecSelectIdEdit.makeGone()
            binding.txtVRecSelectEnroll.text = getLabelText(R.string.ML_EPPEnroll)
            Utility.makeTextUnderLine(binding.txtVRecSelectEnroll)
            binding.txtVRecSelectEnroll.setOnClickListener {
                openEnrollEligibleEAlt(recSelectRB, recSelectRK, it)
            }

        } else {
            binding.tvRecSelect.text = getLabelText(R.string.ML_ES_BTN_NO)
            binding.txtVRecSelectIdEdit.makeGone()
            binding.txtVRecSelectEnroll.text = getLabelText(R.string.ML_Not_Eligible)
            binding.txtVRecSelectEnroll.setTextColor(
                ColorUtils.getPrimaryTextColor(
                    binding.txtVRecSelectEnroll.context
                )
            )
        }

        // Runs last, so it overrides the visibility set in each branch. Without
        // Billing.RenewableEnergy.Modify, all four enroll and unenroll links are hidden; with it,
        // all show except the solar link when a solar rider is A.
        if (Utility.hasAccess("Billing.RenewableEnergy.Modify")) {
            binding.tvRenewableEnergyEnroll.makeVisible()
            binding.txtVGreenPowerIdEnroll.makeVisible()
            if ("A".equals(solarPilotVB?.status, true) || "A".equals(solarPilotVK?.status, true)) {
                binding.txtVSolarProgramId.makeGone()
            } else {
                binding.txtVSolarProgramId.makeVisible()
            }
            binding.txtVRecSelectEnroll.makeVisible()
        } else {
            binding.tvRenewableEnergyEnroll.makeGone()
            binding.txtVGreenPowerIdEnroll.makeGone()
            binding.txtVSolarProgramId.makeGone()
            binding.txtVRecSelectEnroll.makeGone()
        }

    }

    /**
     * Passes riders if its status is E, otherwise otherRider. From the E branches at least one of
     * the two is E, so the chosen rider is E unless riders is E-less and otherRider is the E one.
     */
    private fun openEnrollEligibleEAlt(riders: Riders?, otherRider: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "ENROLL_RENEWABLE_ENERGY",
            EnrollRenewableEnergyFragment.getBundleArguments(if ("E".equals(riders?.status, true)) riders else otherRider)
        )
    }

    /**
     * Uses the single rider as given, with no status check.
     */
    private fun openEnrollEligibleE(riders: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "ENROLL_RENEWABLE_ENERGY",
            EnrollRenewableEnergyFragment.getBundleArguments(riders)
        )
    }

    /**
     * Picks the rider with status A (riders first) and passes true as a second argument, which the
     * E-path helpers leave out.
     */
    private fun openEnrollEligibleA(riders: Riders?, otherRider: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "ENROLL_RENEWABLE_ENERGY",
            EnrollRenewableEnergyFragment.getBundleArguments(
                if ("A".equals(
                        riders?.status,
                        true
                    )
                ) riders else otherRider, true
            )
        )
    }

    /**
     * Picks riders when its status is A, otherwise otherRider, for the unenroll screen.
     */
    private fun openUnEnrollEligibleA(riders: Riders?, otherRider: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "UN_ENROLL_RENEWABLE_ENERGY",
            UnEnrollRenewableEnergyFragment.getBundleArguments(if ("A".equals(riders?.status, true)) riders else otherRider)
        )
    }

    /**
     * Same selection and destination as openUnEnrollEligibleA; used by the green power and solar
     * rows.
     */
    private fun openUnEnrollByStatusA(riders: Riders?, otherRider: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "UN_ENROLL_RENEWABLE_ENERGY",
            UnEnrollRenewableEnergyFragment.getBundleArguments(if ("A".equals(riders?.status, true)) riders else otherRider)
        )
    }

    /**
     * Same body as openEnrollByStatusA; wired to the solar edit link, which every solar branch
     * leaves hidden.
     */
    private fun openEnrollByStatusAAlt(riders: Riders?, otherRider: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "ENROLL_RENEWABLE_ENERGY",
            EnrollRenewableEnergyFragment.getBundleArguments(
                if ("A".equals(
                        riders?.status,
                        true
                    )
                ) riders else otherRider, true
            )
        )
    }

    /**
     * Prefers riders when its status is E, otherwise otherRider, and passes no second argument.
     */
    private fun openEnrollByStatusE(riders: Riders?, otherRider: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "ENROLL_RENEWABLE_ENERGY",
            EnrollRenewableEnergyFragment.getBundleArguments(if ("E".equals(riders?.status, true)) riders else otherRider)
        )
    }

    /**
     * Called from the green power edit link; the A rider is chosen with riders first, so FR wins
     * when both FR and KR are A.
     */
    private fun openEnrollByStatusA(riders: Riders?, otherRider: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "ENROLL_RENEWABLE_ENERGY",
            EnrollRenewableEnergyFragment.getBundleArguments(
                if ("A".equals(
                        riders?.status,
                        true
                    )
                ) riders else otherRider, true
            )
        )
    }

    /**
     * Passes the single rider unchanged to the unenroll screen.
     */
    private fun openUnEnrollRider(riders: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "UN_ENROLL_RENEWABLE_ENERGY", UnEnrollRenewableEnergyFragment.getBundleArguments(
                riders
            )
        )
    }

    /**
     * Navigates under the ENROLL_RENEWABLE_ENERGY key but builds its bundle with
     * UnEnrollRenewableEnergyFragment.getBundleArguments.
     */
    private fun openEnrollRider(riders: Riders?, view: View?) {
        fragmentNavigationListener?.loadModuleFragment(
            "ENROLL_RENEWABLE_ENERGY",
            UnEnrollRenewableEnergyFragment.getBundleArguments(riders)
        )
    }

}
