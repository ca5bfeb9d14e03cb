/*
 * Fetches utility usage, comparison, projection, meter, rate, weather and download data for the
 * usage screens, and publishes each result through its own LiveData. Every request method forwards
 * to the lazily built UsageRepository with a fixed string tag. onAPIResponse then matches that tag
 * to choose which private MutableLiveData receives the payload, so each tag must be spelled the
 * same in both places. The UI calls a request method, observes the matching read-only LiveData
 * returned by a getter, and receives failures through the inherited errorObserver rather than
 * through the data streams. Some requests share a tag or a stream, so that stream holds whichever
 * response was set last.
 */
package com.pelnelio.scm.module.usage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.viewmodels.BaseViewModel
import com.pelnelio.scm.module.usage.model.CompareDataSet
import com.pelnelio.scm.module.usage.model.CompareGraphDataSet
import com.pelnelio.scm.module.usage.model.DemandResponseDataSet
import com.pelnelio.scm.module.usage.model.DemandResponseFilterData
import com.pelnelio.scm.module.usage.model.GreenButtonData
import com.pelnelio.scm.module.usage.model.HighUsageData
import com.pelnelio.scm.module.usage.model.OptInCampaignData
import com.pelnelio.scm.module.usage.model.ProjectedUsageData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.UsageGraphData
import com.pelnelio.scm.module.usage.model.UsageMeterData
import com.pelnelio.scm.module.usage.model.UsageRatesData
import com.pelnelio.scm.module.usage.model.WeatherData
import com.pelnelio.scm.module.usage.network.UsageRepository
import com.pelnelio.scmdataprovider.model.AppData
import org.json.JSONArray

/**
 * Besides the LiveData fields, the only state here is the repository. Each value stays until the
 * next successful response with the same tag replaces it. Because LiveData hands its latest value
 * to observers that subscribe later, a screen that re-attaches sees the previous result without
 * making a new request.
 */
class UsageViewModel : BaseViewModel() {

    /**
     * Created on first use and handed this view model, which supplies the onAPIResponse override
     * that routes tagged results. Every request method below goes through this one repository
     * instance.
     */
    private val usageRepository: UsageRepository by lazy { UsageRepository(this@UsageViewModel) }

    /**
     * All result holders are private and mutable. The getters return them typed as LiveData, so
     * observers can read and observe them but cannot set values; only onAPIResponse writes them.
     */
    private val compareDataResult = MutableLiveData<CompareDataSet>()
    private val usageDataResult = MutableLiveData<UsageDataSet>()
    private val usageGreenDataResult = MutableLiveData<String>()
    private val greenButtonDataResult = MutableLiveData<GreenButtonData>()
    private val dowanloadUsageDataResult = MutableLiveData<String>()
    private val demandResponseDataResult = MutableLiveData<DemandResponseDataSet>()
    private val highUsageData = MutableLiveData<HighUsageData>()
    private val setHighUsageData = MutableLiveData<String>()
    /**
     * These three streams declare a nullable list type, so observers must accept null.
     * onAPIResponse itself only assigns the list cast from a successful payload.
     */
    private val meterDataResult = MutableLiveData<ArrayList<UsageMeterData>?>()
    private val usageRatesDataResult = MutableLiveData<ArrayList<UsageRatesData>?>()
    private val weatherDataResult = MutableLiveData<ArrayList<WeatherData>?>()
    /**
     * Declared var, unlike most holders. Assigning a new instance here would leave observers still
     * attached to the object an earlier getter call returned, so only .value is changed in this
     * class.
     */
    private var optInCampaignData: MutableLiveData<ArrayList<OptInCampaignData>?> = MutableLiveData()
    private var meterType: MutableLiveData<String?> = MutableLiveData()

