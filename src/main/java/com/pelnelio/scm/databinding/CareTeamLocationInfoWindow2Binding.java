/*
 * Binds care_team_location_info_window2: a LinearLayout root with a divider, a close icon, an
 * arrow image, a scroll view, and address and detail texts. bind looks up each child in order. The
 * divider is an included layout, so its view is wrapped with LineDividerLayoutBinding.bind and
 * stored as a binding. The first missing child ends bind with a NullPointerException naming its
 * id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CareTeamLocationInfoWindow2Binding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View, built from the view found under the divider id.
   */
  @NonNull
  public final LineDividerLayoutBinding divider;

  @NonNull
  public final IconTextView icClose;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ScrollView svDetail;

  @NonNull
  public final SCMTextView tvAddress;

  @NonNull
  public final SCMTextView tvDetail;

  /**
   * Private, called only from bind once all six children have been found.
   */
  private CareTeamLocationInfoWindow2Binding(@NonNull LinearLayout rootView,
      @NonNull LineDividerLayoutBinding divider, @NonNull IconTextView icClose,
      @NonNull ImageView ivArrow, @NonNull ScrollView svDetail, @NonNull SCMTextView tvAddress,
      @NonNull SCMTextView tvDetail) {
    this.rootView = rootView;
    this.divider = divider;
    this.icClose = icClose;
    this.ivArrow = ivArrow;
    this.svDetail = svDetail;
    this.tvAddress = tvAddress;
    this.tvDetail = tvDetail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CareTeamLocationInfoWindow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CareTeamLocationInfoWindow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. The root is attached through addView so bind
    // receives the inflated LinearLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.care_team_location_info_window2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareTeamLocationInfoWindow2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // The divider is checked first, so a root missing both divider and icClose reports divider. id
    // always holds the id of the lookup that just ran.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so the nested bind is only ever handed a view that
      // was found.
      LineDividerLayoutBinding bindingDivider = LineDividerLayoutBinding.bind(divider);

      id = R.id.icClose;
      IconTextView icClose = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.svDetail;
      ScrollView svDetail = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svDetail == null) {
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

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CareTeamLocationInfoWindow2Binding((LinearLayout) rootView, bindingDivider,
          icClose, ivArrow, svDetail, tvAddress, tvDetail);
    }
    // Reached only through a break. The failed id is converted to its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
