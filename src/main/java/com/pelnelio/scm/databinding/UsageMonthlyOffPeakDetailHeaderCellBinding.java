/*
 * Wraps the off-peak detail header layout, whose root is a ConstraintLayout. The binding exposes
 * no child views, so it holds only the root; inflate builds the view and bind merely checks and
 * casts it.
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

public final class UsageMonthlyOffPeakDetailHeaderCellBinding
    implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private UsageMonthlyOffPeakDetailHeaderCellBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageMonthlyOffPeakDetailHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageMonthlyOffPeakDetailHeaderCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; the header is attached solely through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.usage_monthly_off_peak_detail_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageMonthlyOffPeakDetailHeaderCellBinding bind(@NonNull View rootView) {
    // This is the only validation bind performs: with no children to look up, a null root is
    // rejected directly with a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the header layout's root is anything other than a
    // ConstraintLayout.
    return new UsageMonthlyOffPeakDetailHeaderCellBinding((ConstraintLayout) rootView);
  }
}