    /**
     * Filled by two tags, GET_ELECTRIC and GET_MONTHLY_ELECTRIC. If both requests are in flight,
     * the response handled second replaces the first in this one stream.
     */
    private val usageElectricData = MutableLiveData<ArrayList<UsageGraphData>>()
    /**
     * The MISC and ALT streams come from the same repository method as monthly electric data and
     * are kept apart only by their tags, GET_MONTHLY_ELECTRIC_MISC and GET_MONTHLY_ELECTRIC_ALT.
     */
    private val usageElectricDataMISC = MutableLiveData<ArrayList<UsageGraphData>>()
    private val usageElectricDataALT = MutableLiveData<ArrayList<UsageGraphData>>()
    private val demandElectricData = MutableLiveData<ArrayList<UsageGraphData>>()
    private val netUsageData = MutableLiveData<ArrayList<UsageGraphData>>()


    private val usageWaterData = MutableLiveData<ArrayList<UsageGraphData>>()
    private val demandWaterData = MutableLiveData<ArrayList<UsageGraphData>>()


    private val usageGasData = MutableLiveData<ArrayList<UsageGraphData>>()
    private val usageGenerationData = MutableLiveData<ArrayList<UsageGraphData>>()

    private val compareElectricData = MutableLiveData<CompareGraphDataSet>()
    private val compareWaterData = MutableLiveData<CompareGraphDataSet>()
    private val compareGasData = MutableLiveData<CompareGraphDataSet>()

    /**
     * Nullable holders for projected usage per commodity, each filled by its own GET_PROJECTED_*
     * tag with the start and end dates passed to the matching request method.
     */
    private val projectedElectric = MutableLiveData<ProjectedUsageData?>()
    private val projectedWater = MutableLiveData<ProjectedUsageData?>()
    private val projectedGas = MutableLiveData<ProjectedUsageData?>()

    /**
     * Each commodity has a zip pair and a utility pair. Both members of a pair are requested
     * through the same repository method, and only the tag decides which of the two streams the
     * response lands in.
     */
    private val compareElectricZipNeighbour = MutableLiveData<CompareGraphDataSet>()
    private val compareElectricUtilityNeighbour = MutableLiveData<CompareGraphDataSet>()

    private val compareWaterZipNeighbour = MutableLiveData<CompareGraphDataSet>()
    private val compareWaterUtilityNeighbour = MutableLiveData<CompareGraphDataSet>()

    private val compareGasZipNeighbour = MutableLiveData<CompareGraphDataSet>()
    private val compareGasUtilityNeighbour = MutableLiveData<CompareGraphDataSet>()

    /**
     * The String result is stored under DOWNLOAD_GREEN_DATA in usageGreenDataResult and read
     * through getUsageGreenDataResultData.
     */
    fun downloadGreenData(meterNumber: String, startDate: String, endDate: String, periodicity: String, isSummary: Boolean, targetServer: Boolean) {
        usageRepository.downLoadUsageGreenData(
            "DOWNLOAD_GREEN_DATA", meterNumber, startDate, endDate, periodicity, isSummary, targetServer
        )
    }

    /**
     * Meter numbers are passed as a JSONArray rather than a single string. The String result goes
     * to dowanloadUsageDataResult and is read through getDowanloadUsageDataResultDataResultData.
     */
    fun downloadUsageData(meterNumber: JSONArray, startDate: String, endDate: String, periodicity: String, targetServer: Boolean) {
        usageRepository.downLoaUsageData(
            "DOWNLOAD_USAGE_DATA", meterNumber, startDate, endDate, periodicity, targetServer
        )
    }

    /**
     * The meterType parameter shadows the meterType LiveData field, so the plain string is what
     * reaches the repository. The meter list comes back under GET_USAGE_METER into
     * meterDataResult.
     */
    fun getAllMeters(meterType: String) {
        usageRepository.getAllMeter("GET_USAGE_METER", meterType)
    }

    /**
     * reset defaults to false. The response lands in compareDataResult, which is exposed by
     * getCompareDataResultAsLiveData.
     */
    fun getCompare(position: Int, reset: Boolean = false, usageType: String, compareType: String) {
        usageRepository.getCompare("GET_COMPARE", position, reset, usageType, compareType)
    }

