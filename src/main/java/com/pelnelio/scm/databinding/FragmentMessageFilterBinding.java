/*
 * Ties the views of the message filter fragment layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind finds each required child by id, wraps the included bottom button layout in its own
 * binding, and throws if any view is absent. Once built the instance does not change, and getRoot,
 * getRootView and container all lead to the same CoordinatorLayout.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentMessageFilterBinding {
  /**
   * Root of the inflated hierarchy; bind casts the same root for the container field too, so both
   * refer to one object.
   */
  private final CoordinatorLayout rootView;

  /**
   * Holds a binding for the included bottom layout rather than a raw view; it is built by that
   * binding's bind from the child found under the bottomCTA id.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final ChipGroup cgCategory;

  public final CoordinatorLayout container;

  public final View ivDropShadow;

  public final LinearLayout llCategoryContainer;

  public final LinearLayout llPeriodContainer;

  public final RecyclerView rcvFilterPeriod;

  public static FragmentMessageFilterBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentMessageFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, while the parent still supplies layout params. Attaching is done by hand below. When
    // attachToParent is true the parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_message_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootView() {
    return this.rootView;
  }

  private FragmentMessageFilterBinding(CoordinatorLayout rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA, ChipGroup cgCategory,
      CoordinatorLayout container, View ivDropShadow, LinearLayout llCategoryContainer,
      LinearLayout llPeriodContainer, RecyclerView rcvFilterPeriod) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cgCategory = cgCategory;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
    this.llCategoryContainer = llCategoryContainer;
    this.llPeriodContainer = llPeriodContainer;
    this.rcvFilterPeriod = rcvFilterPeriod;
  }

  public static FragmentMessageFilterBinding bind(View rootView) {
    int id;
    // Each lookup sets id before testing it. The first missing view breaks out of this labeled
    // block with id still holding its id, so the code after the block names exactly that view, and
    // later views are not checked.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      // A null bottomCTA skips the whole if body and leaves the block with id still set to
      // bottomCTA, so it reaches the same throw.
      if (bottomCTA != null) {
        BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);
        id = R.id.cgCategory;
        ChipGroup cgCategory = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
        if (cgCategory == null) {
          break missingId;
        }

        // The root itself serves as container through a cast, not a lookup, so a root of another
        // type throws ClassCastException here.
        CoordinatorLayout container = (CoordinatorLayout) rootView;

        id = R.id.ivDropShadow;
        View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
        if (ivDropShadow == null) {
          break missingId;
        }

        id = R.id.llCategoryContainer;
        LinearLayout llCategoryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llCategoryContainer == null) {
          break missingId;
        }

        id = R.id.llPeriodContainer;
        LinearLayout llPeriodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llPeriodContainer == null) {
          break missingId;
        }

        id = R.id.rcvFilterPeriod;
        RecyclerView rcvFilterPeriod = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rcvFilterPeriod == null) {
          break missingId;
        }

        return new FragmentMessageFilterBinding((CoordinatorLayout) rootView, binding_bottomCTA,
            cgCategory, container, ivDropShadow, llCategoryContainer, llPeriodContainer,
            rcvFilterPeriod);
      }
    }
    // Reached only when a view is missing; getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
