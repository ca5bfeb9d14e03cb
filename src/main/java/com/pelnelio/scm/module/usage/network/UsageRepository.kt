/*
 * Builds the query or body map for each usage-screen request and hands it, with the caller's tag
 * and a URL constant, to the base class's makeGetRequest or makePostRequest. Most maps start from
 * account(), which re-reads the default service address through the private getters. meterRange,
 * dateRange and neighbours each add a fixed set of keys on top of account(). The green button
 * data, rate comparison and rate simulator requests skip account() and send only what the caller
 * passes. No state is kept between calls apart from the lazily made parser, so the public methods
 * can be called in any order.
 */
package com.pelnelio.scm.module.usage.network

import com.pelnelio.scm.application.base_network.baseParser.ApiParser
import com.pelnelio.scm.application.base_network.repository.BaseRepository
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.module.common.network.NetworkAPIConstants
import com.pelnelio.scm.module.usage.model.DemandResponseFilterData
import com.pelnelio.scm.module.usage.model.UsageDataSet
import com.pelnelio.scm.module.usage.model.UsageFilterData
import com.pelnelio.scm.module.usage.model.rate_analysis.RateAnalysisCompAndElgData
import com.pelnelio.scmdataprovider.ResponseCallback
import org.json.JSONArray
import java.util.Date

/**
 * Usage, compare, projection, demand and rate-plan requests. Each request goes to the
 * UsageAPIConstant URL of its tag; reads go by GET with their values as query parameters, every
 * other request posts its values as a JSON body. The account the values belong to is the default
 * account. Replies are parsed by UsageParser under the caller's tag.
 */
class UsageRepository(callback: ResponseCallback) : BaseRepository(callback) {

    /**
     * One UsageParser is created on first use and is then returned by getApiParser for every reply
     * of this repository instance.
     */
    private val parser: ApiParser by lazy {
        UsageParser()
    }

    override fun getApiParser(): ApiParser {
        return parser
    }

    /**
     * Each of these getters reads the default service address or the logged-in user again on every
     * access, so a request carries the values current when its map is built. clean() turns the
     * possibly null field into the non-null String the map expects.
     */
    private val accountNumber: String get() = Utility.getDefaultServiceAddress()?.serviceAccountNumber.clean()
    private val customerNumber: String get() = Utility.getDefaultServiceAddress()?.customerNumber.clean()
    private val premiseNumber: String get() = Utility.getDefaultServiceAddress()?.premiseNumber.clean()
    private val zipCode: String get() = Utility.getDefaultServiceAddress()?.zipCode.clean()
    /**
     * Only getUsage sends this property. getGreenButtonData has its own userId parameter, which
     * hides this property inside that method.
     */
    private val userId: String get() = SharedUser.logInUser?.id.clean()

    /** The default account's numbers, sent with every usage read. */
    private fun account(): HashMap<String, Any?> = hashMapOf(
        "accountNumber" to accountNumber,
        "customerNumber" to customerNumber,
        "premiseNumber" to premiseNumber
    )

    /** A meter's readings between two dates in a unit, for a duration (day, month, bill...). */
    private fun meterRange(
        meterNumber: String, startDate: String, endDate: String, unit: String, selectedDuration: String
    ): HashMap<String, Any?> = account().apply {
        // The three account keys plus these five make eight entries. Every caller of meterRange
        // sends this same shape, and the callers differ only in URL and tag.
        put("meterNumber", meterNumber)
        put("startDate", startDate)
        put("endDate", endDate)
        put("unit", unit)
        put("selectedDuration", selectedDuration)
    }

    private fun dateRange(startDate: String, endDate: String): HashMap<String, Any?> = account().apply {
        // The account keys plus the two dates make five entries. This map is used by the
        // projection reads, the two download posts and getUsage.
        put("startDate", startDate)
        put("endDate", endDate)
    }

    /**
     * The date is formatted in the backend date format. A null date becomes an empty string, so
     * the key is still sent rather than left out.
     */
    private fun date(date: Date?): String = date?.let { Utility.getDateString(it, Utility.getBackendDateFormat()) }.orEmpty()

    fun downLoaUsageData(
        requestTag: String, meterNumber: JSONArray, startDate: String, endDate: String, periodicity: String,
        targetServer: Boolean
    ) {
        val params = dateRange(startDate, endDate).apply {
            // Here meterNumber is a JSONArray and goes into the body as it is, so several meters
            // can go in one request. The other methods take a single String meter.
            put("meterNumber", meterNumber)
            put("periodicity", periodicity)
            put("targetServer", targetServer)
        }
        makePostRequest(UsageAPIConstant.Url.DOWNLOAD_USAGE_EXCEL_MOBILE_DATA_URL, requestTag, params)
    }

