/*
 * Binds the usage_rtier_tou_detail_cell layout, whose root bind casts to ConstraintLayout, and
 * exposes seven SCMTextView children as final fields. Both inflate overloads inflate without
 * attaching, add the root to the parent if asked, then call bind. bind resolves each child by id
 * and calls the private constructor only when all seven are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageRtierTouDetailCellBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView txtMiscellaneous;

  @NonNull
  public final SCMTextView txtVConsumption;

  @NonNull
  public final SCMTextView txtVDate;

  @NonNull
  public final SCMTextView txtVGenerationId;

  @NonNull
  public final SCMTextView txtVOfPeak;

  @NonNull
  public final SCMTextView txtVOnPeak;

  @NonNull
  public final SCMTextView txtVSupperOfPeak;

  @NonNull
  public static UsageRtierTouDetailCellBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return this.getRootView();
  }

  @NonNull
  public static UsageRtierTouDetailCellBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    
    // attachToRoot stays false even when attachToParent is true; the parent only shapes the layout
    // params, and the explicit addView does the attaching, which needs a non-null viewGroup.
    View root = layoutInflater.inflate(R.layout.usage_rtier_tou_detail_cell, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return this.rootView;
  }

  private UsageRtierTouDetailCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMTextView txtMiscellaneous, @NonNull SCMTextView txtVConsumption,
      @NonNull SCMTextView txtVDate, @NonNull SCMTextView txtVGenerationId,
      @NonNull SCMTextView txtVOfPeak, @NonNull SCMTextView txtVOnPeak,
      @NonNull SCMTextView txtVSupperOfPeak) {
    this.rootView = rootView;
    this.txtMiscellaneous = txtMiscellaneous;
    this.txtVConsumption = txtVConsumption;
    this.txtVDate = txtVDate;
    this.txtVGenerationId = txtVGenerationId;
    this.txtVOfPeak = txtVOfPeak;
    this.txtVOnPeak = txtVOnPeak;
    this.txtVSupperOfPeak = txtVSupperOfPeak;
  }

  @NonNull
  public static UsageRtierTouDetailCellBinding bind(@NonNull View view) {
    // Lookups run in field order, and id keeps the last id tried, so after a failed lookup it
    // names the missing view for the exception below.
    int id = R.id.txtMiscellaneous;
    SCMTextView txtMiscellaneous = (SCMTextView) ViewBindings.findChildViewById(view, id);
    if (txtMiscellaneous != null) {
      id = R.id.txtVConsumption;
      SCMTextView txtVConsumption = (SCMTextView) ViewBindings.findChildViewById(view, id);
      if (txtVConsumption != null) {
        id = R.id.txtVDate;
        SCMTextView txtVDate = (SCMTextView) ViewBindings.findChildViewById(view, id);
        if (txtVDate != null) {
          id = R.id.txtVGenerationId;
          SCMTextView txtVGenerationId = (SCMTextView) ViewBindings.findChildViewById(view, id);
          if (txtVGenerationId != null) {
            id = R.id.txtVOfPeak;
            SCMTextView txtVOfPeak = (SCMTextView) ViewBindings.findChildViewById(view, id);
            if (txtVOfPeak != null) {
              id = R.id.txtVOnPeak;
              SCMTextView txtVOnPeak = (SCMTextView) ViewBindings.findChildViewById(view, id);
              if (txtVOnPeak != null) {
                id = R.id.txtVSupperOfPeak;
                SCMTextView txtVSupperOfPeak = (SCMTextView) ViewBindings.findChildViewById(view, id);
                if (txtVSupperOfPeak != null) {
                  // The root is cast only after all seven children are found; a root that is not a
                  // ConstraintLayout throws ClassCastException here instead of the missing-view
                  // error.
                  return new UsageRtierTouDetailCellBinding((ConstraintLayout) view, txtMiscellaneous, txtVConsumption, txtVDate, txtVGenerationId, txtVOfPeak, txtVOnPeak, txtVSupperOfPeak);
                }
              }
            }
          }
        }
      }
    }
    // For example, with txtVOnPeak absent the chain exits after the sixth check, and the message
    // reports the resource name of R.id.txtVOnPeak.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
