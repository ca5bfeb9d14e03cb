/*
 * Binds the history_type_bottom_sheet layout, a card and four text views, but here the binding's
 * root is the caller's parent view. inflate adds the layout's contents straight into the parent
 * and then binds the parent. As a result, getRoot returns that parent and every lookup searches
 * its children. There is no inflate without a parent, and bind can also be called on a parent the
 * layout was inflated into earlier.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class HistoryTypeBottomSheetBinding
        implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent was given, not a view built from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvHistoryType;

  @NonNull
  public final SCMTextView tvAccountOverviewId;

  @NonNull
  public final SCMTextView tvBillingHistory;

  @NonNull
  public final SCMTextView tvTaxesId;

  @NonNull
  public final SCMTextView tvUsageId;

  private HistoryTypeBottomSheetBinding(@NonNull View rootView, @NonNull CardView cvHistoryType,
      @NonNull SCMTextView tvAccountOverviewId, @NonNull SCMTextView tvBillingHistory,
      @NonNull SCMTextView tvTaxesId, @NonNull SCMTextView tvUsageId) {
    this.rootView = rootView;
    this.cvHistoryType = cvHistoryType;
    this.tvAccountOverviewId = tvAccountOverviewId;
    this.tvBillingHistory = tvBillingHistory;
    this.tvTaxesId = tvTaxesId;
    this.tvUsageId = tvUsageId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTypeBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cvHistoryType;
      CardView cvHistoryType = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvHistoryType == null) {
        break missingId;
      }

      id = R.id.tvAccountOverviewId;
      SCMTextView tvAccountOverviewId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountOverviewId == null) {
        break missingId;
      }

      id = R.id.tvBillingHistory;
      SCMTextView tvBillingHistory = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillingHistory == null) {
        break missingId;
      }

      id = R.id.tvTaxesId;
      SCMTextView tvTaxesId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaxesId == null) {
        break missingId;
      }

      id = R.id.tvUsageId;
      SCMTextView tvUsageId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsageId == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View may serve as the root; a ClassCastException can
      // arise only for the children.
      return new HistoryTypeBottomSheetBinding(rootView, cvHistoryType, tvAccountOverviewId,
          tvBillingHistory, tvTaxesId, tvUsageId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HistoryTypeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here because it both receives the inflated views and becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent immediately, its return value is ignored, and
    // bind works on parent. Each call therefore adds another copy of the layout's views to the
    // parent.
    inflater.inflate(R.layout.history_type_bottom_sheet, parent);
    return bind(parent);
  }
}
