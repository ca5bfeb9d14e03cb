/*
 * Binds the report_outage_choose_address layout, rooted at a CoordinatorLayout, to an included
 * bottom button bar, a shadow view, an address list and a bottom RelativeLayout. Both inflate
 * overloads end in bind. bind binds the included bar as its own
 * BottomLayoutWithCancelContinueButtonBinding as soon as the bar's view is found, and then looks
 * up the remaining views. A missing view causes a NullPointerException naming its id, and any
 * nested binding created before that point is dropped.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class ReportOutageChooseAddressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the included bar as a nested binding, so its buttons are reached through this object
   * rather than by id lookups here.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final RecyclerView rcvAddressList;

  @NonNull
  public final RelativeLayout rlBottomLayout;

  private ReportOutageChooseAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA, @NonNull View ivDropShadow,
      @NonNull RecyclerView rcvAddressList, @NonNull RelativeLayout rlBottomLayout) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.ivDropShadow = ivDropShadow;
    this.rcvAddressList = rcvAddressList;
    this.rlBottomLayout = rlBottomLayout;
  }

  /**
   * Narrowed to CoordinatorLayout so no cast is needed on the root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOutageChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOutageChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation, so the inflated root, not the parent, reaches bind. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.report_outage_choose_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOutageChooseAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The bar is bound before the later lookups. If rcvAddressList is then missing, this nested
      // binding is built and discarded, and id ends as R.id.rcvAddressList.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rcvAddressList;
      RecyclerView rcvAddressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvAddressList == null) {
        break missingId;
      }

      id = R.id.rlBottomLayout;
      RelativeLayout rlBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all four children are resolved.
      return new ReportOutageChooseAddressBinding((CoordinatorLayout) rootView, binding_bottomCTA,
          ivDropShadow, rcvAddressList, rlBottomLayout);
    }
    // Only a break gets here; the failing id is resolved to its package-qualified resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
