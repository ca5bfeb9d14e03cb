/*
 * Orders states by stateName through compareValues, which puts null names first.
 */
package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.module.common.model.SCMState

import java.util.Comparator

class StateNameComparator<T: SCMState> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        return compareValues(t1.stateName, t2.stateName)
    }
}
