/*
 * Renders the paperless-billing switch row of a home dashboard list and runs a confirmation flow
 * when the user flips the switch. The delegate claims list items that are ModuleData and inflates
 * each row through one lazily created module. On bind it hands the row, the item and the host's
 * OnPaperlessChangeClick to that module. The module sets the switch from accountOverview.paperLess
 * while its listener is detached, then attaches the item's listener, which opens an enroll or
 * unenroll dialog. Confirming reports the new state through the callback, and cancelling flips the
 * switch back.
 */
package com.pelnelio.scm.module.home.view.adapterdeligates

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegate
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModule
import com.pelnelio.scm.application.utils.adapter_delegate.AdapterDelegateModuleItem
import com.pelnelio.scm.application.utils.adapter_delegate.BasicViewHolder
import com.pelnelio.scm.module.switch_account.model.AccountOverview

/**
 * The callback may be null; the dialog flow still runs, but a confirmed choice is then reported to
 * nothing.
 */
class HomeClutterAdapterDelegate(private val paperlessChangeClick: OnPaperlessChangeClick?) :
    AdapterDelegate<List<AdapterDelegateModuleItem?>>() {
    /**
     * Created on first use and shared by every view holder this delegate creates, so its view
     * fields point at whichever row was bound last.
     */
    private val module by lazy {
        MyAdapterDelegateModule()
    }

    override fun isForViewType(items: List<AdapterDelegateModuleItem?>, position: Int): Boolean {
        return items[position] is MyAdapterDelegateModule.ModuleData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The row is inflated without attaching it to parent, because RecyclerView adds the row
        // itself.
        return ModuleViewHolder(module.init(layoutInflater, parent), module)
    }

    /**
     * Payloads are ignored, so every bind redoes the full setup; the casts assume isForViewType
     * already matched this position.
     */
    override fun onBindViewHolder(
        items: List<AdapterDelegateModuleItem?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ModuleViewHolder).bindData(
            items[position] as MyAdapterDelegateModule.ModuleData,
            paperlessChangeClick
        )
    }

    /**
     * Runs the module cleanup each time a row leaves the window, not only when it is recycled.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ModuleViewHolder).cleanUpUI()
    }


    class ModuleViewHolder(itemView: View, private val module: MyAdapterDelegateModule) :
        BasicViewHolder(itemView, module) {

        fun bindData(data: MyAdapterDelegateModule.ModuleData, paperlessChangeClick: OnPaperlessChangeClick?) {
            module.bindData(itemView, data, paperlessChangeClick)
        }

        fun cleanUpUI() {
            module.cleanUp()
        }
    }

    class MyAdapterDelegateModule : AdapterDelegateModule() {

        var btnSwitchClutter: SwitchCompat? = null
        var txtPaperLessBillStatus: TextView? = null
        override fun init(layoutInflater: LayoutInflater, group: ViewGroup?): View {
            return layoutInflater.inflate(
                R.layout.dashboard_clutter_cell_item,
                group,
                false
            )
        }

        /**
         * Looked up again on every bind because the shared module must point at the row currently
         * being bound.
         */
        private fun bindViews(view: View) {
            btnSwitchClutter = view.findViewById(R.id.btnSwitchClutter)
            txtPaperLessBillStatus = view.findViewById(R.id.txtPaperLessBillStatus)
        }

        /**
         * Read once when the module is built, not on each bind.
         */
        val paperLessMLText: String =
            Utility.getLabelText(R.string.ML_SETTING_Lbl_Paperless_Bill)

        /**
         * The same label is used for both states, so the switch text reads the same whether it is
         * on or off.
         */
        private fun setAccessibilityText() {
            btnSwitchClutter?.textOn = paperLessMLText
            btnSwitchClutter?.textOff = paperLessMLText
        }

        fun bindData(
            itemView: View,
            data: ModuleData,
            paperlessChangeClick: OnPaperlessChangeClick?
        ) {
            bindViews(itemView)
            data.also {
                it.paperlessChangeClick = paperlessChangeClick
                // Detach first: setting isChecked with the listener attached would fire it and
                // open a confirmation dialog for a state that came from the model, not from the
                // user.
                btnSwitchClutter?.setOnCheckedChangeListener(null)
                btnSwitchClutter?.isChecked = it.accountOverview.paperLess
                btnSwitchClutter?.setOnCheckedChangeListener(it.onCheckedChangeListener)
                txtPaperLessBillStatus?.text = Utility.getResourceString(
                    R.string.turn_on_paperless_bill
                )
                setAccessibilityText()
            }

        }

        override fun cleanUp() {

        }

        data class ModuleData(
            var data: String,
            var accountOverview: AccountOverview,
            var activity: Activity
        ) : AdapterDelegateModuleItem {
            /**
             * Declared in the body, so it is left out of the data class equals, hashCode and copy;
             * each bind overwrites it.
             */
            var paperlessChangeClick: OnPaperlessChangeClick? = null
            /**
             * One listener instance per item, so the dialog handlers can re-attach the same
             * listener that togglePaperlessBilling detached.
             */
            val onCheckedChangeListener =
                CompoundButton.OnCheckedChangeListener { button, changedState ->
                    Utility.announceForAccessibility(
                        button,
                        Utility.getLabelText(R.string.ML_SETTING_Lbl_Paperless_Bill)
                    )
                    togglePaperlessBilling(button as SwitchCompat)
                }

            // The switch listener stays detached while the confirmation dialog is shown;
            // each dialog button re-attaches it.
            private fun togglePaperlessBilling(p: SwitchCompat) {

                p.setOnCheckedChangeListener(null)
                // paperLess still holds the state from before the flip, so true means the user
                // just turned the switch off. For example, with paperLess true the switch is now
                // unchecked, and Cancel toggles it back to checked.
                if (accountOverview.paperLess) {
                    val title = Utility.getLabelText(R.string.ML_PaperlessUnEnrollConfirmationTitle)

                    SCMAlertDialog.showDialog(
                        title,
                        activity,
                        Utility.getLabelText(
                            R.string.ML_PaperlessUnEnrollConfirmationTitle
                        ),
                        false,
                        Utility.getLabelText(R.string.ML_UnEnroll),
                        { view -> handleConfirmUnenroll(this, p, view) },
                        Utility.getLabelText(R.string.ML_OTP_Btn_Cancel),
                        { view -> handleCancelUnenroll(this, p, view) }
                    )
                } else {
                    // Puts the default service address email into the {EMAIL} placeholder,
                    // matching case-sensitively; with no address or email the placeholder becomes
                    // empty.
                    val title = Utility.getLabelText(R.string.ML_Overview_EBILL_DETAIL).replace(
                        "{EMAIL}",
                        Utility.getDefaultServiceAddress()?.email ?: "",
                        false
                    )

                    SCMAlertDialog.showDialog(
                        title,
                        activity,
                        Utility.getLabelText(
                            R.string.ML_PaperlessEnrollConfirmationTitle
                        ),
                        false,
                        Utility.getLabelText(R.string.ML_Enroll_Budget_Billing),
                        { view -> handleConfirmEnroll(this, p, view) },
                        Utility.getLabelText(R.string.ML_OTP_Btn_Cancel),
                        { view -> handleCancelEnroll(this, p, view) }
                    )
                }
            }

            /**
             * Each handler re-attaches the listener last, after any toggle, so reverting the
             * switch does not reopen the dialog.
             */
            companion object {
                private fun handleConfirmUnenroll(data: ModuleData, btnSwitchClutter: SwitchCompat, view: View) {
                    // Reports false, the state the user asked for; the switch already shows it
                    // from the user's flip.
                    data.paperlessChangeClick?.onPaperlessChange(false)
                    btnSwitchClutter.setOnCheckedChangeListener(data.onCheckedChangeListener)
                }

                private fun handleCancelUnenroll(data: ModuleData, btnSwitchClutter: SwitchCompat, view: View) {
                    // Undoes the user's flip while the listener is still detached, so no new
                    // dialog opens.
                    btnSwitchClutter.toggle()
                    btnSwitchClutter.setOnCheckedChangeListener(data.onCheckedChangeListener)
                }

                private fun handleConfirmEnroll(data: ModuleData, btnSwitchClutter: SwitchCompat, view: View) {
                    data.paperlessChangeClick?.onPaperlessChange(true)
                    btnSwitchClutter.setOnCheckedChangeListener(data.onCheckedChangeListener)
                }

                private fun handleCancelEnroll(data: ModuleData, btnSwitchClutter: SwitchCompat, view: View) {
                    btnSwitchClutter.toggle()
                    btnSwitchClutter.setOnCheckedChangeListener(data.onCheckedChangeListener)
                }
            }
        }

    }

    /**
     * Receives the confirmed paperless state: true after enrolling, false after unenrolling.
     */
    interface OnPaperlessChangeClick {
        fun onPaperlessChange(paperless: Boolean)
    }
}
