/*
 * Reacts to a pick in the icvHowDidYouHear chooser by showing the choice's title, storing the item
 * on the fragment, and refreshing the submit button.
 */
package com.pelnelio.scm.module.renewable_energy.views

import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible

class UserRoleSelectionListener(private val mFragment: EnrollRenewableEnergyFragment) :
    SingleChoiceItemSelectionListener {

    override fun onItemSelected(item: OptionItem) {
        mFragment.icvHowDidYouHear?.setText(item.title)
        mFragment.selectedItem = item

        // The specify field shows only for a title exactly equal to "Other", and hides again on
        // any other pick.
        if (mFragment.selectedItem?.title == "Other") {
            mFragment.icvPleaseSpecifyId?.view?.makeVisible()
        } else {
            mFragment.icvPleaseSpecifyId?.view?.makeGone()
        }
        mFragment.manageSubmitBtn()
    }
}
