/*
 * Binds the header cell layout, exposing its one SCMTextView alongside the ConstraintLayout root.
 * inflate creates the view tree and passes it to bind, which looks up the text view once and
 * either builds the binding or throws.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageRateComparisonDetailHeaderCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView txtVSelectedPlan;

  private UsageRateComparisonDetailHeaderCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMTextView txtVSelectedPlan) {
    this.rootView = rootView;
    this.txtVSelectedPlan = txtVSelectedPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageRateComparisonDetailHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageRateComparisonDetailHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent fails at addView, since parent is used
    // only for layout params during inflation.
    @NonNull View root = inflater.inflate(R.layout.usage_rate_comparison_detail_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageRateComparisonDetailHeaderCellBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block: a single null check throws directly with
    // that view's resource name in the message.
    int id = R.id.txtVSelectedPlan;
    SCMTextView txtVSelectedPlan = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
    if (txtVSelectedPlan == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the root view is a ConstraintLayout.
    return new UsageRateComparisonDetailHeaderCellBinding((ConstraintLayout) rootView,
        txtVSelectedPlan);
  }
}
