/*
 * Orders option items by ascending optionId through compareValues, which puts null ids first.
 */
package com.pelnelio.scm.module.service.view

import com.pelnelio.scm.application.chooser.OptionItem

import java.util.Comparator

class OptionIdComparator<T : OptionItem> : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        return compareValues(t1.optionId, t2.optionId)
    }
}
