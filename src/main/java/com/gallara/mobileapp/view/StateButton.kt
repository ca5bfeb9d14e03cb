package com.gallara.mobileapp.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.gallara.mobileapp.databinding.ButtonStateBinding
import com.gallara.mobileapp.model.ServiceModel
import com.gallara.mobileapp.model.StateModel

/**
 * One choice of the state selector grid: a state by name, or a service as "Electric" or "Gas".
 * toggle() flips its selected look.
 */
class StateButton(context: Context) : FrameLayout(context) {

    private val binding = ButtonStateBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStateSelection(state: StateModel) {
        binding.tvState.text = state.name
    }

    fun setServiceSelection(service: ServiceModel) {
        binding.tvState.text =
            if (service.type == ServiceModel.TYPE_GAS) ServiceModel.GAS else ServiceModel.ELECTRIC
    }

    fun toggle() {
        isSelected = !isSelected
    }
}
