/*
 * Binds the rebate-program row layout, giving typed access to its two SCMTextView children, the
 * enroll label and the program name, under a LinearLayout root. inflate produces the view and
 * hands it to bind, which confirms that both children exist before returning.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutRebateProgramAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView txtVProgramEnroll;

  @NonNull
  public final SCMTextView txtVProgramName;

  /**
   * Private, and bind is its only caller. bind passes children it has already found, so the fields
   * are never null.
   */
  private LayoutRebateProgramAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView txtVProgramEnroll, @NonNull SCMTextView txtVProgramName) {
    this.rootView = rootView;
    this.txtVProgramEnroll = txtVProgramEnroll;
    this.txtVProgramName = txtVProgramName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRebateProgramAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRebateProgramAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned root is the inflated LinearLayout.
    // addView then attaches it when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_rebate_program_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRebateProgramAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtVProgramEnroll;
      SCMTextView txtVProgramEnroll = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVProgramEnroll == null) {
        break missingId;
      }

      id = R.id.txtVProgramName;
      SCMTextView txtVProgramName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVProgramName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. Otherwise control jumps past it to the throw.
      return new LayoutRebateProgramAdapterBinding((LinearLayout) rootView, txtVProgramEnroll,
          txtVProgramName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
