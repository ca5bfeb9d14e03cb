/*
 * Hosts the success screen: createIntent packs an optional Bundle into the Intent, and onCreate
 * hands the Intent's extras to SuccessFragment.getInstance and places the fragment in
 * fragmentContainer.
 */
package com.pelnelio.scm.module.success.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.ActivitySuccessBinding

class SuccessActivity : BaseActivity() {

    private lateinit var binding: ActivitySuccessBinding

    override fun initViewModel() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuccessBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(end = true, ime = true)
        setContentView(binding.root)
        // The fragment is added only on a first launch; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, SuccessFragment.getInstance(intent.extras), "SuccessFragment", addToBackStack = false, animate = false)
    }

    // Back navigation is ignored on this screen.
    override fun onBackPressed() {

    }

    override fun setObservers() {

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar colour is reapplied after returning from another
        // screen.
        SCMUIUtils.changeStatusBarColor(this, R.color.toolbar_background_color)

    }

    companion object {
        const val TAG = "SuccessActivity"

        fun createIntent(context: Context, bundle: Bundle?): Intent {
            val intent = Intent(context, SuccessActivity::class.java)
            // With a null bundle the Intent carries no extras, so the fragment receives null.
            if (null != bundle) {
                intent.putExtras(bundle)
            }
            return intent
        }
    }

}
