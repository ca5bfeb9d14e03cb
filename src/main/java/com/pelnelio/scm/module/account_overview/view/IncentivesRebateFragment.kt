/*
 * Loads the user's ways-to-save details and shows the enrolled incentive and rebate programs in a
 * list, or a not-enrolled message when there are none. onViewCreated first sets up the list and
 * then shows a loader and asks the view model for data. One of the two observers set in
 * setObservers then hides the loader: the data observer fills the list, and the error observer
 * shows a dialog. Both paths finish in updateText, which sets the message and turns its "click
 * here" phrase into a link to an external page.
 */
package com.pelnelio.scm.module.account_overview.view

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.item_decorator.LineDecoration
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.NavigationUtils
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.span.SCMClickableSpan
import com.pelnelio.scm.application.widget.popup_menu.ItemAnimatorUtils
import com.pelnelio.scm.databinding.FragmentIncentivesRebateBinding
import com.pelnelio.scm.module.account_overview.adapters.RebateProgramAdapter
import com.pelnelio.scm.module.account_overview.model.AccountSubmodule
import com.pelnelio.scm.module.my_profile.model.WaysToSaveData
import com.pelnelio.scm.module.my_profile.viewmodel.WaysToSaveViewModel

class IncentivesRebateFragment : BaseFragment() {

    /**
     * Lateinit and assigned in initViewModel; initialApiCalls throws if it runs before that
     * assignment.
     */
    private lateinit var viewModel: WaysToSaveViewModel
    /**
     * Assigned in onCreateView, so views can only be touched from onCreateView onward.
     */
    lateinit var binding: FragmentIncentivesRebateBinding
    /**
     * Holds the latest data the observer delivered; each emission overwrites it.
     */
    private var waysToSaveData: WaysToSaveData? = null

    /**
     * Returns empty extras, so view models built through this fragment get no default creation
     * inputs from it.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getToolbarData(): ToolbarUtils.ToolbarData?
        = getCommonToolBar(
            AccountSubmodule.getSubModuleTitle("INCENTIVE_REBATE_PROGRAMS")
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentIncentivesRebateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is configured before the load starts, so it has a layout manager before any
        // adapter is set.
        initViews()
        initialApiCalls()
    }

    private fun initViews() {
        binding.recycleProductReviewItemId.layoutManager = LinearLayoutManager(activity)
        ItemAnimatorUtils.setDefaultItemAnimator(binding.recycleProductReviewItemId)

        // Both decorations apply to every row: a divider line, then spacing sized by the
        // cell-spacing dimension.
        binding.recycleProductReviewItemId.addItemDecoration(
            LineDecoration(binding.recycleProductReviewItemId.context)
        )

        binding.recycleProductReviewItemId.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(
                    R.dimen.horizontal_vertical_cell_spacing
                )
            )
        )
    }

    private fun initialApiCalls() {
        // The loader stays up until the data or error observer hides it.
        showLoader()
        viewModel.getWaysToSaveDetails()
    }

    override fun initViewModel() {
        // The provider is scoped to this fragment, so the view model outlives configuration
        // changes but is not shared with other fragments.
        viewModel = ViewModelProvider(this).get(WaysToSaveViewModel::class.java)

    }

    override fun setObservers() {
        viewModel.getWaysToSaveDataAsLiveData().observe(this) {
            hideLoader()
            waysToSaveData = it
            // A non-empty list shows the enrolled section, hides the image and builds a new
            // adapter on each emission. An empty list leaves those views as they are and only
            // swaps the message.
            if (it.enrolledData.isNotEmpty()) {
                updateText(true)
                binding.llEnrolledView.makeVisible()
                binding.imageId.makeGone()
                binding.recycleProductReviewItemId.adapter = RebateProgramAdapter(it.enrolledData,
                    object : RebateProgramAdapter.OnItemClickListener {
                        override fun onItemClick() {
                                // Tapping any row opens the ways-to-save module with no arguments.
                                getFragmentNavigationListener()?.loadModuleFragment("WAYS_TO_SAVE", null)
                        }
                    }
                )
            } else {
                updateText(false)
            }
        }

        // On error, the list views are left as they were and the text falls back to the
        // not-enrolled message.
        viewModel.errorObserver.observe(this) {
            logHttpError(it)
            hideLoader()
            SCMAlertDialog.showDialog(it.message, requireActivity())
            updateText(false)
        }
    }

    /**
     * check is true when enrolled programs exist. Each branch sets the full text first and then
     * marks the localized "click here" phrase inside it as a link.
     */
    private fun updateText(check: Boolean) {
        if (check) {
                binding.textViewNodData.text = "There are more Incentives and Rebate Programs available, Click here to learn more."
                Utility.makeClickableSpan(
                    binding.textViewNodData,
                    binding.textViewNodData.text.toString(),
                    getLabelText(R.string.ML_Click_here_to_learn_more),
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            NavigationUtils.openExternalBrowser("https://utility-programs.example/")
                        }
                    })

        } else {
                binding.textViewNodData.text = getLabelText(R.string.ML_You_Are_Not_Currently_Enrolled_In_Any_Incentives)
                Utility.makeClickableSpan(
                    binding.textViewNodData,
                    binding.textViewNodData.text.toString(),
                    getLabelText(R.string.ML_Click_here_to_learn_more),
                    object : SCMClickableSpan.OnSpanClickListener {
                        override fun onSpanClicked(widget: View) {
                            NavigationUtils.openExternalBrowser("https://utility-programs.example/")
                        }
                    })
        }
    }

    /**
     * Screen name reported to analytics for this view.
     */
    override val analyticsScreenName: String get() = "Account Overview Incentive and Rabate Program"

    companion object {
        const val TAG_NAME = "IncentivesRebateFragment"
        /**
         * Each read returns a new, empty Bundle.
         */
        val bundleArguments: Bundle
            get() {
                return Bundle()
            }

        /**
         * Arguments are set only when a bundle is given; passing null leaves them unset.
         */
        fun newInstance(bundle: Bundle?) = IncentivesRebateFragment().apply {
            bundle?.let {
                arguments = it
            }
        }
    }
}
