/*
 * Gives typed access to the payment method picker from R.layout.fragment_choose_payment_method:
 * two text-view actions, a continue button, a nested scroll container and a recycler view. bind
 * looks the five views up in order and builds the holder only if all of them exist; otherwise it
 * throws with the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentChoosePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as SCMTextView, matching the cast in bind; the view under this id must be of that class
   * or the cast fails.
   */
  @NonNull
  public final SCMTextView btnAddNewPaymentMethod;

  @NonNull
  public final SCMButton btnContinue;

  @NonNull
  public final SCMTextView btnManagePaymentMethod;

  /**
   * Found by id under the root, unlike the container fields of the other bindings, which are the
   * root itself.
   */
  @NonNull
  public final NestedScrollView paymentMethodContainer;

  @NonNull
  public final RecyclerView rcvPaymentMethod;

  /**
   * Private; only bind creates instances, and only after all five lookups succeed.
   */
  private FragmentChoosePaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMTextView btnAddNewPaymentMethod, @NonNull SCMButton btnContinue,
      @NonNull SCMTextView btnManagePaymentMethod,
      @NonNull NestedScrollView paymentMethodContainer, @NonNull RecyclerView rcvPaymentMethod) {
    this.rootView = rootView;
    this.btnAddNewPaymentMethod = btnAddNewPaymentMethod;
    this.btnContinue = btnContinue;
    this.btnManagePaymentMethod = btnManagePaymentMethod;
    this.paymentMethodContainer = paymentMethodContainer;
    this.rcvPaymentMethod = rcvPaymentMethod;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoosePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if asked for, is done by the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_choose_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePaymentMethodBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: any null lookup breaks out with id left on the id that failed.
    missingId: {
      id = R.id.btnAddNewPaymentMethod;
      SCMTextView btnAddNewPaymentMethod = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      SCMButton btnContinue = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnManagePaymentMethod;
      SCMTextView btnManagePaymentMethod = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnManagePaymentMethod == null) {
        break missingId;
      }

      id = R.id.paymentMethodContainer;
      NestedScrollView paymentMethodContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.rcvPaymentMethod;
      RecyclerView rcvPaymentMethod = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvPaymentMethod == null) {
        break missingId;
      }

      // The root is cast only here, at the end, so a root that is not a CoordinatorLayout throws
      // ClassCastException after every child was found.
      return new FragmentChoosePaymentMethodBinding((CoordinatorLayout) rootView,
          btnAddNewPaymentMethod, btnContinue, btnManagePaymentMethod, paymentMethodContainer,
          rcvPaymentMethod);
    }
    // For example, if the recycler view is the only absent child, the message carries the resource
    // name of R.id.rcvPaymentMethod, reached after four successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
