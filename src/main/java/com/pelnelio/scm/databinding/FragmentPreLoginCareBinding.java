/*
 * Binds the fragment_pre_login_care layout, whose root is a CoordinatorLayout holding two buttons
 * and a learn-more label. inflate creates the tree and passes it to bind, which resolves each
 * child by ID in a fixed order and stops at the first one that is absent. The returned object
 * keeps those views so callers avoid repeated lookups.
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

public final class FragmentPreLoginCareBinding {
  private final CoordinatorLayout rootView;

  public final SCMButton btnApplyRectify;

  public final SCMButton btnStop;

  /**
   * Same object as rootView, exposed under the name the layout gives its root; bind does no lookup
   * for it.
   */
  public final CoordinatorLayout container;

  public final SCMTextView tvLearnMore;

  public static FragmentPreLoginCareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentPreLoginCareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_pre_login_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private FragmentPreLoginCareBinding(CoordinatorLayout rootView, SCMButton btnApplyRectify,
      SCMButton btnStop, CoordinatorLayout container, SCMTextView tvLearnMore) {
    this.rootView = rootView;
    this.btnApplyRectify = btnApplyRectify;
    this.btnStop = btnStop;
    this.container = container;
    this.tvLearnMore = tvLearnMore;
  }

  public static FragmentPreLoginCareBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id left at that view's ID. For
    // example, if btnApplyRectify exists but btnStop does not, the error names btnStop and
    // tvLearnMore is never searched.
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

      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.tvLearnMore;
      SCMTextView tvLearnMore = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      return new FragmentPreLoginCareBinding((CoordinatorLayout) rootView, btnApplyRectify, btnStop, container, tvLearnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
