/*
 * Builds a dynamic-form row with a title and a column of radio options taken from a
 * RegistrationData's child entries, keeping single selection by hand instead of with a RadioGroup.
 * The delegate claims positions holding its ModuleData and inflates the group cell through one
 * lazily created module shared by all its holders. On each bind the module looks up the title and
 * placeholder, then rebuilds every option view. Checking an option unchecks the others, stores the
 * choice on the parent data with setSavedResponse, and reports the parent through the
 * OnRadioGroupSelectionChanged carried in ModuleData. Help icons call the optional InfoCallback.
 */
package com.pelnelio.scm.module.registration.adapter_delegates

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.utils.removeForegroundRipple
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.application.widget.IconTextView
import com.pelnelio.scm.module.registration.model.RegistrationData

class RadioGroupAdapterDelegate :
    AdapterDelegate<List<AdapterDelegateModuleItem>>() {

    /**
     * One instance is shared by every holder, so its widget fields always refer to the most
     * recently bound row.
     */
    private val moduleDelegate by lazy { MyAdapterDelegateModule() }

    override fun isForViewType(items: List<AdapterDelegateModuleItem>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    private fun getModule(): MyAdapterDelegateModule {
        return moduleDelegate
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ModuleViewHolder(
            getModule().init(LayoutInflater.from(parent.context), parent),
            getModule()
        )
    }

    /**
     * Payloads are ignored, so any update rebuilds all options. The casts throw if isForViewType
     * did not match this position.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ModuleViewHolder).bindData(items[position] as MyAdapterDelegateModule.ModuleData)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }

    /**
     * Called with no arguments from any option's help icon, so the receiver cannot tell which
     * option was tapped.
     */
    interface InfoCallback {
        fun onInfoCallback()
    }

    /**
     * Receives the parent RegistrationData after every checked-state change of an option,
     * including unchecks.
     */
    fun interface OnRadioGroupSelectionChanged {
        fun onRadioGroupSelectionChanged(data: RegistrationData)
    }


    class ModuleViewHolder(
        itemView: View,
        private val module: MyAdapterDelegateModule
    ) : BasicViewHolder(itemView, module) {
        fun bindData(data: MyAdapterDelegateModule.ModuleData) {
            module.bindData(itemView, data)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {
        private var inflatedView: View? = null
        private var txtGroupTitle: TextView? = null
        private var llRadioPlaceholder: LinearLayout? = null
        private fun setListenerOnWidgets() {

        }

        /**
         * Runs on every bind and drops the previous option views, so options and their listeners
         * are rebuilt from the data each time.
         */
        private fun updateUI(data: ModuleData) {
            val mData = data.data
            val context = inflatedView?.context
            txtGroupTitle?.text = mData.label

            // The title text is set, but the title view is hidden on each bind.
            txtGroupTitle?.makeGone()

            val selectedResponse = mData.savedResponse
            llRadioPlaceholder?.removeAllViews()

//            Applying RadioGroup data parsing
            mData.childRegistrationData?.let {
                // Without a child list nothing is added and the placeholder stays empty. Buttons
                // are collected here so each change listener can reach its siblings in this group.
                val groupButtons = mutableListOf<RadioButton>()
                for (i in it.indices) {
                    val registre = it[i];
                    // Inflated with no parent, so the item root gets default LinearLayout params
                    // from addView rather than its XML layout params.
                    val rlGroupItem = LayoutInflater.from(inflatedView?.context).inflate(
                        R.layout.cell_dynamic_form_radio_group_item,
                        null
                    )
                    val rbOptionItem: RadioButton = rlGroupItem.findViewById(R.id.rbOptionItem)
                    val tvOptionItemText: TextView = rlGroupItem.findViewById(R.id.tvOptionItemText)
                    val icInfo: IconTextView = rlGroupItem.findViewById(R.id.icInfo)

                    // Option labels are parsed as HTML and may carry links, which
                    // LinkMovementMethod makes tappable.
                    val htmlString = Utility.fromHtml(registre.label)

                    tvOptionItemText.text = htmlString
                    tvOptionItemText.movementMethod = LinkMovementMethod.getInstance();
                    groupButtons.add(rbOptionItem)

                    // The button id is the option's index, so the ids 0, 1, 2 repeat in every
                    // group row.
                    rbOptionItem.id = i
                    llRadioPlaceholder?.addView(rlGroupItem)
                    // Ids are compared ignoring case. This runs before the change listener is
                    // attached, so restoring a saved choice neither fires the callback nor
                    // unchecks others. If several children match, each one is checked.
                    if (selectedResponse.id.equals(registre.id, true)) {
                        rbOptionItem.isChecked = true
                    }
                    // The tag lets handleOptionChecked read which child changed.
                    rbOptionItem.tag = registre
                    // A disabled TextView does not deliver clicks, so disabled rows cannot be
                    // selected by tapping either the button or the label.
                    rbOptionItem.isEnabled = !mData.isDisabled
                    tvOptionItemText.isEnabled = !mData.isDisabled
                    // Tapping the label only checks its button; tapping an already checked option
                    // never unchecks it.
                    tvOptionItemText.setOnClickListener {
                        selectButton(rbOptionItem, it)
                    }
                    // The help icon is only ever made visible; for options without help it keeps
                    // the item layout's visibility.
                    if (registre.showHelpIcon) {
                        icInfo.makeVisible()
                        icInfo.setOnClickListener {
                            showInfo(data, it)
                        }
                    }
                    tvOptionItemText.removeForegroundRipple()
                    // Unchecking a sibling fires that sibling's listener with isChecked false.
                    // Example: with option 0 checked, checking option 2 first unchecks 0, which
                    // calls back with the old saved response still in place and saves nothing. It
                    // then saves option 2 and calls back again, so one tap produces two callbacks.
                    rbOptionItem.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) {
                            groupButtons.forEach { other ->
                                if (other !== buttonView && other.isChecked) {
                                    other.isChecked = false
                                }
                            }
                        }
                        handleOptionChecked(mData, data, buttonView, isChecked)
                    }
                }
            }
        }

        companion object {

            /**
             * Saves the tagged child's id and label only on a check, but notifies on both check
             * and uncheck.
             */
            private fun handleOptionChecked(
                mData: RegistrationData,
                data: ModuleData,
                buttonView: CompoundButton,
                isChecked: Boolean
            ) {
                val selectedRegistration = buttonView.tag as RegistrationData
                if (isChecked) {
                    mData.setSavedResponse(selectedRegistration.id, selectedRegistration.label)
                }
                val onSelectionChange = data.onRadioGroupSelectionChanged
                onSelectionChange.onRadioGroupSelectionChanged(data.data)
            }

            /**
             * Does nothing when no infoCallback was supplied.
             */
            private fun showInfo(data: ModuleData, it: View?) {
                if (data.infoCallback != null) {
                    data.infoCallback!!.onInfoCallback()
                }
            }

            private fun selectButton(rbOptionItem: RadioButton, it: View?) {
                if (!rbOptionItem.isChecked) {
                    rbOptionItem.isChecked = true
                }
            }
        }

        /**
         * Overwrites the shared fields with this row's widgets, so updateUI must run after it, as
         * bindData does.
         */
        private fun bindViews(itemView: View?) {
            inflatedView = itemView
            txtGroupTitle = inflatedView?.findViewById(R.id.txtGroupTitle)
            llRadioPlaceholder = inflatedView?.findViewById(R.id.llRadioPlaceholder)
        }

        fun bindData(itemView: View, data: ModuleData) {
            bindViews(itemView)
            updateUI(data)
        }

        override fun init(layoutInflater: LayoutInflater, container: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.cell_dynamic_form_radio_group, container, false)
        }

        override fun cleanUp() {

        }

        /**
         * infoCallback defaults to null, in which case help icon taps do nothing.
         */
        data class ModuleData(
            var data: RegistrationData,
            var onRadioGroupSelectionChanged: OnRadioGroupSelectionChanged,
            var infoCallback: InfoCallback? = null
        ) : AdapterDelegateModuleItem
    }
}