    fun downLoadUsageGreenData(
        requestTag: String, meterNumber: String, startDate: String, endDate: String, periodicity: String,
        isSummary: Boolean, targetServer: Boolean
    ) {
        val params = dateRange(startDate, endDate).apply {
            // These are the same keys as the Excel download above plus isSummary, but with a
            // single String meter.
            put("meterNumber", meterNumber)
            put("periodicity", periodicity)
            put("isSummary", isSummary)
            put("targetServer", targetServer)
        }
        makePostRequest(UsageAPIConstant.Url.GREEN_BUTTON_MOBILE_DATA_URL, requestTag, params)
    }

    fun enrollRatePlanRepo(
        requestTag: String, selectedPlan: RateAnalysisCompAndElgData.HighLevel?,
        previousPlan: RateAnalysisCompAndElgData.HighLevel?, reason: String, action: String
    ) {
        val params = account().apply {
            // A null plan or rate category still sends the key, passed through clean(). For
            // example, moving from plan A to plan B sends newRatePlan B and currentRatePlan A.
            put("newRatePlan", selectedPlan?.rateCategory.clean())
            put("currentRatePlan", previousPlan?.rateCategory.clean())
            put("reason", reason)
            put("action", action)
        }
        // unEnrollRatePlanRepo posts to this same URL. Only the action value and the presence of
        // newRatePlan differ between the two requests.
        makePostRequest(UsageAPIConstant.Url.ENROLL_RATE_SIMULATOR_DATA, requestTag, params)
    }

    /** The default account's meters of a type (the account service's meter list). */
    fun getAllMeter(requestTag: String, meterType: String) {
        // This read uses the common NetworkAPIConstants meter URL rather than a UsageAPIConstant
        // one, with meterType added to the account keys.
        makeGetRequest(
            NetworkAPIConstants.GET_METER, requestTag, account().apply { put("meterType", meterType) }
        )
    }

    fun getCompare(requestTag: String, position: Int, reset: Boolean, usageType: String, compareType: String) {
        // Four keys on top of the account make seven entries, and every value is sent exactly as
        // passed.
        val params = account().apply {
            put("position", position)
            put("reset", reset)
            put("usageType", usageType)
            put("compareType", compareType)
        }
        makeGetRequest(UsageAPIConstant.Url.GET_COMPARE, requestTag, params)
    }

