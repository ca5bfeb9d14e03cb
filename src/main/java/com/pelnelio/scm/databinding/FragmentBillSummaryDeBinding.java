/*
 * Wraps the fragment_bill_summary_de layout, whose root is a CoordinatorLayout holding one
 * required RecyclerView. inflate builds the tree detached, adds it to the parent only when asked,
 * then hands the root to bind. bind finds the RecyclerView by id and either returns a binding
 * holding the root and that list, or throws a NullPointerException naming the missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBillSummaryDeBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout container;

  public final RecyclerView rcvDetailItemId;

  public static FragmentBillSummaryDeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBillSummaryDeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout params without
    // attaching yet. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bill_summary_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private FragmentBillSummaryDeBinding(CoordinatorLayout rootView,
      CoordinatorLayout container, RecyclerView rcvDetailItemId) {
    this.rootView = rootView;
    this.container = container;
    this.rcvDetailItemId = rcvDetailItemId;
  }

  public static FragmentBillSummaryDeBinding bind(View rootView) {
    // Every lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      // This is the root itself, not a lookup, so it needs no null check. A root that is not a
      // CoordinatorLayout fails this cast with ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.rcvDetailItemId;
      RecyclerView rcvDetailItemId = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvDetailItemId == null) {
        break missingId;
      }

      return new FragmentBillSummaryDeBinding((CoordinatorLayout) rootView, container,
          rcvDetailItemId);
    }
    // Reached only through the break, while id still holds the failed lookup, so the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
