/*
 * Shows a LIRA landing screen whose two buttons open the enroll and unenroll modules by their
 * module keys, each passing a bundle that names the program "LIRA". onCreateView inflates the
 * binding, and it must run before onViewCreated, which reaches the buttons through that binding.
 * The screen sets up its own toolbar only when it is not nested in another fragment.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.databinding.FragmentPreLoginLiraBinding

class PreLoginLiraFragment : BaseFragment() {
    private lateinit var binding: FragmentPreLoginLiraBinding

    /**
     * When a parent fragment hosts this screen, null is returned and no toolbar is built here;
     * otherwise a "LIRA" toolbar with elevation is used.
     */
    override fun getToolbarData() =
        if (parentFragment == null) {
            getCommonToolBar("LIRA").setElevation()
        } else null

    companion object {
        const val TAG_NAME = "PreLoginLiraFragment"

        /**
         * The caller's extras are copied into a new Bundle, so a null bundle still gives the
         * fragment empty, non-null arguments.
         */
        fun newInstance(bundle: Bundle?): PreLoginLiraFragment {
            val fragment = PreLoginLiraFragment()
            val args = Bundle()
            if (bundle != null)
                args.putAll(bundle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViewModel() {
    }

    private fun bindTextToUI() {
    }

    private fun setListenerToWidgets() {
        // The button properties are nullable on the binding, so a listener is attached only when
        // the inflated layout has that view.
        binding.btnApplyRectify?.setOnClickListener {
            NavigationUtils.openSelectedModule(
                it.context,
                "PRE_LOGIN_ENROLL_CARE_LIRA",
                PreLoginEnrollInCAREorLIRAFragment.createBundle("LIRA")
            )
        }
        binding.btnStop?.setOnClickListener {
            NavigationUtils.openSelectedModule(
                it.context,
                "PRE_LOGIN_UNENROLL_CARE_LIRA",
                PreLoginUnEnrollCareLiraFragment.createBundle("LIRA")
            )
        }
    }

    override fun setObservers() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPreLoginLiraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTextToUI()
        setListenerToWidgets()
    }
}
