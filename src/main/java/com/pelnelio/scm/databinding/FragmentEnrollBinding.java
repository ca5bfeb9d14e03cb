/*
 * Binds a layout with a CoordinatorLayout root, a FrameLayout child and a stepper row whose own
 * views are bound through CellStepperBinding. inflate builds the layout and passes the root to
 * bind. bind resolves both children by id and throws naming the first missing one.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout container;

  public final FrameLayout fragmentContainer;

  /**
   * Nested binding; the stepper's inner views are reached through this object, not as fields here.
   */
  public final CellStepperBinding stepperContainer;

  private FragmentEnrollBinding(CoordinatorLayout rootView,
      CoordinatorLayout container, FrameLayout fragmentContainer,
      CellStepperBinding stepperContainer) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.stepperContainer = stepperContainer;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  public static FragmentEnrollBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEnrollBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEnrollBinding bind(View rootView) {
    // This cast runs before any lookup. A root of another class therefore fails with
    // ClassCastException before any missing id can be reported.
    CoordinatorLayout container = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.stepperContainer;
      View stepperContainerView = ViewBindings.findChildViewById(rootView, id);
      if (stepperContainerView == null) {
        break missingId;
      }
      // The stepper's inner views are resolved in this call. Any failure inside it surfaces from
      // here, not through the missingId path of this method.
      CellStepperBinding stepperContainer = CellStepperBinding.bind(stepperContainerView);

      return new FragmentEnrollBinding((CoordinatorLayout) rootView, container, fragmentContainer,
          stepperContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
