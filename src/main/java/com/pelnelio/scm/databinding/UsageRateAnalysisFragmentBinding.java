/*
 * Gives typed access to the views of the usage_rate_analysis_fragment layout, including three
 * nested bindings for included schedule layouts. inflate inflates that layout and calls bind. bind
 * resolves each required child by ID in field order, turns each of the three include roots into
 * its own binding object, and throws on the first ID it cannot find. The finished object exposes
 * the root, the plain views and the nested bindings as final fields. Views inside an include are
 * reached through the matching nested binding instead of by searching IDs.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Built only inside bind, so every field, including the nested bindings, is non-null once an
 * instance exists.
 */
public final class UsageRateAnalysisFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnCompareRates;

  @NonNull
  public final SCMButton btnMoveToStandardId;

  @NonNull
  public final IconTextView icRightArrow;

  @NonNull
  public final LinearLayout llParentPlanDetail;

  @NonNull
  public final LinearLayout llPnaDetail;

  @NonNull
  public final LinearLayout llSelectedMeter;

  /**
   * This field holds a binding object for the include whose root has ID rateCat1GvrId, not the
   * root View itself.
   */
  @NonNull
  public final UsageRateSchedule1gBinding rateCat1GvrId;

  @NonNull
  public final UsageRateSchedule1sBinding rateCat1SvrId;

  @NonNull
  public final UsageRateSchedule1Binding rateCat1vrId;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up by ID.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  @NonNull
  public final RelativeLayout rlSelectedMeter;

  @NonNull
  public final ScrollView scAnalysisView;

  @NonNull
  public final SCMTextView txtCancelRate;

  @NonNull
  public final SCMTextView txtEstCostPerYear;

  @NonNull
  public final SCMTextView txtPendingText;

  @NonNull
  public final SCMTextView txtPlanName;

  @NonNull
  public final SCMTextView txtPlanSubName;

  @NonNull
  public final SCMTextView txtRateDetail;

  @NonNull
  public final SCMTextView txtRateDetailDescriptionId;

  @NonNull
  public final SCMTextView txtSelectedMeter;

  @NonNull
  public final SCMTextView txtViewAdditionalInformation;

  @NonNull
  public final SCMTextView txtvNoDataFoundId;

  /**
   * Receives ready-made nested bindings rather than raw views; bind converts the three include
   * roots before this call.
   */
  private UsageRateAnalysisFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnCompareRates, @NonNull SCMButton btnMoveToStandardId,
      @NonNull IconTextView icRightArrow, @NonNull LinearLayout llParentPlanDetail,
      @NonNull LinearLayout llPnaDetail, @NonNull LinearLayout llSelectedMeter,
      @NonNull UsageRateSchedule1gBinding rateCat1GvrId,
      @NonNull UsageRateSchedule1sBinding rateCat1SvrId,
      @NonNull UsageRateSchedule1Binding rateCat1vrId, @NonNull CoordinatorLayout rlContainer,
      @NonNull RelativeLayout rlSelectedMeter, @NonNull ScrollView scAnalysisView,
      @NonNull SCMTextView txtCancelRate, @NonNull SCMTextView txtEstCostPerYear,
      @NonNull SCMTextView txtPendingText, @NonNull SCMTextView txtPlanName,
      @NonNull SCMTextView txtPlanSubName, @NonNull SCMTextView txtRateDetail,
      @NonNull SCMTextView txtRateDetailDescriptionId, @NonNull SCMTextView txtSelectedMeter,
      @NonNull SCMTextView txtViewAdditionalInformation, @NonNull SCMTextView txtvNoDataFoundId) {
    this.rootView = rootView;
    this.btnCompareRates = btnCompareRates;
    this.btnMoveToStandardId = btnMoveToStandardId;
    this.icRightArrow = icRightArrow;
    this.llParentPlanDetail = llParentPlanDetail;
    this.llPnaDetail = llPnaDetail;
    this.llSelectedMeter = llSelectedMeter;
    this.rateCat1GvrId = rateCat1GvrId;
    this.rateCat1SvrId = rateCat1SvrId;
    this.rateCat1vrId = rateCat1vrId;
    this.rlContainer = rlContainer;
    this.rlSelectedMeter = rlSelectedMeter;
    this.scAnalysisView = scAnalysisView;
    this.txtCancelRate = txtCancelRate;
    this.txtEstCostPerYear = txtEstCostPerYear;
    this.txtPendingText = txtPendingText;
    this.txtPlanName = txtPlanName;
    this.txtPlanSubName = txtPlanSubName;
    this.txtRateDetail = txtRateDetail;
    this.txtRateDetailDescriptionId = txtRateDetailDescriptionId;
    this.txtSelectedMeter = txtSelectedMeter;
    this.txtViewAdditionalInformation = txtViewAdditionalInformation;
    this.txtvNoDataFoundId = txtvNoDataFoundId;
  }

  /**
   * Returns the root as a plain View through getRootLayout, so both accessors give the identical
   * object.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no container LayoutParams
   * and nothing is attached.
   */
  @NonNull
  public static UsageRateAnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageRateAnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so LayoutParams of the right type are created; the manual addView below
    // keeps the returned root as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.usage_rate_analysis_fragment, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order below decides error reporting: the first unresolved ID in the sequence is the one
   * named in the exception, even if later ones are missing too.
   */
  @NonNull
  public static UsageRateAnalysisFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    // Every failed check breaks to the throw after this block; only a fully resolved set reaches
    // the return at its end.
    missingId: {
      id = R.id.btnCompareRates;
      SCMButton btnCompareRates = ViewBindings.findChildViewById(rootView, id);
      if (btnCompareRates == null) {
        break missingId;
      }

      id = R.id.btnMoveToStandardId;
      SCMButton btnMoveToStandardId = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveToStandardId == null) {
        break missingId;
      }

      id = R.id.icRightArrow;
      IconTextView icRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.llParentPlanDetail;
      LinearLayout llParentPlanDetail = ViewBindings.findChildViewById(rootView, id);
      if (llParentPlanDetail == null) {
        break missingId;
      }

      id = R.id.llPnaDetail;
      LinearLayout llPnaDetail = ViewBindings.findChildViewById(rootView, id);
      if (llPnaDetail == null) {
        break missingId;
      }

      id = R.id.llSelectedMeter;
      LinearLayout llSelectedMeter = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedMeter == null) {
        break missingId;
      }

      id = R.id.rateCat1GvrId;
      // An include's root is fetched as a plain View because its concrete class comes from the
      // included layout; its presence is checked here, before the nested bind runs.
      View rateCat1GvrId = ViewBindings.findChildViewById(rootView, id);
      if (rateCat1GvrId == null) {
        break missingId;
      }
      // Hands the include's root to UsageRateSchedule1gBinding.bind to map the views inside it;
      // any exception from that call propagates out unchanged, without the missing-ID message
      // built below.
      UsageRateSchedule1gBinding binding_rateCat1GvrId = UsageRateSchedule1gBinding.bind(rateCat1GvrId);

      id = R.id.rateCat1SvrId;
      View rateCat1SvrId = ViewBindings.findChildViewById(rootView, id);
      if (rateCat1SvrId == null) {
        break missingId;
      }
      // Same two-step pattern as the previous include: the null check on the root comes first,
      // then the nested bind maps its inner views.
      UsageRateSchedule1sBinding binding_rateCat1SvrId = UsageRateSchedule1sBinding.bind(rateCat1SvrId);

      id = R.id.rateCat1vrId;
      View rateCat1vrId = ViewBindings.findChildViewById(rootView, id);
      if (rateCat1vrId == null) {
        break missingId;
      }
      // The third include is converted the same way; any failure inside its bind also propagates
      // before the remaining lookups run.
      UsageRateSchedule1Binding binding_rateCat1vrId = UsageRateSchedule1Binding.bind(rateCat1vrId);

      // The root itself is the container, so there is no lookup; a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      id = R.id.rlSelectedMeter;
      RelativeLayout rlSelectedMeter = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedMeter == null) {
        break missingId;
      }

      id = R.id.scAnalysisView;
      ScrollView scAnalysisView = ViewBindings.findChildViewById(rootView, id);
      if (scAnalysisView == null) {
        break missingId;
      }

      id = R.id.txtCancelRate;
      SCMTextView txtCancelRate = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelRate == null) {
        break missingId;
      }

      id = R.id.txtEstCostPerYear;
      SCMTextView txtEstCostPerYear = ViewBindings.findChildViewById(rootView, id);
      if (txtEstCostPerYear == null) {
        break missingId;
      }

      id = R.id.txtPendingText;
      SCMTextView txtPendingText = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingText == null) {
        break missingId;
      }

      id = R.id.txtPlanName;
      SCMTextView txtPlanName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanName == null) {
        break missingId;
      }

      id = R.id.txtPlanSubName;
      SCMTextView txtPlanSubName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanSubName == null) {
        break missingId;
      }

      id = R.id.txtRateDetail;
      SCMTextView txtRateDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtRateDetail == null) {
        break missingId;
      }

      id = R.id.txtRateDetailDescriptionId;
      SCMTextView txtRateDetailDescriptionId = ViewBindings.findChildViewById(rootView, id);
      if (txtRateDetailDescriptionId == null) {
        break missingId;
      }

      id = R.id.txtSelectedMeter;
      SCMTextView txtSelectedMeter = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedMeter == null) {
        break missingId;
      }

      id = R.id.txtViewAdditionalInformation;
      SCMTextView txtViewAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtViewAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.txtvNoDataFoundId;
      SCMTextView txtvNoDataFoundId = ViewBindings.findChildViewById(rootView, id);
      if (txtvNoDataFoundId == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field, so that field and rlContainer are
      // the same object.
      return new UsageRateAnalysisFragmentBinding((CoordinatorLayout) rootView, btnCompareRates,
          btnMoveToStandardId, icRightArrow, llParentPlanDetail, llPnaDetail, llSelectedMeter,
          binding_rateCat1GvrId, binding_rateCat1SvrId, binding_rateCat1vrId, rlContainer,
          rlSelectedMeter, scAnalysisView, txtCancelRate, txtEstCostPerYear, txtPendingText,
          txtPlanName, txtPlanSubName, txtRateDetail, txtRateDetailDescriptionId, txtSelectedMeter,
          txtViewAdditionalInformation, txtvNoDataFoundId);
    }
    // id still holds the failed lookup's ID; for example, if rlSelectedMeter is absent, the
    // resolved name ends with id/rlSelectedMeter.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never see an instance with missing
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
