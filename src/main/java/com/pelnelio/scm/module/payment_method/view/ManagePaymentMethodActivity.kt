/*
 * Hosts ManagePaymentMethodFragment, built in loadInitialScreen from the launching intent's extras
 * and placed in fragmentContainer under its tag; createIntent builds a launch intent that carries
 * no extras.
 */
package com.pelnelio.scm.module.payment_method.view

import android.content.Context
import android.content.Intent
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility

class ManagePaymentMethodActivity : BasePaymentMethodActivity() {


    override fun loadInitialScreen() {
        val f = ManagePaymentMethodFragment.newInstance(intent?.extras)
        Utility.addOrReplaceFragment(
            supportFragmentManager,
            R.id.fragmentContainer,
            f,
            "ManagePaymentMethodFragment"
        )
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, ManagePaymentMethodActivity::class.java)
    }

}
