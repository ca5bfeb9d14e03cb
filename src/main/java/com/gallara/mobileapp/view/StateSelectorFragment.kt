/*
 * Shows a two-column grid where the user picks a state and then, when that state offers several
 * services, one of those services, and reports the pair to the host through
 * OnStateSelectedListener. newInstance packs the two selector configs, the state list and an
 * optional preselected state into arguments, and onCreate reads them back. onResume chooses the
 * mode and calls buildSelectorMode, which rebuilds the whole grid on every call. The fields
 * stateModel, serviceModel, isServiceMode and views carry the selection between these rebuilds,
 * and hideServiceViews and clearStateModel let the host step back to the state grid.
 */
package com.gallara.mobileapp.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.lifecycle.viewmodel.CreationExtras
import com.gallara.mobileapp.databinding.FragmentStateselectorBinding
import com.gallara.mobileapp.model.OnboardingServiceSelector
import com.gallara.mobileapp.model.OnboardingStateSelector
import com.gallara.mobileapp.model.ServiceModel
import com.gallara.mobileapp.model.StateModel
import com.gallara.mobileapp.view.base.BaseFragment
import kotlin.math.ceil

class StateSelectorFragment: BaseFragment() {

    companion object {
        /**
         * Also serves as the argument key for the state selector config.
         */
        const val name = "regionselectorfragment"
        const val serviceSelectorName = "serviceselector"
        const val statesConfigName = "statesconfig"
        const val selectedState = "selectedstate"

        @JvmStatic
        fun newInstance(
            stateSelectorConfig: OnboardingStateSelector,
            stateList: ArrayList<StateModel>,
            serviceSelectorConfig: OnboardingServiceSelector,
            selectedState: StateModel?
        ): StateSelectorFragment = StateSelectorFragment().apply {
            arguments = Bundle().apply {
                putSerializable(name, stateSelectorConfig)
                putParcelableArrayList(statesConfigName, stateList)
                putSerializable(serviceSelectorName, serviceSelectorConfig)
                // this@Companion picks the key constant rather than the parameter of the same
                // name; a null selectedState is stored as a null entry.
                putParcelable(this@Companion.selectedState, selectedState)
            }
        }
    }

    private lateinit var binding: FragmentStateselectorBinding
    /**
     * A non-null value at onResume sends the fragment straight to service mode.
     */
    var stateModel: StateModel? = null
    var isServiceMode: Boolean = false
    private lateinit var stateSelectorConfig: OnboardingStateSelector
    private lateinit var serviceSelectorConfig: OnboardingServiceSelector
    private lateinit var serviceList: List<ServiceModel>
    private var serviceModel: ServiceModel? = null
    private lateinit var stateList: List<StateModel>
    /**
     * Holds only the buttons of the latest build and is replaced on each rebuild, so
     * dimSiblingViews never touches buttons that were removed.
     */
    private var views: MutableList<StateButton>? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun injectDependencies() {
        appComponent.inject(this)
    }

    /**
     * Set only in onAttach, so the host context must implement the listener; otherwise the first
     * read throws UninitializedPropertyAccessException.
     */
    internal lateinit var callback: OnStateSelectedListener

