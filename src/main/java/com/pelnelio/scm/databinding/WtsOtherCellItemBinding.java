/*
 * Binds the wts_other_cell_item layout, a CardView holding a header area, a RecyclerView of
 * options and a no-data label. inflate builds the tree and passes it to bind. bind resolves four
 * children by id, casts the root to CardView and constructs the binding.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class WtsOtherCellItemBinding implements ViewBinding {
  /**
   * Root card that getRoot returns; bind requires it to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SCMTextView lblNoData;

  /**
   * The list of options; this class only exposes it, and configuring its adapter and layout
   * manager is left to callers.
   */
  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final RelativeLayout rlTopContentLayout;

  @NonNull
  public final SCMTextView tvYouMayAlso;

  private WtsOtherCellItemBinding(@NonNull CardView rootView, @NonNull SCMTextView lblNoData,
      @NonNull RecyclerView rcvOptions, @NonNull RelativeLayout rlTopContentLayout,
      @NonNull SCMTextView tvYouMayAlso) {
    this.rootView = rootView;
    this.lblNoData = lblNoData;
    this.rcvOptions = rcvOptions;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvYouMayAlso = tvYouMayAlso;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtsOtherCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static WtsOtherCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the card itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.wts_other_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides which id is reported when more than one view is missing.
   */
  @NonNull
  public static WtsOtherCellItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it names the view that was not
      // found.
      id = R.id.lblNoData;
      SCMTextView lblNoData = ViewBindings.findChildViewById(rootView, id);
      if (lblNoData == null) {
        break missingId;
      }

      id = R.id.rcvOptions;
      RecyclerView rcvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      id = R.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.tvYouMayAlso;
      SCMTextView tvYouMayAlso = ViewBindings.findChildViewById(rootView, id);
      if (tvYouMayAlso == null) {
        break missingId;
      }

      // The CardView cast runs only after all four children are found, so a wrong root type
      // surfaces as ClassCastException.
      return new WtsOtherCellItemBinding((CardView) rootView, lblNoData, rcvOptions,
          rlTopContentLayout, tvYouMayAlso);
    }
    // A missing rcvOptions view, for example, gives a message ending in id/rcvOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
