/*
 * Shows the details of one efficiency tip that arrives as a JSON string in the fragment arguments.
 * A caller builds that bundle with createBundleArguments and passes it to newInstance.
 * onViewCreated rebuilds the tip in initArguments and then fills the widgets and wires the
 * buttons. Every label, count and button branches on whether the tip is of the savings or the
 * educational type. If no tip string is present the fragment goes back and the later steps are
 * skipped, because efficiencyTip is lateinit and is read by the toolbar, the widgets and the click
 * handlers.
 */
package com.pelnelio.scm.module.efficiency.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.utils.CurrencyUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.databinding.FragmentTipDetailBinding
import com.pelnelio.scm.module.efficiency.model.EfficiencyTip
import com.pelnelio.scm.module.efficiency.model.EfficiencyTipType
import org.json.JSONObject

class TipDetailFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it is usable only from onViewCreated onward.
     */
    private lateinit var binding: FragmentTipDetailBinding

    /**
     * Set only by initArguments when the arguments hold a non-empty tip string, which is why
     * readers check isInitialized first.
     */
    private lateinit var efficiencyTip: EfficiencyTip

    /**
     * Hands default view-model factories empty extras instead of the ones the fragment would
     * otherwise build from its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        // Only a top-level instance with a tip supplies toolbar data. When nested inside another
        // fragment, or left without a tip, it supplies none.
        return if (parentFragment == null && ::efficiencyTip.isInitialized) {
            getCommonToolBar(label)
        } else {
            null
        }
    }

    /**
     * Read only after getToolbarData has confirmed the tip exists; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private val label: String
        get() = when (efficiencyTip.tipType) {
            EfficiencyTipType.SAVINGS -> getLabelText(R.string.ML_SavingTips)
            EfficiencyTipType.EDUCATIONAL -> getLabelText(R.string.ML_EducationTips)
        }

    override fun initViewModel() {

    }

    override fun setObservers() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentTipDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tip must be parsed before any widget is filled, and the return keeps the fragment
        // from touching an unset tip after goBack.
        initArguments()
        if (!::efficiencyTip.isInitialized) return
        setTextOnWidgets()
        setListenerOnWidgets()
    }

    private fun initArguments() {
        // A missing key yields the default empty string and null arguments yield null, so both
        // lead to goBack. Text that is not valid JSON makes the JSONObject constructor throw
        // JSONException.
        val jsonString: String? = arguments?.getString(EXTRA_TIP, "")
        if (jsonString.isNonEmptyString()) {
            efficiencyTip = EfficiencyTip.mapWithJSON(JSONObject(jsonString!!))
        } else {
            goBack()
        }
    }

    private fun setTextOnWidgets() {
        // View-binding fields are nullable when a layout variant lacks the view, so each ?. skips
        // that widget. For a savings tip this button reads Share; for an educational tip it reads
        // Like.
        binding.btnLikeOrShare?.text = when (efficiencyTip.tipType) {
            EfficiencyTipType.SAVINGS -> getLabelText(R.string.ML_Share)
            EfficiencyTipType.EDUCATIONAL -> "Like"
        }

        binding.lblMaxSavingsOrLikesCount?.text = when (efficiencyTip.tipType) {
            EfficiencyTipType.SAVINGS -> getLabelText(R.string.ML_MaxSavings)
            EfficiencyTipType.EDUCATIONAL -> getLabelText(R.string.ML_LabelLikes)
        }

        binding.tvMaxSavingsOrLikesCount?.text = when (efficiencyTip.tipType) {
            // Savings tips show maxSavings as currency, while educational tips show likeCount as a
            // plain number.
            EfficiencyTipType.SAVINGS -> CurrencyUtils.formatCurrency(efficiencyTip.maxSavings)
            EfficiencyTipType.EDUCATIONAL -> Utility.formatNumber(efficiencyTip.likeCount)
        }

        binding.lblUsersEnrolledOrViewsCount?.text = when (efficiencyTip.tipType) {
            EfficiencyTipType.SAVINGS -> getLabelText(R.string.ML_UsersEnrolled)
            EfficiencyTipType.EDUCATIONAL -> getLabelText(R.string.ML_LabelViews)
        }

        binding.tvUsersEnrolledOrViewsCount?.text = when (efficiencyTip.tipType) {
            EfficiencyTipType.SAVINGS -> Utility.formatNumber(efficiencyTip.usersEnrolled)
            EfficiencyTipType.EDUCATIONAL -> Utility.formatNumber(efficiencyTip.viewCount)
        }

        binding.tvTipTitle?.text = efficiencyTip.tipLabel

        binding.tvTipDetail?.text = efficiencyTip.tipDescription

        // For a savings tip exactly one goal button is visible: Remove when isAddedToGoal is true,
        // otherwise Add. An educational tip reuses the Add button as Share and hides Remove.
        when (efficiencyTip.tipType) {
            EfficiencyTipType.SAVINGS -> {
                binding.btnAddToGoalOrShare?.text = "Add to Goal"
                binding.btnRemoveFromGoal?.text = "Remove from Goal"
                binding.btnRemoveFromGoal?.setMLKey("")
                if (efficiencyTip.isAddedToGoal) {
                    binding.btnRemoveFromGoal?.makeVisible()
                    binding.btnAddToGoalOrShare?.makeGone()
                } else {
                    binding.btnRemoveFromGoal?.makeGone()
                    binding.btnAddToGoalOrShare?.makeVisible()
                }
            }

            EfficiencyTipType.EDUCATIONAL -> {
                binding.btnAddToGoalOrShare?.text = getLabelText(R.string.ML_Share)
                binding.btnRemoveFromGoal?.makeGone()
                binding.btnAddToGoalOrShare?.makeVisible()
            }
        }

        // The same placeholder serves for both the loading and the error image, and pbImageLoader
        // is handed over as the progress indicator.
        binding.ivTipImage?.loadImageFromWeb(
            Uri.parse(efficiencyTip.tipImageUrl),
            R.drawable.placeholder,
            R.drawable.placeholder,
            progressBar = binding.pbImageLoader
        )
    }

    private fun setListenerOnWidgets() {
        // Listeners read tipType at click time. Share sits on this button for savings tips but on
        // btnAddToGoalOrShare for educational tips.
        binding.btnLikeOrShare?.setOnClickListener {
            when (efficiencyTip.tipType) {
                EfficiencyTipType.SAVINGS -> doShareTip()
                EfficiencyTipType.EDUCATIONAL -> doLikeTip()
            }
        }
        binding.btnAddToGoalOrShare?.setOnClickListener {
            when (efficiencyTip.tipType) {
                EfficiencyTipType.SAVINGS -> doAddTipToGoal()
                EfficiencyTipType.EDUCATIONAL -> doShareTip()
            }
        }
        binding.btnRemoveFromGoal?.setOnClickListener {
            doRemoveTipFromGoal()
        }
    }

    private fun doLikeTip() {

    }

    private fun doShareTip() {

    }

    private fun doAddTipToGoal() {

    }

    private fun doRemoveTipFromGoal() {

    }

    companion object {
        const val TAG_NAME = "TipDetailFragment"
        private const val EXTRA_TIP = "com.pelnelio.scm.TIP"

        /**
         * Copies the extras into a fresh Bundle, so arguments are never null. Without the tip key
         * from createBundleArguments, the fragment goes back once its view is created.
         */
        fun newInstance(extras: Bundle? = null): TipDetailFragment {
            return TipDetailFragment().apply {
                arguments = Bundle().apply {
                    extras?.let { putAll(it) }
                }
            }
        }

        /**
         * Stores the tip's JSON under the private key that initArguments reads back through
         * mapWithJSON.
         */
        fun createBundleArguments(efficiencyTip: EfficiencyTip): Bundle {
            return Bundle().apply {
                putString(EXTRA_TIP, efficiencyTip.getJSONString())
            }
        }
    }
}
