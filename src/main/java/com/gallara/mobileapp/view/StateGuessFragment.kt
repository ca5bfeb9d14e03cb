/*
 * Shows a guessed state to the user during onboarding and reports the answer to the host activity
 * through OnStateGuessListener. newInstance packs the text config and the suggested state into the
 * arguments, and onCreate reads them back. onAttach takes the host as the callback, and
 * onActivityCreated then signals onLayoutComplete. The positive button and the state tile act
 * alike: they ask for a service choice when the state has more than one service, and otherwise
 * accept the state.
 */
package com.gallara.mobileapp.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallara.mobileapp.R
import com.gallara.mobileapp.databinding.FragmentStateguessBinding
import com.gallara.mobileapp.model.OnboardingStateGuess
import com.gallara.mobileapp.model.StateModel
import com.gallara.mobileapp.view.base.BaseFragment

class StateGuessFragment: BaseFragment() {
    companion object {
        const val name: String = "stateguessfragment"

        const val suggestedState = "suggestedState"

        @JvmStatic
        fun newInstance(stateGuessConfig: OnboardingStateGuess, stateModel: StateModel?) = StateGuessFragment().apply {
            arguments = Bundle().apply {
                this.putSerializable(name, stateGuessConfig)
                this.putParcelable(suggestedState, stateModel)
            }
        }
    }

    private lateinit var binding: FragmentStateguessBinding
    lateinit var callback: OnStateGuessListener
    private lateinit var stateGuessConfig: OnboardingStateGuess
    lateinit var stateModel: StateModel

    override fun injectDependencies() {
        appComponent.inject(this)
    }

    /**
     * Runs after onViewCreated, so the host is told the layout is done only once the texts and
     * image are set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        callback.onLayoutComplete()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the listener, since every later use of the lateinit callback
        // assumes it is set.
        if( context is OnStateGuessListener ) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both casts are non-null, so creating this fragment without newInstance arguments, or
        // with a null stateModel, throws here.
        stateGuessConfig = arguments?.getSerializable(name) as OnboardingStateGuess
        stateModel = arguments?.getParcelable(suggestedState) as StateModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStateguessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNegative.setOnClickListener {
            callback.onUserDeclineState()
        }
        binding.btnPositive.setOnClickListener {
            // For example, two services lead to onHasServicesOptions, while one or zero services
            // go straight to onUserAcceptedState.
            if(stateModel.services.size > 1) {
                callback.onHasServicesOptions(stateModel)
            } else {
                callback.onUserAcceptedState(stateModel)
            }
        }

        // For example, "West Virginia" becomes "West\nVirginia", so each word sits on its own line
        // in the header and the name label.
        val formattedStateName = stateModel.name.replace(" ", "\n")
        binding.txtHeader.text = "${stateGuessConfig.titleLine1} $formattedStateName.  ${stateGuessConfig.titleLine2}"
        binding.btnNegative.text = stateGuessConfig.noCtaTitle
        binding.btnPositive.text = stateGuessConfig.yesCtaTitle
        binding.imgState.setImageDrawable(resources.getDrawable(getStateDrawable(), context?.theme))
        binding.txtStateName.text = formattedStateName

        binding.layoutStateSelection.setOnClickListener {
            if(stateModel.services.size > 1) {
                callback.onHasServicesOptions(stateModel)
            } else {
                callback.onUserAcceptedState(stateModel)
            }
        }
    }

    override fun hideLogo() {
        binding.imgDomLogo.visibility = View.GONE
    }

    /**
     * Maps the two-letter state id to its image, and any id not listed throws, which stops
     * onViewCreated.
     */
    private fun getStateDrawable(): Int {
        return when (stateModel.id) {
            "ID" -> R.drawable.id
            "NC" -> R.drawable.nc
            "OH" -> R.drawable.oh
            "SC" -> R.drawable.sc
            "UT" -> R.drawable.ut
            "VA" -> R.drawable.va
            "WV" -> R.drawable.wv
            "WY" -> R.drawable.wy
            else -> throw IllegalArgumentException("State Guess: Could not match a state drawable")
        }
    }

    /**
     * OnStateGuessListener defines the callbacks expected from the hosting activity
     */
    interface OnStateGuessListener {
        fun onLayoutComplete()
        fun onHasServicesOptions(state: StateModel?)
        fun onUserDeclineState()
        fun onUserAcceptedState(state: StateModel?)
    }
}
