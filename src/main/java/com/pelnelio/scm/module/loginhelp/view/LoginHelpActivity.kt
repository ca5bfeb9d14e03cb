/*
 * Hosts the login-help screen. onCreate inflates the view binding, applies edge-to-edge handling
 * and, on a fresh start only, places a LoginHelpFragment built from the launching intent's extras
 * into fragmentContainer. createIntent is how callers hand those extras over. This screen does not
 * use the view-model and observer hooks.
 */
package com.pelnelio.scm.module.loginhelp.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityLoginHelpBinding

class LoginHelpActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginHelpBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginHelpBinding.inflate(layoutInflater)
        binding.root.handleEdgeToEdge(false,false,true,false,true,false)
        setContentView(binding.root)
        // This is skipped when the activity is recreated, because the fragment manager restores
        // the existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) Utility.addOrReplaceFragment(supportFragmentManager,R.id.fragmentContainer,LoginHelpFragment.newInstance(intent.extras),LoginHelpFragment::class.java.simpleName,false,false)
    }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }
    companion object {
        fun  createIntent(bundle: Bundle?, starterActivity: Activity): Intent {
            var intent =  Intent(starterActivity,LoginHelpActivity::class.java)
            // With a null bundle the intent carries no extras, so the fragment receives null
            // extras.
            bundle?.let {
                intent.putExtras(it)
            }
            return intent
        }
    }
}
