/*
 * Gives typed access to the fragment_user_role layout: a CoordinatorLayout root, a nested binding
 * over the bottomCTA include, a drop-shadow view, a LinearLayout and a RecyclerView. Callers reach
 * bind either directly or through an inflate overload. bind resolves the children in a fixed order
 * and passes them to the private constructor. If any lookup misses, bind throws a
 * NullPointerException with the missing id's resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUserRoleBinding {
  /**
   * Holds a binding object for the included bottom layout rather than the View found under the
   * bottomCTA id.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout llRoles;

  @NonNull
  public final RecyclerView rcvUserRole;

  /**
   * The constructor is private; bind is the only caller, and it supplies the root twice, as
   * rootView and as container.
   */
  private FragmentUserRoleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull CoordinatorLayout container, @NonNull View ivDropShadow,
      @NonNull LinearLayout llRoles, @NonNull RecyclerView rcvUserRole) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
    this.llRoles = llRoles;
    this.rcvUserRole = rcvUserRole;
  }

  @NonNull
  public static FragmentUserRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a reference for layout params here; the third argument stays false so the
    // layout root is what gets returned and bound.
    View root = inflater.inflate(R.layout.fragment_user_role, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in the order bottomCTA, ivDropShadow, llRoles, rcvUserRole; the first one
    // missing is the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested binding wraps the found child, so the bottom layout's own views are resolved
      // within that child.
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // The root is reused as container without a lookup; a root of another type throws
      // ClassCastException here, after bottomCTA has been checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llRoles;
      LinearLayout llRoles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoles == null) {
        break missingId;
      }

      id = R.id.rcvUserRole;
      RecyclerView rcvUserRole = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvUserRole == null) {
        break missingId;
      }

      return new FragmentUserRoleBinding((CoordinatorLayout) rootView, bottomCTABinding, container,
          ivDropShadow, llRoles, rcvUserRole);
    }
    // Reached only by a break. id holds the failed lookup, and the name comes back as
    // package:id/name, for example ending in id/llRoles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, widened to View.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Assigned from the view passed to bind, which is also the container.
   */
  @NonNull
  private final CoordinatorLayout rootView;
}
