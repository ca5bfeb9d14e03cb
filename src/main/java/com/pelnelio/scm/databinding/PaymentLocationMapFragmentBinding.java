/*
 * Binds the payment_location_map_fragment layout, rooted at a CoordinatorLayout, holding a
 * FragmentContainerView under the id map, two IconTextViews and three included layouts. Each
 * include is found as a plain View and handed to its own binding class's bind, so its children are
 * reached through nested binding objects. inflate builds the tree and calls bind. bind checks the
 * six ids in a fixed order and throws NullPointerException naming the first one that is absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;

import androidx.viewbinding.ViewBindings;

public final class PaymentLocationMapFragmentBinding {
   private final CoordinatorLayout rootView;

   /**
    * dividerLayout, legendLayout and viewTypeLayout hold bindings of included layouts, not views.
    * Each is produced by that include's own bind during this class's bind.
    */
   public final LineDividerLayoutBinding dividerLayout;

   public final IconTextView iconCurrentLocation;

   public final IconTextView iconInformation;

   public final OutageLegendBottomSheetLayoutBinding legendLayout;

   /**
    * Only the container view is held here. Whatever fragment it hosts is not reached through this
    * binding.
    */
   public final FragmentContainerView map;

   public final MapViewTypeBottomSheetBinding viewTypeLayout;

   public static PaymentLocationMapFragmentBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public View getRoot() {
      return this.getRootView();
   }

   public static PaymentLocationMapFragmentBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false the inflater returns the CoordinatorLayout root itself. A null
      // parent with attachToParent true fails at addView before bind runs.
      View view = inflater.inflate(R.layout.payment_location_map_fragment, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public CoordinatorLayout getRootView() {
      return this.rootView;
   }

   private PaymentLocationMapFragmentBinding(CoordinatorLayout rootView, LineDividerLayoutBinding dividerLayout,
         IconTextView iconCurrentLocation, IconTextView iconInformation,
         OutageLegendBottomSheetLayoutBinding legendLayout, FragmentContainerView map,
         MapViewTypeBottomSheetBinding viewTypeLayout) {
      this.rootView = rootView;
      this.dividerLayout = dividerLayout;
      this.iconCurrentLocation = iconCurrentLocation;
      this.iconInformation = iconInformation;
      this.legendLayout = legendLayout;
      this.map = map;
      this.viewTypeLayout = viewTypeLayout;
   }

   public static PaymentLocationMapFragmentBinding bind(View rootView) {
      // Each required view is looked up in turn; id keeps the last one tried for the error message.
      int id;
      id = R.id.dividerLayout;
      View dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout != null) {
         // Each nested bind runs as soon as its include is found. An error raised inside one
         // therefore comes before later ids of this layout are checked.
         LineDividerLayoutBinding binding_dividerLayout = LineDividerLayoutBinding.bind(dividerLayout);
         id = R.id.iconCurrentLocation;
         IconTextView iconCurrentLocation = (IconTextView) ViewBindings.findChildViewById(rootView, id);
         if (iconCurrentLocation != null) {
            id = R.id.iconInformation;
            IconTextView iconInformation = (IconTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconInformation != null) {
               id = R.id.legendLayout;
               View legendLayout = ViewBindings.findChildViewById(rootView, id);
               if (legendLayout != null) {
                  // The legend include is bound through OutageLegendBottomSheetLayoutBinding. Its
                  // own required views must exist for this call to return.
                  OutageLegendBottomSheetLayoutBinding binding_legendLayout = OutageLegendBottomSheetLayoutBinding.bind(legendLayout);
                  id = R.id.map;
                  FragmentContainerView map = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                  if (map != null) {
                     id = R.id.viewTypeLayout;
                     View viewTypeLayout = ViewBindings.findChildViewById(rootView, id);
                     if (viewTypeLayout != null) {
                        // The view-type include is the last lookup. Its nested binding is built
                        // just before the outer object.
                        MapViewTypeBottomSheetBinding binding_viewTypeLayout = MapViewTypeBottomSheetBinding.bind(viewTypeLayout);
                        // Reached only once all six lookups and the three nested binds succeeded.
                        // The root is cast to CoordinatorLayout only here.
                        return new PaymentLocationMapFragmentBinding((CoordinatorLayout) rootView, binding_dividerLayout, iconCurrentLocation, iconInformation, binding_legendLayout, map, binding_viewTypeLayout);
                     }
                  }
               }
            }
         }
      }
      // Example: if dividerLayout and both icons resolve but legendLayout does not, id still holds
      // R.id.legendLayout, and its full resource name goes into the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
