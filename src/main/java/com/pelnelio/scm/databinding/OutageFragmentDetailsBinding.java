/*
 * Binds the outage_fragment_details layout, a LinearLayout root with two SCMButtons, a plain View
 * and a RecyclerView. Either inflate overload ends in bind, which resolves the four children by id
 * in a fixed order. The private constructor runs only after all four are found, so every field of
 * an instance is non-null. A missing child produces an exception that names its id.
 */
package com.pelnelio.scm.databinding;

import android.annotation.SuppressLint;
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

public final class OutageFragmentDetailsBinding {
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

  @NonNull
  public static OutageFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static OutageFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.outage_fragment_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private OutageFragmentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SCMButton btnNext, @NonNull SCMButton btnPrevious, @NonNull View ivDropShadow,
      @NonNull RecyclerView rcvDynamicForms) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.ivDropShadow = ivDropShadow;
    this.rcvDynamicForms = rcvDynamicForms;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static OutageFragmentDetailsBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view, reported if it is missing
    int id;
    // Lookups run in the order btnNext, btnPrevious, ivDropShadow, rcvDynamicForms. The first one
    // that returns null decides which id the error names.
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
      // No cast is applied, so any View type with this id satisfies the lookup.
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rcvDynamicForms;
      RecyclerView rcvDynamicForms = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvDynamicForms == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of the wrong
      // type fails with a ClassCastException instead of the missing-view error.
      return new OutageFragmentDetailsBinding((LinearLayout) rootView, btnNext, btnPrevious,
          ivDropShadow, rcvDynamicForms);
    }
    // Turns the id left by the failing lookup into its resource name, such as
    // package:id/btnPrevious.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
