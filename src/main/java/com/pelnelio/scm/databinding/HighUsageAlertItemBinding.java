/*
 * Binds the high_usage_alert_item layout, a card with a meter number label and a unit radio group.
 * It also holds a daily and a monthly section, each made of a row layout, a check box and an edit
 * text. Instances come only from bind, reached directly or after either inflate overload, and bind
 * resolves eight children in declaration order. It either builds the binding or throws an error
 * naming the first absent id. The fields are final and kept as found, so the binding reflects the
 * view tree at bind time.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.flexbox_radiogroup.FlexBoxRadioGroup;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class HighUsageAlertItemBinding
        implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SCMCheckBox cbDailyAlert;

  @NonNull
  public final SCMCheckBox cbMonthlyAlert;

  @NonNull
  public final ExSCMEditText eltDailyAlert;

  @NonNull
  public final ExSCMEditText eltMonthlyAlert;

  @NonNull
  public final LinearLayout llDailyAlert;

  @NonNull
  public final LinearLayout llMonthlyAlert;

  /**
   * bind only checks that a view with this id exists and casts it, so a view of a different class
   * under this id fails with a ClassCastException.
   */
  @NonNull
  public final FlexBoxRadioGroup rgUnits;

  @NonNull
  public final SCMTextView tvMeterNumber;

  private HighUsageAlertItemBinding(@NonNull CardView rootView, @NonNull SCMCheckBox cbDailyAlert,
      @NonNull SCMCheckBox cbMonthlyAlert, @NonNull ExSCMEditText eltDailyAlert,
      @NonNull ExSCMEditText eltMonthlyAlert, @NonNull LinearLayout llDailyAlert,
      @NonNull LinearLayout llMonthlyAlert, @NonNull FlexBoxRadioGroup rgUnits,
      @NonNull SCMTextView tvMeterNumber) {
    this.rootView = rootView;
    this.cbDailyAlert = cbDailyAlert;
    this.cbMonthlyAlert = cbMonthlyAlert;
    this.eltDailyAlert = eltDailyAlert;
    this.eltMonthlyAlert = eltMonthlyAlert;
    this.llDailyAlert = llDailyAlert;
    this.llMonthlyAlert = llMonthlyAlert;
    this.rgUnits = rgUnits;
    this.tvMeterNumber = tvMeterNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HighUsageAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighUsageAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // parameters. The manual addView below is what attaches, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.high_usage_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighUsageAlertItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup casts to the declared widget type before the null check. A view with the right
    // id but the wrong class throws a ClassCastException at that line. An absent view casts as
    // null and breaks out to the error path, with id left at that lookup's value.
    missingId: {
      id = R.id.cbDailyAlert;
      SCMCheckBox cbDailyAlert = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbDailyAlert == null) {
        break missingId;
      }

      id = R.id.cbMonthlyAlert;
      SCMCheckBox cbMonthlyAlert = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMonthlyAlert == null) {
        break missingId;
      }

      id = R.id.eltDailyAlert;
      ExSCMEditText eltDailyAlert = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltDailyAlert == null) {
        break missingId;
      }

      id = R.id.eltMonthlyAlert;
      ExSCMEditText eltMonthlyAlert = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltMonthlyAlert == null) {
        break missingId;
      }

      id = R.id.llDailyAlert;
      LinearLayout llDailyAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDailyAlert == null) {
        break missingId;
      }

      id = R.id.llMonthlyAlert;
      LinearLayout llMonthlyAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyAlert == null) {
        break missingId;
      }

      id = R.id.rgUnits;
      FlexBoxRadioGroup rgUnits = (FlexBoxRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgUnits == null) {
        break missingId;
      }

      id = R.id.tvMeterNumber;
      SCMTextView tvMeterNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterNumber == null) {
        break missingId;
      }

      return new HighUsageAlertItemBinding((CardView) rootView, cbDailyAlert, cbMonthlyAlert,
          eltDailyAlert, eltMonthlyAlert, llDailyAlert, llMonthlyAlert, rgUnits, tvMeterNumber);
    }
    // For example, if cbDailyAlert through eltMonthlyAlert are present and llDailyAlert is absent,
    // id is R.id.llDailyAlert here. The exception message then ends with the full resource name of
    // llDailyAlert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