    /**
     * The three compare reads send identical account-only queries and differ only in URL.
     */
    fun getCompareElectricData(requestTag: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_COMPARE_ELECTRIC, requestTag, account())
    }

    fun getCompareGasData(requestTag: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_COMPARE_GAS, requestTag, account())
    }

    fun getCompareWaterData(requestTag: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_COMPARE_WATER, requestTag, account())
    }

    /** Neighbours of the same utility or of the same zip code, by the tag; type is the period. */
    private fun neighbours(type: String): HashMap<String, Any?> = account().apply {
        // zipCode comes from the default address, not from the caller, giving five entries in all.
        put("type", type)
        put("zipCode", zipCode)
    }

    /**
     * The three neighbour reads share neighbours(type) and differ only in URL.
     */
    fun getCompareElectricNeighbourData(requestTag: String, type: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_COMPARE_ELECTRIC_NEIGHBOUR, requestTag, neighbours(type))
    }

    fun getCompareGasNeighbourData(requestTag: String, type: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_COMPARE_GAS_NEIGHBOUR, requestTag, neighbours(type))
    }

    fun getCompareWaterNeighbourData(requestTag: String, type: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_COMPARE_WATER_NEIGHBOUR, requestTag, neighbours(type))
    }

    fun getDemandElectricData(
        requestTag: String, meterNumber: String, startDate: String, endDate: String, unit: String, selectedDuration: String
    ) {
        // This goes to the same monthly electric URL, with the same map, as
        // getMonthlyUsageElectricData, so the two requests differ only by tag.
        makeGetRequest(
            UsageAPIConstant.Url.GET_ELECTRIC_MONTHLY, requestTag,
            meterRange(meterNumber, startDate, endDate, unit, selectedDuration)
        )
    }

    fun getDemandWaterData(
        requestTag: String, meterNumber: String, startDate: String, endDate: String, unit: String, selectedDuration: String
    ) {
        // This sends the same URL and map as getUsageWaterData.
        makeGetRequest(
            UsageAPIConstant.Url.GET_WATER, requestTag, meterRange(meterNumber, startDate, endDate, unit, selectedDuration)
        )
    }

    /** Actual against expected usage of the chosen opt-in campaign on the chosen day. */
    fun getDemandResponseData(requestTag: String, demandResponseFilterData: DemandResponseFilterData) {
        val params = account().apply {
            // A null campaign still sends the campaignId key through clean(). A null selected date
            // sends an empty string, so both keys are always present.
            put("campaignId", demandResponseFilterData.selectedCampaign?.campaignId.clean())
            put("date", date(demandResponseFilterData.filterSelection.selectedDate))
        }
        makeGetRequest(UsageAPIConstant.Url.GET_DEMAND_RESPONSE, requestTag, params)
    }

    fun getGreenButtonData(
        requestTag: String, userId: String, accountNumber: String, utilityAccountNumber: String, fromDate: String,
        toDate: String, meterNumber: String, reSchedulingFlag: Boolean, downloadFormat: String
    ) {
        // Every value comes from the caller and none is read from the default account. The eight
        // entries are posted.
        val params = hashMapOf<String, Any?>(
            "userId" to userId,
            "accountNumber" to accountNumber,
            "utilityAccountNumber" to utilityAccountNumber,
            "fromDate" to fromDate,
            "toDate" to toDate,
            "meterNumber" to meterNumber,
            "reSchedulingFlag" to reSchedulingFlag,
            "downloadFormat" to downloadFormat
        )
        makePostRequest(UsageAPIConstant.Url.GET_GREEN_BUTTON_DATA, requestTag, params)
    }

    fun getHighUsageData(requestTag: String, contract: Int) {
        // Reading and writing the high-usage setting share one URL. This GET adds contract, while
        // setHighUsageData posts costId and usageDataSetting.
        makeGetRequest(
            UsageAPIConstant.Url.GET_SET_HIGH_USAGE_DATA, requestTag, account().apply { put("contract", contract) }
        )
    }

    fun setHighUsageData(requestTag: String, costId: Int, usageDataSetting: String) {
        val params = account().apply {
            put("costId", costId)
            put("usageDataSetting", usageDataSetting)
        }
        makePostRequest(UsageAPIConstant.Url.GET_SET_HIGH_USAGE_DATA, requestTag, params)
    }

    fun getMeterType(requestTag: String) {
        // This is an account-only query, like the compare reads and getOptInCampaigns.
        makeGetRequest(UsageAPIConstant.Url.GET_METER_TYPE, requestTag, account())
    }

    /** Monthly electric readings; the tag (MISC, ALT) only says where the caller shows them. */
    fun getMonthlyUsageElectricData(
        requestTag: String, meterNumber: String, startDate: String, endDate: String, unit: String, selectedDuration: String
    ) {
        // This sends the eight-entry meterRange query; getDemandElectricData sends the identical
        // request.
        makeGetRequest(
            UsageAPIConstant.Url.GET_ELECTRIC_MONTHLY, requestTag,
            meterRange(meterNumber, startDate, endDate, unit, selectedDuration)
        )
    }

    /** Net usage is read from the generation readings. */
    fun getNetUsageData(
        requestTag: String, meterNumber: String, startDate: String, endDate: String, unit: String, selectedDuration: String
    ) {
        // This uses the same URL and map as getUsageGenerationData, so both return generation
        // readings, parsed under different tags.
        makeGetRequest(
            UsageAPIConstant.Url.GET_GENERATION, requestTag,
            meterRange(meterNumber, startDate, endDate, unit, selectedDuration)
        )
    }

    fun getOptInCampaigns(requestTag: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_OPT_IN_CAMPAIGN, requestTag, account())
    }

    /**
     * The three projection reads send the account keys plus the date range (five entries) and
     * differ only in URL.
     */
    fun getProjectedElectricData(requestTag: String, startDate: String, endDate: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_PROJECTED_ELECTRIC, requestTag, dateRange(startDate, endDate))
    }

    fun getProjectedGasData(requestTag: String, startDate: String, endDate: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_PROJECTED_GAS, requestTag, dateRange(startDate, endDate))
    }

    fun getProjectedWaterData(requestTag: String, startDate: String, endDate: String) {
        makeGetRequest(UsageAPIConstant.Url.GET_PROJECTED_WATER, requestTag, dateRange(startDate, endDate))
    }

    fun getRateComparisonAndEligibilityData(
        requestTag: String, ca: String, contract: String, deviceId: String, reqLast12: String
    ) {
        // The account, contract and device values come from the caller rather than the default
        // address. reqLast12 is sent as a String.
        val params = hashMapOf<String, Any?>(
            "ca" to ca,
            "contract" to contract,
            "deviceId" to deviceId,
            "reqLast12" to reqLast12
        )
        makeGetRequest(UsageAPIConstant.Url.GET_RATE_COMP_AND_ELIGIBILITY, requestTag, params)
    }

    fun getRateSimulatorData(requestTag: String, ca: String, contract: String, bp: String) {
        // Only the three caller values are sent, with no account keys.
        makeGetRequest(
            UsageAPIConstant.Url.GET_RATE_SIMULATOR_DATA, requestTag,
            hashMapOf("ca" to ca, "contract" to contract, "bp" to bp)
        )
    }

    fun getUsage(
        requestTag: String, type: String, mode: String, count: Int, granularity: String, startDate: String,
        endDate: String, skipCache: Boolean, date: String, meterNumber: String, selectedDate: String
    ) {
        // The date range plus nine keys make fourteen entries. The String parameter named date
        // hides the private date() helper here, so it is sent unformatted.
        val params = dateRange(startDate, endDate).apply {
            put("userId", userId)
            put("type", type)
            put("mode", mode)
            put("count", count)
            put("granularity", granularity)
            put("skipCache", skipCache)
            put("date", date)
            put("meterNumber", meterNumber)
            put("selectedDate", selectedDate)
        }
        makeGetRequest(UsageAPIConstant.Url.GET_USAGE, requestTag, params)
    }

    fun getUsageElectricData(
        requestTag: String, meterNumber: String, startDate: String, endDate: String, unit: String, selectedDuration: String
    ) {
        // getUsageGasData, getUsageGenerationData and getUsageWaterData send this same eight-entry
        // shape, each to its own URL.
        makeGetRequest(
            UsageAPIConstant.Url.GET_ELECTRIC, requestTag, meterRange(meterNumber, startDate, endDate, unit, selectedDuration)
        )
    }

    fun getUsageGasData(
        requestTag: String, meterNumber: String, startDate: String, endDate: String, unit: String, selectedDuration: String
    ) {
        makeGetRequest(
            UsageAPIConstant.Url.GET_GAS, requestTag, meterRange(meterNumber, startDate, endDate, unit, selectedDuration)
        )
    }

    fun getUsageGenerationData(
        requestTag: String, meterNumber: String, startDate: String, endDate: String, unit: String, selectedDuration: String
    ) {
        makeGetRequest(
            UsageAPIConstant.Url.GET_GENERATION, requestTag,
            meterRange(meterNumber, startDate, endDate, unit, selectedDuration)
        )
    }

    fun getUsageWaterData(
        requestTag: String, meterNumber: String, startDate: String, endDate: String, unit: String, selectedDuration: String
    ) {
        makeGetRequest(
            UsageAPIConstant.Url.GET_WATER, requestTag, meterRange(meterNumber, startDate, endDate, unit, selectedDuration)
        )
    }

    fun getUsageRates(requestTag: String, id: Int) {
        // The account keys plus id make four entries.
        makeGetRequest(UsageAPIConstant.Url.GET_USAGE_RATES, requestTag, account().apply { put("id", id) })
    }

    /** The weather over the shown usage period, at the place of the usage data. */
    fun getUsageWeatherData(requestTag: String, set: UsageDataSet?, actionCode: String, contract: String) {
        val params = account().apply {
            // ActionCode and Contract are capitalised, unlike every other key in this repository.
            // A null set sends each set-derived key through clean(). A set with zipCode "" falls
            // back to the default address's zip code.
            put("ActionCode", actionCode)
            put("Contract", contract)
            put("fromDate", set?.weatherFromDate.clean())
            put("toDate", set?.weatherToDate.clean())
            put("zipCode", set?.zipCode.clean().ifEmpty { zipCode })
        }
        makeGetRequest(UsageAPIConstant.Url.GET_WEATHER_DATA, requestTag, params)
    }

    /** The weather over the shown usage period, for the chosen date and duration. */
    fun getWeatherData(requestTag: String, usageDataSet: UsageDataSet, filterSelection: UsageFilterData.FilterSelection) {
        val params = account().apply {
            // Each weather date falls back to the matching usage date when empty; for example, a
            // weatherFromDate of "" sends usageFromDate. The zip code falls back to the default
            // address's zip code.
            put("fromDate", usageDataSet.weatherFromDate.ifEmpty { usageDataSet.usageFromDate })
            put("toDate", usageDataSet.weatherToDate.ifEmpty { usageDataSet.usageToDate })
            put("zipCode", usageDataSet.zipCode.ifEmpty { zipCode })
            // A null selected date is replaced by the current date from SCMDateUtils, so a
            // formatted date is sent even when none was chosen.
            put("selectedDate", date(filterSelection.selectedDate ?: SCMDateUtils.getCurrentCalendar().time))
            put("selectedDuration", filterSelection.selectedDuration)
        }
        makeGetRequest(UsageAPIConstant.Url.GET_WEATHER_DATA, requestTag, params)
    }

    fun unEnrollRatePlanRepo(requestTag: String, currentRatePlan: String, reason: String, action: String) {
        // Unlike enrollRatePlanRepo, the current plan arrives as a plain String and no newRatePlan
        // key is sent, though the URL is the same.
        val params = account().apply {
            put("currentRatePlan", currentRatePlan)
            put("reason", reason)
            put("action", action)
        }
        makePostRequest(UsageAPIConstant.Url.ENROLL_RATE_SIMULATOR_DATA, requestTag, params)
    }
}
