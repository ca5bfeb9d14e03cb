/*
 * Binds the report_outage_de_fragment layout, rooted at a LinearLayout, to next, previous and skip
 * buttons, a shadow view, a skip container, a label, a recycler and the stepper container. Both
 * inflate overloads feed the inflated root to bind. bind looks up the eight children in field
 * order and wraps the stepper view in a CellStepperBinding last. Only then does it construct the
 * binding, so a returned instance always has every field set. The first absent child ends the
 * lookup with a NullPointerException that names its id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so the views and the nested stepper binding always share one
 * root.
 */
public final class ReportOutageDeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnNext;

  @NonNull
  public final SCMButton btnPrevious;

  @NonNull
  public final SCMButton btnSkip;

  @NonNull
  public final View ivDropShadow;

  /**
   * A LinearLayout distinct from btnSkip; the two are looked up separately by their own ids.
   */
  @NonNull
  public final LinearLayout laySkip;

  @NonNull
  public final SCMTextView lblReportAsUnAuthCustomer;

  @NonNull
  public final RecyclerView rcvDynamicForms;

  /**
   * Holds the stepper as a nested binding, not as a raw view.
   */
  @NonNull
  public final CellStepperBinding stepperContainer;

  private ReportOutageDeFragmentBinding(@NonNull LinearLayout rootView, @NonNull SCMButton btnNext,
      @NonNull SCMButton btnPrevious, @NonNull SCMButton btnSkip, @NonNull View ivDropShadow,
      @NonNull LinearLayout laySkip, @NonNull SCMTextView lblReportAsUnAuthCustomer,
      @NonNull RecyclerView rcvDynamicForms, @NonNull CellStepperBinding stepperContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSkip = btnSkip;
    this.ivDropShadow = ivDropShadow;
    this.laySkip = laySkip;
    this.lblReportAsUnAuthCustomer = lblReportAsUnAuthCustomer;
    this.rcvDynamicForms = rcvDynamicForms;
    this.stepperContainer = stepperContainer;
  }

  /**
   * Narrowed to LinearLayout so callers avoid casting the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOutageDeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOutageDeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attachment is applied by hand below, so bind
    // receives the layout root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.report_outage_de_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOutageDeFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The order of lookups decides which id is reported. If both btnSkip and laySkip are missing,
    // only btnSkip is named, because the break happens at the first failure.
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

      id = R.id.btnSkip;
      SCMButton btnSkip = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.laySkip;
      LinearLayout laySkip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (laySkip == null) {
        break missingId;
      }

      id = R.id.lblReportAsUnAuthCustomer;
      SCMTextView lblReportAsUnAuthCustomer = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblReportAsUnAuthCustomer == null) {
        break missingId;
      }

      id = R.id.rcvDynamicForms;
      RecyclerView rcvDynamicForms = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvDynamicForms == null) {
        break missingId;
      }

      id = R.id.stepperContainer;
      View stepperContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepperContainer == null) {
        break missingId;
      }
      // The stepper is wrapped only after its view is found and after every earlier child was
      // found.
      CellStepperBinding binding_stepperContainer = CellStepperBinding.bind(stepperContainer);

      // The cast to LinearLayout runs after all lookups, so a different root type fails with
      // ClassCastException instead of a missing-view error.
      return new ReportOutageDeFragmentBinding((LinearLayout) rootView, btnNext, btnPrevious,
          btnSkip, ivDropShadow, laySkip, lblReportAsUnAuthCustomer, rcvDynamicForms,
          binding_stepperContainer);
    }
    // Reached only through a break; id still holds the failing lookup and is resolved to its
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
