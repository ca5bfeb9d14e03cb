/*
 * Binds the views of the home_projected_usage_cell_fragment layout to typed fields. inflate
 * creates the view tree, and can add it to a parent, before handing the root to bind. bind checks
 * that the four required children exist and have the expected types before any binding object is
 * made. A binding therefore never holds a null view field. A missing child ends in a
 * NullPointerException naming its id, and a child of the wrong type ends in a ClassCastException.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class HomeProjectedUsageCellFragmentBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlTopContentLayout;

  public final IconTextView tvHeaderRightIcon;

  public final SCMTextView txtBillingCycle;

  public final SCMTextView txtProjectedUsage;

  public static HomeProjectedUsageCellFragmentBinding inflate(LayoutInflater inflater) {
    // Shortcut for a detached root: parent is null and attachToParent is false, so addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static HomeProjectedUsageCellFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens in the next step, so the
    // inflater never attaches the view itself and the root is added at most once.
    View root = inflater.inflate(R.layout.home_projected_usage_cell_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private HomeProjectedUsageCellFragmentBinding(LinearLayout rootView,
      RelativeLayout rlTopContentLayout, IconTextView tvHeaderRightIcon,
      SCMTextView txtBillingCycle, SCMTextView txtProjectedUsage) {
    this.rootView = rootView;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvHeaderRightIcon = tvHeaderRightIcon;
    this.txtBillingCycle = txtBillingCycle;
    this.txtProjectedUsage = txtProjectedUsage;
  }

  public static HomeProjectedUsageCellFragmentBinding bind(View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    // The order of lookups fixes which id is reported when several views are missing:
    // rlTopContentLayout is checked first, so it is named even if txtProjectedUsage is also
    // absent.
    missingId: {
      id = R.id.rlTopContentLayout;
      // findChildViewById searches the views below rootView, and the cast throws
      // ClassCastException if the id belongs to a view of another type.
      RelativeLayout rlTopContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.tvHeaderRightIcon;
      IconTextView tvHeaderRightIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRightIcon == null) {
        break missingId;
      }

      id = R.id.txtBillingCycle;
      SCMTextView txtBillingCycle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBillingCycle == null) {
        break missingId;
      }

      id = R.id.txtProjectedUsage;
      SCMTextView txtProjectedUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProjectedUsage == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed, so the constructor always receives non-null
      // views.
      return new HomeProjectedUsageCellFragmentBinding((LinearLayout) rootView, rlTopContentLayout, tvHeaderRightIcon, txtBillingCycle, txtProjectedUsage);
    }
    // getResourceName can itself throw Resources.NotFoundException if id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
