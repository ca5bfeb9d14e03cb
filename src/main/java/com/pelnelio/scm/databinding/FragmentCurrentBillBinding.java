/*
 * Inflates the fragment_current_bill layout and binds its CoordinatorLayout root and two children
 * found by ID, an SCMProgressBar and a RecyclerView, into final fields. Both inflate overloads
 * delegate to bind, which throws with the missing view's resource name when either child is
 * absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMProgressBar;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding is a class that contains references to the views in a
 * layout file
 */
public final class FragmentCurrentBillBinding {
 @NonNull
 private final CoordinatorLayout rootView;

 /**
  * Same object as rootView, which getRoot returns; bind sets both from the one root.
  */
 @NonNull
 public final CoordinatorLayout container;

 @NonNull
 public final SCMProgressBar progressBar;

 @NonNull
 public final RecyclerView rcvCurrentBill;

 @NonNull
 public static FragmentCurrentBillBinding inflate(
     @NonNull LayoutInflater inflater) {
   return inflate(inflater, null, false);
 }

 @NonNull
 public CoordinatorLayout getRoot() {
   return rootView;
 }

 @NonNull
 public static FragmentCurrentBillBinding inflate(
     @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
     boolean attachToParent) {
    View root;

      // attachToRoot stays false so the inflater returns the layout's own root for bind;
      // attaching, which needs a non-null parent, is done by addView below.
      root = inflater.inflate(R.layout.fragment_current_bill, parent, false);

        if (attachToParent) {
      parent.addView(root);
        }

    return bind(root);
 }

 private FragmentCurrentBillBinding(@NonNull CoordinatorLayout rootView,
     @NonNull CoordinatorLayout container, @NonNull SCMProgressBar progressBar,
     @NonNull RecyclerView rcvCurrentBill) {
   this.rootView = rootView;
   this.container = container;
   this.progressBar = progressBar;
   this.rcvCurrentBill = rcvCurrentBill;
 }

 @NonNull
 public static FragmentCurrentBillBinding bind(@NonNull View rootView) {
    
      int id;
      missingId: {
    // The root needs no lookup; a root that is not a CoordinatorLayout throws ClassCastException
    // here.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    id = R.id.progressBar;
    SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

    id = R.id.rcvCurrentBill;
    RecyclerView rcvCurrentBill = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvCurrentBill == null) {
        break missingId;
      }

    return new FragmentCurrentBillBinding((CoordinatorLayout) rootView, container, progressBar, rcvCurrentBill);
      }

    // Here id holds whichever of the two lookups failed, progressBar being checked first; e.g.
    // with no rcvCurrentBill in the layout, the message ends with the name of R.id.rcvCurrentBill.
    String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
 }
}
