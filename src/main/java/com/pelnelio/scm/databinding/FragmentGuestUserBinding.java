/*
 * Binds the guest user layout, whose root is a CoordinatorLayout, to typed fields for a button, a
 * scroll area, a list, tabs and empty-state views. inflate builds the tree from
 * R.layout.fragment_guest_user and passes the root to bind. bind looks up each child by id and
 * stops at the first missing one with a NullPointerException naming it; otherwise it calls the
 * private constructor. container is not looked up, because it is the root itself.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentGuestUserBinding {
  /**
   * The same object as container, since both come from the one rootView passed to bind.
   */
  private final CoordinatorLayout rootView;

  public final SCMButton btnInviteUser;

  public final NestedScrollView clGuestUsers;

  public final CoordinatorLayout container;

  public final LinearLayout llNoDataFoundId;

  public final RecyclerView rcvGuestUser;

  public final TabLayout tlGuestApplicantsId;

  public final SCMTextView tvInviteDesc;

  public final SCMTextView txtVNoDataFound;

  private FragmentGuestUserBinding(CoordinatorLayout rootView, SCMButton btnInviteUser,
      NestedScrollView clGuestUsers, CoordinatorLayout container, LinearLayout llNoDataFoundId,
      RecyclerView rcvGuestUser, TabLayout tlGuestApplicantsId, SCMTextView tvInviteDesc,
      SCMTextView txtVNoDataFound) {
    this.rootView = rootView;
    this.btnInviteUser = btnInviteUser;
    this.clGuestUsers = clGuestUsers;
    this.container = container;
    this.llNoDataFoundId = llNoDataFoundId;
    this.rcvGuestUser = rcvGuestUser;
    this.tlGuestApplicantsId = tlGuestApplicantsId;
    this.tvInviteDesc = tvInviteDesc;
    this.txtVNoDataFound = txtVNoDataFound;
  }

  public static FragmentGuestUserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching is done separately and
   * needs a non-null parent when attachToParent is true.
   */
  public static FragmentGuestUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guest_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when two views are missing the earlier one is reported. For
   * example, btnInviteUser is reported before rcvGuestUser.
   */
  public static FragmentGuestUserBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btnInviteUser;
      SCMButton btnInviteUser = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnInviteUser == null) {
        break missingId;
      }

      id = R.id.clGuestUsers;
      NestedScrollView clGuestUsers = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (clGuestUsers == null) {
        break missingId;
      }

      // No id is set or checked here because the root itself is reused, so this step can never
      // take the missing-id path. A root that is not a CoordinatorLayout throws ClassCastException
      // here instead.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.llNoDataFoundId;
      LinearLayout llNoDataFoundId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNoDataFoundId == null) {
        break missingId;
      }

      id = R.id.rcvGuestUser;
      RecyclerView rcvGuestUser = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvGuestUser == null) {
        break missingId;
      }

      id = R.id.tlGuestApplicantsId;
      TabLayout tlGuestApplicantsId = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlGuestApplicantsId == null) {
        break missingId;
      }

      id = R.id.tvInviteDesc;
      SCMTextView tvInviteDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      id = R.id.txtVNoDataFound;
      SCMTextView txtVNoDataFound = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVNoDataFound == null) {
        break missingId;
      }

      return new FragmentGuestUserBinding((CoordinatorLayout) rootView, btnInviteUser, clGuestUsers,
          container, llNoDataFoundId, rcvGuestUser, tlGuestApplicantsId, tvInviteDesc,
          txtVNoDataFound);
    }
    // Reached only through a break. At that point id holds the last id assigned, which is the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root, which is also the object held in container.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
