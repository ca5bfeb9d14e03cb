/*
 * Shows the current rate plan for one meter of the default service address and lets the user
 * switch meters, compare rates, enroll, or cancel a pending change. Choosing a meter calls
 * loadInitialAPIBasedOnSelectedMeter, which clears both cached results, shows the loader and fires
 * two view-model requests. Their LiveData results fill two nullable fields, or the error handler
 * fills them with empty objects, and hideLoaderAndSetData renders only once both are non-null.
 * Navigation hands the cached results to other screens as Gson JSON strings. An event-bus
 * subscription held from onCreate to onDestroy reloads the data after enrollment changes.
 */
package com.pelnelio.scm.module.usage.view.usagerates

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnelio.scm.R
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ChooseOnBackPress
import com.pelnelio.scm.application.chooser.ItemSelectionDialogFragment
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.event_bus.EventBus
import com.pelnelio.scm.application.event_bus.EventObserver
import com.pelnelio.scm.application.event_bus.SCMEvent
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.SCMSnackBar
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.parseDouble
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.databinding.UsageRateAnalysisFragmentBinding
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.usage.model.Meter
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData.RepRateCategory
import com.pelnelio.scm.module.usage.model.rate_analysis.RateSimulatorData
import com.pelnelio.scm.module.usage.viewmodel.UsageRateAnalysisViewModel

class UsageRateAnalysisFragment : BaseFragment() {

    private lateinit var binding : UsageRateAnalysisFragmentBinding
    /**
     * The highLevelList entry whose rateCategory matches currentRateCategory. It is set in
     * showDataAsCategory, shown as the plan name and subtitle, and passed to the enroll screen. It
     * is null when no entry matches.
     */
    private var currentRatePlan: RateAnalysisCompAndElgData.HighLevel? = null
    /**
     * Starts empty and is replaced by getMeters from the stored JSON; it is the list offered in
     * the meter chooser.
     */
    private var meterList : ArrayList<Meter>? = ArrayList()
    private var selectedMeter: Meter? = null
    /**
     * Null means the comparison request is still outstanding. loadInitialAPIBasedOnSelectedMeter
     * resets it, and the error handler stores an empty object so the render gate can still open.
     */
    private var rateAnalysisCompAndElgData: RateAnalysisCompAndElgData? = null
    /**
     * This field and the next are written only by setSelectedMeter, from the meter number and
     * meter id passed through clean().
     */
    private var currentSelectedMeter = ""
    private var currentSelectedDevice = ""
    /**
     * Follows the same null-means-pending rule as rateAnalysisCompAndElgData, for the simulator
     * request.
     */
    private var rateSimulatorData: RateSimulatorData? = null
    /**
     * Assigned in initViewModel. It has to be set before setObservers or any request method runs,
     * otherwise the lateinit access throws.
     */
    private lateinit var usageRateAnalysisVM : UsageRateAnalysisViewModel

    companion object {

        const val TAG_NAME = "UsageRateAnalysisFragment"

        /**
         * Returns a fresh empty Bundle; nothing in this class reads its arguments.
         */
        fun getArguments(): Bundle {
            return Bundle()
        }

        /**
         * A null bundle leaves arguments unset rather than replacing them with an empty one.
         */
        fun newInstance(bundle: Bundle?): UsageRateAnalysisFragment {
            val fragmentHome = UsageRateAnalysisFragment()
            bundle?.let {
                fragmentHome.arguments = it
            }
            return fragmentHome
        }
    }

