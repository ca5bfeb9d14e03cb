/*
 * Binds the energy_usage_data_fragment layout, rooted at a CoordinatorLayout, to a download
 * button, two text views and three included rows. The inflate overloads build the tree and bind
 * resolves each child id in turn. The three row ids are found as plain views and each is wrapped
 * in its own TapToSelectItemBinding, so each row's inner views are reached through a separate
 * binding object. A missing id aborts the search with a NullPointerException naming it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class EnergyUsageDataFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnDownload;

  /**
   * clFromDate, clSelectMeter and clTillDate share one binding type, but each wraps the view found
   * under its own id.
   */
  @NonNull
  public final TapToSelectItemBinding clFromDate;

  @NonNull
  public final TapToSelectItemBinding clSelectMeter;

  @NonNull
  public final TapToSelectItemBinding clTillDate;

  @NonNull
  public final SCMTextView txtGreenButtonSubTitle;

  @NonNull
  public final SCMTextView txtGreenButtonTitle;

  private EnergyUsageDataFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnDownload, @NonNull TapToSelectItemBinding clFromDate,
      @NonNull TapToSelectItemBinding clSelectMeter, @NonNull TapToSelectItemBinding clTillDate,
      @NonNull SCMTextView txtGreenButtonSubTitle, @NonNull SCMTextView txtGreenButtonTitle) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.clFromDate = clFromDate;
    this.clSelectMeter = clSelectMeter;
    this.clTillDate = clTillDate;
    this.txtGreenButtonSubTitle = txtGreenButtonSubTitle;
    this.txtGreenButtonTitle = txtGreenButtonTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyUsageDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyUsageDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and addView does the attaching. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.energy_usage_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyUsageDataFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDownload;
      SCMButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The null check runs before TapToSelectItemBinding.bind, so a missing row ends the search
      // here, and the message names clFromDate rather than one of the row's inner views.
      id = R.id.clFromDate;
      View clFromDate = ViewBindings.findChildViewById(rootView, id);
      if (clFromDate == null) {
        break missingId;
      }
      TapToSelectItemBinding binding_clFromDate = TapToSelectItemBinding.bind(clFromDate);

      id = R.id.clSelectMeter;
      View clSelectMeter = ViewBindings.findChildViewById(rootView, id);
      if (clSelectMeter == null) {
        break missingId;
      }
      TapToSelectItemBinding binding_clSelectMeter = TapToSelectItemBinding.bind(clSelectMeter);

      id = R.id.clTillDate;
      View clTillDate = ViewBindings.findChildViewById(rootView, id);
      if (clTillDate == null) {
        break missingId;
      }
      TapToSelectItemBinding binding_clTillDate = TapToSelectItemBinding.bind(clTillDate);

      id = R.id.txtGreenButtonSubTitle;
      SCMTextView txtGreenButtonSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGreenButtonSubTitle == null) {
        break missingId;
      }

      id = R.id.txtGreenButtonTitle;
      SCMTextView txtGreenButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGreenButtonTitle == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; otherwise ClassCastException is thrown even
      // after all six lookups succeed.
      return new EnergyUsageDataFragmentBinding((CoordinatorLayout) rootView, btnDownload,
          binding_clFromDate, binding_clSelectMeter, binding_clTillDate, txtGreenButtonSubTitle,
          txtGreenButtonTitle);
    }
    // Only a break reaches this point, with id still set to the failed lookup, for example the id
    // of clSelectMeter if that row were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
