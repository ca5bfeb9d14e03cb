package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCancelServiceRequestBinding {
  private final CoordinatorLayout rootView;

  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final CoordinatorLayout container;

  public final ExSCMTextView eltCancellationReason;

  public final View ivDropShadow;

  public final SCMTextView tvCancelDesc;

  public static FragmentCancelServiceRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCancelServiceRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach false so the parent supplies layout params; addView below
    // attaches it only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cancel_service_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The same object as container, since both come from the root passed to bind.
   */
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private FragmentCancelServiceRequestBinding(CoordinatorLayout rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      CoordinatorLayout container, ExSCMTextView eltCancellationReason,
      View ivDropShadow, SCMTextView tvCancelDesc) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.eltCancellationReason = eltCancellationReason;
    this.ivDropShadow = ivDropShadow;
    this.tvCancelDesc = tvCancelDesc;
  }

  public static FragmentCancelServiceRequestBinding bind(View rootView) {
    // Every lookup that fails breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Runs after the null check, so the included layout's own bind never sees null. The field
      // stores this wrapper rather than the found view.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // No lookup: the root serves as container, so this cannot be missing, but a root of another
      // class fails the cast.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.eltCancellationReason;
      ExSCMTextView eltCancellationReason = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltCancellationReason == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      // Kept as a plain View, so this lookup needs no cast before its null check.
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.tvCancelDesc;
      SCMTextView tvCancelDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelDesc == null) {
        break missingId;
      }

      return new FragmentCancelServiceRequestBinding((CoordinatorLayout) rootView,
          binding_bottomCTA, container, eltCancellationReason, ivDropShadow, tvCancelDesc);
    }
    // Reached only on a break, with id naming the failed lookup in its full resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
