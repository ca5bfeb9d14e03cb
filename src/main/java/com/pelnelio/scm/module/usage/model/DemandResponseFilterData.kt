/*
 * Holds the demand-response filter state: a FilterSelection with a date, an optional chosen
 * campaign and a campaign list.
 */
package com.pelnelio.scm.module.usage.model

import java.util.Date

class DemandResponseFilterData private constructor() {

    lateinit var filterSelection: FilterSelection
    var selectedCampaign: OptInCampaignData? = null
    var campaignList= ArrayList<OptInCampaignData>()


    companion object {

         private  fun initFilterDefaultValue(data: DemandResponseFilterData) {

             data.filterSelection.selectedDate = Date()

        }

        // Each read builds a new instance, and the constructor is private. filterSelection must be
        // assigned before initFilterDefaultValue, which dereferences the lateinit property; the
        // date defaults to the moment of the read.
        val filterData: DemandResponseFilterData
            get() {
                val data = DemandResponseFilterData()
                data.filterSelection = FilterSelection()
                initFilterDefaultValue(data)
                return data
            }
    }

    class FilterSelection {
       
        var selectedDate: Date? = null
       
    }

}
