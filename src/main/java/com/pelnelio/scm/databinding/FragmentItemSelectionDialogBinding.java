/*
 * Gives typed access to a selection dialog layout made of a search field, an option list, cancel
 * and done buttons, and disclaimer texts above and below. The inflate methods create the view tree
 * and pass its root to bind. bind looks up each required child by id and returns an instance only
 * if all lookups succeed. Otherwise it throws an exception that names the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentItemSelectionDialogBinding {
  /**
   * Root of the tree. bind casts the received view to CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final SCMTextView bottomTextDisclaimerId;

  public final SCMButton btnCancel;

  public final SCMButton btnDone;

  /**
   * The same object as rootView, taken from the cast root instead of looked up.
   */
  public final CoordinatorLayout container;

  public final RecyclerView rvOptionItem;

  /**
   * This is the AppCompat SearchView, so the layout must declare that class. An
   * android.widget.SearchView with this id fails the cast in bind.
   */
  public final SearchView searchView;

  public final SCMTextView topTextDisclaimerId;

  private FragmentItemSelectionDialogBinding(CoordinatorLayout rootView,
      SCMTextView bottomTextDisclaimerId, SCMButton btnCancel, SCMButton btnDone,
      CoordinatorLayout container, RecyclerView rvOptionItem, SearchView searchView,
      SCMTextView topTextDisclaimerId) {
    this.rootView = rootView;
    this.bottomTextDisclaimerId = bottomTextDisclaimerId;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.container = container;
    this.rvOptionItem = rvOptionItem;
    this.searchView = searchView;
    this.topTextDisclaimerId = topTextDisclaimerId;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The caller adds getRoot() to a container.
   */
  public static FragmentItemSelectionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentItemSelectionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentItemSelectionDialogBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found, starting
    // with bottomTextDisclaimerId.
    missingId: {
      id = R.id.bottomTextDisclaimerId;
      SCMTextView bottomTextDisclaimerId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomTextDisclaimerId == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      SCMButton btnDone = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The container is the root itself, so this step has no lookup that could fail.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.rvOptionItem;
      RecyclerView rvOptionItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptionItem == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.topTextDisclaimerId;
      SCMTextView topTextDisclaimerId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (topTextDisclaimerId == null) {
        break missingId;
      }

      return new FragmentItemSelectionDialogBinding((CoordinatorLayout) rootView,
          bottomTextDisclaimerId, btnCancel, btnDone, container, rvOptionItem, searchView,
          topTextDisclaimerId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btnDone is absent, id is R.id.btnDone, its resource name ends the message,
    // and rvOptionItem and the later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
