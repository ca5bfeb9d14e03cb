/*
 * Groups several bar series under one group name, built through get around the caller's list.
 */
package com.pelnelio.scm.module.usage.model

class SCMGroupBars private constructor(val barData: ArrayList<SCMBars>) {

    var groupName: String = ""

    fun addBar(scmBars: SCMBars): Boolean {
        return barData.add(scmBars)
    }


    companion object {

        fun get(barData: ArrayList<SCMBars>): SCMGroupBars {
            return SCMGroupBars(barData)
        }
    }
}
