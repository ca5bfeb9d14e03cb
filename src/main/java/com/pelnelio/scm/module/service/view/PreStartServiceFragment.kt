/*
 * Drives the first step of the start-service flow. After onCreateView inflates the binding,
 * onViewCreated calls initViews, which wires a user-type radio group that switches between the
 * bottom navigation and a commercial section. It hooks Previous to back navigation and sends both
 * Start and Next to the same START_SERVICE module with different bundles. It also sets up the
 * stepper and its step title.
 */
package com.pelnelio.scm.module.service.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMStepper
import com.pelnelio.scm.databinding.FragmentPreStartServiceBinding

class PreStartServiceFragment : BaseFragment(){

    companion object{
        val TAG_NAME = "PreStartServiceFragment"
        @JvmStatic
        fun newInstance() = PreStartServiceFragment()
    }

    private lateinit var binding : FragmentPreStartServiceBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =  FragmentPreStartServiceBinding.inflate(inflater, container,false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun  initViews() {
        // Bottom navigation is shown before any radio change, which matches the residential case.
        // The commercial section's starting visibility comes from the layout.
        binding.llBottomNavId.makeVisible()
        // Residential shows the bottom navigation, any other type shows the commercial section
        binding.rgUserType.setOnCheckedChangeListener(object: RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, checkId: Int) {
                if (checkId == R.id.rbResidential) {
                    binding.llBottomNavId.makeVisible()
                    binding.llCommercialId.makeGone()
                } else {
                    binding.llBottomNavId.makeGone()
                    binding.llCommercialId.makeVisible()
                }

            }
        })

        binding.btnPrevious.setOnClickListener {
            // Hands off to the activity's back handling, and does nothing if the fragment is
            // detached.
            activity?.onBackPressed()
        }
        binding.btnStart.setOnClickListener {
              // Start is the commercial path and marks its bundle with isCommercial = true. If no
              // navigation listener is attached, the click does nothing.
              fragmentNavigationListener?.loadModuleFragment("START_SERVICE", StartServiceFragment.createBundle(isCommercial = true))
        }
        binding.btnNext.setOnClickListener {
             // Next passes an empty Bundle, so the target gets no isCommercial flag.
             fragmentNavigationListener?.loadModuleFragment("START_SERVICE", Bundle())
        }
        // view is the root returned from onCreateView and is non-null here, since onViewCreated
        // runs after it.
        SCMUIUtils.initializeStepper(
            view,
            SCMStepper.getStateNumberByPosition(4),
            SCMStepper.StateNumber.ONE,
            childFragmentManager
        )
        // Uses a safe call because the binding exposes this title as nullable, so if it is absent
        // the text is simply not set.
        binding.stepperContainer.txtStepperTitle?.text = "Step 1: Find Your Property By Address or Meter Number"

    }

    override fun initViewModel() {

    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForPreLogin(
            getLabelText(R.string.ML_Start_Service)
        )
    }

    override fun setObservers() {

    }


}
