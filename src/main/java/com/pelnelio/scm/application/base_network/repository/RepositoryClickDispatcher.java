/*
 * Routes view clicks to one of many static handlers across billing, registration, outage,
 * messaging and other screens, picked by an integer route id fixed at construction. One listener
 * class thus serves every route: the caller chooses the handler by the number it passes, and the
 * clicked view is forwarded unchanged to that handler.
 */
package com.pelnelio.scm.application.base_network.repository;

import android.view.View;

import com.pelnelio.scm.module.billing.view.adapterdeligates.CurrentBillAdapterDelegate;
import com.pelnelio.scm.module.billing.view.adapterdeligates.LastMonthComparisionAdapterDelegate;
import com.pelnelio.scm.module.billing.view.care_lira.PreLoginCareFragment;
import com.pelnelio.scm.module.billing.view.care_lira.PreLoginLiraFragment;
import com.pelnelio.scm.module.billing.view.payment_extention.PaymentArrangementFragment;
import com.pelnelio.scm.module.efficiency.adapterdelegate.EfficiencyRankItemAdapterDelegate;
import com.pelnelio.scm.module.electric_vehicle.view.ChargingStationMapFragment;
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillComparisionAdapterDelegate;
import com.pelnelio.scm.module.home.view.adapterdeligates.HomeBillingAdapterDelegate;
import com.pelnelio.scm.module.message.view.MessagingFragment;
import com.pelnelio.scm.module.message.view.TextOnlyNotificationPopup;
import com.pelnelio.scm.module.my_profile.view.WaysToSaveFragment;
import com.pelnelio.scm.module.notificationpreff.view.NotificationPreffDetailFragment;
import com.pelnelio.scm.module.outage.outagebottomsheet.OutageLegendListAdapterDelegate;
import com.pelnelio.scm.module.outage.view.DEReportOutageFragment;
import com.pelnelio.scm.module.payment_method.view.adapterdelegate.PaymentMethodAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.AccountDropDownAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.PhoneAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.RegisterLinkAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.SelectAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.TimeSlotAdapterDelegate;
import com.pelnelio.scm.module.renewable_energy.views.RenewableEnergyFragment;

/**
 * Each instance holds only a final route id, so one instance can be shared across views that need
 * the same route.
 */
public final class RepositoryClickDispatcher implements View.OnClickListener {
  /**
   * Selects the handler in onClick; 0 to 28 map to specific handlers, and any other value falls to
   * the renewable-energy handler.
   */
  public final int routeId;

  /**
   * The number is not validated, so a value outside 0 to 28 silently routes to the default
   * handler.
   */
  public RepositoryClickDispatcher(int n) {
    this.routeId = n;
  }

  @Override
  public final void onClick(View view) {
    // Case order does not matter in a Java switch; the default is listed first but only runs when
    // no case matches. For example, routeId 29 or -1 reaches
    // RenewableEnergyFragment.onRenewableEnergyClick, while 12 reaches the home billing primary
    // handler.
    switch (this.routeId) {
      default:  RenewableEnergyFragment.onRenewableEnergyClick(view);  break;
      // Route numbers form the contract with whoever builds these listeners; renumbering a case
      // redirects every listener created with the old number.
      case 28:  TimeSlotAdapterDelegate.MyAdapterDelegateModule.handleSelectClick(view);  break;
      case 27:  SelectAdapterDelegate.MyAdapterDelegateModule.handleSelectClick(view);  break;
      case 26:  RegisterLinkAdapterDelegate.MyAdapterDelegateModule.onForgotAccountNumberClick(view);  break;
      // Routes 25 and 26 both go to RegisterLinkAdapterDelegate, one for account-number help and
      // one for forgotten account numbers.
      case 25:  RegisterLinkAdapterDelegate.MyAdapterDelegateModule.onAccountNumberHelpClick(view);  break;
      case 24:  PhoneAdapterDelegate.MyAdapterDelegateModule.handleCountryClick(view);  break;
      case 23:  PhoneAdapterDelegate.MyAdapterDelegateModule.handleContactTypeClick(view);  break;
      case 22:  AccountDropDownAdapterDelegate.MyAdapterDelegateModule.handleSelectClick(view);  break;
      case 21:  PaymentMethodAdapterDelegate.MyAdapterDelegateModule.showExpiredDialog(view);  break;
      case 20:  DEReportOutageFragment.onSuccessViewClicked(view);  break;
      case 19:  OutageLegendListAdapterDelegate.MyAdapterDelegateModule.onLegendItemClick(view);  break;
      case 18:  NotificationPreffDetailFragment.onTcpaOptOutCancelClick(view);  break;
      case 17:  NotificationPreffDetailFragment.onTcpaComplianceCancelClick(view);  break;
      case 16:  WaysToSaveFragment.onSaveEnergyHelpClick(view);  break;
      case 15:  TextOnlyNotificationPopup.onCloseClick(view);  break;
      case 14:  MessagingFragment.openNewMessage(view);  break;
      case 13:  HomeBillingAdapterDelegate.MyAdapterDelegateModule.onBillingSecondaryClick(view);  break;
      // Routes 12 and 13 split the primary and secondary actions of the same home billing item.
      case 12:  HomeBillingAdapterDelegate.MyAdapterDelegateModule.onBillingPrimaryClick(view);  break;
      case 11:  HomeBillComparisionAdapterDelegate.MyAdapterDelegateModule.showCurrentChargesInfo(view);  break;
      case 10:  ChargingStationMapFragment.ignoreClick(view);  break;
      case 9:  EfficiencyRankItemAdapterDelegate.MyAdapterDelegateModule.showInfoPopup(view);  break;
      case 8:  PaymentArrangementFragment.onEmptyClick(view);  break;
      case 7:  PreLoginLiraFragment.onUnenrollClick(view);  break;
      case 6:  PreLoginLiraFragment.onEnrollClick(view);  break;
      case 5:  PreLoginCareFragment.openUnenrollCare(view);  break;
      case 4:  PreLoginCareFragment.openEnrollCare(view);  break;
      case 3:  LastMonthComparisionAdapterDelegate.MyAdapterDelegateModule.openLearnMoreLink(view);  break;
      case 2:  CurrentBillAdapterDelegate.MyAdapterDelegateModule.onCurrentBillInfoClick(view);  break;
      case 1:  CurrentBillAdapterDelegate.MyAdapterDelegateModule.onImmediatePaymentWarningClick(view);  break;
      // Route 0 passes the view to the session-expired handler in
      // BaseRepository$internalAPICallback$2$1.
      case 0:  BaseRepository$internalAPICallback$2$1.onSessionExpired(view);  break;
    }
  }
}
