/*
 * Holds typed references into the notification preference list layout. Its CoordinatorLayout root
 * contains a RecyclerView of preferences, a drop shadow view, a bottom RelativeLayout and a nested
 * bottom button binding. inflate builds the tree and passes it to bind, which finds four children
 * in order and throws a NullPointerException naming the first one absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationPreffFragmentBinding {
  private final CoordinatorLayout rootView;

  /**
   * Wraps the view found under bottomCTA; its own bind checks the children of that area.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final View ivDropShadow;

  public final RecyclerView rcvPrefList;

  public final RelativeLayout rlBottomLayout;

  public static NotificationPreffFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static NotificationPreffFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; addView below does it when asked, and fails if parent is
    // null.
    View root = inflater.inflate(R.layout.notification_preff_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootView() {
    return this.rootView;
  }

  private NotificationPreffFragmentBinding(CoordinatorLayout rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA, View ivDropShadow,
      RecyclerView rcvPrefList, RelativeLayout rlBottomLayout) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.ivDropShadow = ivDropShadow;
    this.rcvPrefList = rcvPrefList;
    this.rlBottomLayout = rlBottomLayout;
  }

  public static NotificationPreffFragmentBinding bind(View rootView) {
    int id;
    // Leaving the block means id names the child that was not found, and the code after the block
    // turns it into a resource name for the exception.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);
      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }
      id = R.id.rcvPrefList;
      RecyclerView rcvPrefList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvPrefList == null) {
        break missingId;
      }
      id = R.id.rlBottomLayout;
      RelativeLayout rlBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlBottomLayout == null) {
        break missingId;
      }
      // The root is cast only after all lookups, so a root of another type raises
      // ClassCastException.
      return new NotificationPreffFragmentBinding((CoordinatorLayout) rootView, binding_bottomCTA, ivDropShadow, rcvPrefList, rlBottomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
