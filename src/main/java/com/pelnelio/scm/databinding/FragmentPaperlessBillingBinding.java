/*
 * Inflates the fragment_paperless_billing layout and binds its CoordinatorLayout root, a progress
 * bar and two included layouts, each wrapped in its own nested binding. Both inflate overloads end
 * in bind, which checks every id before calling the private constructor. An instance therefore
 * exists only when all three lookups succeed.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMProgressBar;

import androidx.viewbinding.ViewBindings;

public final class FragmentPaperlessBillingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root view under a second name; getRoot returns the same object.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final PaperlessBillingEnrolledBinding paperlessLayout;

  @NonNull
  public final SCMProgressBar progressBar;

  @NonNull
  public final UnenrolledBinding unenrolledLayout;

  @NonNull
  public static FragmentPaperlessBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaperlessBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that inflate returns the new root, not the parent. The
    // parent argument still supplies layout params, and attaching requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_paperless_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaperlessBillingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The root cast comes first and involves no lookup, so a root of another type fails here
      // with ClassCastException before any id is checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.paperlessLayout;
      View paperlessLayout = ViewBindings.findChildViewById(rootView, id);
      if (paperlessLayout == null) {
        break missingId;
      }
      // Binding the included layout right away means anything PaperlessBillingEnrolledBinding.bind
      // throws surfaces before progressBar or unenrolledLayout is looked up.
      PaperlessBillingEnrolledBinding _paperlessLayout = PaperlessBillingEnrolledBinding.bind(paperlessLayout);

      id = R.id.progressBar;
      SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.unenrolledLayout;
      View unenrolledLayout = ViewBindings.findChildViewById(rootView, id);
      if (unenrolledLayout == null) {
        break missingId;
      }
      UnenrolledBinding _unenrolledLayout = UnenrolledBinding.bind(unenrolledLayout);

      return new FragmentPaperlessBillingBinding((CoordinatorLayout) rootView, container,
          _paperlessLayout, progressBar, _unenrolledLayout);
    }
    // id still holds the lookup that failed; for a missing progressBar the message ends in
    // id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentPaperlessBillingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container,
      @NonNull PaperlessBillingEnrolledBinding paperlessLayout, @NonNull SCMProgressBar progressBar,
      @NonNull UnenrolledBinding unenrolledLayout) {
    this.rootView = rootView;
    this.container = container;
    this.paperlessLayout = paperlessLayout;
    this.progressBar = progressBar;
    this.unenrolledLayout = unenrolledLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
