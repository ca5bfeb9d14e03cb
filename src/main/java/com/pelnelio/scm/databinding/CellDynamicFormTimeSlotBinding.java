/*
 * Binds the cell_dynamic_form_time_slot layout, a LinearLayout holding a FlexboxLayout and an
 * SCMTextView, to typed fields. Views are located by id in bind, which is reached directly or
 * through either inflate overload. The first id not found stops construction with a
 * NullPointerException naming it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormTimeSlotBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.flex_time_slots, so the field name and the id are spelled differently;
   * searching for one text will not find the other.
   */
  @NonNull
  public final FlexboxLayout flexTimeSlots;

  @NonNull
  public final SCMTextView txtNoTimeSlotAvailable;

  private CellDynamicFormTimeSlotBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexTimeSlots, @NonNull SCMTextView txtNoTimeSlotAvailable) {
    this.rootView = rootView;
    this.flexTimeSlots = flexTimeSlots;
    this.txtNoTimeSlotAvailable = txtNoTimeSlotAvailable;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CellDynamicFormTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicFormTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. With attachToParent true, addView
    // runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.cell_dynamic_form_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicFormTimeSlotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // flex_time_slots is checked first, so a layout missing both views reports flex_time_slots.
      id = R.id.flex_time_slots;
      FlexboxLayout flexTimeSlots = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexTimeSlots == null) {
        break missingId;
      }

      id = R.id.txtNoTimeSlotAvailable;
      SCMTextView txtNoTimeSlotAvailable = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoTimeSlotAvailable == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the root must be a LinearLayout for this
      // cast.
      return new CellDynamicFormTimeSlotBinding((LinearLayout) rootView, flexTimeSlots,
          txtNoTimeSlotAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