    interface OnStateSelectedListener {
        fun onStateSelected(stateModel: StateModel?, serviceModel: ServiceModel?)
        fun onLayoutComplete()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnStateSelectedListener) {
            callback = context
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        callback.onLayoutComplete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These casts expect the arguments written by newInstance and throw if any entry is
        // missing.
        stateSelectorConfig = arguments?.getSerializable(name) as OnboardingStateSelector
        serviceSelectorConfig = arguments?.getSerializable(serviceSelectorName) as OnboardingServiceSelector
        stateList = arguments?.getParcelableArrayList<StateModel>(statesConfigName) as List<StateModel>
        stateModel = arguments?.getParcelable(selectedState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStateselectorBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // edge case. If fragment is being reattached, just move to service
        // mode without selecting another state
        if (stateModel != null) {
            isServiceMode = true
        }
        buildSelectorMode()
    }

    private fun buildSelectorMode() {
        // The header title follows the mode, so it changes on every switch between grids.
        binding.txtHeader.text = if (isServiceMode) serviceSelectorConfig.title else stateSelectorConfig.title
        views = ArrayList()

        // buildSelectorMode runs again on each mode switch and on each resume, so old buttons are
        // cleared before new ones are added.
        if (binding.layoutStates.childCount > 0) {
            binding.layoutStates.removeAllViews()
        }

        binding.layoutStates.columnCount = 2
        // The row count comes from the state list even in service mode, so 5 states give ceil(2.5)
        // = 3 rows.
        binding.layoutStates.rowCount = ceil(stateList.size.toDouble() / 2).toInt()

        if (isServiceMode) {
            // stateModel is non-null here because service mode is only entered from onResume's
            // null check or from a state click.
            serviceList = stateModel!!.services
            for (serviceBtnModel in serviceList) {
                // Unavailable services get no button at all, and unavailable states are skipped
                // the same way below.
                if (serviceBtnModel.isAvailable) {
                    val button = StateButton(context!!)
                    val params = GridLayout.LayoutParams()
                    params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
                    params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.CENTER, 1f)
                    // Width 0 with FILL and weight 1 makes the two columns share the row width
                    // equally.
                    params.width = 0
                    button.layoutParams = params
                    button.setServiceSelection(serviceBtnModel)
                    // Picking a service reports the selection at once, with no separate confirm
                    // step.
                    button.setOnClickListener {
                        serviceModel = serviceBtnModel
                        button.toggle()
                        setSelection()
                    }
                    views?.add(button)
                    binding.layoutStates.addView(button)
                }
            }
        } else {
            for (displayState in stateList) {
                if (displayState.isAvailable) {
                    val button = StateButton(context!!)
                    val params = GridLayout.LayoutParams()
                    params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
                    params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, GridLayout.CENTER, 1f)
                    params.width = 0
                    button.layoutParams = params
                    button.setStateSelection(displayState)
                    // dimSiblingViews reads this tag back to find the selected state; service
                    // buttons get no tag.
                    button.tag = displayState
                    button.setOnClickListener {
                        stateModel = displayState
                        // a state with several services needs a second choice
                        if (displayState.services.size > 1) {
                            showServiceViews()
                            serviceList = stateModel!!.services
                        } else {
                            // This branch expects exactly one service, since index 0 throws on an
                            // empty list.
                            serviceModel = displayState.services[0]
                            button.toggle()
                            // Buttons for other states drop to half opacity, while the chosen one
                            // keeps full opacity.
                            dimSiblingViews()
                            setSelection()
                        }
                    }
                    views?.add(button)
                    binding.layoutStates.addView(button)
                }
            }
        }
    }

    private fun showServiceViews() {
        isServiceMode = true
        buildSelectorMode()
    }

    /**
     * stateModel stays set, so a later onResume returns to service mode unless clearStateModel
     * runs first.
     */
    fun hideServiceViews() {
        isServiceMode = false
        buildSelectorMode()
    }

    /**
     * Does not rebuild the grid; the state grid appears on the next onResume or rebuild.
     */
    fun clearStateModel() {
        stateModel = null
        isServiceMode = false
    }

    private fun dimSiblingViews() {
        if (views == null) {
            return
        }

        for (view in views!!) {
            // Compares states with equals, so any state equal to the selected one keeps full
            // opacity.
            if (view.tag as StateModel != stateModel!!) {
                view.alpha = 0.5f
            }
        }
    }

    private fun setSelection() {
        // Either value can be null, and serviceModel may still hold a service chosen earlier.
        callback.onStateSelected(stateModel, serviceModel)
    }

    override fun hideLogo() {
        binding.imgDomLogo.visibility = View.GONE
    }
}
