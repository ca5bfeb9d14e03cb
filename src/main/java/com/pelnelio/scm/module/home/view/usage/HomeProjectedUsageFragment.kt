/*
 * Shows a static card layout whose header icon carries an accessibility description and forwards
 * clicks to an externally supplied info callback. The host, here the pager adapter, must call
 * setInfoIconClickListener; the click handler reads the field on each tap, so that call can come
 * before or after view creation. No data is observed or loaded: initViewModel, setObservers and
 * getToolbarData do nothing.
 */
package com.pelnelio.scm.module.home.view.usage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.HomeProjectedUsageCellFragmentBinding
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeUsageAdapterDelegate

class HomeProjectedUsageFragment : BaseFragment() {
    private lateinit var binding: HomeProjectedUsageCellFragmentBinding
    /**
     * Null until setInfoIconClickListener runs; the safe call in the click handler turns a tap
     * before then into a no-op.
     */
    private var infoIconClick: HomeUsageAdapterDelegate.FragmentPagerInfoClick? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HomeProjectedUsageCellFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding, so both helpers can touch its views.
        setAccessibilityText()
        setListenerOnWidgets()
    }

    private fun setAccessibilityText() {
        binding.tvHeaderRightIcon.contentDescription =
            Utility.getResourceString(R.string.show_info_window)
    }

    private fun setListenerOnWidgets() {
        binding.tvHeaderRightIcon.setOnClickListener {
            infoIconClick?.onInfoIconClick()
        }
    }

    fun setInfoIconClickListener(infoIconClick: HomeUsageAdapterDelegate.FragmentPagerInfoClick) {
        this.infoIconClick = infoIconClick
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? = null

    override fun initViewModel() = Unit

    override fun setObservers() {}

    companion object {
        val TAG_NAME: String = "HomeProjectedUsageFragment"
        fun newInstance(bundle: Bundle?): HomeProjectedUsageFragment {
            return HomeProjectedUsageFragment().apply {}
        }
    }
}
