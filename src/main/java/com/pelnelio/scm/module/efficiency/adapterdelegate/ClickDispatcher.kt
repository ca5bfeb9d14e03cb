/*
 * Routes a click from many list rows, dialogs and fragments to one static handler function per
 * case, so a single View.OnClickListener type can be shared across screens. The creator picks an
 * integer kind and supplies two untyped objects. On each click, onClick casts those objects to the
 * types that kind expects and forwards them, with the clicked View as the last argument. The casts
 * run only at click time, so a kind paired with the wrong objects builds without error and fails
 * with ClassCastException on the first tap.
 */
package com.pelnelio.scm.module.efficiency.adapterdelegate

import android.view.View
import com.pelnelio.scm.application.base_network.baseParser.ErrorObserver
import com.pelnelio.scm.application.widget.text_input_layout.ItemContentView
import com.pelnelio.scm.module.common.model.mfa.GigyaAssertionData
import com.pelnelio.scm.module.efficiency.model.DREvent
import com.pelnelio.scm.module.efficiency.model.EfficiencyGoal
import com.pelnelio.scm.module.efficiency.model.EfficiencyItem
import com.pelnelio.scm.module.electric_vehicle.adapterdelegate.ChargingStationItemAdapterDelegate
import com.pelnelio.scm.module.guest_user.model.GuestUser
import com.pelnelio.scm.module.guest_user.view.GuestUserFragment
import com.pelnelio.scm.module.guest_user.view.adapterdelegates.GuestUserItemAdapterDelegate
import com.pelnelio.scm.module.guest_user.view.adapterdelegates.UserRoleItemAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillingAdapterDelegate
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeSmartHomeAdapterDelegate
import com.pelnelio.scm.module.maintenance_no_connection.view.NoConnectionDialogFragment
import com.pelnelio.scm.module.menu.model.MyMenuItem
import com.pelnelio.scm.module.menu.view.adapter_deligate.MenuListItemAdapterDelegate
import com.pelnelio.scm.module.message.view.ReplyBottomSheet
import com.pelnelio.scm.module.my_profile.view.MyProfileFragment
import com.pelnelio.scm.module.outage.view.OutageFragment
import com.pelnelio.scm.module.outage.view.adapterdelegates.OutageListAdapterDelegate
import com.pelnelio.scm.module.payment_method.adapter.PaymentMethodAdapter
import com.pelnelio.scm.module.payment_method.adapter.view_holder.ChoosePaymentMethodViewHolder
import com.pelnelio.scm.module.payment_method.model.PaymentMethodData
import com.pelnelio.scm.module.payment_method.view.BankDetailFragment
import com.pelnelio.scm.module.payment_method.view.CardDetailFragment
import com.pelnelio.scm.module.payment_method.view.ManagePaymentMethodFragment
import com.pelnelio.scm.module.payment_method.view.WalletPaymentMethodDetailFragment
import com.pelnelio.scm.module.payment_method.view.adapterdelegate.ExpiryItemAdapterDelegate
import com.pelnelio.scm.module.payment_method.view.adapterdelegate.PaymentMethodAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.ButtonAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.InputAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.MFAChannelAdapterDelegate
import com.pelnelio.scm.module.registration.adapter_delegates.MFANewAdapter
import com.pelnelio.scm.module.registration.model.RegistrationData
import com.pelnelio.scm.module.renewable_energy.views.EnrollRenewableEnergyFragment
import com.pelnelio.scm.module.renewable_energy.views.UnEnrollRenewableEnergyFragment
import com.pelnelio.scm.module.smart_home.model.DeviceData
import kotlin.jvm.internal.v_2

