/*
 * Binds the usage rate schedule layout, whose root is a LinearLayout, to thirteen SCMTextView
 * fields. inflate builds the tree from R.layout.usage_rate_schedule_1 and hands it to bind. bind
 * can also be called on a view inflated elsewhere, as long as that view contains all thirteen ids.
 * Each lookup is checked for null before the next runs, and only a complete set reaches the
 * private constructor, so a successful binding never holds a null field. Bindings keep no state
 * beyond these references and cache nothing, so each call creates a separate instance.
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
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageRateSchedule1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView txtFirstUsage1;

  @NonNull
  public final SCMTextView txtFirstUsage2;

  @NonNull
  public final SCMTextView txtFirstUsagePrice1;

  @NonNull
  public final SCMTextView txtFirstUsagePrice2;

  @NonNull
  public final SCMTextView txtMonthlyRate;

  @NonNull
  public final SCMTextView txtSecondUsage1;

  @NonNull
  public final SCMTextView txtSecondUsage2;

  @NonNull
  public final SCMTextView txtSecondUsagePrice1;

  @NonNull
  public final SCMTextView txtSecondUsagePrice2;

  @NonNull
  public final SCMTextView txtUsage;

  @NonNull
  public final SCMTextView txtUsageDate1;

  @NonNull
  public final SCMTextView txtUsageDate2;

  @NonNull
  public final SCMTextView txtUsagePrice;

  /**
   * Parameters must stay in the same order as the argument list at the end of bind; all thirteen
   * text views share one type, so a swapped pair would compile and silently bind the wrong views.
   */
  private UsageRateSchedule1Binding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView txtFirstUsage1, @NonNull SCMTextView txtFirstUsage2,
      @NonNull SCMTextView txtFirstUsagePrice1, @NonNull SCMTextView txtFirstUsagePrice2,
      @NonNull SCMTextView txtMonthlyRate, @NonNull SCMTextView txtSecondUsage1,
      @NonNull SCMTextView txtSecondUsage2, @NonNull SCMTextView txtSecondUsagePrice1,
      @NonNull SCMTextView txtSecondUsagePrice2, @NonNull SCMTextView txtUsage,
      @NonNull SCMTextView txtUsageDate1, @NonNull SCMTextView txtUsageDate2,
      @NonNull SCMTextView txtUsagePrice) {
    this.rootView = rootView;
    this.txtFirstUsage1 = txtFirstUsage1;
    this.txtFirstUsage2 = txtFirstUsage2;
    this.txtFirstUsagePrice1 = txtFirstUsagePrice1;
    this.txtFirstUsagePrice2 = txtFirstUsagePrice2;
    this.txtMonthlyRate = txtMonthlyRate;
    this.txtSecondUsage1 = txtSecondUsage1;
    this.txtSecondUsage2 = txtSecondUsage2;
    this.txtSecondUsagePrice1 = txtSecondUsagePrice1;
    this.txtSecondUsagePrice2 = txtSecondUsagePrice2;
    this.txtUsage = txtUsage;
    this.txtUsageDate1 = txtUsageDate1;
    this.txtUsageDate2 = txtUsageDate2;
    this.txtUsagePrice = txtUsagePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageRateSchedule1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageRateSchedule1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate itself; attaching happens only through the addView
    // below, which requires parent to be non-null whenever attachToParent is true.
    @NonNull View root = inflater.inflate(R.layout.usage_rate_schedule_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageRateSchedule1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id naming the view that was missing. The order
    // matters only for the message: if both txtMonthlyRate and txtUsage are absent, only
    // txtMonthlyRate is reported, because it is looked up fifth and txtUsage tenth.
    missingId: {
      id = R.id.txtFirstUsage1;
      SCMTextView txtFirstUsage1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFirstUsage1 == null) {
        break missingId;
      }

      id = R.id.txtFirstUsage2;
      SCMTextView txtFirstUsage2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFirstUsage2 == null) {
        break missingId;
      }

      id = R.id.txtFirstUsagePrice1;
      SCMTextView txtFirstUsagePrice1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFirstUsagePrice1 == null) {
        break missingId;
      }

      id = R.id.txtFirstUsagePrice2;
      SCMTextView txtFirstUsagePrice2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFirstUsagePrice2 == null) {
        break missingId;
      }

      id = R.id.txtMonthlyRate;
      SCMTextView txtMonthlyRate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyRate == null) {
        break missingId;
      }

      id = R.id.txtSecondUsage1;
      SCMTextView txtSecondUsage1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSecondUsage1 == null) {
        break missingId;
      }

      id = R.id.txtSecondUsage2;
      SCMTextView txtSecondUsage2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSecondUsage2 == null) {
        break missingId;
      }

      id = R.id.txtSecondUsagePrice1;
      SCMTextView txtSecondUsagePrice1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSecondUsagePrice1 == null) {
        break missingId;
      }

      id = R.id.txtSecondUsagePrice2;
      SCMTextView txtSecondUsagePrice2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSecondUsagePrice2 == null) {
        break missingId;
      }

      id = R.id.txtUsage;
      SCMTextView txtUsage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsage == null) {
        break missingId;
      }

      id = R.id.txtUsageDate1;
      SCMTextView txtUsageDate1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsageDate1 == null) {
        break missingId;
      }

      id = R.id.txtUsageDate2;
      SCMTextView txtUsageDate2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsageDate2 == null) {
        break missingId;
      }

      id = R.id.txtUsagePrice;
      SCMTextView txtUsagePrice = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsagePrice == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast throws ClassCastException
      // if the given view is not a LinearLayout.
      return new UsageRateSchedule1Binding((LinearLayout) rootView, txtFirstUsage1, txtFirstUsage2,
          txtFirstUsagePrice1, txtFirstUsagePrice2, txtMonthlyRate, txtSecondUsage1, txtSecondUsage2,
          txtSecondUsagePrice1, txtSecondUsagePrice2, txtUsage, txtUsageDate1, txtUsageDate2,
          txtUsagePrice);
    }
    // getResourceName converts the int id to its resource name so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
