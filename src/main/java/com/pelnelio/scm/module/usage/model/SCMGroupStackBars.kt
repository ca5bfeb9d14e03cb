/*
 * Built only through get from a list of bar groups, which the constructor takes but does not keep
 * as a property.
 */
package com.pelnelio.scm.module.usage.model

class SCMGroupStackBars private constructor(barData: List<SCMGroupBars>) {


    companion object {

        fun get(barData: List<SCMGroupBars>): SCMGroupStackBars {
            return SCMGroupStackBars(barData)
        }
    }
}