/**
 * Shared click listener; [kind] selects which handler receives [target] and [payload].
 */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val payload: Any) : View.OnClickListener {
    /**
     * Runs on every tap; it keeps no state, so the same instance can fire any number of times and
     * always makes the same call with the same three arguments.
     */
    override fun onClick(v: View) {
        // Each branch performs exactly one call. Most branches treat target as the listener,
        // fragment or view and payload as the item data, but kinds 5, 23, 24, 26 and 27 take their
        // data-like object from target instead, so check the branch before choosing which
        // constructor argument holds what.
        when (kind) {
            0 -> DREventItemAdapterDelegate.MyAdapterDelegateModule.onContainerClick(target as DREventItemAdapterDelegate.DREventClickListener, payload as DREvent, v)
            1 -> EfficiencyGoalItemAdapterDelegate.MyAdapterDelegateModule.onContainerClick(target as EfficiencyGoalItemAdapterDelegate.EfficiencyGoalListener, payload as EfficiencyGoal, v)
            2 -> EfficiencyItemAdapterDelegate.MyAdapterDelegateModule.handleItemClick(target as EfficiencyItemAdapterDelegate.EfficiencyItemClickListener, payload as EfficiencyItem, v)
            // The payload here is the ModuleData nested inside
            // ChargingStationItemAdapterDelegate.MyAdapterDelegateModule, not a plain model class.
            3 -> ChargingStationItemAdapterDelegate.MyAdapterDelegateModule.createClickListener(target as ChargingStationItemAdapterDelegate.ChargingStationListener, payload as ChargingStationItemAdapterDelegate.MyAdapterDelegateModule.ModuleData, v)
            4 -> {
                val guestUser = payload as GuestUser
                val fragment = target as GuestUserFragment
                // The handler takes the fragment and the guest user in the reverse of the cast
                // order above, fragment first.
                GuestUserFragment.onRevokeConfirmed(fragment, guestUser, v)
            }
            5 -> {
                // Reversed roles: target holds the row's ModuleData and payload holds the
                // GuestUserClickListener.
                val holder = target as GuestUserItemAdapterDelegate.MyAdapterDelegateModule.ModuleData
                GuestUserItemAdapterDelegate.MyAdapterDelegateModule.onIconClick(holder, payload as GuestUserItemAdapterDelegate.GuestUserClickListener, v)
            }
            6 -> {
                val holder = payload as UserRoleItemAdapterDelegate.MyAdapterDelegateModule.ModuleData
                UserRoleItemAdapterDelegate.MyAdapterDelegateModule.onRoleClick(target as UserRoleItemAdapterDelegate.UserRoleClickListener, holder, v)
            }
            7 -> {
                // The payload is cast to the HomeBillingAdapterDelegate.MyAdapterDelegateModule
                // type itself, not to a nested ModuleData as in the other adapter delegates.
                val holder = payload as HomeBillingAdapterDelegate.MyAdapterDelegateModule
                HomeBillingAdapterDelegate.MyAdapterDelegateModule.onBillingClick(target as HomeBillingAdapterDelegate.DashboardBillingCallback, holder, v)
            }
            8 -> {
                HomeSmartHomeAdapterDelegate.MyAdapterDelegateModule.onThermostatClick(target as HomeSmartHomeAdapterDelegate.ThermostatClickEvents, payload as DeviceData, v)
            }
            9 -> {
                // This view comes from the constructor and is a different object from v, the view
                // that was actually clicked; the handler receives both.
                val v2 = target as View
                val dialogFragment = payload as NoConnectionDialogFragment
                NoConnectionDialogFragment.onRetryClick(v2, dialogFragment, v)
            }
            10 -> {
                val myMenuItem = payload as MyMenuItem
                MenuListItemAdapterDelegate.MyAdapterDelegateModule.menuItemClick(target as MenuListItemAdapterDelegate.MenuItemClickListener, myMenuItem, v)
            }
            11 -> {
                val t = target as ReplyBottomSheet
                val listener = payload as ReplyBottomSheet.ReplyListener
                ReplyBottomSheet.onSendClicked(t, listener, v)
            }
            // For this kind the payload is a String, so the creator must pass the value the
            // handler needs as text.
            12 -> MyProfileFragment.confirmUserNameUpdate(target as MyProfileFragment, payload as String, v)
            // The star projection lets an ErrorObserver of any result type match here, because the
            // generic argument cannot be checked at runtime. Kind 14 uses the same shape for the
            // outage screen.
            13 -> MyProfileFragment.retryFailedRequest(target as MyProfileFragment, payload as ErrorObserver<*>, v)
            14 -> OutageFragment.retryFailedRequest(target as OutageFragment, payload as ErrorObserver<*>, v)
            15 -> {
                val ic = target as OutageListAdapterDelegate.OutageListItemClick
                val moduleData = payload as OutageListAdapterDelegate.MyAdapterDelegateModule.ModuleData
                OutageListAdapterDelegate.MyAdapterDelegateModule.dispatchItemClick(ic, moduleData, v)
            }
            16 -> {
                val pm = payload as PaymentMethodData
                // The handler sits on the view holder class, but the listener type it takes
                // belongs to PaymentMethodAdapter, so both classes must stay compatible for this
                // kind.
                ChoosePaymentMethodViewHolder.onPaymentMethodClick(target as PaymentMethodAdapter.PaymentMethodSelectedListener, pm, v)
            }
            17 -> {
                val fragment = target as BankDetailFragment
                BankDetailFragment.onSuccessDialogConfirmed(fragment, payload as PaymentMethodData, v)
            }
            18 -> {
                val fragment = target as CardDetailFragment
                CardDetailFragment.onAddSuccessConfirm(fragment, payload as PaymentMethodData, v)
            }
            19 -> {
                val paymentMethod = payload as PaymentMethodData
                ManagePaymentMethodFragment.onConfirmRemovePaymentMethod(target as ManagePaymentMethodFragment, paymentMethod, v)
            }
            20 -> {
                val fragment = target as WalletPaymentMethodDetailFragment
                WalletPaymentMethodDetailFragment.onWalletSaveClicked(fragment, payload as PaymentMethodData, v)
            }
            21 -> {
                val listener = target as ExpiryItemAdapterDelegate.ExpiryItemListener
                val moduleData = payload as ExpiryItemAdapterDelegate.MyAdapterDelegateModule.ModuleData
                ExpiryItemAdapterDelegate.MyAdapterDelegateModule.onExpiryItemClick(listener, moduleData, v)
            }
            22 -> {
                val listener = target as PaymentMethodAdapterDelegate.PaymentMethodSelectionListener
                val paymentMethod = payload as PaymentMethodData
                PaymentMethodAdapterDelegate.MyAdapterDelegateModule.notifyProfileSelected(listener, paymentMethod, v)
            }
            23 -> {
                // Reversed roles compared with kind 22: the payment method data comes from target
                // and the PaymentMethodListener from payload.
                val paymentMethod = target as PaymentMethodData
                val listener = payload as PaymentMethodAdapterDelegate.PaymentMethodListener
                PaymentMethodAdapterDelegate.MyAdapterDelegateModule.showPaymentMenu(paymentMethod, listener, v)
            }
            24 -> {
                val moduleData = target as ButtonAdapterDelegate.MyAdapterDelegateModule.ModuleData
                // RegistrationData is passed in the position the other branches give to a
                // listener. In kind 25 the same type comes from target instead of payload.
                val listener = payload as RegistrationData
                ButtonAdapterDelegate.MyAdapterDelegateModule.onButtonClick(moduleData, listener, v)
            }
            25 -> {
                val listener = target as RegistrationData
                val itemContentView = payload as ItemContentView
                InputAdapterDelegate.MyAdapterDelegateModule.showHelpDialog(listener, itemContentView, v)
            }
            26 -> {
                // Kinds 26 and 27 both take GigyaAssertionData from payload. The first object
                // comes from target and differs between them: row ModuleData here, the
                // MFANewAdapter instance in kind 27.
                val item = target as MFAChannelAdapterDelegate.MyAdapterDelegateModule.ModuleData
                val listener = payload as GigyaAssertionData
                MFAChannelAdapterDelegate.MyAdapterDelegateModule.notifyButtonClick(item, listener, v)
            }
            27 -> {
                val item = target as MFANewAdapter
                val listener = payload as GigyaAssertionData
                MFANewAdapter.onButtonClicked(item, listener, v)
            }
            28 -> {
                val fragment = target as EnrollRenewableEnergyFragment
                // The payload has type v_2, and it is handed to the submit handler unchanged
                // together with the fragment and the clicked view.
                val confirm = payload as v_2
                EnrollRenewableEnergyFragment.onSubmitClicked(fragment, confirm, v)
            }
            else -> {
                // Every kind other than 0 to 28, including negative values, lands here, so a
                // mistyped kind raises a ClassCastException in this branch instead of being
                // ignored.
                val dialogFragment = target as v_2
                val msg = payload as UnEnrollRenewableEnergyFragment
                UnEnrollRenewableEnergyFragment.onConfirmClick(dialogFragment, msg, v)
            }
        }
    }
}
