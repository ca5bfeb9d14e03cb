/*
 * Binds the views of the fragment_enroll_rate layout, whose root is a RelativeLayout, to typed,
 * final fields. The inflate methods create the tree from the layout resource and hand its root to
 * bind. bind finds each required descendant by ID in a fixed order and casts it to its declared
 * widget class. It wraps the included bottomCTA layout in its own binding, and only after every
 * lookup succeeds does it build the instance through the private constructor. If a lookup fails, a
 * NullPointerException is thrown that names the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollRateBinding implements ViewBinding {
  /**
   * This is the layout's root. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds a binding object rather than a raw View, so callers reach the views of the included
   * layout through that binding's own fields.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final SCMCheckBox checkBoxId;

  @NonNull
  public final ExSCMEditText eltOther;

  @NonNull
  public final SCMTextView howDidYouHereAboutThisId;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout llBottonId;

  /**
   * Unlike the RelativeLayout root, this ScrollView is a descendant found by ID, so the root and
   * this field are different views.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final SCMTextView txtEstCostPerYear;

  @NonNull
  public final SCMTextView txtEstCostPerYearNew;

  @NonNull
  public final SCMTextView txtEstCostPerYearNewValue;

  @NonNull
  public final SCMTextView txtEstCostPerYearValue;

  @NonNull
  public final ExSCMTextView txtHowDidYouHere;

  @NonNull
  public final SCMTextView txtPlanNameCurrent;

  @NonNull
  public final SCMTextView txtPlanNameNew;

  @NonNull
  public final SCMTextView txtPlanSubNameCurrent;

  @NonNull
  public final SCMTextView txtPlanSubNameNew;

  @NonNull
  public final SCMTextView txtRateDetailCurrent;

  @NonNull
  public final SCMTextView txtRateDetailNew;

  @NonNull
  public final SCMTextView txtVReadAboutId;

  @NonNull
  public static FragmentEnrollRateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnrollRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the inflated root, which bind needs;
    // passing true would return parent instead. If attachToParent is true while parent is null,
    // the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_enroll_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The constructor is private and is only called from bind, after every lookup has returned a
   * non-null view. So every field of an instance is set and non-null.
   */
  private FragmentEnrollRateBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull SCMCheckBox checkBoxId, @NonNull ExSCMEditText eltOther,
      @NonNull SCMTextView howDidYouHereAboutThisId, @NonNull View ivDropShadow,
      @NonNull LinearLayout llBottonId, @NonNull ScrollView scroll,
      @NonNull SCMTextView txtEstCostPerYear, @NonNull SCMTextView txtEstCostPerYearNew,
      @NonNull SCMTextView txtEstCostPerYearNewValue, @NonNull SCMTextView txtEstCostPerYearValue,
      @NonNull ExSCMTextView txtHowDidYouHere, @NonNull SCMTextView txtPlanNameCurrent,
      @NonNull SCMTextView txtPlanNameNew, @NonNull SCMTextView txtPlanSubNameCurrent,
      @NonNull SCMTextView txtPlanSubNameNew, @NonNull SCMTextView txtRateDetailCurrent,
      @NonNull SCMTextView txtRateDetailNew, @NonNull SCMTextView txtVReadAboutId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.checkBoxId = checkBoxId;
    this.eltOther = eltOther;
    this.howDidYouHereAboutThisId = howDidYouHereAboutThisId;
    this.ivDropShadow = ivDropShadow;
    this.llBottonId = llBottonId;
    this.scroll = scroll;
    this.txtEstCostPerYear = txtEstCostPerYear;
    this.txtEstCostPerYearNew = txtEstCostPerYearNew;
    this.txtEstCostPerYearNewValue = txtEstCostPerYearNewValue;
    this.txtEstCostPerYearValue = txtEstCostPerYearValue;
    this.txtHowDidYouHere = txtHowDidYouHere;
    this.txtPlanNameCurrent = txtPlanNameCurrent;
    this.txtPlanNameNew = txtPlanNameNew;
    this.txtPlanSubNameCurrent = txtPlanSubNameCurrent;
    this.txtPlanSubNameNew = txtPlanSubNameNew;
    this.txtRateDetailCurrent = txtRateDetailCurrent;
    this.txtRateDetailNew = txtRateDetailNew;
    this.txtVReadAboutId = txtVReadAboutId;
  }

  @NonNull
  public static FragmentEnrollRateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this labeled block with id still holding the ID that was not found.
    // Because the lookups run in the written order, only the first missing view is reported, even
    // when several are absent.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right away, before any later lookup runs.
      BottomLayoutWithCancelContinueButtonBinding bindingBottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.checkBoxId;
      // The cast runs before the null check. A null result casts without error, but a view of a
      // different class that carries this ID throws a ClassCastException here.
      SCMCheckBox checkBoxId = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxId == null) {
        break missingId;
      }

      id = R.id.eltOther;
      ExSCMEditText eltOther = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltOther == null) {
        break missingId;
      }

      id = R.id.howDidYouHereAboutThisId;
      SCMTextView howDidYouHereAboutThisId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (howDidYouHereAboutThisId == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llBottonId;
      LinearLayout llBottonId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottonId == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Example: if both txtEstCostPerYear and txtRateDetailNew were missing, id would still hold
      // R.id.txtEstCostPerYear when the break is taken, so only that name would appear in the
      // message.
      id = R.id.txtEstCostPerYear;
      SCMTextView txtEstCostPerYear = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEstCostPerYear == null) {
        break missingId;
      }

      id = R.id.txtEstCostPerYearNew;
      SCMTextView txtEstCostPerYearNew = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEstCostPerYearNew == null) {
        break missingId;
      }

      id = R.id.txtEstCostPerYearNewValue;
      SCMTextView txtEstCostPerYearNewValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEstCostPerYearNewValue == null) {
        break missingId;
      }

      id = R.id.txtEstCostPerYearValue;
      SCMTextView txtEstCostPerYearValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEstCostPerYearValue == null) {
        break missingId;
      }

      id = R.id.txtHowDidYouHere;
      // This field is declared as ExSCMTextView, not SCMTextView, so the cast here must match the
      // widget class used in the layout for this ID.
      ExSCMTextView txtHowDidYouHere = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHowDidYouHere == null) {
        break missingId;
      }

      id = R.id.txtPlanNameCurrent;
      SCMTextView txtPlanNameCurrent = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlanNameCurrent == null) {
        break missingId;
      }

      id = R.id.txtPlanNameNew;
      SCMTextView txtPlanNameNew = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlanNameNew == null) {
        break missingId;
      }

      id = R.id.txtPlanSubNameCurrent;
      SCMTextView txtPlanSubNameCurrent = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlanSubNameCurrent == null) {
        break missingId;
      }

      id = R.id.txtPlanSubNameNew;
      SCMTextView txtPlanSubNameNew = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPlanSubNameNew == null) {
        break missingId;
      }

      id = R.id.txtRateDetailCurrent;
      SCMTextView txtRateDetailCurrent = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRateDetailCurrent == null) {
        break missingId;
      }

      id = R.id.txtRateDetailNew;
      SCMTextView txtRateDetailNew = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRateDetailNew == null) {
        break missingId;
      }

      id = R.id.txtVReadAboutId;
      SCMTextView txtVReadAboutId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVReadAboutId == null) {
        break missingId;
      }

      // This is reached only after all lookups succeed. Casting the root to RelativeLayout throws
      // a ClassCastException if the layout's top element is of another class.
      return new FragmentEnrollRateBinding((RelativeLayout) rootView, bindingBottomCTA, checkBoxId,
          eltOther, howDidYouHereAboutThisId, ivDropShadow, llBottonId, scroll, txtEstCostPerYear,
          txtEstCostPerYearNew, txtEstCostPerYearNewValue, txtEstCostPerYearValue, txtHowDidYouHere,
          txtPlanNameCurrent, txtPlanNameNew, txtPlanSubNameCurrent, txtPlanSubNameNew,
          txtRateDetailCurrent, txtRateDetailNew, txtVReadAboutId);
    }
    // getResourceName gives the ID's full package:type/entry form. For example, a missing eltOther
    // is reported by its id/eltOther entry rather than by the integer constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
