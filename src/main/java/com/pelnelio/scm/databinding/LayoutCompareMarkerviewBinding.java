/*
 * Binds the layout_compare_markerview layout, a LinearLayout holding two CircleView indicators and
 * five text views. Both inflate overloads end in bind. bind takes llMainLayout from the root
 * itself and resolves the other seven views by id, in a fixed order. The first lookup that returns
 * null stops the sequence and is the only id reported. No binding is created unless every view is
 * present.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.CircleView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutCompareMarkerviewBinding {
  private final LinearLayout rootView;

  /**
   * Looked up first, so when it is missing no other view is searched for.
   */
  public final CircleView cIndicator;

  /**
   * The same instance as rootView and getRootLayout, not a separate child.
   */
  public final LinearLayout llMainLayout;

  public final CircleView pIndicator;

  public final SCMTextView tvBillingDays;

  public final SCMTextView tvCurrent;

  public final SCMTextView tvPeriod;

  public final SCMTextView tvPrevious;

  public final SCMTextView tvUsage;

  public static LayoutCompareMarkerviewBinding inflate(LayoutInflater inflater) {
    // Produces a root with no parent; a caller that needs one attached must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static LayoutCompareMarkerviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_compare_markerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private LayoutCompareMarkerviewBinding(LinearLayout rootView, CircleView cIndicator,
      LinearLayout llMainLayout, CircleView pIndicator, SCMTextView tvBillingDays,
      SCMTextView tvCurrent, SCMTextView tvPeriod, SCMTextView tvPrevious, SCMTextView tvUsage) {
    this.rootView = rootView;
    this.cIndicator = cIndicator;
    this.llMainLayout = llMainLayout;
    this.pIndicator = pIndicator;
    this.tvBillingDays = tvBillingDays;
    this.tvCurrent = tvCurrent;
    this.tvPeriod = tvPeriod;
    this.tvPrevious = tvPrevious;
    this.tvUsage = tvUsage;
  }

  public static LayoutCompareMarkerviewBinding bind(View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    missingId: {
      // Order of checks: cIndicator, pIndicator, tvBillingDays, tvCurrent, tvPeriod, tvPrevious,
      // tvUsage; if pIndicator and tvUsage are both absent, the message names pIndicator.
      id = R.id.cIndicator;
      CircleView cIndicator = (CircleView) ViewBindings.findChildViewById(rootView, id);
      if (cIndicator == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, since the lookup helper does not match
      // the root itself; this cast does not change id, so a later failure still reports the right
      // view.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.pIndicator;
      // Cast to CircleView; a view of another type with this id throws ClassCastException rather
      // than reaching the missing-id message.
      CircleView pIndicator = (CircleView) ViewBindings.findChildViewById(rootView, id);
      if (pIndicator == null) {
        break missingId;
      }

      id = R.id.tvBillingDays;
      SCMTextView tvBillingDays = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBillingDays == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      SCMTextView tvCurrent = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      SCMTextView tvPeriod = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPrevious;
      SCMTextView tvPrevious = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tvUsage;
      SCMTextView tvUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is passed as both rootView and
      // llMainLayout.
      return new LayoutCompareMarkerviewBinding((LinearLayout) rootView, cIndicator, llMainLayout, pIndicator, tvBillingDays, tvCurrent, tvPeriod, tvPrevious, tvUsage);
    }
    // getResourceName turns the stored id into its full resource name, so a missing tvUsage yields
    // a message ending in id/tvUsage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
