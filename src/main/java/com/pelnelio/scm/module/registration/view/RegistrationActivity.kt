/*
 * Hosts the registration flow in one activity whose fragment container shows a step chosen by a
 * module id string. Callers build the launch intent with createIntent, which stores the module id
 * under a fixed extra key and merges in any extra bundle. onCreate reads that key back, falls back
 * to REG_STEP_ONE when it is absent, and passes the id along with all intent extras to
 * loadModuleFragment. Fragments reach the activity through the FragmentCommListener interface it
 * implements.
 */
package com.pelnelio.scm.module.registration.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseActivity
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.handleEdgeToEdge
import com.pelnelio.scm.databinding.ActivityRegistrationBinding
import com.pelnelio.scm.module.account_overview.view.IntentUtils
import com.pelnelio.scm.module.success.model.NewCreatedUser

class RegistrationActivity : BaseActivity(), FragmentCommListener {

     override fun initViewModel() {
    }

    /**
     * Maps a module id to a step fragment and places it in fragmentContainer with addToBackStack
     * false. An id that matches no branch loads nothing, and REG_STEP_ONE and RE_REG_STEP_ONE both
     * load the same fragment. Only step two is animated.
     */
    override fun loadModuleFragment(moduleId: String, data: Bundle?) {
        val fragment: BaseFragment?
        when (moduleId) {
            "REG_STEP_TWO" -> {
                fragment = RegistrationStep2Fragment.newInstance(data)
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, fragment, RegistrationStep2Fragment.TAG_NAME, addToBackStack = false, animate = true)
            }

            "REG_STEP_ONE", "RE_REG_STEP_ONE" ->{
                fragment = ReRegistrationStep1Fragment.newInstance(data)
                Utility.addOrReplaceFragment(supportFragmentManager, R.id.fragmentContainer, fragment, RegistrationStep1Fragment.TAG_NAME, addToBackStack = false, animate = false)

            }

        }
    }

    override fun setObservers() {
    }

    lateinit var binding: ActivityRegistrationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationBinding.inflate(this.layoutInflater)
        binding.root.handleEdgeToEdge(end = true, ime = true)

        setContentView(binding.root)

        val moduleId =
            intent?.getStringExtra("com.pelnelio.scm.KEY_MODULE_ID") ?: "REG_STEP_ONE"

        // Loads only on first creation. After recreation the fragment manager restores the step
        // already shown, so skipping this keeps the current step from being reset to the one in
        // the intent.
        if (savedInstanceState == null) loadModuleFragment(moduleId, intent?.extras)
    }

    companion object {
        val EXTRA_DOB = "EXTRA_dob"
        val EXTRA_zipCode = "EXTRA_zipCode"
        val EXTRA_account_number = "EXTRA_accountNumber"
        val EXTRA_phonetype = "EXTRA_phoneType"
        val EXTRA_primary_phone = "EXTRA_primary_phone"
        val EXTRA_new_Created_User = "EXTRA_newCreatedUser"

        /**
         * Wraps a NewCreatedUser as a serializable extra under EXTRA_new_Created_User. The bundle
         * can be passed as data to createIntent.
         */
        fun getArgument(newCreatedUser: NewCreatedUser): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_new_Created_User, newCreatedUser)
            return bundle
        }

        fun createIntent(context: Context, moduleId: String, data: Bundle? = null): Intent {
            val intent = IntentUtils.newIntentWithExtra(
                context,
                RegistrationActivity::class.java,
                "com.pelnelio.scm.KEY_MODULE_ID",
                moduleId
            )
            data?.let { intent.putExtras(it) }
            return intent
        }
    }
}