    /**
     * Fills the seasonal time-of-use grid from the first entry of alPriceList only; any later
     * entries are ignored. Each slot gets its time through clean(), and its price through
     * clean().parseDouble() and then formatCurrencyRateMyCompare. Because of the ?. chains, a
     * missing list or slot reaches those helpers as null. The grid then shows whatever they return
     * for null. It is called only from showDataAsCategory for CATEGORY_VR_1G, after that method
     * has checked the list is non-empty.
     */
    private fun bindTimeAndPrice() {
        // The footnote label is HTML and is converted with Utility.fromHtml before display.
        binding.rateCat1GvrId.txtBottomDescription?.text = Utility.fromHtml(getLabelText(R.string.ML_New_Year_and_Other_Holidays))
        val alPriceList = rateAnalysisCompAndElgData?.alPriceList
        val priceList = alPriceList?.firstOrNull()
        binding.rateCat1GvrId.txtOnPeakTime1Supper?.text =
            priceList?.allPriceTierWeekdayMaySepSuppOff?.time.clean()
        binding.rateCat1GvrId.txtOnPeakPrice1Supper?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekdayMaySepSuppOff?.price
                    .clean().parseDouble()
            )
        binding.rateCat1GvrId.txtOnPeakTime1?.text =
            priceList?.allPriceTierWeekdayMaySepOffPeak?.time.clean()
        binding.rateCat1GvrId.txtOnPeakPrice1?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekdayMaySepOffPeak?.price
                    .clean().parseDouble()
            )
        binding.rateCat1GvrId.txtOffPeakTime1?.text =
            priceList?.allPriceTierWeekdayMaySepOnPeak?.time.clean()
        binding.rateCat1GvrId.txtOffPeakPrice1?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekdayMaySepOnPeak?.price
                    .clean().parseDouble()
            )
        // The weekday slots of the second seasonal range follow the same time-then-price pattern.
        binding.rateCat1GvrId.txtOnPeakTime2Supper?.text =
            priceList?.allPriceTierWeekdayOctAprilSuppOff?.time.clean()
        binding.rateCat1GvrId.txtOnPeakPrice2Supper?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekdayOctAprilSuppOff?.price
                    .clean().parseDouble()
            )
        binding.rateCat1GvrId.txtOnPeakTime2?.text =
            priceList?.allPriceTierWeekdayOctAprilOffPeak?.time.clean()
        binding.rateCat1GvrId.txtOnPeakPrice2?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekdayOctAprilOffPeak?.price
                    .clean().parseDouble()
            )
        binding.rateCat1GvrId.txtOffPeakTime2?.text =
            priceList?.allPriceTierWeekdayOctAprilOnPeak?.time.clean()
        binding.rateCat1GvrId.txtOffPeakPrice2?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekdayOctAprilOnPeak?.price
                    .clean().parseDouble()
            )
        // The weekend slots read fields that differ from the weekday ones only by the Weekend part
        // of their names.
        binding.rateCat1GvrId.txtSupperOffPeakTime12?.text =
            priceList?.allPriceTierWeekendMaySepSuppOff?.time.clean()
        binding.rateCat1GvrId.txtSupperOffPeakPrice11?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekendMaySepSuppOff?.price
                    .clean().parseDouble()
            )
        binding.rateCat1GvrId.txtOffPeakTime11?.text =
            priceList?.allPriceTierWeekendMaySepOffPeak?.time.clean()
        binding.rateCat1GvrId.txtOffPeakPrice11?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekendMaySepOffPeak?.price
                    .clean().parseDouble()
            )
        binding.rateCat1GvrId.txtSupperOffTime4?.text =
            priceList?.allPriceTierWeekendOctAprilSuppOff?.time.clean()
        binding.rateCat1GvrId.txtSupperOffPrice4?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekendOctAprilSuppOff?.price
                    .clean().parseDouble()
            )
        binding.rateCat1GvrId.txtOffPeakTime4?.text =
            priceList?.allPriceTierWeekendOctAprilOffPeak?.time.clean()
        binding.rateCat1GvrId.txtOffPeakPrice4?.text =
            CurrencyUtils.formatCurrencyRateMyCompare(
                priceList?.allPriceTierWeekendOctAprilOffPeak?.price
                    .clean().parseDouble()
            )
    }

    /**
     * Handles view-model failures in two independent steps: first it settles the loader, then it
     * reports the error by code. For the two data requests it stores an empty object in place of
     * the result, so hideLoaderAndSetData can see both fields non-null and render. Any other tag
     * just hides the loader.
     */
    private fun onErrorReceived(errorObserver: ErrorObserver) {

        logHttpError(errorObserver)
        when (errorObserver.requestTag) {
            "GET_RATE_COMP_AND_ELIGIBILITY" -> {
                // Example: the simulator data has already arrived and the comparison fails. This
                // empty object makes both fields non-null, so the loader hides; if it has no
                // highLevelList entries, the not-available message appears.
                rateAnalysisCompAndElgData = RateAnalysisCompAndElgData()
                hideLoaderAndSetData()
            }
            "GET_RATE_SIMULATOR_DATA" -> {
                rateSimulatorData = RateSimulatorData()
                hideLoaderAndSetData()
            }
            else -> hideLoader()
        }
        // Codes 102 and 103 show an indefinite snackbar with a retry action, but only for the
        // GET_PREFERENCE tag; other tags go to showError. Code 105 opens the no-connection dialog,
        // whose retry repeats both requests. Every other code goes to showError.
        when (errorObserver.errorCode) {
            102,
            103 -> {
                // The snackbar needs a host activity, so nothing is shown for 102 or 103 while the
                // fragment is detached.
                val activity = activity
                activity?.let {
                    if (errorObserver.requestTag.equals("GET_PREFERENCE"))
                        SCMSnackBar.showSnackBar(
                            activity,
                            errorObserver.message,
                            Snackbar.LENGTH_INDEFINITE,
                            Utility.getResourceString(R.string.retry),
                            View.OnClickListener { view -> onRetryClick(view) })
                    else
                        showError(errorObserver)
                }
            }
            105 -> showNoConnectionDialog(object : NoConnectionDialogFragment.RetryListener {
                override fun onRetry() {
                    loadInitialAPIBasedOnSelectedMeter()
                }
            })
            else -> showError(errorObserver)
        }
    }

    /**
     * Snackbar retry: repeats both requests for the currently selected meter.
     */
    private fun onRetryClick(view: View) {
        loadInitialAPIBasedOnSelectedMeter()
    }

    /**
     * Reads the meter list stored as a JSON string on the default service address and decodes it
     * with Gson. A missing address or missing JSON yields an empty list.
     */
    private fun getMeterList(): ArrayList<Meter> {
        val meterDetail = Utility.getDefaultServiceAddress()
        val meterJson = meterDetail?.listOfMeters

        val gson = Gson()
        if (meterJson == null) {
            return ArrayList()
        }
        // The TypeToken keeps the List<Meter> element type, which a plain class literal would lose
        // to erasure, so the items are decoded as Meter.
        val type = object : TypeToken<List<Meter>>() {}.type

        return gson.fromJson(meterJson, type)

    }

    /**
     * Reloads the list and selects its first meter, or null when there is none. Either way,
     * setSelectedMeter starts a full load.
     */
    private fun getMeters() {
        meterList = getMeterList()
        if (!meterList.isNullOrEmpty())
            setSelectedMeter(meterList?.get(0))
        else
            setSelectedMeter(null)
    }

    /**
     * Sends the account number, meter number and meter id to the comparison request, with an empty
     * final argument. A missing address or meter number becomes an empty string.
     */
    private fun getRateComparisonAndEligibilityData() {
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        val accountNo = defaultServiceAddress?.serviceAccountNumber ?: ""
        val meterNo = selectedMeter?.meterNumber ?: ""
        usageRateAnalysisVM.getRateComparisonAndEligibilityData(
            accountNo,
            meterNo,
            selectedMeter?.meterId.toString(),""
        )
    }

    /**
     * The simulator request also needs the customer number from the default service address, again
     * defaulting to an empty string.
     */
    private fun getRateSimulatorData() {
        val defaultServiceAddress = Utility.getDefaultServiceAddress()
        val accountNo = defaultServiceAddress?.serviceAccountNumber ?: ""
        val meterNo = selectedMeter?.meterNumber ?: ""
        val crmCustomerNo = defaultServiceAddress?.customerNumber ?: ""
        usageRateAnalysisVM.getRateSimulatorData(
            accountNo, meterNo, crmCustomerNo
        )
    }

    // Runs once both the comparison/eligibility data and the simulator data have arrived.
    private fun hideLoaderAndSetData() {
        if (rateAnalysisCompAndElgData != null && rateSimulatorData != null) {
            hideLoader()
            val highLevelList = rateAnalysisCompAndElgData?.highLevelList
            // An empty or missing highLevelList ends rendering here. A message is shown, both the
            // no-data label and the analysis view are hidden, and neither showDataAsCategory nor
            // showPendingText runs.
            if(highLevelList.isNullOrEmpty()) {
                showMessage("Rate compare is not available at this time. Please try again later.")
                binding.txtvNoDataFoundId?.makeGone()
                binding.scAnalysisView?.makeGone()
                return
            }
            binding.txtvNoDataFoundId?.makeGone()
            binding.scAnalysisView?.makeVisible()
            showDataAsCategory()
            showPendingText()
        }
    }

    /**
     * True only when eligibility equals "x" ignoring case; a null data object or null eligibility
     * gives false.
     */
    private fun isEligibleForRateSimulator() =
        rateAnalysisCompAndElgData?.eligibility?.equals("x", true) ?: false

    /**
     * Clearing both fields first makes hideLoaderAndSetData wait for this round's results instead
     * of pairing a new answer with an old one. This method is reached from meter selection,
     * retries, address changes, visibility and enrollment events.
     */
    internal fun loadInitialAPIBasedOnSelectedMeter() {
        rateSimulatorData = null
        rateAnalysisCompAndElgData = null
        showLoader()
        getRateComparisonAndEligibilityData()
        getRateSimulatorData()

    }

    private fun onSelectMeterClick(view: View) {
        showMeterSelectionDialog()
    }

    /**
     * Only these two listeners are set up front; the enroll, details and cancel-span listeners are
     * attached when data is rendered.
     */
    private fun setListenerOnWidgets() {
        binding.btnCompareRates.setOnClickListener { view -> onCompareRatesClick(view) }
        binding.rlSelectedMeter.setOnClickListener { view -> onSelectMeterClick(view) }
    }

    /**
     * Passes the whole comparison object and the simulator data to the comparison list screen as
     * Gson JSON, along with the meter number and meter id. Nothing happens without a navigation
     * listener, and a null field serializes as the JSON text null.
     */
    private fun onCompareRatesClick(view: View) {
        val listener = getFragmentNavigationListener()
        listener?.let {
            val highLevels = Gson().toJson(rateAnalysisCompAndElgData)
            val meterNo = selectedMeter?.meterNumber ?: ""
            val deviceCode = selectedMeter?.meterId ?: ""
            val rateSimulatorData = Gson().toJson(rateSimulatorData)
            it.loadModuleFragment(
                "USAGE_RATE_ANALYSIS_COMPARISION_LIST",
                UsageRateAnalysisComparisonListFragment.getArguments(
                    highLevels,
                    meterNo,
                    deviceCode,
                    rateSimulatorData
                )
            )
        }
    }

    /**
     * Stores the LiveData value and tries the render gate; a null value keeps the gate closed.
     */
    private fun onRateComparisonDataChanged(rateAnalysisCompAndElgData: RateAnalysisCompAndElgData?) {
        this.rateAnalysisCompAndElgData = rateAnalysisCompAndElgData
        hideLoaderAndSetData()
    }

    private fun onRateSimulatorDataChanged(rateSimulatorData: RateSimulatorData?) {
        this.rateSimulatorData = rateSimulatorData
        hideLoaderAndSetData()
    }

    /**
     * Updates the selected meter and its label, then reloads both requests for it. Every meter
     * change, including the first one from getMeters, goes through here, so the label and the
     * requests follow selectedMeter.
     */
    private fun setSelectedMeter(meter: Meter?) {
        binding.rlSelectedMeter.makeVisible()
        currentSelectedMeter = meter?.meterNumber.clean()
        currentSelectedDevice = meter?.meterId.clean()
        selectedMeter = meter
        binding.txtSelectedMeter.text =
            getString(R.string.ML_Meter) + ": " + selectedMeter?.title
        loadInitialAPIBasedOnSelectedMeter()
    }

    /**
     * Renders the current plan. It finds the high-level entry for currentRateCategory, sets the
     * button states, the category description, and the plan name and subtitle.
     */
    private fun showDataAsCategory() {
        val rateComparisonAndEligibilityData = rateAnalysisCompAndElgData
        val highLevelByCategory = rateComparisonAndEligibilityData
            ?.highLevelList?.find {
                it.rateCategory == rateAnalysisCompAndElgData?.currentRateCategory
            }
        currentRatePlan = highLevelByCategory
        // The move-to-standard button is hidden when the current category equals CATEGORY_VR_1 or
        // CATEGORY_VNR_1, ignoring case. It is shown otherwise, including when the category is
        // null, since a null receiver never equals a non-null constant here.
        binding.btnMoveToStandardId.visibility = when {
            rateAnalysisCompAndElgData?.currentRateCategory.equals(
                RepRateCategory.CATEGORY_VR_1,
                true
            ) -> View.GONE
            rateAnalysisCompAndElgData?.currentRateCategory.equals(
                RepRateCategory.CATEGORY_VNR_1,
                true
            ) -> View.GONE
            else -> View.VISIBLE
        }

        binding.btnMoveToStandardId.setOnClickListener { view -> onEnrollClick(view) }
        // Compare is enabled only with eligibility, a resultCode whose Int value is 0, and no
        // pending change. Example: eligibility "X", resultCode 0 and a null pendingRateChange
        // enable it; the same with pendingRateChange "x" disables it.
        binding.btnCompareRates.isEnabled = isEligibleForRateSimulator()
                && rateAnalysisCompAndElgData?.resultCode !=null
                && rateAnalysisCompAndElgData?.resultCode?.toInt() == 0
                && !rateSimulatorData?.pendingRateChange.equals("x",true)

        // Matching here is exact, unlike the ignore-case checks above, and categories not listed
        // leave the description text unchanged. Only CATEGORY_VR_1G touches the price grid: it is
        // shown and filled when alPriceList has entries, and hidden otherwise.
        when(rateAnalysisCompAndElgData?.currentRateCategory) {
            RepRateCategory.CATEGORY_VR_1 -> binding.txtRateDetailDescriptionId.text = getLabelText(R.string.ML_1VR_Description)
            RepRateCategory.CATEGORY_VNR_1 -> binding.txtRateDetailDescriptionId.text = getLabelText(R.string.ML_1VR_Description)
            RepRateCategory.CATEGORY_VR_1G -> {
                val list = rateAnalysisCompAndElgData?.alPriceList
                if (!list.isNullOrEmpty()) {
                    binding.rateCat1GvrId.root.makeVisible()
                    bindTimeAndPrice()
                    binding.txtRateDetailDescriptionId.text = getLabelText(R.string.ML_1G_Plan_Description)
                } else
                    binding.rateCat1GvrId.root.makeGone()
            }
            RepRateCategory.CATEGORY_VR_1S -> {
                binding.txtRateDetailDescriptionId.text = getLabelText(R.string.ML_1S_Description)
            }
            RepRateCategory.CATEGORY_VR_1T -> {
                binding.txtRateDetailDescriptionId.text = getLabelText(R.string.ML_1T_Description)
            }
        }

        binding.txtPlanName?.text = currentRatePlan?.rateCategoryDesc.clean()
        binding.txtPlanSubName?.text =currentRatePlan?.rateCategoryText.clean()
        // The details link is hidden here; its listener opens the state rate page through
        // onViewRateDetailsClick.
        binding.txtViewAdditionalInformation?.makeGone()
        binding.txtViewAdditionalInformation?.setOnClickListener { view -> onViewRateDetailsClick(view) }
    }


    /**
     * Sends three things to the enroll screen as JSON: the first high-level entry in CATEGORY_VR_1
     * or CATEGORY_VNR_1 as the target plan, the current plan, and the simulator data. With no such
     * entry, the target serializes as null. Navigation needs both an attached context and a
     * navigation listener.
     */
    private fun onEnrollClick(view: View) {
        val rateComparisonAndEligibilityData = rateAnalysisCompAndElgData
        val highLevelByCategory = rateComparisonAndEligibilityData
            ?.highLevelList?.find {
                it.rateCategory == RepRateCategory.CATEGORY_VR_1
                        || it.rateCategory == RepRateCategory.CATEGORY_VNR_1
            }
        if (context != null) {
            val listener = getFragmentNavigationListener()
            listener?.let {
                val highLevels = Gson().toJson(highLevelByCategory)
                val currentPlan = Gson().toJson(currentRatePlan)
                val rateSimulatorData = Gson().toJson(rateSimulatorData)
                it.loadModuleFragment(
                    "USAGE_RATE_ANALYSIS_ENROLL",
                    EnrollRateFragment.getArguments(highLevels, currentPlan, rateSimulatorData)
                )
            }
        }
    }

    /**
     * Picks the VA rate constant when Virginia is the selected state and the NC constant
     * otherwise, then opens it with an ACTION_VIEW intent.
     */
    private fun onViewRateDetailsClick(view: View) {
        val url = if (Utility.isVirginiaStateSelected()) {
            Utility.USAGE_RATE_VA
        } else {
            Utility.USAGE_RATE_NC
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Opens a single-choice dialog over meterList with the current meter preselected. The chosen
     * OptionItem is cast back to Meter and goes through setSelectedMeter, which reloads. The
     * back-press callback is empty.
     */
    private fun showMeterSelectionDialog() {
        val listener = object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(optionItem: OptionItem) {

                setSelectedMeter(optionItem as Meter)
            }
        }

        ItemSelectionDialogFragment.Builder()
            .title(getLabelText(R.string.ML_Common_SelectMeter))
            .buttonLabel(Utility.getLabelText(R.string.ML_SELECT))
            .singleChoice(
                meterList as ArrayList<OptionItem>, listener, selectedMeter
                ,object : ChooseOnBackPress{
                    override fun onBackPress() {
                    }
                }
            ).show(requireActivity().supportFragmentManager)
    }

    /**
     * Shows the simulator's return message followed by the cancel label. The line is visible only
     * when cancelRateAllowed equals "x" ignoring case. The label part becomes a clickable span
     * that opens the un-enroll screen with the simulator data as JSON.
     */
    private fun showPendingText() {
        binding.txtPendingText?.text =
            rateSimulatorData?.returnMessage
        binding.txtPendingText.visibility =
            when {
                rateSimulatorData?.cancelRateAllowed.clean().equals("x",true) -> View.VISIBLE
                else -> View.GONE
            }

        binding.txtCancelRate?.makeUnderLine()
        val cancelRateLabel = getLabelText(R.string.ML_Cancel_Rate_Change)
        val pendingText = rateSimulatorData?.returnMessage + " " + cancelRateLabel
        binding.txtPendingText.text = pendingText
        Utility.makeClickableSpan(
            binding.txtPendingText,
            pendingText,
            cancelRateLabel,

            object : SCMClickableSpan.OnSpanClickListener {
                // The span click navigates only when a navigation listener exists; a null listener
                // makes the call a no-op.
                override fun onSpanClicked(widget: View) {
                    val listener = getFragmentNavigationListener()
                    listener.let {
                        it?.loadModuleFragment(
                            "USAGE_RATE_ANALYSIS_UN_ENROLL",
                            UnEnrollRateFragment.getArguments(
                                Gson().toJson(rateSimulatorData),
                                Gson().toJson(rateSimulatorData)
                            )
                        )
                    }
                }
            })

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return null
    }

    override val analyticsScreenName: String get() {
        return "View & Compare My Rate"
    }

    /**
     * Supplies no creation extras, so view-model factories receive an empty set.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Creates or reuses the fragment-scoped view model; usageRateAnalysisVM is usable only after
     * this.
     */
    override fun initViewModel() {
        usageRateAnalysisVM =
            ViewModelProvider(this).get(UsageRateAnalysisViewModel::class.java)

    }

    /**
     * Created lazily, so the same instance is passed to both subscribe and unregister.
     */
    private val statusObserver: EventObserver<SCMEvent> by lazy {
        object : EventObserver<SCMEvent>() {
            override fun onDataChanged(event: SCMEvent) {
                when (event.subject) {

                    // Any event on subject RATE_ANALYSIS_ENROLL_CHANGES triggers a full reload for the current meter.
                    EventBus.RATE_ANALYSIS_ENROLL_CHANGES -> {
                        loadInitialAPIBasedOnSelectedMeter()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscription and unregister both use subject RATE_ANALYSIS_ENROLL_CHANGES and are tied to onCreate and onDestroy,
        // so the observer lives exactly as long as the fragment.
        EventBus.subscribe(
            EventBus.RATE_ANALYSIS_ENROLL_CHANGES,
            this,
            statusObserver
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false; the container only supplies layout parameters.
        binding = UsageRateAnalysisFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * After the default address changes, both requests are repeated for the meter already
     * selected; the meter list is not re-read here.
     */
    override fun onDefaultServiceAddressChange() {
        super.onDefaultServiceAddressChange()
        loadInitialAPIBasedOnSelectedMeter()
    }

    /**
     * Unregisters the same observer instance that onCreate subscribed, before the base class tears
     * down.
     */
    override fun onDestroy() {
        EventBus.unregister(
            EventBus.RATE_ANALYSIS_ENROLL_CHANGES,
            statusObserver
        )
        super.onDestroy()
    }

    /**
     * Runs in order: underline the link, attach the two listeners, then load the meters, which
     * selects the first meter and starts the first load.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        updateUIComponents()
        setListenerOnWidgets()
        getMeters()
    }

    private fun updateUIComponents() {
        binding.txtViewAdditionalInformation.makeUnderLine()
    }

    /**
     * Both data streams and the error stream are observed with the fragment as lifecycle owner;
     * each data emission goes through the render gate.
     */
    override fun setObservers() {
        usageRateAnalysisVM.getRateAnalysisCompareAndEligibilityDataAsLiveData().observe(this) { onRateComparisonDataChanged(it) }
        usageRateAnalysisVM.getRateSimulatorDataAsLiveData().observe(this) { onRateSimulatorDataChanged(it) }
        usageRateAnalysisVM.errorObserver.observe(this, errorObserver)
    }

     /**
      * A single observer instance that routes every error emission to onErrorReceived.
      */
     val errorObserver = Observer<ErrorObserver> { onErrorReceived(it) }

    /**
     * Each time the fragment becomes visible to the user, both requests are repeated for the
     * current meter.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadInitialAPIBasedOnSelectedMeter()
        }

    }
}
