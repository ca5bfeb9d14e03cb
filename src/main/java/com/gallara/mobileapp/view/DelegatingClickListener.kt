/*
 * Routes one View.OnClickListener to one of several static click handlers, chosen by an integer
 * code fixed at construction. Each handler gets the three stored arguments, cast to the types it
 * expects, plus the clicked view. This lets a single listener class serve fragments, view holders,
 * dialogs and popups. The caller must pass objects whose runtime types match the chosen code,
 * because a mismatch throws ClassCastException only when the click happens, not when the listener
 * is built.
 */
package com.gallara.mobileapp.view

import android.app.Activity
import android.view.View
import com.gallara.mobileapp.model.ServiceModel
import com.gallara.mobileapp.model.StateModel
import com.pelnelio.scm.application.chooser.OptionItem
import com.pelnelio.scm.application.chooser.OptionItemViewHolder
import com.pelnelio.scm.application.chooser.SingleChoiceItemSelectionListener
import com.pelnelio.scm.application.data.database.entities.ServiceAddress
import com.pelnelio.scm.application.utils.SCMAlertDialog
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeSmartHomeAdapterDelegate
import com.pelnelio.scm.module.message.view.TextOnlyNotificationPopup
import com.pelnelio.scm.module.my_profile.view.WaysToSaveFragment
import com.pelnelio.scm.module.smart_home.model.DeviceData
import com.pelnelio.scm.module.switch_account.listener.ServiceAddressListener
import com.pelnelio.scm.module.switch_account.view.ServiceAccountListAdapter
import java.util.HashMap
import kotlin.jvm.internal.v_2

class DelegatingClickListener(
    @JvmField val receiver: Any,
    @JvmField val firstArg: Any,
    @JvmField val secondArg: Any,
    @JvmField val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Codes 0 to 6 select a named handler. Any other value, including a negative one, falls
        // through to the switch-account confirmation, so its arguments are cast as that case.
        when(actionType) {
            0 -> StateSelectorFragment.onServiceClicked(receiver as StateSelectorFragment, firstArg as ServiceModel, secondArg as StateButton, view)
            1 -> StateSelectorFragment.onStateClicked(receiver as StateSelectorFragment, firstArg as StateModel, secondArg as StateButton, view)
            2 -> OptionItemViewHolder.onItemClick(receiver as OptionItemViewHolder, firstArg as SingleChoiceItemSelectionListener, secondArg as OptionItem, view)
            // For code 3 the receiver is a map rather than the object that handles the click, and
            // the third argument must be an Activity.
            3 -> SCMAlertDialog.Companion.handleLogoutClick(receiver as HashMap<String, Any>, firstArg as HashMap<String, Any>, secondArg as Activity, view)
            4 -> HomeSmartHomeAdapterDelegate.MyAdapterDelegateModule.onRoomTypeClick(receiver as HomeSmartHomeAdapterDelegate.MyAdapterDelegateModule, firstArg as View, secondArg as DeviceData, view)
            5 -> TextOnlyNotificationPopup.onCtaButtonClick(receiver as String, firstArg as TextOnlyNotificationPopup, secondArg as String, view)
            6 -> WaysToSaveFragment.onUnEnrollReasonClick(receiver as WaysToSaveFragment, firstArg as v_2, secondArg as v_2, view)
            else -> ServiceAccountListAdapter.MyViewHolder.confirmSwitchAccountClick(receiver as ServiceAccountListAdapter.MyViewHolder, firstArg as ServiceAddressListener, secondArg as ServiceAddress, view)
        }
    }
}
