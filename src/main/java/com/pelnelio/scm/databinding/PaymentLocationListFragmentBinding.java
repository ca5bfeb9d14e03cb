/*
 * Wraps the payment_location_list_fragment layout, whose root is a RelativeLayout, and exposes its
 * one RecyclerView as rcvLocationList. inflate builds the tree and hands it to bind. bind looks up
 * the single required child and either builds the binding or throws NullPointerException naming
 * the missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentLocationListFragmentBinding {
   private final RelativeLayout rootView;

   public final RecyclerView rcvLocationList;

   public static PaymentLocationListFragmentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public View getRoot() {
      return this.getRootView();
   }

   public static PaymentLocationListFragmentBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false the inflater returns the layout root itself. A null parent
      // combined with attachToParent true fails at addView.
      View view = inflater.inflate(R.layout.payment_location_list_fragment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public RelativeLayout getRootView() {
      return this.rootView;
   }

   private PaymentLocationListFragmentBinding(RelativeLayout rootView, RecyclerView rcvLocationList) {
      this.rootView = rootView;
      this.rcvLocationList = rcvLocationList;
   }

   public static PaymentLocationListFragmentBinding bind(View rootView) {
      int id = R.id.rcvLocationList;
      RecyclerView rcvLocationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvLocationList == null) {
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The root is cast to RelativeLayout only after the RecyclerView was found. A root of
      // another type throws ClassCastException here rather than a missing-view error.
      return new PaymentLocationListFragmentBinding((RelativeLayout) rootView, rcvLocationList);
   }
}
