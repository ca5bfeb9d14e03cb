/*
 * Routes clicks from several adapters, the toolbar and an autocomplete list to their static
 * handlers, holding an untyped target, an untyped argument and a position that each handler
 * receives. The click type decides both the handler and how target and argument are cast, so
 * creator and handler must agree on types for each route.
 */
package com.pelnelio.scm.application.baseview;

import android.view.View;
import android.widget.TextView;

import com.pelnelio.scm.application.constants.SCMModule;
import com.pelnelio.scm.module.contact_support.view.BottomListAdapterDE;
import com.pelnelio.scm.module.electric_vehicle.adapterdelegate.EVItemAdapterDelegate;
import com.pelnelio.scm.module.login.view.BottomListAdapter;
import com.pelnelio.scm.module.message.view.adapterdelegate.MessageItemAdapterDelegate;
import com.pelnelio.scm.module.notificationpreff.model.PreffAlertItem;
import com.pelnelio.scm.module.notificationpreff.view.adapter_delegate.AlertAdapterDelegate;
import com.pelnelio.scm.module.registration.view.SFAutoCompletePresenter;

public final class MultiTargetClickListener implements View.OnClickListener {
  public final int clickType;
  public final int position;
  public final Object target;
  /**
   * Its class depends on the click type; a mismatch with the cast in onClick throws
   * ClassCastException when the view is clicked.
   */
  public final Object argument;

  public MultiTargetClickListener(Object obj, int i, Object obj2, int i2) {
    this.clickType = i2;
    this.target = obj;
    this.position = i;
    this.argument = obj2;
  }

  /**
   * Fills the same fields as the other constructor; the overloads differ only in whether the
   * position int comes before or after the argument.
   */
  public MultiTargetClickListener(Object obj, Object obj2, int i, int i2) {
    this.clickType = i2;
    this.target = obj;
    this.argument = obj2;
    this.position = i;
  }

  @Override
  public final void onClick(View view) {
    // Example: type 3 casts target to BottomListAdapter and argument to SCMModule, then calls
    // forwardItemClick; types above 5 or below 0 go to the autocomplete suggestion handler.
    switch (this.clickType) {
      default:  SFAutoCompletePresenter.AutoCompleteAdapter.onSuggestionClick((SFAutoCompletePresenter.AutoCompleteAdapter) this.target, this.position, (SFAutoCompletePresenter) this.argument, view);  break;
      case 4:  MessageItemAdapterDelegate.MyAdapterDelegateModule.onViewAttachmentClick((MessageItemAdapterDelegate.MessageClickListener) this.target, (MessageItemAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.argument, this.position, view);  break;
      case 3:  BottomListAdapter.ViewHolder.forwardItemClick((BottomListAdapter) this.target, (SCMModule) this.argument, this.position, view);  break;
      case 2:  EVItemAdapterDelegate.MyAdapterDelegateModule.createClickListener((EVItemAdapterDelegate.ElectricVehicleClickListener) this.target, (EVItemAdapterDelegate.MyAdapterDelegateModule.ModuleData) this.argument, this.position, view);  break;
      case 1:  BottomListAdapterDE.ViewHolder.handleItemClick((BottomListAdapterDE) this.target, (SCMModule) this.argument, this.position, view);  break;
      case 0:  ToolbarUtils.RightIcon.Companion.onRightIconClick((ToolbarUtils.ToolbarData) this.target, this.position, (TextView) this.argument, view);  break;
      // Type 5 reverses the roles: the target is the alert item and the argument is the listener.
      case 5:  AlertAdapterDelegate.MyAdapterDelegateModule.onAlertSwitchClick((PreffAlertItem) this.target, (AlertAdapterDelegate.NotificationsClickListener) this.argument, this.position, view);  break;
    }
  }
}
