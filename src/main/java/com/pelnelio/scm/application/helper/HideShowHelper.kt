/*
 * Decides whether a named feature is shown, using a fixed bypass list plus the feature names
 * stored in the hide/show table. The table is read on a background thread through CommonHelper.
 * The first time isShowFeature finds SCMCache.hideShowCache empty, it copies the table's names
 * into that cache. isShowFeature keeps using the cached names until clearHideShowCache empties the
 * cache.
 */
package com.pelnelio.scm.application.helper

import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.data.SCMCache
import com.pelnelio.scm.application.data.database.entities.HideShowData

import java.util.concurrent.Callable

object HideShowHelper {
    // Features that are always shown, whatever the stored hide/show data says
    private val byPassFeatures by lazy {
        arrayListOf(
            "Billing",
            "Compare",
            "ConnectMe",
            "Efficiency",
            "EV",
            "FootPrint",
            "MyAccount",
            "Notification",
            "Outages",
            "Billing.PayBill",
            "Services",
            "SmartHome",
            "Usage"
        )
    }

    private fun saveHideShowDataList(hideShowDataList: ArrayList<HideShowData>) {
        // Deletes every stored row before inserting, so a save replaces the whole set rather than
        // merging with it.
        GlobalAccess.getInstance()!!.scmDatabase.hideShowDAO.delete()
        GlobalAccess.getInstance()!!.scmDatabase.hideShowDAO.insertOrUpdateHideShowData(hideShowDataList)
    }

    private fun fetchHideShowDataList(): ArrayList<HideShowData> {
        return GlobalAccess.getInstance()!!.scmDatabase.hideShowDAO.getAll() as ArrayList<HideShowData>
    }

    fun clearHideShowCache() {
        SCMCache.hideShowCache.clear()
    }

    fun getHideShowDataList(): ArrayList<HideShowData> {
        return CommonHelper.executeTaskAndReturnResult(Callable<ArrayList<HideShowData>> {
            fetchHideShowDataList()
        }, ArrayList())
    }

    fun insetUpdateHideShowDataList(hideShowDataList: ArrayList<HideShowData>) {
        CommonHelper.executeTaskAndReturnResult(Callable<Unit> {
            saveHideShowDataList(hideShowDataList)
        }, Unit)
    }

    fun isShowFeature(featureName: String): Boolean {
        if(byPassFeatures.isNotEmpty() && byPassFeatures.contains(featureName)) {
            return true
        }
        if (SCMCache.hideShowCache.size <= 0) {
            getHideShowDataList().forEach {
                SCMCache.hideShowCache.add(it.featureName)
            }
        }
        // Matching is exact and case-sensitive: with "Offers" stored, isShowFeature("Offers") is
        // true but "offers" is false, and a feature in neither list is hidden.
        return SCMCache.hideShowCache.contains(featureName)
    }
}
