/*
 * Wraps the fragment_text_to_pay layout in a holder of typed references to its required views.
 * Both inflate overloads end in bind, as does a caller that already has a root. bind looks up each
 * view by id and wraps the two included layouts in their own bindings. It fails fast with the name
 * of the first missing id. Once an instance exists, every public field is set and final, so later
 * code needs no null checks.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMProgressBar;

import androidx.viewbinding.ViewBindings;

public final class FragmentTextToPayBinding {
  /**
   * The root is also exposed as container, and both refer to the same CoordinatorLayout instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * Holds the binding for the included layout rather than the raw view, so its children are
   * reached through it.
   */
  @NonNull
  public final UnenrolledBinding dunEnrolledLayout;

  @NonNull
  public final SCMProgressBar progressBar;

  @NonNull
  public final TextToPayEnrolledBinding textToPayLayout;

  private FragmentTextToPayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull UnenrolledBinding dunEnrolledLayout,
      @NonNull SCMProgressBar progressBar, @NonNull TextToPayEnrolledBinding textToPayLayout) {
    this.rootView = rootView;
    this.container = container;
    this.dunEnrolledLayout = dunEnrolledLayout;
    this.progressBar = progressBar;
    this.textToPayLayout = textToPayLayout;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentTextToPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams for the root, and attaching is left
    // to the next step. attachToParent true needs a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_text_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextToPayBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Casting first means a root that is not a CoordinatorLayout fails with ClassCastException
      // before any child lookup.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.dunEnrolledLayout;
      View dunEnrolledLayout = ViewBindings.findChildViewById(rootView, id);
      if (dunEnrolledLayout == null) {
        break missingId;
      }
      UnenrolledBinding binddunEnrolledLayout = UnenrolledBinding.bind(dunEnrolledLayout);

      id = R.id.progressBar;
      SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textToPayLayout;
      View textToPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (textToPayLayout == null) {
        break missingId;
      }
      TextToPayEnrolledBinding binddtextToPayLayout = TextToPayEnrolledBinding.bind(textToPayLayout);

      return new FragmentTextToPayBinding((CoordinatorLayout) rootView, container,
          binddunEnrolledLayout, progressBar, binddtextToPayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
