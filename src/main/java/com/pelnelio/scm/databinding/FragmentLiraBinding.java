/*
 * Binds the views of the fragment_lira layout to typed fields. inflate builds the tree from the
 * layout and passes it to bind, which looks up seven required child IDs in order. The container
 * field is not looked up: it is the root itself cast to CoordinatorLayout, so it and getRoot refer
 * to the same view. The first missing ID ends the chain and is named in a thrown
 * NullPointerException; otherwise a new instance holds every view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentLiraBinding {
  private final CoordinatorLayout rootView;

  public final SCMButton btnApply;

  public final SCMButton btnStop;

  /**
   * The same object as rootView, because bind passes the root view for both.
   */
  public final CoordinatorLayout container;

  public final LinearLayout llAddress;

  public final SCMTextView tvAccountAddress;

  public final SCMTextView tvAccountNumber;

  public final SCMTextView tvEnrolledStatus;

  public final SCMTextView tvLearnMore;

  private FragmentLiraBinding(@NonNull CoordinatorLayout rootView, @NonNull SCMButton btnApply,
      @NonNull SCMButton btnStop, @NonNull CoordinatorLayout container,
      @NonNull LinearLayout llAddress, @NonNull SCMTextView tvAccountAddress,
      @NonNull SCMTextView tvAccountNumber, @NonNull SCMTextView tvEnrolledStatus,
      @NonNull SCMTextView tvLearnMore) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnStop = btnStop;
    this.container = container;
    this.llAddress = llAddress;
    this.tvAccountAddress = tvAccountAddress;
    this.tvAccountNumber = tvAccountNumber;
    this.tvEnrolledStatus = tvEnrolledStatus;
    this.tvLearnMore = tvLearnMore;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately, so bind receives the
    // layout's root and not the parent.
    final View view = inflater.inflate(R.layout.fragment_lira, parent, false);
    // parent must be non-null on this path, or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }

    return FragmentLiraBinding.bind(view);
  }

  @NonNull
  public static FragmentLiraBinding bind(@NonNull final View view) {
    int id;
    id = R.id.btnApply;
    SCMButton btnApply = (SCMButton) ViewBindings.findChildViewById(view, id);
    if (btnApply != null) {
      id = R.id.btnStop;
      SCMButton btnStop = (SCMButton) ViewBindings.findChildViewById(view, id);
      if (btnStop != null) {
        // The root is the container, so it needs no lookup or null check. A root of another type
        // throws ClassCastException here.
        CoordinatorLayout container = (CoordinatorLayout) view;
        id = R.id.llAddress;
        LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llAddress != null) {
          id = R.id.tvAccountAddress;
          SCMTextView tvAccountAddress = (SCMTextView) ViewBindings.findChildViewById(view, id);
          if (tvAccountAddress != null) {
            id = R.id.tvAccountNumber;
            SCMTextView tvAccountNumber = (SCMTextView) ViewBindings.findChildViewById(view, id);
            if (tvAccountNumber != null) {
              id = R.id.tvEnrolledStatus;
              SCMTextView tvEnrolledStatus = (SCMTextView) ViewBindings.findChildViewById(view, id);
              if (tvEnrolledStatus != null) {
                id = R.id.tvLearnMore;
                SCMTextView tvLearnMore = (SCMTextView) ViewBindings.findChildViewById(view, id);
                if (tvLearnMore != null) {
                  // Reached only when all seven lookups are non-null.
                  return new FragmentLiraBinding((CoordinatorLayout) view, btnApply, btnStop,
                      container, llAddress, tvAccountAddress, tvAccountNumber, tvEnrolledStatus,
                      tvLearnMore);
                }
              }
            }
          }
        }
      }
    }
    // id names the first lookup that returned null. For example, if llAddress is missing, the
    // chain stops after btnStop and the message names R.id.llAddress.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
