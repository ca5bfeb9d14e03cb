/*
 * Serves as one click listener for many screens. The constructor stores an untyped target and an
 * int code, and onClick uses the code to cast the target to the class that its static handler
 * expects, then calls that handler with the target and the clicked view. The code and target must
 * be paired correctly where the listener is created, since nothing checks them until a click
 * happens. Most cases pass a fragment, bottom sheet or adapter delegate module, but some pass a
 * PopupWindow, RadioButton, RegistrationData or listener interface instead.
 */
package com.pelnelio.scm.module.my_profile.view;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.pelnelio.scm.module.notificationpreff.view.NotificationPreffFragment;
import com.pelnelio.scm.module.outage.outagebottomsheet.LegendsBottomSheet;
import com.pelnelio.scm.module.outage.view.OutageFragment;
import com.pelnelio.scm.module.outage.view.OutageMapFragment;
import com.pelnelio.scm.module.outage.view.OutageMenuBottomSheet;
import com.pelnelio.scm.module.outage.view.reportoutage.ReportOutageChooseAddressFragment;
import com.pelnelio.scm.module.payment_method.view.PaymentMethodSelectionTypeFragment;
import com.pelnelio.scm.module.payment_method.view.PaymentMethodTypeFragment;
import com.pelnelio.scm.module.payment_method.view.adapterdelegate.AddPaymentMethodAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.AutocompleteAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.CalendarAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.InfoWithLinkAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.LabelAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.LabelOutageAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.RadioGroupAdapterDelegate;
import com.pelnelio.scm.module.registration.adapter_delegates.ReviewItemAdapterDelegate;
import com.pelnelio.scm.module.registration.model.RegistrationData;
import com.pelnelio.scm.module.service.view.UploadDocumentAdapterDelegate;
import com.pelnelio.scm.module.smart_home.view.SelectThermostatFragment;
import com.pelnelio.scm.module.smart_home.view.SmartHomeFragment;
import com.pelnelio.scm.module.success.view.SuccessFragment;
import com.pelnelio.scm.module.switch_account.adapterdelegate.DefaultAddressItemAdapterDelegate;
import com.pelnelio.scm.module.two_factor_authentication.view.TwoFAFailedFragment;
import com.pelnelio.scm.module.usage.view.UsageCompareFragment;
import com.pelnelio.scm.module.usage.view.UsageFilterBottomSheet;
import com.pelnelio.scm.module.usage.view.usagerates.UsageRateAnalysisComparisonListFragment;
import com.pelnelio.scm.module.usage.view.usagerates.UsageRateAnalysisDetailFragment;