    fun getCompareDataResultAsLiveData(): LiveData<CompareDataSet> {
        return compareDataResult
    }

    fun getCompareElectricData() {
        usageRepository.getCompareElectricData("GET_COMPARE_ELECTRIC")
    }

    fun getCompareElectricDataAsLiveData(): LiveData<CompareGraphDataSet> {
        return compareElectricData
    }

    /**
     * Calls the same repository method as the zip variant below. Swapping the two tags would swap
     * which stream each response feeds.
     */
    fun getCompareElectricUtilityNeighbourData(type: String) {
        usageRepository.getCompareElectricNeighbourData(
            "GET_COMPARE_UTILITY_ELECTRIC_NEIGHBOUR", type
        )
    }

    fun getCompareElectricUtilityNeighbourDataAsLiveData(): LiveData<CompareGraphDataSet> {
        return compareElectricUtilityNeighbour
    }

    fun getCompareElectricZipNeighbourData(type: String) {
        usageRepository.getCompareElectricNeighbourData(
            "GET_COMPARE_ZIP_ELECTRIC_NEIGHBOUR", type
        )
    }

    fun getCompareElectricZipNeighbourDataAsLiveData(): LiveData<CompareGraphDataSet> {
        return compareElectricZipNeighbour
    }

    fun getCompareGasData() {
        usageRepository.getCompareGasData("GET_COMPARE_GAS")
    }

    fun getCompareGasDataAsLiveData(): LiveData<CompareGraphDataSet> {
        return compareGasData
    }

    fun getCompareGasUtilityNeighbourAsLiveData(): LiveData<CompareGraphDataSet> {
        return compareGasUtilityNeighbour
    }

    fun getCompareGasUtilityNeighbourData(type: String) {
        usageRepository.getCompareGasNeighbourData(
            "GET_COMPARE_UTILITY_GAS_NEIGHBOUR", type
        )
    }

    fun getCompareGasZipNeighbourAsLiveData(): LiveData<CompareGraphDataSet> {
        return compareGasZipNeighbour
    }

    fun getCompareGasZipNeighbourData(type: String) {
        usageRepository.getCompareGasNeighbourData("GET_COMPARE_ZIP_GAS_NEIGHBOUR",type
        )
    }

    fun getCompareWaterData() {
        usageRepository.getCompareWaterData("GET_COMPARE_WATER")
    }

    fun getCompareWaterDataAsLiveData(): LiveData<CompareGraphDataSet> {
        return compareWaterData
    }

    fun getCompareWaterUtilityNeighbourData(type: String) {
        usageRepository.getCompareWaterNeighbourData(
            "GET_COMPARE_UTILITY_WATER_NEIGHBOUR", type
        )
    }

    fun getCompareWaterUtilityNeighbourDataAsLiveData(): LiveData<CompareGraphDataSet> {
        return compareWaterUtilityNeighbour
    }

    fun getCompareWaterZipNeighbourData(type: String) {
        usageRepository.getCompareWaterNeighbourData(
            "GET_COMPARE_ZIP_WATER_NEIGHBOUR", type
        )
    }

    fun getCompareWaterZipNeighbourDataAsLiveData(): LiveData<CompareGraphDataSet> {
        return compareWaterZipNeighbour
    }

