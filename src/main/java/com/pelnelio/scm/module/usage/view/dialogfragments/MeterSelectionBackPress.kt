/*
 * Chooser back-press callback that does nothing when the chooser closes.
 */
package com.pelnelio.scm.module.usage.view.dialogfragments

import com.pelnelio.scm.application.chooser.ChooseOnBackPress

class MeterSelectionBackPress: ChooseOnBackPress {
    override fun onBackPress() {
    }
}
