/*
 * Offers a pre-login CARE landing screen with two buttons. One opens the enroll module and the
 * other the unenroll module, both through NavigationUtils with a bundle for program "CARE". No
 * view model or observers are used, and the toolbar appears only when the fragment is not nested
 * in a parent.
 */
package com.pelnelio.scm.module.billing.view.care_lira

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.databinding.FragmentPreLoginCareBinding

class PreLoginCareFragment : BaseFragment() {

    private lateinit var binding: FragmentPreLoginCareBinding

    companion object {
        const val TAG_NAME: String = "PreLoginCareFragment"

        /**
         * Copies the entries of the given bundle into a new Bundle; a null argument yields empty
         * arguments instead of null.
         */
        fun newInstance(bundle: Bundle?): PreLoginCareFragment {
            val bundle1 = Bundle()
            if (bundle != null) {
                bundle1.putAll(bundle)
            }
            val fragment = PreLoginCareFragment()
            fragment.arguments = bundle1
            return fragment
        }

        /**
         * Kept in the companion and given only the clicked view, so the module is opened from that
         * view's context.
         */
        private fun openUnenrollCare(view: View) {
            NavigationUtils.openSelectedModule(
                view.context,
                "PRE_LOGIN_UNENROLL_CARE_LIRA",
                PreLoginUnEnrollCareLiraFragment.createBundle("CARE")
            )
        }

        private fun openEnrollCare(view: View) {
            NavigationUtils.openSelectedModule(
                view.context,
                "PRE_LOGIN_ENROLL_CARE_LIRA",
                PreLoginEnrollInCAREorLIRAFragment.createBundle("CARE")
            )
        }
    }

    override fun setObservers() {

    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    private fun bindTextToUI() {

    }

    private fun setListenerToWidgets() {
        // The safe calls show these binding properties are nullable, so a layout without either
        // button simply gets no listener for it.
        binding.btnApplyRectify?.setOnClickListener { openEnrollCare(it) }
        binding.btnStop?.setOnClickListener { openUnenrollCare(it) }
    }

    override fun initViewModel() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPreLoginCareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTextToUI()
        setListenerToWidgets()
    }

    /**
     * Builds the common "CARE" toolbar with elevation only when the fragment stands alone; when
     * nested in a parent fragment it returns null.
     */
    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = if (parentFragment == null) {
            getCommonToolBar("CARE").setElevation()
        } else {
            null
        }
}
