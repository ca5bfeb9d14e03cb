/*
 * Binds the cancel_outage_fragment_details_post layout: a LinearLayout root with two buttons, a
 * drop-shadow view and a RecyclerView. inflate builds the tree and calls bind. bind looks up the
 * four children in order and constructs the binding only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and non-null once constructed, since the only constructor is private and is
 * called from bind after all null checks.
 */
public final class CancelOutageFragmentDetailsPostBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnNext;

  @NonNull
  public final SCMButton btnPrevious;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final RecyclerView rcvDynamicForms;

  private CancelOutageFragmentDetailsPostBinding(@NonNull LinearLayout rootView,
      @NonNull SCMButton btnNext, @NonNull SCMButton btnPrevious, @NonNull View ivDropShadow,
      @NonNull RecyclerView rcvDynamicForms) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.ivDropShadow = ivDropShadow;
    this.rcvDynamicForms = rcvDynamicForms;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelOutageFragmentDetailsPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelOutageFragmentDetailsPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. The root is added with addView afterwards, so bind
    // receives the layout root itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cancel_outage_fragment_details_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelOutageFragmentDetailsPostBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress. If rcvDynamicForms is absent while the other three are
    // found, the break leaves id equal to R.id.rcvDynamicForms.
    missingId: {
      id = R.id.btnNext;
      SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      SCMButton btnPrevious = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rcvDynamicForms;
      RecyclerView rcvDynamicForms = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvDynamicForms == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException even when every child was found.
      return new CancelOutageFragmentDetailsPostBinding((LinearLayout) rootView, btnNext,
          btnPrevious, ivDropShadow, rcvDynamicForms);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
