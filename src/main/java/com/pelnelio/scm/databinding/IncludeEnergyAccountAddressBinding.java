/*
 * Binds the include_energy_account_address layout, a LinearLayout with two text views. inflate
 * builds the tree and optionally adds it to a parent, and bind then resolves the views in a fixed
 * order. tvAccountAddress is resolved before tvAccountNumber. The binding holds final references
 * only, so it stays tied to the view tree it was created from. bind can also wrap a root that was
 * inflated some other way.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class IncludeEnergyAccountAddressBinding {
  private final LinearLayout rootView;

  public final SCMTextView tvAccountAddress;

  public final SCMTextView tvAccountNumber;

  /**
   * Produces a detached root; the caller must add getRoot() to a parent itself.
   */
  public static IncludeEnergyAccountAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static IncludeEnergyAccountAddressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply while keeping control of
    // attaching in this method.
    View root = inflater.inflate(R.layout.include_energy_account_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private IncludeEnergyAccountAddressBinding(LinearLayout rootView, SCMTextView tvAccountAddress,
      SCMTextView tvAccountNumber) {
    this.rootView = rootView;
    this.tvAccountAddress = tvAccountAddress;
    this.tvAccountNumber = tvAccountNumber;
  }

  public static IncludeEnergyAccountAddressBinding bind(View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    // When both text views are missing, only tvAccountAddress is reported, because the block exits
    // at the first null.
    missingId: {
      id = R.id.tvAccountAddress;
      SCMTextView tvAccountAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAddress == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      SCMTextView tvAccountNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the bound root is not a LinearLayout.
      return new IncludeEnergyAccountAddressBinding((LinearLayout) rootView, tvAccountAddress, tvAccountNumber);
    }
    // Built from the id left by the failed step, for example R.id.tvAccountNumber when only the
    // second lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
