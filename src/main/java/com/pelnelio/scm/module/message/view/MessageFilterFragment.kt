/*
 * Builds a message filter screen that starts from an optional incoming MessageFilter, shows
 * categories as chips and periods in a single-choice list, and returns a new MessageFilter when
 * Done is pressed. The MessageCategory objects in topicList hold the selection state; each chip
 * carries its own category as its tag, so the chip listener updates those objects directly.
 * selectedPeriods is the same list the ItemAdapter reads, so the listener and the Clear button
 * change the adapter's data in place. onViewCreated must parse arguments before building the topic
 * list and must find the chip group before creating the chips.
 */
package com.pelnelio.scm.module.message.view

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton.OnCheckedChangeListener
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.pelnelio.scm.R
import com.pelnelio.scm.application.baseview.BaseFragment
import com.pelnelio.scm.application.baseview.ToolbarUtils
import com.pelnelio.scm.application.chooser.ItemAdapter
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemImpl
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.item_decorator.SpaceItemDecorator
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.SCMUIUtils
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.databinding.FragmentMessageFilterBinding
import com.pelnelio.scm.module.message.model.MessageCategory
import com.pelnelio.scm.module.message.model.MessageFilter
import com.pelnelio.scm.module.message.model.MessageUtils

/**
 * Lets the user pick message categories and a period. The result intent carries the selected
 * categories and period, under EXTRA_FILTER.
 */
class MessageFilterFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: FragmentMessageFilterBinding
    /**
     * Null until initViews runs; every use goes through ?., so the chip code does nothing before
     * then.
     */
    private var cgCategory: ChipGroup? = null
    /**
     * Created in setupRecyclerView; before that, refresh calls through ?. do nothing.
     */
    private var filterPeriodAdapter: ItemAdapter? = null
    /**
     * Index 0 is always the synthetic "All" entry with category id 0; chips are found again by
     * passing these same objects to findViewWithTag.
     */
    private val topicList = ArrayList<MessageCategory>()
    private val filterPeriods = ArrayList<OptionItem>(0)
    /**
     * Shared by reference with ItemAdapter; periodListener keeps at most one entry, and
     * parseArguments may add the incoming period.
     */
    private val selectedPeriods = ArrayList<OptionItem>(0)
    /**
     * Filled only by parseArguments and read only by initTopicList to restore the selection; a
     * duplicate id has no effect because only contains is used.
     */
    private val selectedCategoriesId = ArrayList<Int>(0)

    override fun initViewModel() {

    }

    // The "All" chip (category id 0) toggles every category; any other chip keeps "All" in sync.
    private val topicCheckedChangeListener: OnCheckedChangeListener by lazy {
        OnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.tag is MessageCategory) {
                (buttonView.tag as MessageCategory).selected = isChecked
                // Toggling "All" copies its state to every other category and chip; setting
                // another chip's isChecked can call back into this listener through the else
                // branch, which recomputes "All" again.
                if ((buttonView.tag as MessageCategory).categoryId == 0) {
                    for (filter in topicList) {
                        if (filter.categoryId != 0) {
                            filter.selected = isChecked
                        }
                        (cgCategory?.findViewWithTag(filter) as Chip?)?.let { chip ->
                            chip.isChecked = isChecked
                        }
                    }
                } else {
                    var everythingIsChecked = true
                    // "All" sits at index 0, so walking backwards combines every other flag before
                    // reaching it. For [All, A=true, B=false], B makes the result false, A keeps
                    // it false, and "All" ends unchecked.
                    for (index in topicList.indices.reversed()) {
                        if (topicList[index].categoryId == 0) {
                            // Update the "All" chip without re-triggering this listener
                            val chip = cgCategory?.findViewWithTag(topicList[index]) as Chip?
                            chip?.setOnCheckedChangeListener(null)
                            chip?.isChecked = everythingIsChecked
                            // The listener is detached while the chip changes, so the model flag
                            // has to be set here by hand.
                            topicList[index].selected = everythingIsChecked
                            chip?.setOnCheckedChangeListener(topicCheckedChangeListener)
                        } else {
                            everythingIsChecked =
                                everythingIsChecked && topicList[index].selected
                        }
                    }
                }
            }
        }
    }

    /**
     * Four fixed options with ids "1" to "4"; clearing first means a second call does not add
     * duplicates.
     */
    private fun initFilterPeriod() {
        filterPeriods.clear()
        filterPeriods.add(OptionItemImpl("1", "This Week"))
        filterPeriods.add(OptionItemImpl("2", "This Month"))
        filterPeriods.add(OptionItemImpl("3", "This Year"))
        filterPeriods.add(OptionItemImpl("4", "All Time"))
    }

    /**
     * Category objects are rebuilt here and only their ids are compared, so this must run after
     * parseArguments has filled selectedCategoriesId. "All" starts checked only if id 0 was among
     * the incoming categories.
     */
    private fun initTopicList() {
        topicList.clear()
        topicList.add(MessageCategory(0, "All"))
        topicList.addAll(MessageUtils.getMessageCategories())
        for (i in topicList) {
            i.selected = selectedCategoriesId.contains(i.categoryId)
        }
    }

    /**
     * Single choice: the shared list is replaced with the tapped item, and the whole adapter is
     * refreshed because it reads that list.
     */
    private val periodListener: SingleChoiceItemSelectionListener by lazy {
        object : SingleChoiceItemSelectionListener {
            override fun onItemSelected(item: OptionItem) {
                selectedPeriods.clear()
                selectedPeriods.add(item)
                filterPeriodAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initViews(view: View) {
        cgCategory = view.findViewById(R.id.cgCategory)
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMessageFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: arguments feed initTopicList, and initViews must set cgCategory before
     * setupCategory creates the chips.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArguments()
        initTopicList()
        initFilterPeriod()
        initViews(view)
        setupCategory()
        setupRecyclerView()
        setTextToWidgets()
        setListenerOnWidgets()
    }

    /**
     * With no argument or no categories, nothing is preselected; the incoming period is added as
     * it stands.
     */
    private fun parseArguments() {
        arguments?.getParcelable<MessageFilter>(EXTRA_FILTER)?.let {
            it.categories?.let { categories ->
                for (item in categories) {
                    selectedCategoriesId.add(item.categoryId)
                }
            }
            it.period?.let { period -> selectedPeriods.add(period) }
        }
    }

    /**
     * Every selected entry in topicList is returned, including "All" when it is checked; the
     * period is null if none is chosen.
     */
    private fun sendResult() {
        val data = Intent()
        val filter = MessageFilter()
        val categories = arrayListOf<MessageCategory>()
        for (topic in topicList) {
            if (topic.selected) {
                categories.add(topic)
            }
        }
        filter.categories = categories
        filter.period = selectedPeriods.firstOrNull()
        data.putExtra(EXTRA_FILTER, filter)
        setResultAndFinish(Activity.RESULT_OK, data)
    }

    override val analyticsScreenName: String get() {
        return "Notifications Filter Messages"
    }
    override fun getToolbarData(): ToolbarUtils.ToolbarData? {
        return getCommonToolBar(
            Utility.getLabelText(R.string.ML_Filter),
            SCMUIUtils.getString(R.string.scm_cross_icon),
            Utility.getLabelText(R.string.ML_Common_PopUP_Close)
        )
    }
    override fun setObservers() {}

    private fun setListenerOnWidgets() {
        binding.bottomCTA.btnNext?.setOnClickListener {
            sendResult()
        }
        // Clear empties the period and unchecks the chips; the flags in topicList only follow the
        // chips through topicCheckedChangeListener.
        binding.bottomCTA.btnCancel?.setOnClickListener {
            selectedPeriods.clear()
            filterPeriodAdapter?.notifyDataSetChanged()
            cgCategory?.clearCheck()
        }
    }
    private fun setTextToWidgets() {
        binding.bottomCTA.btnNext?.text = Utility.getLabelText(R.string.ML_Common_Done)
        binding.bottomCTA.btnCancel?.text = Utility.getLabelText(R.string.ML_Clear)
    }

    /**
     * Existing chips are removed first, so a second call does not add duplicates.
     */
    private fun setupCategory() {
        cgCategory?.let { chipGroup ->
            chipGroup.removeAllViews()
            val inflater = LayoutInflater.from(chipGroup.context)
            for (category in topicList) {
                // The parent is passed only for layout parameters; the chip is attached later by
                // addView.
                val chip = inflater.inflate(R.layout.choice_chip, cgCategory, false) as Chip
                val activeBorderColor = ColorUtils.createColorStateList(
                    Color.parseColor(SCMUIUtils.getThemeColor()),
                    ColorUtils.getBackgroundColor(requireContext())
                )

                val inactiveBorderColor = ColorUtils.createColorStateList(
                    Color.parseColor(SCMUIUtils.getThemeColor()),
                    ColorUtils.getDividerColor(requireContext())
                )

                chip.setChipBackgroundColor(activeBorderColor)
                chip.setChipStrokeColor(inactiveBorderColor)

                chip.text = category.label
                chip.setRippleColor(
                    ColorStateList.valueOf(
                        SCMUIUtils.adjustAlpha(
                            Color.parseColor(SCMUIUtils.getThemeColor()),
                            0.2f
                        )
                    )
                )
                chip.tag = category
                // The checked state is set before the listener is attached, so the initial state
                // does not trigger the "All" logic.
                chip.isChecked = category.selected
                chip.setOnCheckedChangeListener(topicCheckedChangeListener)
                cgCategory?.addView(chip)
            }
        }
    }
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.rcvFilterPeriod?.layoutManager = layoutManager
        binding.rcvFilterPeriod?.addItemDecoration(
            SpaceItemDecorator(
                SCMUIUtils.getDimen(
                    R.dimen.margin_16dp
                )
            )
        )
        filterPeriodAdapter = ItemAdapter(filterPeriods, selectedPeriods, periodListener)
        binding.rcvFilterPeriod?.adapter = filterPeriodAdapter
    }

    companion object {

        /**
         * The same key is used for the fragment argument, the result intent extra and
         * createBundle.
         */
        private const val EXTRA_FILTER = "com.pelnelio.scm.FILTER"
        const val TAG_NAME = "MessageFilterFragment"
        /**
         * The incoming bundle is copied into a new one, so a null bundle still gives the fragment
         * non-null, empty arguments.
         */
        fun newInstance(bundle: Bundle?): MessageFilterFragment {
            val fragment = MessageFilterFragment()
            val tempBundle = Bundle()
            bundle?.let {
                tempBundle.putAll(bundle)
            }
            fragment.arguments = tempBundle
            return fragment
        }
        /**
         * Returns null when the intent is null or carries no filter.
         */
        fun getFilter(intent: Intent?): MessageFilter? {
            return intent?.getParcelableExtra(EXTRA_FILTER)
        }

        /**
         * A null filter gives an empty bundle, which parseArguments treats as no preselection.
         */
        fun createBundle(filter: MessageFilter?): Bundle {
            val bundle = Bundle()
            filter?.let {
                bundle.putParcelable(EXTRA_FILTER, it)
            }
            return bundle
        }

    }
}