    /**
     * Routed by GET_DEMAND_ELECTRIC into demandElectricData, separately from the usage streams,
     * even though the argument list is the same as for usage requests.
     */
    fun getDemandElectricData(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getDemandElectricData(
            "GET_DEMAND_ELECTRIC",
            meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }

    fun getDemandElectricDataAsLiveData(): LiveData<ArrayList<UsageGraphData>> {
        return demandElectricData
    }

    fun getDemandResponseData(demandResponseFilterData: DemandResponseFilterData) {
        usageRepository.getDemandResponseData("GET_DEMAND_RESPONSE", demandResponseFilterData)
    }

    fun getDemandResponseDataResultAsLiveData(): LiveData<DemandResponseDataSet> {
        return demandResponseDataResult
    }

    /**
     * Same argument shape as the electric demand request; GET_DEMAND_WATER routes the list into
     * demandWaterData.
     */
    fun getDemandWaterData(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getDemandWaterData(
            "GET_DEMAND_WATER",
            meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }

    fun getDemandWaterDataAsLiveData(): LiveData<ArrayList<UsageGraphData>> {
        return demandWaterData
    }

    fun getDowanloadUsageDataResultDataResultData(): LiveData<String> {
        return dowanloadUsageDataResult
    }

    /**
     * The tag here carries a _TAG suffix, unlike the other tags, and the branch in onAPIResponse
     * matches that exact text. The result arrives as a GreenButtonData object, not a String.
     */
    fun getGreenButtonData(
        userId: String,
        accountNumber: String,
        utilityAccountNumber: String, fromDate: String,
        toDate: String,
        meterNumber: String, reSchedulingFlag: Boolean, downloadFormat: String
    ) {
        usageRepository.getGreenButtonData(
            "GET_GREEN_BUTTON_DATA_TAG",
            userId,
            accountNumber,
            utilityAccountNumber,
            fromDate,
            toDate,
            meterNumber,
            reSchedulingFlag,
            downloadFormat
        )
    }

    fun getGreenButtonDataResultAsLiveData(): LiveData<GreenButtonData> {
        return greenButtonDataResult
    }

    /**
     * The response is published only when its payload really is a HighUsageData. Any other payload
     * under this tag leaves the stream unchanged and raises no error.
     */
    fun getHighUsageData(contract: Int) {
        usageRepository.getHighUsageData("GET_HIGH_USAGE_DATA", contract)
    }

    fun getHighUsageDataResultAsLiveData(): LiveData<HighUsageData> {
        return highUsageData
    }

    fun getMeterDataResultAsLiveData(): LiveData<ArrayList<UsageMeterData>?> {
        return meterDataResult
    }

    /**
     * The String result arrives under GET_METER_TYPE and is stored in the meterType field, which
     * has the same name as the parameter of getAllMeters.
     */
    fun getMeterType() {
        usageRepository.getMeterType("GET_METER_TYPE")
    }

    fun getMeterTypeDataAsLiveData(): LiveData<String?> {
        return meterType
    }

    /**
     * Writes into the same usageElectricData stream as getUsageElectricData, so observers of
     * getUsageElectricDataAsLiveData cannot tell which request produced the list.
     */
    fun getMonthlyUsageElectricData(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getMonthlyUsageElectricData(
            "GET_MONTHLY_ELECTRIC",
            meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }

    /**
     * Uses the monthly electric repository call, but the ALT tag sends the result to
     * usageElectricDataALT instead of usageElectricData.
     */
    fun getMonthlyUsageElectricDataALT(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getMonthlyUsageElectricData(
            "GET_MONTHLY_ELECTRIC_ALT",
            meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }

    /**
     * Same repository call again; the MISC tag sends the result to usageElectricDataMISC.
     */
    fun getMonthlyUsageElectricDataMISC(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getMonthlyUsageElectricData(
            "GET_MONTHLY_ELECTRIC_MISC",
            meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }




    /**
     * GET_NET_USAGE fills netUsageData, which is exposed through getNetUsageDataAsLiveData.
     */
    fun getNetUsageData(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getNetUsageData(
            "GET_NET_USAGE",
            meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }

    fun getNetUsageDataAsLiveData(): LiveData<ArrayList<UsageGraphData>> {
        return netUsageData
    }

    fun getOptInCampaignDataAsLiveData(): LiveData<ArrayList<OptInCampaignData>?> {
        return optInCampaignData
    }

    /**
     * The campaign list comes back under GET_OPT_IN_CAMPAIGN into the var field optInCampaignData.
     */
    fun getOptInCampaigns() {
        usageRepository.getOptInCampaigns("GET_OPT_IN_CAMPAIGN")
    }

    /**
     * Only a date range is sent, with no meter number. The result is cast to ProjectedUsageData
     * and stored in projectedElectric.
     */
    fun getProjectedElectricData(startDate: String, endDate: String) {
        usageRepository.getProjectedElectricData(
            "GET_PROJECTED_ELECTRIC", startDate, endDate
        )
    }

    fun getProjectedElectricDataAsLiveData(): LiveData<ProjectedUsageData?> {
        return projectedElectric
    }

    fun getProjectedGasData(startDate: String, endDate: String) {
        usageRepository.getProjectedGasData("GET_PROJECTED_GAS", startDate, endDate)
    }

    fun getProjectedGasDataAsLiveData(): LiveData<ProjectedUsageData?> {
        return projectedGas
    }

    fun getProjectedWaterData(startDate: String, endDate: String) {
        usageRepository.getProjectedWaterData(
            "GET_PROJECTED_WATER", startDate, endDate
        )
    }

    fun getProjectedWaterDataAsLiveData(): LiveData<ProjectedUsageData?> {
        return projectedWater
    }

    /**
     * meterNumber has a default of "" but comes before selectedDate, which has none. A caller that
     * omits the meter number must therefore pass selectedDate by name, for example getUsage(...,
     * date = d, selectedDate = s). The whole UsageDataSet arrives under GET_USAGE.
     */
    fun getUsage(
        type: String,
        mode: String,
        count: Int,
        granularity: String,
        startDate: String,
        endDate: String,
        skipCache: Boolean,
        date: String,
        meterNumber: String = "", selectedDate: String
    ) {
        usageRepository.getUsage(
            "GET_USAGE",
            type,
            mode,
            count,
            granularity,
            startDate,
            endDate,
            skipCache,
            date,
            meterNumber, selectedDate
        )
    }

    fun getUsageDataResultAsLiveData(): LiveData<UsageDataSet> {
        return usageDataResult
    }

    /**
     * Shares the usageElectricData stream with getMonthlyUsageElectricData. Issuing both lets the
     * later response overwrite the earlier one.
     */
    fun getUsageElectricData(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getUsageElectricData(
            "GET_ELECTRIC",
            meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }

    fun getUsageElectricDataALTAsLiveData(): LiveData<ArrayList<UsageGraphData>> {
        return usageElectricDataALT
    }

    fun getUsageElectricDataAsLiveData(): LiveData<ArrayList<UsageGraphData>> {
        return usageElectricData
    }

    fun getUsageElectricDataMISCAsLiveData(): LiveData<ArrayList<UsageGraphData>> {
        return usageElectricDataMISC
    }

    fun getUsageGasData(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getUsageGasData(
            "GET_GAS", meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }

    fun getUsageGasDataAsLiveData(): LiveData<ArrayList<UsageGraphData>> {
        return usageGasData
    }

    fun getUsageGenerationData(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getUsageGenerationData(
            "GET_GENERATION",
            meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }

    fun getUsageGenerationDataAsLiveData(): LiveData<ArrayList<UsageGraphData>> {
        return usageGenerationData
    }

    fun getUsageGreenDataResultData(): LiveData<String> {
        return usageGreenDataResult
    }

    /**
     * The rates list returns under GET_USAGE_RATES into usageRatesDataResult.
     */
    fun getUsageRates(id: Int) {
        usageRepository.getUsageRates("GET_USAGE_RATES", id)
    }

    fun getUsageRatesDataResultAsLiveData(): LiveData<ArrayList<UsageRatesData>?> {
        return usageRatesDataResult
    }

    fun getUsageWaterData(
        meterNumber: String,
        startDate: String,
        endDate: String,
        unit: String,
        selectedDuration: String
    ) {
        usageRepository.getUsageWaterData(
            "GET_WATER",
            meterNumber,
            startDate,
            endDate,
            unit,
            selectedDuration
        )
    }

    fun getUsageWaterDataAsLiveData(): LiveData<ArrayList<UsageGraphData>> {
        return usageWaterData
    }

    /**
     * Both weather request methods use the tag GET_WEATHER_DATA, so both results land in
     * weatherDataResult and the last one handled is what observers see.
     */
    fun getUsageWeatherData(set: UsageDataSet?, ActionCode: String, Contract: String) {
        usageRepository.getUsageWeatherData(
            "GET_WEATHER_DATA", set, ActionCode, Contract
        )
    }

    /**
     * Takes a full UsageDataSet and a FilterSelection instead of action code and contract strings.
     * The result still goes to the same weatherDataResult stream.
     */
    fun getWeatherData(usageDataSet: UsageDataSet, filterSelection: UsageFilterData.FilterSelection) {
        usageRepository.getWeatherData(
            "GET_WEATHER_DATA", usageDataSet, filterSelection
        )
    }

    fun getWeatherDataResultAsLiveData(): LiveData<ArrayList<WeatherData>?> {
        return weatherDataResult
    }

    /**
     * Override method to parse the Response from server
     */
    override fun onAPIResponse(apiTag: String?, result: AppData<*>?) {
        // Only Success and Error are acted on. A null result, or any other AppData subtype, falls
        // to the empty else branch and changes nothing.
        when (result) {
            is AppData.Success -> {
                // Assigning .value calls LiveData.setValue, which must run on the main thread. A
                // Success whose tag matches no branch is silently dropped. Casts to ArrayList<T>
                // only check the ArrayList class at runtime because of type erasure, so a wrong
                // element type shows up only when an observer reads the items.
                when (apiTag) {
                    "GET_ELECTRIC" -> usageElectricData.value =
                        result.data as ArrayList<UsageGraphData>
                    "GET_MONTHLY_ELECTRIC" -> usageElectricData.value =
                        result.data as ArrayList<UsageGraphData>
                    "GET_GAS" -> usageGasData.value = result.data as ArrayList<UsageGraphData>

                    "GET_MONTHLY_ELECTRIC_ALT" -> usageElectricDataALT.value =
                        result.data as ArrayList<UsageGraphData>
                    "GET_MONTHLY_ELECTRIC_MISC" -> usageElectricDataMISC.value =
                        result.data as ArrayList<UsageGraphData>

                    "GET_DEMAND_ELECTRIC" -> demandElectricData.value =
                        result.data as ArrayList<UsageGraphData>

                    "GET_WATER" -> usageWaterData.value = result.data as ArrayList<UsageGraphData>
                    "GET_DEMAND_WATER" -> demandWaterData.value =
                        result.data as ArrayList<UsageGraphData>

                    "GET_GENERATION" -> usageGenerationData.value =
                        result.data as ArrayList<UsageGraphData>

                    "GET_PROJECTED_ELECTRIC" -> projectedElectric.value =
                        result.data as ProjectedUsageData
                    "GET_PROJECTED_GAS" -> projectedGas.value =
                        result.data as ProjectedUsageData
                    "GET_PROJECTED_WATER" -> projectedWater.value =
                        result.data as ProjectedUsageData
                    "GET_USAGE" -> usageDataResult.value = result.data as UsageDataSet
                    "GET_USAGE_METER" -> meterDataResult.value =
                        result.data as ArrayList<UsageMeterData>

                    "GET_USAGE_RATES" -> usageRatesDataResult.value =
                        result.data as ArrayList<UsageRatesData>
                    "GET_WEATHER_DATA" -> weatherDataResult.value =
                        result.data as ArrayList<WeatherData>
                    "DOWNLOAD_GREEN_DATA" -> usageGreenDataResult.value = result.data as String
                    "GET_GREEN_BUTTON_DATA_TAG" -> greenButtonDataResult.value =
                        result.data as GreenButtonData
                    "DOWNLOAD_USAGE_DATA" -> dowanloadUsageDataResult.value = result.data as String
                    "GET_COMPARE" -> compareDataResult.value = result.data as CompareDataSet
                    "GET_COMPARE_ELECTRIC" -> compareElectricData.value =
                        result.data as CompareGraphDataSet
                    "GET_COMPARE_WATER" -> compareWaterData.value =
                        result.data as CompareGraphDataSet
                    "GET_COMPARE_GAS" -> compareGasData.value =
                        result.data as CompareGraphDataSet
                    "GET_DEMAND_RESPONSE" -> demandResponseDataResult.value =
                        result.data as DemandResponseDataSet
                    "GET_OPT_IN_CAMPAIGN" -> optInCampaignData.value =
                        result.data as ArrayList<OptInCampaignData>
                    "GET_METER_TYPE" -> meterType.value = result.data as String
                    "GET_HIGH_USAGE_DATA" -> if (result.data is HighUsageData) {
                        // The is-check guards this assignment, so a non-HighUsageData payload is
                        // skipped instead of failing the cast, unlike the unguarded branches
                        // above.
                        highUsageData.value = result.data as HighUsageData
                    }
                    "GET_NET_USAGE" -> netUsageData.value =
                        result.data as ArrayList<UsageGraphData>
                    "SET_HIGH_USAGE_DATA" -> if (result.data is String) {
                        // Same guard for the String that confirms a high-usage setting. The result
                        // is stored in setHighUsageData, which is exposed by
                        // setHighUsageDataResultAsLiveData.
                        setHighUsageData.value = result.data as String
                    }
                    "GET_COMPARE_ZIP_ELECTRIC_NEIGHBOUR" -> compareElectricZipNeighbour.value =
                        result.data as CompareGraphDataSet
                    "GET_COMPARE_UTILITY_ELECTRIC_NEIGHBOUR" -> compareElectricUtilityNeighbour.value =
                        result.data as CompareGraphDataSet

                    "GET_COMPARE_ZIP_WATER_NEIGHBOUR" -> compareWaterZipNeighbour.value =
                        result.data as CompareGraphDataSet
                    "GET_COMPARE_UTILITY_WATER_NEIGHBOUR" -> compareWaterUtilityNeighbour.value =
                        result.data as CompareGraphDataSet

                    "GET_COMPARE_ZIP_GAS_NEIGHBOUR" -> compareGasZipNeighbour.value =
                        result.data as CompareGraphDataSet
                    "GET_COMPARE_UTILITY_GAS_NEIGHBOUR" -> compareGasUtilityNeighbour.value =
                        result.data as CompareGraphDataSet
                }
            }
            is AppData.Error -> {
                // Failures from every request share the single inherited errorObserver. The tag is
                // carried along so an observer can tell which request failed, since the data
                // stream for that request keeps its old value.
                errorObserver.value = ErrorObserver(
                    apiTag,
                    result.errMessage,
                    result.errorCode
                ).also {
                    // apiMethod and apiUrl are set after construction because the ErrorObserver
                    // constructor used here takes only the tag, message and code.
                    it.apiMethod = result.apiMethod
                    it.apiUrl = result.apiUrl
                }
            }
            else -> {}
        }
    }


    /**
     * The method has the same name as the setHighUsageData LiveData field. Kotlin tells them apart
     * because a call uses parentheses and a property reference does not.
     */
    fun setHighUsageData(costId: Int, usageDataSetting: String) {
        usageRepository.setHighUsageData("SET_HIGH_USAGE_DATA", costId, usageDataSetting)
    }

    /**
     * Returns the LiveData that is filled only when a SET_HIGH_USAGE_DATA response carries a
     * String payload.
     */
    fun setHighUsageDataResultAsLiveData(): LiveData<String> {
        return setHighUsageData
    }
}
