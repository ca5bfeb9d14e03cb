/*
 * Holds typed references to the views of the user_role_list_cell layout: a radio button, a check
 * area and two role texts, with the ConstraintLayout root doubling as itemContainer. inflate
 * builds the tree and hands its root to bind, which fills each field by id. A missing child stops
 * binding with a NullPointerException that names its id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UserRoleListCellBinding implements ViewBinding {
  /**
   * The same object as itemContainer; it is exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final SCMRadioButton rbRole;

  @NonNull
  public final RelativeLayout rlCheckView;

  @NonNull
  public final SCMTextView tvRole;

  @NonNull
  public final SCMTextView tvRoleDesc;

  private UserRoleListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull SCMRadioButton rbRole,
      @NonNull RelativeLayout rlCheckView, @NonNull SCMTextView tvRole,
      @NonNull SCMTextView tvRoleDesc) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.rbRole = rbRole;
    this.rlCheckView = rlCheckView;
    this.tvRole = tvRole;
    this.tvRoleDesc = tvRoleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRoleListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRoleListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_role_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRoleListCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once. This happens while id is still unassigned, which is allowed
      // only because no break comes before the first id assignment.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      // From here on, each lookup sets id first, so a break always leaves id on the child that was
      // not found.
      id = R.id.rbRole;
      SCMRadioButton rbRole = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbRole == null) {
        break missingId;
      }

      id = R.id.rlCheckView;
      RelativeLayout rlCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCheckView == null) {
        break missingId;
      }

      id = R.id.tvRole;
      SCMTextView tvRole = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvRoleDesc;
      SCMTextView tvRoleDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoleDesc == null) {
        break missingId;
      }

      // rootView and itemContainer are passed as the same view, so the root and itemContainer
      // fields point to one object.
      return new UserRoleListCellBinding((ConstraintLayout) rootView, itemContainer, rbRole,
          rlCheckView, tvRole, tvRoleDesc);
    }
    // For example, a layout without tvRoleDesc produces a message ending in that id's resource
    // name; the views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
