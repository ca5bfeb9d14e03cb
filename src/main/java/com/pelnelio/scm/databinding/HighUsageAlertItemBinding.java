package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.flexbox_radiogroup.FlexBoxRadioGroup;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import m2.a_2;

/**
 * Binding for one high usage alert card: paired daily and monthly checkboxes, edit texts and rows,
 * plus a unit radio group and the meter number label.
 */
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
    // parent supplies only layout params. Attachment happens below so bind gets the inflated
    // CardView rather than the parent.
    View root = inflater.inflate(ResourceIds.layout.high_usage_alert_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighUsageAlertItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the exception after the block names the first view
    // found null. If both the daily and the monthly views are absent, only cbDailyAlert is
    // reported.
    missingId: {
      id = ResourceIds.id.cbDailyAlert;
      SCMCheckBox cbDailyAlert = (SCMCheckBox) a_2.i(id, rootView);
      if (cbDailyAlert == null) {
        break missingId;
      }

      id = ResourceIds.id.cbMonthlyAlert;
      SCMCheckBox cbMonthlyAlert = (SCMCheckBox) a_2.i(id, rootView);
      if (cbMonthlyAlert == null) {
        break missingId;
      }

      id = ResourceIds.id.eltDailyAlert;
      ExSCMEditText eltDailyAlert = (ExSCMEditText) a_2.i(id, rootView);
      if (eltDailyAlert == null) {
        break missingId;
      }

      id = ResourceIds.id.eltMonthlyAlert;
      ExSCMEditText eltMonthlyAlert = (ExSCMEditText) a_2.i(id, rootView);
      if (eltMonthlyAlert == null) {
        break missingId;
      }

      id = ResourceIds.id.llDailyAlert;
      LinearLayout llDailyAlert = (LinearLayout) a_2.i(id, rootView);
      if (llDailyAlert == null) {
        break missingId;
      }

      id = ResourceIds.id.llMonthlyAlert;
      LinearLayout llMonthlyAlert = (LinearLayout) a_2.i(id, rootView);
      if (llMonthlyAlert == null) {
        break missingId;
      }

      id = ResourceIds.id.rgUnits;
      // A view of another type under rgUnits throws ClassCastException instead of the missing-ID
      // error.
      FlexBoxRadioGroup rgUnits = (FlexBoxRadioGroup) a_2.i(id, rootView);
      if (rgUnits == null) {
        break missingId;
      }

      id = ResourceIds.id.tvMeterNumber;
      SCMTextView tvMeterNumber = (SCMTextView) a_2.i(id, rootView);
      if (tvMeterNumber == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so no field of the binding is null.
      return new HighUsageAlertItemBinding((CardView) rootView, cbDailyAlert, cbMonthlyAlert,
          eltDailyAlert, eltMonthlyAlert, llDailyAlert, llMonthlyAlert, rgUnits, tvMeterNumber);
    }
    // The failing id is converted into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
