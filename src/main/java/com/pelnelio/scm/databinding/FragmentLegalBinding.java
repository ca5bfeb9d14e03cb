/*
 * Gives typed access to a layout whose only required child is a list of legal items. The inflate
 * methods create the view tree, and bind finds that list by id and wraps it with the root,
 * throwing if the list is absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLegalBinding {
  private final CoordinatorLayout rootView;

  public final RecyclerView rcvLegalItemList;

  private FragmentLegalBinding(CoordinatorLayout rootView, RecyclerView rcvLegalItemList) {
    this.rootView = rootView;
    this.rcvLegalItemList = rcvLegalItemList;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentLegalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root afterwards, so attachToParent being true
   * needs a non-null parent.
   */
  public static FragmentLegalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLegalBinding bind(View rootView) {
    int id;
    // Only one lookup runs here. If it finds nothing, id still holds R.id.rcvLegalItemList, and
    // that name is used in the exception message.
    missingId: {
      id = R.id.rcvLegalItemList;
      RecyclerView rcvLegalItemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvLegalItemList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout.
      return new FragmentLegalBinding((CoordinatorLayout) rootView, rcvLegalItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
