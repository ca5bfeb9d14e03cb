/*
 * Binds one card of the payment_location_listview_cell layout, rooted at a MaterialCardView, to
 * typed fields: three SCMTextViews, one IconTextView and one RelativeLayout. Callers either
 * inflate a fresh card, optionally under a parent they pass in, or call bind on a card view they
 * already hold. Both routes end in bind, which checks the five ids in sequence before building the
 * object. A missing id aborts the binding with a NullPointerException naming it.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class PaymentLocationListviewCellBinding {
   /**
    * Held privately and returned with its concrete card type by getRootView, or as a plain View by
    * getRoot.
    */
   private final MaterialCardView rootView;

   public final SCMTextView amuText;

   public final SCMTextView description;

   /**
    * Cast to IconTextView in bind. A different widget under the fwIcon id throws
    * ClassCastException instead of a missing-view error.
    */
   public final IconTextView fwIcon;

   /**
    * A RelativeLayout, unlike the other children. It is required like them, so a cell layout
    * without it cannot be bound.
    */
   public final RelativeLayout markerContainer;

   public final SCMTextView title;

   public static PaymentLocationListviewCellBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public View getRoot() {
      return this.getRootView();
   }

   public static PaymentLocationListviewCellBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so the returned view is the card itself. parent, when
      // given, only supplies layout params, unless attachToParent also asks for addView.
      View view = inflater.inflate(R.layout.payment_location_listview_cell, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public MaterialCardView getRootView() {
      return this.rootView;
   }

   private PaymentLocationListviewCellBinding(MaterialCardView rootView, SCMTextView amuText, SCMTextView description,
         IconTextView fwIcon, RelativeLayout markerContainer, SCMTextView title) {
      this.rootView = rootView;
      this.amuText = amuText;
      this.description = description;
      this.fwIcon = fwIcon;
      this.markerContainer = markerContainer;
      this.title = title;
   }

   /**
    * Lookups go amu_text, description, fwIcon, markerContainer, title. Note that the amuText field
    * is bound to the id amu_text. Only the first absent id ever reaches the error message.
    */
   public static PaymentLocationListviewCellBinding bind(View rootView) {
      // Each required view is looked up in turn; id keeps the last one tried for the error message.
      int id;
      id = R.id.amu_text;
      SCMTextView amuText = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (amuText != null) {
         id = R.id.description;
         SCMTextView description = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
         if (description != null) {
            id = R.id.fwIcon;
            IconTextView fwIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (fwIcon != null) {
               id = R.id.markerContainer;
               RelativeLayout markerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
               if (markerContainer != null) {
                  id = R.id.title;
                  SCMTextView title = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
                  if (title != null) {
                     // The root is cast to MaterialCardView only here, after all five children
                     // were found.
                     return new PaymentLocationListviewCellBinding((MaterialCardView) rootView, amuText, description, fwIcon, markerContainer, title);
                  }
               }
            }
         }
      }
      // Example: if amu_text and description resolve but fwIcon does not, id is still R.id.fwIcon,
      // and its full resource name ends the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
