/*
 * Binds fragment_pre_start_service, a LinearLayout screen with navigation buttons, two selectable
 * cards, a residential and commercial radio group and an included stepper. bind performs twenty
 * lookups one by one in field order; the first null aborts the whole bind with an exception naming
 * that ID, so a partly filled object is never returned. The stepper view is wrapped in its own
 * CellStepperBinding, so its inner views are reached through stepperContainer. inflate only
 * inflates the layout, optionally attaches it, and delegates to bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPreStartServiceBinding {
  private final LinearLayout rootView;

  public final SCMButton btnNext;

  public final SCMButton btnPrevious;

  public final SCMButton btnStart;

  public final RelativeLayout cellContainer;

  public final RelativeLayout cellContainer2;

  public final CardView cvSelectionOption;

  public final CardView cvSelectionOption1;

  public final IconTextView icon;

  public final IconTextView icon2;

  /**
   * Kept as a plain View, so callers get only View methods on it without casting.
   */
  public final View ivDropShadow;

  public final LinearLayout llBottomNavId;

  public final LinearLayout llCommercialId;

  public final LinearLayout llCommercialId1;

  public final LinearLayout llSmallCommercialId;

  public final SCMRadioButton rbCommercial;

  public final SCMRadioButton rbResidential;

  public final RadioGroup rgUserType;

  /**
   * Holds a binding object for the included stepper layout rather than a View; the stepper's inner
   * views are reached through it.
   */
  public final CellStepperBinding stepperContainer;

  public final SCMTextView tvModuleName;

  public final SCMTextView tvModuleName2;

  public static FragmentPreStartServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentPreStartServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; with attachToParent true the root is added to parent before bind runs, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_pre_start_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every field.
   */
  private FragmentPreStartServiceBinding(LinearLayout rootView, SCMButton btnNext,
      SCMButton btnPrevious, SCMButton btnStart, RelativeLayout cellContainer,
      RelativeLayout cellContainer2, CardView cvSelectionOption, CardView cvSelectionOption1,
      IconTextView icon, IconTextView icon2, View ivDropShadow, LinearLayout llBottomNavId,
      LinearLayout llCommercialId, LinearLayout llCommercialId1, LinearLayout llSmallCommercialId,
      SCMRadioButton rbCommercial, SCMRadioButton rbResidential, RadioGroup rgUserType,
      CellStepperBinding stepperContainer, SCMTextView tvModuleName, SCMTextView tvModuleName2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnStart = btnStart;
    this.cellContainer = cellContainer;
    this.cellContainer2 = cellContainer2;
    this.cvSelectionOption = cvSelectionOption;
    this.cvSelectionOption1 = cvSelectionOption1;
    this.icon = icon;
    this.icon2 = icon2;
    this.ivDropShadow = ivDropShadow;
    this.llBottomNavId = llBottomNavId;
    this.llCommercialId = llCommercialId;
    this.llCommercialId1 = llCommercialId1;
    this.llSmallCommercialId = llSmallCommercialId;
    this.rbCommercial = rbCommercial;
    this.rbResidential = rbResidential;
    this.rgUserType = rgUserType;
    this.stepperContainer = stepperContainer;
    this.tvModuleName = tvModuleName;
    this.tvModuleName2 = tvModuleName2;
  }

  public static FragmentPreStartServiceBinding bind(View rootView) {
    int id;
    // Labeled block: each lookup first stores its ID in id, so a break leaves id pointing at the
    // absent view. For example, if btnNext and btnPrevious exist but btnStart does not, the third
    // check breaks and the error names btnStart; later views are never searched.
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

      id = R.id.btnStart;
      SCMButton btnStart = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cellContainer;
      RelativeLayout cellContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cellContainer == null) {
        break missingId;
      }

      id = R.id.cellContainer2;
      RelativeLayout cellContainer2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cellContainer2 == null) {
        break missingId;
      }

      id = R.id.cvSelectionOption;
      CardView cvSelectionOption = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSelectionOption == null) {
        break missingId;
      }

      id = R.id.cvSelectionOption1;
      CardView cvSelectionOption1 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvSelectionOption1 == null) {
        break missingId;
      }

      id = R.id.icon;
      IconTextView icon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      IconTextView icon2 = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      // No cast here because the binding exposes this view only as View; any view type with this
      // ID is accepted.
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llBottomNavId;
      LinearLayout llBottomNavId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavId == null) {
        break missingId;
      }

      id = R.id.llCommercialId;
      LinearLayout llCommercialId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommercialId == null) {
        break missingId;
      }

      id = R.id.llCommercialId1;
      LinearLayout llCommercialId1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommercialId1 == null) {
        break missingId;
      }

      id = R.id.llSmallCommercialId;
      LinearLayout llSmallCommercialId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSmallCommercialId == null) {
        break missingId;
      }

      id = R.id.rbCommercial;
      SCMRadioButton rbCommercial = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCommercial == null) {
        break missingId;
      }

      id = R.id.rbResidential;
      SCMRadioButton rbResidential = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbResidential == null) {
        break missingId;
      }

      id = R.id.rgUserType;
      RadioGroup rgUserType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgUserType == null) {
        break missingId;
      }

      id = R.id.stepperContainer;
      // Fetched as a plain View because it is the root of an included layout that gets its own
      // binding on the next line.
      View stepperContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepperContainer == null) {
        break missingId;
      }
      // Runs before tvModuleName and tvModuleName2 are looked up, so any exception thrown by the
      // nested bind stops this method before those checks.
      CellStepperBinding binding_stepperContainer = CellStepperBinding.bind(stepperContainer);

      id = R.id.tvModuleName;
      SCMTextView tvModuleName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tvModuleName2;
      // Last required lookup; reaching the return below means all twenty views were found.
      SCMTextView tvModuleName2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName2 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup succeeds, so a root of the
      // wrong type shows up as ClassCastException rather than a missing-ID error.
      return new FragmentPreStartServiceBinding((LinearLayout) rootView, btnNext, btnPrevious,
          btnStart, cellContainer, cellContainer2, cvSelectionOption, cvSelectionOption1, icon,
          icon2, ivDropShadow, llBottomNavId, llCommercialId, llCommercialId1, llSmallCommercialId,
          rbCommercial, rbResidential, rgUserType, binding_stepperContainer, tvModuleName,
          tvModuleName2);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, which is
    // then thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
