/*
 * Binds the high_usage_alert_dialog layout, a CoordinatorLayout root with two buttons and a
 * RecyclerView, to typed fields. Both inflate overloads end in bind, which fetches the children in
 * a fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class HighUsageAlertDialogBinding
        implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnCancel;

  @NonNull
  public final SCMButton btnDone;

  /**
   * Same object as rootView: bind fills it by casting the root rather than searching for it, so it
   * is exposed both here and through getRoot.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView rcvHighUsageAlert;

  private HighUsageAlertDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnCancel, @NonNull SCMButton btnDone,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView rcvHighUsageAlert) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.container = container;
    this.rcvHighUsageAlert = rcvHighUsageAlert;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighUsageAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighUsageAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout parameters from
    // that parent before it is optionally added. Passing attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.high_usage_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighUsageAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCancel;
      SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      SCMButton btnDone = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // There is no lookup here, because findChildViewById only searches below the root. The cast
      // also means a root that is not a CoordinatorLayout fails with a ClassCastException after
      // both buttons have already been found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.rcvHighUsageAlert;
      RecyclerView rcvHighUsageAlert = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvHighUsageAlert == null) {
        break missingId;
      }

      return new HighUsageAlertDialogBinding((CoordinatorLayout) rootView, btnCancel, btnDone,
          container, rcvHighUsageAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
