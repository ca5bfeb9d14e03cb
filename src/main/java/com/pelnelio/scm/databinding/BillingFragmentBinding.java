/*
 * Binds the billing_fragment layout, a RelativeLayout root holding a FrameLayout container and a
 * TabLayout, to typed fields. inflate inflates the layout and passes the root to bind. bind finds
 * the two children and throws a NullPointerException naming the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class BillingFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same object as the root view, not a separate child, so getRoot and this field return one
   * instance.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TabLayout tlBilling;

  private BillingFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout rlContainer,
      @NonNull TabLayout tlBilling) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rlContainer = rlContainer;
    this.tlBilling = tlBilling;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, reaches bind. A true
    // attachToParent then adds the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.billing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than looked up, because findChildViewById searches
      // only below the root and would never match the root's own id. id is left unchanged here,
      // which is harmless because this step cannot fail.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tlBilling;
      TabLayout tlBilling = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlBilling == null) {
        break missingId;
      }

      return new BillingFragmentBinding((RelativeLayout) rootView, fragmentContainer, rlContainer,
          tlBilling);
    }
    // Resolves the id recorded before the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
