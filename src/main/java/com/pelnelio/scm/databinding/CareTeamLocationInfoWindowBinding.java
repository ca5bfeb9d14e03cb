/*
 * Binds care_team_location_info_window: a LinearLayout root with a divider, a close icon, and
 * address and detail texts. inflate creates the tree and bind looks up the four children in order.
 * The divider view is wrapped in a LineDividerLayoutBinding. A missing child ends bind with a
 * NullPointerException naming the first id not found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CareTeamLocationInfoWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding made from the view with id divider, not the view itself.
   */
  @NonNull
  public final LineDividerLayoutBinding divider;

  @NonNull
  public final IconTextView icClose;

  @NonNull
  public final SCMTextView tvAddress;

  @NonNull
  public final SCMTextView tvDetail;

  private CareTeamLocationInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LineDividerLayoutBinding divider, @NonNull IconTextView icClose,
      @NonNull SCMTextView tvAddress, @NonNull SCMTextView tvDetail) {
    this.rootView = rootView;
    this.divider = divider;
    this.icClose = icClose;
    this.tvAddress = tvAddress;
    this.tvDetail = tvDetail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareTeamLocationInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareTeamLocationInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. Attachment is done by addView so bind always gets the
    // inflated root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.care_team_location_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareTeamLocationInfoWindowBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id holds the id of the current lookup. If divider and icClose are found but tvAddress is
    // not, the break leaves id as R.id.tvAddress and tvDetail is never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs only after divider passed its null check, so the nested bind receives a found view.
      LineDividerLayoutBinding bindingDivider = LineDividerLayoutBinding.bind(divider);

      id = R.id.icClose;
      IconTextView icClose = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      SCMTextView tvAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      SCMTextView tvDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // All lookups have succeeded here. The LinearLayout cast fails with ClassCastException for a
      // root of another type.
      return new CareTeamLocationInfoWindowBinding((LinearLayout) rootView, bindingDivider, icClose,
          tvAddress, tvDetail);
    }
    // Reached only after a break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