/** Shared click listener; {@code type} selects the target class and handler for {@code target}. */
public final class ModuleClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 26 each select a specific handler; every other value, negative or above 26, goes
     * to the default branch.
     */
    public final int type;
    /**
     * Held as Object so that one class can carry many unrelated target kinds; its runtime class
     * must match the cast in whichever branch type selects.
     */
    public final Object target;

    /**
     * Nothing checks that obj suits i, so a mismatched pair builds without error and throws
     * ClassCastException only when clicked; a null obj passes each cast and reaches the handler as
     * null.
     */
    public ModuleClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Example: type 4 casts the target to PopupWindow and hands it to
        // OutageMapFragment.m111showFileStatusDialog$lambda5, while type 27 or 100 both run the
        // UsageRateAnalysisDetailFragment handler in the default branch.
        switch (this.type) {
            case 0:
                // The target here is the ProfileListAdapter itself, not one of its view holders,
                // even though the handler is declared on SignOutViewHolder.
                ProfileListAdapter.SignOutViewHolder.m180bindSignOut$lambda1((ProfileListAdapter) this.target, view);
                return;
            case 1:
                NotificationPreffFragment.m22showErrorDialog$lambda4((NotificationPreffFragment) this.target, view);
                return;
            case 2:
                LegendsBottomSheet.m84initThermostatBottomSheet$lambda0((LegendsBottomSheet) this.target, view);
                return;
            case 3:
                OutageFragment.m101showFilteredMarkers$lambda16$lambda15((OutageFragment) this.target, view);
                return;
            case 4:
                // The target is the popup window rather than a fragment, so the handler receives
                // the window and not OutageMapFragment.
                OutageMapFragment.m111showFileStatusDialog$lambda5((PopupWindow) this.target, view);
                return;
            case 5:
                OutageMenuBottomSheet.m31onViewCreated$lambda6((OutageMenuBottomSheet) this.target, view);
                return;
            case 6:
                ReportOutageChooseAddressFragment.m123checkActiveExistingAccount$lambda12((ReportOutageChooseAddressFragment) this.target, view);
                return;
            case 7:
                PaymentMethodSelectionTypeFragment.m41onViewCreated$lambda0((PaymentMethodSelectionTypeFragment) this.target, view);
                return;
            case 8:
                PaymentMethodTypeFragment.m47onViewCreated$lambda9((PaymentMethodTypeFragment) this.target, view);
                return;
            case 9:
                // Cases 9 and 22 carry a listener interface instead of the delegate module, so the
                // handler works with whatever object implements that interface.
                AddPaymentMethodAdapterDelegate.MyAdapterDelegateModule.m53onBindViewHolder$lambda3$lambda2((AddPaymentMethodAdapterDelegate.AddPaymentMethodListener) this.target, view);
                return;
            case 10:
                AutocompleteAdapterDelegate.MyAdapterDelegateModule.m196onBindViewHolder$lambda4((AutocompleteAdapterDelegate.MyAdapterDelegateModule) this.target, view);
                return;
            case 11:
                CalendarAdapterDelegate.MyAdapterDelegateModule.m195onBindViewHolder$lambda1((CalendarAdapterDelegate.MyAdapterDelegateModule) this.target, view);
                return;
            case 12:
                // The target is the row's RegistrationData, not the delegate module that declares
                // the handler.
                InfoWithLinkAdapterDelegate.MyAdapterDelegateModule.m184onBindViewHolder$lambda6((RegistrationData) this.target, view);
                return;
            case 13:
                LabelAdapterDelegate.MyAdapterDelegateModule.m186onBindViewHolder$lambda3((LabelAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.target, view);
                return;
            case 14:
                LabelOutageAdapterDelegate.MyAdapterDelegateModule.m192onBindViewHolder$lambda3((LabelOutageAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.target, view);
                return;
            case 15:
                // Cases 15 and 16 both belong to RadioGroupAdapterDelegate but take different
                // targets: the RadioButton here, and the row's ModuleData in the next case.
                RadioGroupAdapterDelegate.MyAdapterDelegateModule.m190onBindViewHolder$lambda1((RadioButton) this.target, view);
                return;
            case 16:
                RadioGroupAdapterDelegate.MyAdapterDelegateModule.m191onBindViewHolder$lambda2((RadioGroupAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.target, view);
                return;
            case 17:
                ReviewItemAdapterDelegate.MyAdapterDelegateModule.m187onBindViewHolder$lambda5((ReviewItemAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.target, view);
                return;
            case 18:
                UploadDocumentAdapterDelegate.MyAdapterDelegateModule.m194onBindViewHolder$lambda2((UploadDocumentAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.target, view);
                return;
            case 19:
                SelectThermostatFragment.m219onViewCreated$lambda4((SelectThermostatFragment) this.target, view);
                return;
            case 20:
                SmartHomeFragment.m229viewsClickListenersAndData$lambda5((SmartHomeFragment) this.target, view);
                return;
            case 21:
                SuccessFragment.m231viewsClickListenersAndData$lambda2((SuccessFragment) this.target, view);
                return;
            case 22:
                DefaultAddressItemAdapterDelegate.MyAdapterDelegateModule.m198onBindViewHolder$lambda3$lambda2((DefaultAddressItemAdapterDelegate.DefaultAddressListener) this.target, view);
                return;
            case 23:
                TwoFAFailedFragment.m251viewsClickListenersAndData$lambda2((TwoFAFailedFragment) this.target, view);
                return;
            case 24:
                UsageCompareFragment.m286showProgressBarView$lambda0((UsageCompareFragment) this.target, view);
                return;
            case 25:
                UsageFilterBottomSheet.m294onViewCreated$lambda2((UsageFilterBottomSheet) this.target, view);
                return;
            case 26:
                UsageRateAnalysisComparisonListFragment.m284showInternetException$lambda10((UsageRateAnalysisComparisonListFragment) this.target, view);
                return;
            // Code 27 lands here, and so does any other unlisted code, so adding a new code means
            // adding its own case above this branch.
            default:
                UsageRateAnalysisDetailFragment.m289onBackPressed$lambda4((UsageRateAnalysisDetailFragment) this.target, view);
                return;
        }
    }
}
