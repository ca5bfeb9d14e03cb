package com.pelnelio.scm.module.usage.view

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.UsageOverviewFragmentBinding
import com.pelnelio.scm.module.billing.viewmodel.BillingHistoryViewModel
import com.pelnelio.scm.module.billing.viewmodel.BillingViewModel
import com.pelnelio.scm.module.billing.viewmodel.PaymentArrangementViewModel
import com.pelnelio.scm.module.notificationpreff.viewmodel.NotificationPreferenceViewModel
import com.pelnelio.scm.module.usage.model.SCMGroupBars
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.model.chart_helpers.SCMBaseValueFormatter
import com.pelnelio.scm.module.usage.view.dialogfragments.UsageDialogFragment
import com.pelnelio.scm.module.usage.viewmodel.UsageViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private var meterList = arrayListOf<UsageMeterData>()
    private var weatherData = arrayListOf<WeatherData>()

    var isDemandAvailable = false

    private var fromDateString: String = "";

    private lateinit var binding: UsageOverviewFragmentBinding
    private lateinit var viewModel: UsageViewModel
    private lateinit var notificationPreferenceViewModel: NotificationPreferenceViewModel
    private lateinit var paymentArrangementViewModel : PaymentArrangementViewModel
    private lateinit var billingViewModel : BillingViewModel
    private lateinit var viewModelBillHistory : BillingHistoryViewModel


    override fun getValueFormatter(scmGroupBars: SCMGroupBars): SCMBaseValueFormatter {
        return UsageValueFormatter(weatherData, scmGroupBars, getUsageFilterData())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = UsageOverviewFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnFilterOption.contentDescription = SCMUIUtils.convertToTitleCase(getLabelText(R.string.ML_Filter_Usage))
        initializeProjectedDates()
        initViews()
        setupModule()
        resetFilter()
        setupBottomSheet()
        setListenerOnWidgets()
        getManageUsageAlertStatus()
        callBillHistoryApi()
        setUpRecycleView()
        checkAndAskForAppRating(AppRatingScreen.USAGE_SCREEN);
    }

    override fun isDemandDataAvailable(): Boolean = isDemandAvailable

    override fun isMonthlySelectedDurationUsage(): Boolean = isDurationSelected("M")

    fun noOfDays(fromDate: Date, toDate: Date): Int {
        val diff = toDate.time - fromDate.time
        // The conversion truncates toward zero: a 36-hour gap gives 1, and a toDate before
        // fromDate gives a negative count.
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
    }

    override fun loadModuleFragment(moduleId: String, data: Bundle?) {
        NavigationUtils.openSelectedModule(requireContext(), moduleId, data)
    }

    /**
     * The filter is reset before meters are remapped, so the new default meter is not overwritten
     * by the reset.
     */
    override fun onDefaultServiceAddressChange() {
        manageToolbar()
        setupModule()
        resetFilter()
        mapMeterNumberLocally()
    }

    override fun initViewModel() {
        paymentArrangementViewModel = ViewModelProvider(this).get(PaymentArrangementViewModel::class.java)
        viewModel = ViewModelProvider(this).get(UsageViewModel::class.java)
        notificationPreferenceViewModel = ViewModelProvider(this).get(NotificationPreferenceViewModel::class.java)
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        viewModelBillHistory = ViewModelProvider(this).get(BillingHistoryViewModel::class.java)
    }

    override fun isDemandApplicable(): Boolean {
        // Demand applies only for utility type 1 with the monthly duration and a unit other than
        // "D".
        return getUtilityType() == 1 && isDurationSelected("M") && getUsageFilterData().filterSelection.selectedTypeUnit != "D"
    }

    private lateinit var projectedToDateString :String
    private lateinit var projectedFromDateString :String
    fun initializeProjectedDates()
    {
        // These companion flags are shared by every instance, so each new view resets the dialog
        // to the current-period choice.
        UsageDialogFragment.Companion.isCurrentSelected = true
        UsageDialogFragment.Companion.isLastSelected = false
        UsageDialogFragment.Companion.isLastToLastSelected = false

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()

        // Moving only the day keeps year and month, so the to-date is the current month's last
        // day, e.g. 2-digit day 30 in a 30-day month, formatted "yyyy-MM-dd".
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        projectedToDateString = simpleDateFormat.format(calendar.time)

        // The same calendar is reused after the to-date is formatted, so the from-date becomes day
        // 1 of that same month.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        projectedFromDateString = simpleDateFormat.format(calendar.time)
    }

    fun setFromDateString(fromDateString: String) {
        this.fromDateString = fromDateString
    }

    fun mapMeterNumberLocally() {
        meterList.clear()
        // With no default address or no meter list, "[]" is parsed, giving an empty list rather
        // than null.
        meterList.addAll(UsageMeterData.convertToUsageMeterData(Utility.getDefaultServiceAddress()?.listOfMeters ?: "[]"))
        getUsageFilterData().meterList = meterList
        // The first meter becomes the default selection. An empty list clears the selection so no
        // stale meter from a previous address stays selected.
        if(meterList.isNotEmpty()){
            getUsageFilterData().selectedMeter = meterList[0]
            setSelectedMeter(meterList[0])
        } else {
            setSelectedMeter(null)
            getUsageFilterData().selectedMeter = null
        }
        // Runs only after the selection is stored, so the meter change, data load and tabs all see
        // the new meter.
        onMeterChange()
        getUsageData()
        setupTabLayout()
    }

}
