/*
 * Binds the fragment_pre_login_lira layout: a CoordinatorLayout root with two buttons and a
 * learn-more label. inflate creates the view tree and passes it to bind, which looks up the
 * children one at a time and throws on the first one not found. The resulting object is filled in
 * completely or not created at all.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPreLoginLiraBinding {
  private final CoordinatorLayout rootView;

  public final SCMButton btnApplyRectify;

  public final SCMButton btnStop;

  /**
   * Refers to the root view itself, cast to CoordinatorLayout, not to a separate child.
   */
  public final CoordinatorLayout container;

  public final SCMTextView tvLearnMore;

  public static FragmentPreLoginLiraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentPreLoginLiraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; attachToParent true adds the root to parent before bind runs, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_pre_login_lira, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private FragmentPreLoginLiraBinding(CoordinatorLayout rootView, SCMButton btnApplyRectify,
      SCMButton btnStop, CoordinatorLayout container, SCMTextView tvLearnMore) {
    this.rootView = rootView;
    this.btnApplyRectify = btnApplyRectify;
    this.btnStop = btnStop;
    this.container = container;
    this.tvLearnMore = tvLearnMore;
  }

  public static FragmentPreLoginLiraBinding bind(View rootView) {
    int id;
    // Every lookup first writes its ID into id, so a break leaves id naming the missing view; the
    // exception below is built from it.
    missingId: {
      id = R.id.btnApplyRectify;
      SCMButton btnApplyRectify = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApplyRectify == null) {
        break missingId;
      }

      id = R.id.btnStop;
      SCMButton btnStop = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // The root is cast here, between the button and label lookups, so a root of another type
      // throws ClassCastException before tvLearnMore is checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.tvLearnMore;
      SCMTextView tvLearnMore = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      return new FragmentPreLoginLiraBinding((CoordinatorLayout) rootView, btnApplyRectify, btnStop, container, tvLearnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
