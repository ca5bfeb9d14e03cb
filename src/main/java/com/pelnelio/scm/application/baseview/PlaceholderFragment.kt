package com.pelnelio.scm.application.baseview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.databinding.FragmentPlaceholderBinding

/**
 * A placeholder fragment that shows its title in a label.
 * Obtain an instance of the class by
 * call [PlaceholderFragment.newInstance]
 */
class PlaceholderFragment : BaseFragment() {

    private var pageTitle: String = ""
    private lateinit var binding: FragmentPlaceholderBinding

    companion object {

        const val TAG_NAME: String = "PlaceholderFragment"

        private const val EXTRA_TITLE = "com.pelnelio.scm.TITLE"

        /**
         * Public method to acquire the instance of PlaceHolderFragment
         *
         * @param title The title to display for the node.
         * @param extra the extra which needs to be passed to the fragment. Can also send null
         * @return An instance of [PlaceholderFragment]
         */
        fun newInstance(title: String, extra: Bundle? = null): PlaceholderFragment {
            return PlaceholderFragment().apply {
                // The extra bundle is merged after the title, so an extra holding the EXTRA_TITLE
                // key replaces the title passed in.
                arguments = Bundle().apply {
                    putString(EXTRA_TITLE, title)
                    if (extra != null) {
                        putAll(extra)
                    }
                }
            }
        }
    }

    /**
     * Returning empty extras means view-model factories do not receive the default extras, which
     * would otherwise carry this fragment's arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Only a top-level fragment supplies a toolbar. When nested, it returns null and leaves
        // the toolbar to its parent.
        if (parentFragment == null)
            return getCommonToolBar(arguments?.getString(EXTRA_TITLE, "") ?: "")
        return null
    }

    override fun initViewModel() {
    }

    override fun setObservers() {
    }


    /**
     * {@inheritDoc}
     *
     *
     * If you return a View from here, you will later be called in [.onDestroyView]
     * when the view is being released.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlaceholderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the title are missing, the label is set to an empty string.
        pageTitle = arguments?.getString(EXTRA_TITLE, "") ?: ""
        binding.tvLabel?.text = pageTitle
    }
}
