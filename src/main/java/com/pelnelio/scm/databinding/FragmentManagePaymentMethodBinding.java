/*
 * Binds the manage-payment-method layout, rooted at a CoordinatorLayout, to an add button and a
 * RecyclerView, with container pointing at the root itself. Inflation ends in bind, which looks up
 * the two children in order and throws a NullPointerException naming the first one missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentManagePaymentMethodBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnAddNewPaymentMethod;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView rcvPaymentMethod;

  @NonNull
  public static FragmentManagePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() { return this.getRootView(); }

  @NonNull
  public static FragmentManagePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards so bind always gets this layout's
    // own root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private FragmentManagePaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnAddNewPaymentMethod, @NonNull CoordinatorLayout container,
      @NonNull RecyclerView rcvPaymentMethod) {
    this.rootView = rootView;
    this.btnAddNewPaymentMethod = btnAddNewPaymentMethod;
    this.container = container;
    this.rcvPaymentMethod = rcvPaymentMethod;
  }

  @NonNull
  public static FragmentManagePaymentMethodBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnAddNewPaymentMethod;
      SCMButton btnAddNewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewPaymentMethod == null) {
        break missingId;
      }

      // Taken from the root by cast rather than lookup, so it cannot be missing; it fails only
      // with ClassCastException if the root is another type.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.rcvPaymentMethod;
      RecyclerView rcvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentMethod == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root and container arguments are the same
      // object.
      return new FragmentManagePaymentMethodBinding((CoordinatorLayout) rootView,
          btnAddNewPaymentMethod, container, rcvPaymentMethod);
    }
    // With two lookups, id here is R.id.btnAddNewPaymentMethod or R.id.rcvPaymentMethod, whichever
    // was checked first and found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
