/*
 * Shows the second registration step. The view is inflated through view binding, then five input
 * rows are wrapped in ItemContentView with their input types, and focus moves to the first-name
 * field. onViewCreated fixes this order: firstNameICV stays null until initItemContentViews runs,
 * and the safe calls would turn the focus step into a no-op if it ran first.
 */
package com.pelnelio.scm.module.registration.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.databinding.RegistrationStep2FragmentBinding

class RegistrationStep2Fragment : BaseFragment() {
    private lateinit var binding: RegistrationStep2FragmentBinding
    private var firstNameICV: ItemContentView? = null
    /**
     * Requests focus on the first-name input and passes the same field to
     * Utility.sendAccessibilityEvent, so it relies on initItemContentViews having already run.
     */
    private fun applyAccessibilityOnView() {
        firstNameICV?.getInputEditText()?.requestFocus()
        Utility.sendAccessibilityEvent(firstNameICV?.getInputEditText())
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getToolbarForPreLogin(getLabelText(R.string.ML_BILLDASHBOARD_Navigation_SignUp))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RegistrationStep2FragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * With empty extras, view models made through the default factory get none of this fragment's
     * arguments or saved-state keys from the default creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun initViewModel() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initItemContentViews()
        applyAccessibilityOnView()
    }

    private fun initItemContentViews() {
        firstNameICV =
            ItemContentView(requireActivity(), binding.eltFirstName).setInputType(EditorInfo.TYPE_CLASS_TEXT)
        // Only the first-name wrapper is kept in a field. The other rows are configured here and
        // are not referenced again in this fragment.
        ItemContentView(requireActivity(), binding.eltLastName).setInputType(EditorInfo.TYPE_CLASS_TEXT)
        ItemContentView(requireActivity(), binding.eltEmail).setInputType(EditorInfo.TYPE_CLASS_TEXT)
        ItemContentView(requireActivity(), binding.eltPassword).setInputType(5)
        ItemContentView(requireActivity(), binding.eltConfirmPassword).setInputType(5)
    }

    override fun setObservers() {
    }

    companion object {
        val TAG_NAME = "RegistrationStep2Fragment"
        fun newInstance(data: Bundle?): RegistrationStep2Fragment {
            return RegistrationStep2Fragment()
        }
    }
}
