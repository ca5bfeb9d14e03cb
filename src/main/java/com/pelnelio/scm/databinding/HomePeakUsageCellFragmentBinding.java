/*
 * Binds the views of the home_peak_usage_cell_fragment layout to typed fields so callers can reach
 * them without repeated lookups. Either inflate overload creates the layout and passes the new
 * root to bind. bind finds each required child by id, casts it and builds the binding. A caller
 * that already holds an inflated root can call bind directly. Every field is final and set once in
 * the private constructor, so a binding always refers to the one view tree it was built from.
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

public final class HomePeakUsageCellFragmentBinding {
  /**
   * Returned by both getRoot and getRootLayout; bind casts the root to LinearLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final RelativeLayout rlTopContentLayout;

  public final IconTextView tvHeaderRightIcon;

  public final SCMTextView txtTimeOfUse;

  public final SCMTextView txtTimeOfUseSituation;

  public static HomePeakUsageCellFragmentBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not turned into params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static HomePeakUsageCellFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is always left false in the inflater call and done by addView below instead, so
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_peak_usage_cell_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private HomePeakUsageCellFragmentBinding(LinearLayout rootView, RelativeLayout rlTopContentLayout,
      IconTextView tvHeaderRightIcon, SCMTextView txtTimeOfUse, SCMTextView txtTimeOfUseSituation) {
    this.rootView = rootView;
    this.rlTopContentLayout = rlTopContentLayout;
    this.tvHeaderRightIcon = tvHeaderRightIcon;
    this.txtTimeOfUse = txtTimeOfUse;
    this.txtTimeOfUseSituation = txtTimeOfUseSituation;
  }

  public static HomePeakUsageCellFragmentBinding bind(View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    // Each step sets id before searching, so breaking out at the first null leaves the failing id
    // for the message below, and later views are not looked up.
    missingId: {
      id = R.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.tvHeaderRightIcon;
      IconTextView tvHeaderRightIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRightIcon == null) {
        break missingId;
      }

      id = R.id.txtTimeOfUse;
      SCMTextView txtTimeOfUse = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimeOfUse == null) {
        break missingId;
      }

      id = R.id.txtTimeOfUseSituation;
      SCMTextView txtTimeOfUseSituation = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimeOfUseSituation == null) {
        break missingId;
      }

      return new HomePeakUsageCellFragmentBinding((LinearLayout) rootView, rlTopContentLayout, tvHeaderRightIcon, txtTimeOfUse, txtTimeOfUseSituation);
    }
    // Reached only when a lookup returned null; getResourceName gives the full resource name, so a
    // missing txtTimeOfUse yields a message ending in id/txtTimeOfUse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
