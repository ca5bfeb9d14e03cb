/*
 * Binds the rate-plan marker layout, a CircleView indicator and four SCMTextView labels inside a
 * LinearLayout root that is also exposed as llMainLayout. Both inflate overloads end in bind, and
 * bind can wrap an existing root directly. bind checks each child in turn. It either returns a
 * binding with all fields set or throws a NullPointerException naming the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.CircleView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutRatePlanMarkerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child here that is not a text view, so the cast in bind depends on the layout
   * declaring this exact widget class.
   */
  @NonNull
  public final CircleView cvIndicator;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final SCMTextView tvConsumed;

  @NonNull
  public final SCMTextView tvCurrentRate;

  @NonNull
  public final SCMTextView tvPeriod;

  @NonNull
  public final SCMTextView tvSelectedRate;

  private LayoutRatePlanMarkerviewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView cvIndicator, @NonNull LinearLayout llMainLayout,
      @NonNull SCMTextView tvConsumed, @NonNull SCMTextView tvCurrentRate,
      @NonNull SCMTextView tvPeriod, @NonNull SCMTextView tvSelectedRate) {
    this.rootView = rootView;
    this.cvIndicator = cvIndicator;
    this.llMainLayout = llMainLayout;
    this.tvConsumed = tvConsumed;
    this.tvCurrentRate = tvCurrentRate;
    this.tvPeriod = tvPeriod;
    this.tvSelectedRate = tvSelectedRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatePlanMarkerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatePlanMarkerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rate_plan_markerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatePlanMarkerviewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run cvIndicator first, then the root cast, then the four text views. If
    // cvIndicator is missing, the method throws before the root is ever cast, so a wrong root type
    // combined with a missing indicator reports the missing indicator.
    missingId: {
      id = R.id.cvIndicator;
      CircleView cvIndicator = (CircleView) ViewBindings.findChildViewById(rootView, id);
      if (cvIndicator == null) {
        break missingId;
      }

      // No lookup is done here, because llMainLayout is the root itself. So it needs no null check
      // and can never be the reported missing id.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.tvConsumed;
      SCMTextView tvConsumed = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConsumed == null) {
        break missingId;
      }

      id = R.id.tvCurrentRate;
      SCMTextView tvCurrentRate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRate == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      SCMTextView tvPeriod = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvSelectedRate;
      SCMTextView tvSelectedRate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedRate == null) {
        break missingId;
      }

      // rootView and llMainLayout receive the same object, cast twice.
      return new LayoutRatePlanMarkerviewBinding((LinearLayout) rootView, cvIndicator, llMainLayout,
          tvConsumed, tvCurrentRate, tvPeriod, tvSelectedRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
