/*
 * Wraps the high_usage_alert_unit_item layout, whose root is itself a single SCMRadioButton, so
 * the binding has no children to look up and bind only casts the root.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMRadioButton;

public final class HighUsageAlertUnitItemBinding
        implements ViewBinding {
  @NonNull
  private final SCMRadioButton rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final SCMRadioButton rbCompareUtility;

  private HighUsageAlertUnitItemBinding(@NonNull SCMRadioButton rootView,
      @NonNull SCMRadioButton rbCompareUtility) {
    this.rootView = rootView;
    this.rbCompareUtility = rbCompareUtility;
  }

  @Override
  @NonNull
  public SCMRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static HighUsageAlertUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighUsageAlertUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.high_usage_alert_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighUsageAlertUnitItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit check is the only null guard. A non-null
    // root of another class fails at the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SCMRadioButton rbCompareUtility = (SCMRadioButton) rootView;

    return new HighUsageAlertUnitItemBinding((SCMRadioButton) rootView, rbCompareUtility);
  }
}
