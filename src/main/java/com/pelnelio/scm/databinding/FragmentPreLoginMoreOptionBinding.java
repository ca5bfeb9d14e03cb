/*
 * Binds fragment_pre_login_more_option: a CoordinatorLayout root with an options RecyclerView and
 * a version label. bind casts the root first, then looks up the list and the label in that order,
 * throwing on the first one not found, and inflate feeds freshly inflated views into bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPreLoginMoreOptionBinding {
  private final CoordinatorLayout rootView;

  /**
   * Refers to the root itself; no lookup is done for it.
   */
  public final CoordinatorLayout container;

  public final RecyclerView rcvOptions;

  public final SCMTextView txtVersion;

  public static FragmentPreLoginMoreOptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentPreLoginMoreOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pre_login_more_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private FragmentPreLoginMoreOptionBinding(CoordinatorLayout rootView,
      CoordinatorLayout container, RecyclerView rcvOptions, SCMTextView txtVersion) {
    this.rootView = rootView;
    this.container = container;
    this.rcvOptions = rcvOptions;
    this.txtVersion = txtVersion;
  }

  public static FragmentPreLoginMoreOptionBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException rather than the missing-view error.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.rcvOptions;
      RecyclerView rcvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      SCMTextView txtVersion = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new FragmentPreLoginMoreOptionBinding((CoordinatorLayout) rootView, container,
          rcvOptions, txtVersion);
    }
    // id was last set by the failing lookup, so when the list exists but the label does not, the
    // message names txtVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
