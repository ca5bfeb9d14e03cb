/*
 * Gives typed access to the views of the usage_rate_schedule_1g layout, whose root is a
 * LinearLayout holding 50 SCMTextView descendants that are each found by id. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated view to
 * bind. Both paths end in bind, which resolves every id once and hands the results to the private
 * constructor. The resulting object keeps final references to the root and to each view, so later
 * code reads fields instead of repeating id lookups. Binding stops with an exception that names
 * the first id it cannot find.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance belongs to one inflated view hierarchy and has no setters, so its view set is
 * fixed for its lifetime; a new hierarchy needs a new call to bind or inflate.
 */
public final class UsageRateSchedule1gBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * already cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field below, this is final and never null once construction succeeds,
   * because bind refuses to build the object if any lookup returns null; callers need no null
   * checks.
   */
  @NonNull
  public final SCMTextView spaceView1;

  @NonNull
  public final SCMTextView spaceView11;

  @NonNull
  public final SCMTextView spaceView2;

  @NonNull
  public final SCMTextView spaceView21;

  @NonNull
  public final SCMTextView txtBottomDescription;

  @NonNull
  public final SCMTextView txtEligibelHolidays;

  @NonNull
  public final SCMTextView txtMonthlyRate;

  @NonNull
  public final SCMTextView txtMonthlyRate1;

  @NonNull
  public final SCMTextView txtOffPeak1;

  @NonNull
  public final SCMTextView txtOffPeak11;

  @NonNull
  public final SCMTextView txtOffPeak2;

  @NonNull
  public final SCMTextView txtOffPeak4;

  @NonNull
  public final SCMTextView txtOffPeakPrice1;

  @NonNull
  public final SCMTextView txtOffPeakPrice11;

  @NonNull
  public final SCMTextView txtOffPeakPrice2;

  @NonNull
  public final SCMTextView txtOffPeakPrice4;

  @NonNull
  public final SCMTextView txtOffPeakTime1;

  @NonNull
  public final SCMTextView txtOffPeakTime11;

  @NonNull
  public final SCMTextView txtOffPeakTime2;

  @NonNull
  public final SCMTextView txtOffPeakTime4;

  /**
   * The OnPeak fields and their Supper variants are resolved independently, so the layout must
   * contain both the plain and the Supper id for each; dropping either makes bind throw.
   */
  @NonNull
  public final SCMTextView txtOnPeak1;

  @NonNull
  public final SCMTextView txtOnPeak1Supper;

  @NonNull
  public final SCMTextView txtOnPeak2;

  @NonNull
  public final SCMTextView txtOnPeak2Supper;

  @NonNull
  public final SCMTextView txtOnPeakPrice1;

  @NonNull
  public final SCMTextView txtOnPeakPrice1Supper;

  @NonNull
  public final SCMTextView txtOnPeakPrice2;

  @NonNull
  public final SCMTextView txtOnPeakPrice2Supper;

  @NonNull
  public final SCMTextView txtOnPeakTime1;

  @NonNull
  public final SCMTextView txtOnPeakTime1Supper;

  @NonNull
  public final SCMTextView txtOnPeakTime2;

  @NonNull
  public final SCMTextView txtOnPeakTime2Supper;

  @NonNull
  public final SCMTextView txtPrice1;

  @NonNull
  public final SCMTextView txtPrice11;

  @NonNull
  public final SCMTextView txtPrice2;

  @NonNull
  public final SCMTextView txtPrice21;

  @NonNull
  public final SCMTextView txtSupperOffPeak12;

  @NonNull
  public final SCMTextView txtSupperOffPeak4;

  @NonNull
  public final SCMTextView txtSupperOffPeakPrice11;

  @NonNull
  public final SCMTextView txtSupperOffPeakTime12;

  @NonNull
  public final SCMTextView txtSupperOffPrice4;

  @NonNull
  public final SCMTextView txtSupperOffTime4;

  @NonNull
  public final SCMTextView txtTimes1;

  @NonNull
  public final SCMTextView txtTimes11;

  @NonNull
  public final SCMTextView txtTimes2;

  @NonNull
  public final SCMTextView txtTimes21;

  @NonNull
  public final SCMTextView txtUsageDate1;

  @NonNull
  public final SCMTextView txtUsageDate11;

  @NonNull
  public final SCMTextView txtUsageDate2;

  @NonNull
  public final SCMTextView txtUsageDate21;

  /**
   * Parameters follow the same lexical order as the fields and as the lookups in bind. That order
   * matters because the call in bind is positional and every argument after the root has the same
   * type, so swapping two arguments would still compile but would wire one view to another field.
   */
  private UsageRateSchedule1gBinding(@NonNull LinearLayout rootView, @NonNull SCMTextView spaceView1,
      @NonNull SCMTextView spaceView11, @NonNull SCMTextView spaceView2,
      @NonNull SCMTextView spaceView21, @NonNull SCMTextView txtBottomDescription,
      @NonNull SCMTextView txtEligibelHolidays, @NonNull SCMTextView txtMonthlyRate,
      @NonNull SCMTextView txtMonthlyRate1, @NonNull SCMTextView txtOffPeak1,
      @NonNull SCMTextView txtOffPeak11, @NonNull SCMTextView txtOffPeak2,
      @NonNull SCMTextView txtOffPeak4, @NonNull SCMTextView txtOffPeakPrice1,
      @NonNull SCMTextView txtOffPeakPrice11, @NonNull SCMTextView txtOffPeakPrice2,
      @NonNull SCMTextView txtOffPeakPrice4, @NonNull SCMTextView txtOffPeakTime1,
      @NonNull SCMTextView txtOffPeakTime11, @NonNull SCMTextView txtOffPeakTime2,
      @NonNull SCMTextView txtOffPeakTime4, @NonNull SCMTextView txtOnPeak1,
      @NonNull SCMTextView txtOnPeak1Supper, @NonNull SCMTextView txtOnPeak2,
      @NonNull SCMTextView txtOnPeak2Supper, @NonNull SCMTextView txtOnPeakPrice1,
      @NonNull SCMTextView txtOnPeakPrice1Supper, @NonNull SCMTextView txtOnPeakPrice2,
      @NonNull SCMTextView txtOnPeakPrice2Supper, @NonNull SCMTextView txtOnPeakTime1,
      @NonNull SCMTextView txtOnPeakTime1Supper, @NonNull SCMTextView txtOnPeakTime2,
      @NonNull SCMTextView txtOnPeakTime2Supper, @NonNull SCMTextView txtPrice1,
      @NonNull SCMTextView txtPrice11, @NonNull SCMTextView txtPrice2,
      @NonNull SCMTextView txtPrice21, @NonNull SCMTextView txtSupperOffPeak12,
      @NonNull SCMTextView txtSupperOffPeak4, @NonNull SCMTextView txtSupperOffPeakPrice11,
      @NonNull SCMTextView txtSupperOffPeakTime12, @NonNull SCMTextView txtSupperOffPrice4,
      @NonNull SCMTextView txtSupperOffTime4, @NonNull SCMTextView txtTimes1,
      @NonNull SCMTextView txtTimes11, @NonNull SCMTextView txtTimes2,
      @NonNull SCMTextView txtTimes21, @NonNull SCMTextView txtUsageDate1,
      @NonNull SCMTextView txtUsageDate11, @NonNull SCMTextView txtUsageDate2,
      @NonNull SCMTextView txtUsageDate21) {
    // Plain reference assignments with no checks; the non-null rule is enforced by bind, the only
    // caller within this class, before this runs.
    this.rootView = rootView;
    this.spaceView1 = spaceView1;
    this.spaceView11 = spaceView11;
    this.spaceView2 = spaceView2;
    this.spaceView21 = spaceView21;
    this.txtBottomDescription = txtBottomDescription;
    this.txtEligibelHolidays = txtEligibelHolidays;
    this.txtMonthlyRate = txtMonthlyRate;
    this.txtMonthlyRate1 = txtMonthlyRate1;
    this.txtOffPeak1 = txtOffPeak1;
    this.txtOffPeak11 = txtOffPeak11;
    this.txtOffPeak2 = txtOffPeak2;
    this.txtOffPeak4 = txtOffPeak4;
    this.txtOffPeakPrice1 = txtOffPeakPrice1;
    this.txtOffPeakPrice11 = txtOffPeakPrice11;
    this.txtOffPeakPrice2 = txtOffPeakPrice2;
    this.txtOffPeakPrice4 = txtOffPeakPrice4;
    this.txtOffPeakTime1 = txtOffPeakTime1;
    this.txtOffPeakTime11 = txtOffPeakTime11;
    this.txtOffPeakTime2 = txtOffPeakTime2;
    this.txtOffPeakTime4 = txtOffPeakTime4;
    this.txtOnPeak1 = txtOnPeak1;
    this.txtOnPeak1Supper = txtOnPeak1Supper;
    this.txtOnPeak2 = txtOnPeak2;
    this.txtOnPeak2Supper = txtOnPeak2Supper;
    this.txtOnPeakPrice1 = txtOnPeakPrice1;
    this.txtOnPeakPrice1Supper = txtOnPeakPrice1Supper;
    this.txtOnPeakPrice2 = txtOnPeakPrice2;
    this.txtOnPeakPrice2Supper = txtOnPeakPrice2Supper;
    this.txtOnPeakTime1 = txtOnPeakTime1;
    this.txtOnPeakTime1Supper = txtOnPeakTime1Supper;
    this.txtOnPeakTime2 = txtOnPeakTime2;
    this.txtOnPeakTime2Supper = txtOnPeakTime2Supper;
    this.txtPrice1 = txtPrice1;
    this.txtPrice11 = txtPrice11;
    this.txtPrice2 = txtPrice2;
    this.txtPrice21 = txtPrice21;
    this.txtSupperOffPeak12 = txtSupperOffPeak12;
    this.txtSupperOffPeak4 = txtSupperOffPeak4;
    this.txtSupperOffPeakPrice11 = txtSupperOffPeakPrice11;
    this.txtSupperOffPeakTime12 = txtSupperOffPeakTime12;
    this.txtSupperOffPrice4 = txtSupperOffPrice4;
    this.txtSupperOffTime4 = txtSupperOffTime4;
    this.txtTimes1 = txtTimes1;
    this.txtTimes11 = txtTimes11;
    this.txtTimes2 = txtTimes2;
    this.txtTimes21 = txtTimes21;
    this.txtUsageDate1 = txtUsageDate1;
    this.txtUsageDate11 = txtUsageDate11;
    this.txtUsageDate2 = txtUsageDate2;
    this.txtUsageDate21 = txtUsageDate21;
  }

  /**
   * Returns the same LinearLayout on every call; when the layout was inflated without attaching,
   * this is the view the caller must add to a container or window itself.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so no container is involved: layout_ attributes on
   * the root cannot be turned into LayoutParams, and the caller places getRoot() wherever it
   * needs.
   */
  @NonNull
  public static UsageRateSchedule1gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build LayoutParams for the root from its layout_
   * attributes even when attachToParent is false.
   */
  @NonNull
  public static UsageRateSchedule1gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attaching. With true, inflate would return
    // the parent instead of the new root, and bind would then search and cast the parent, failing
    // the LinearLayout cast or finding the wrong views.
    View root = inflater.inflate(R.layout.usage_rate_schedule_1g, parent, false);
    // Attaching is done here by hand after inflation; attachToParent true requires a non-null
    // parent, since with null the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the freshly inflated root, so the lookups search only the new hierarchy and
    // not the parent's other children.
    return bind(root);
  }

  @NonNull
  public static UsageRateSchedule1gBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the lookup that
    // failed; the error message below depends on that.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor call and lands on the
    // exception after the block, while full success returns from inside it.
    missingId: {
      // Lookups run in the same lexical order as the fields, so when several ids are absent only
      // the first one in this order is reported.
      id = R.id.spaceView1;
      // findChildViewById searches the descendants of rootView and yields null when the id is not
      // present. The cast throws ClassCastException if a view with this id exists but is not an
      // SCMTextView.
      SCMTextView spaceView1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      // A null result ends binding at once; no later ids are looked up.
      if (spaceView1 == null) {
        break missingId;
      }

      id = R.id.spaceView11;
      SCMTextView spaceView11 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (spaceView11 == null) {
        break missingId;
      }

      id = R.id.spaceView2;
      SCMTextView spaceView2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (spaceView2 == null) {
        break missingId;
      }

      id = R.id.spaceView21;
      SCMTextView spaceView21 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (spaceView21 == null) {
        break missingId;
      }

      id = R.id.txtBottomDescription;
      SCMTextView txtBottomDescription = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBottomDescription == null) {
        break missingId;
      }

      id = R.id.txtEligibelHolidays;
      SCMTextView txtEligibelHolidays = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEligibelHolidays == null) {
        break missingId;
      }

      id = R.id.txtMonthlyRate;
      SCMTextView txtMonthlyRate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyRate == null) {
        break missingId;
      }

      id = R.id.txtMonthlyRate1;
      SCMTextView txtMonthlyRate1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMonthlyRate1 == null) {
        break missingId;
      }

      id = R.id.txtOffPeak1;
      SCMTextView txtOffPeak1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeak1 == null) {
        break missingId;
      }

      id = R.id.txtOffPeak11;
      SCMTextView txtOffPeak11 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeak11 == null) {
        break missingId;
      }

      id = R.id.txtOffPeak2;
      SCMTextView txtOffPeak2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeak2 == null) {
        break missingId;
      }

      // Worked case: if the layout lacks txtOffPeak4, the eleven lookups above succeed, id is set
      // to R.id.txtOffPeak4 here, the lookup returns null, and control leaves the block so the
      // exception message ends with the resource name of txtOffPeak4.
      id = R.id.txtOffPeak4;
      SCMTextView txtOffPeak4 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeak4 == null) {
        break missingId;
      }

      id = R.id.txtOffPeakPrice1;
      SCMTextView txtOffPeakPrice1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakPrice1 == null) {
        break missingId;
      }

      id = R.id.txtOffPeakPrice11;
      SCMTextView txtOffPeakPrice11 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakPrice11 == null) {
        break missingId;
      }

      id = R.id.txtOffPeakPrice2;
      SCMTextView txtOffPeakPrice2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakPrice2 == null) {
        break missingId;
      }

      id = R.id.txtOffPeakPrice4;
      SCMTextView txtOffPeakPrice4 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakPrice4 == null) {
        break missingId;
      }

      id = R.id.txtOffPeakTime1;
      SCMTextView txtOffPeakTime1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakTime1 == null) {
        break missingId;
      }

      id = R.id.txtOffPeakTime11;
      SCMTextView txtOffPeakTime11 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakTime11 == null) {
        break missingId;
      }

      id = R.id.txtOffPeakTime2;
      SCMTextView txtOffPeakTime2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakTime2 == null) {
        break missingId;
      }

      id = R.id.txtOffPeakTime4;
      SCMTextView txtOffPeakTime4 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOffPeakTime4 == null) {
        break missingId;
      }

      id = R.id.txtOnPeak1;
      SCMTextView txtOnPeak1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeak1 == null) {
        break missingId;
      }

      // Each Supper id is looked up right after its plain counterpart, matching the field and
      // parameter order used by the constructor.
      id = R.id.txtOnPeak1Supper;
      SCMTextView txtOnPeak1Supper = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeak1Supper == null) {
        break missingId;
      }

      id = R.id.txtOnPeak2;
      SCMTextView txtOnPeak2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeak2 == null) {
        break missingId;
      }

      id = R.id.txtOnPeak2Supper;
      SCMTextView txtOnPeak2Supper = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeak2Supper == null) {
        break missingId;
      }

      id = R.id.txtOnPeakPrice1;
      SCMTextView txtOnPeakPrice1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakPrice1 == null) {
        break missingId;
      }

      id = R.id.txtOnPeakPrice1Supper;
      SCMTextView txtOnPeakPrice1Supper = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakPrice1Supper == null) {
        break missingId;
      }

      id = R.id.txtOnPeakPrice2;
      SCMTextView txtOnPeakPrice2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakPrice2 == null) {
        break missingId;
      }

      id = R.id.txtOnPeakPrice2Supper;
      SCMTextView txtOnPeakPrice2Supper = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakPrice2Supper == null) {
        break missingId;
      }

      id = R.id.txtOnPeakTime1;
      SCMTextView txtOnPeakTime1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakTime1 == null) {
        break missingId;
      }

      id = R.id.txtOnPeakTime1Supper;
      SCMTextView txtOnPeakTime1Supper = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakTime1Supper == null) {
        break missingId;
      }

      id = R.id.txtOnPeakTime2;
      SCMTextView txtOnPeakTime2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakTime2 == null) {
        break missingId;
      }

      id = R.id.txtOnPeakTime2Supper;
      SCMTextView txtOnPeakTime2Supper = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOnPeakTime2Supper == null) {
        break missingId;
      }

      id = R.id.txtPrice1;
      SCMTextView txtPrice1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrice1 == null) {
        break missingId;
      }

      id = R.id.txtPrice11;
      SCMTextView txtPrice11 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrice11 == null) {
        break missingId;
      }

      id = R.id.txtPrice2;
      SCMTextView txtPrice2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrice2 == null) {
        break missingId;
      }

      id = R.id.txtPrice21;
      SCMTextView txtPrice21 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPrice21 == null) {
        break missingId;
      }

      // The SupperOff ids follow the same rule as the rest: every one is required, and none has a
      // fallback to another view.
      id = R.id.txtSupperOffPeak12;
      SCMTextView txtSupperOffPeak12 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSupperOffPeak12 == null) {
        break missingId;
      }

      id = R.id.txtSupperOffPeak4;
      SCMTextView txtSupperOffPeak4 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSupperOffPeak4 == null) {
        break missingId;
      }

      id = R.id.txtSupperOffPeakPrice11;
      SCMTextView txtSupperOffPeakPrice11 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSupperOffPeakPrice11 == null) {
        break missingId;
      }

      id = R.id.txtSupperOffPeakTime12;
      SCMTextView txtSupperOffPeakTime12 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSupperOffPeakTime12 == null) {
        break missingId;
      }

      id = R.id.txtSupperOffPrice4;
      SCMTextView txtSupperOffPrice4 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSupperOffPrice4 == null) {
        break missingId;
      }

      id = R.id.txtSupperOffTime4;
      SCMTextView txtSupperOffTime4 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSupperOffTime4 == null) {
        break missingId;
      }

      id = R.id.txtTimes1;
      SCMTextView txtTimes1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimes1 == null) {
        break missingId;
      }

      id = R.id.txtTimes11;
      SCMTextView txtTimes11 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimes11 == null) {
        break missingId;
      }

      id = R.id.txtTimes2;
      SCMTextView txtTimes2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimes2 == null) {
        break missingId;
      }

      id = R.id.txtTimes21;
      SCMTextView txtTimes21 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimes21 == null) {
        break missingId;
      }

      id = R.id.txtUsageDate1;
      SCMTextView txtUsageDate1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsageDate1 == null) {
        break missingId;
      }

      id = R.id.txtUsageDate11;
      SCMTextView txtUsageDate11 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsageDate11 == null) {
        break missingId;
      }

      id = R.id.txtUsageDate2;
      SCMTextView txtUsageDate2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsageDate2 == null) {
        break missingId;
      }

      // Last of the 50 lookups; reaching the return below means every local is non-null, which is
      // what makes the @NonNull fields hold.
      id = R.id.txtUsageDate21;
      SCMTextView txtUsageDate21 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsageDate21 == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind was given a root of
      // another type, even when every child id was found. The argument order must match the
      // constructor exactly, as all view arguments share one type.
      return new UsageRateSchedule1gBinding((LinearLayout) rootView, spaceView1, spaceView11,
          spaceView2, spaceView21, txtBottomDescription, txtEligibelHolidays, txtMonthlyRate,
          txtMonthlyRate1, txtOffPeak1, txtOffPeak11, txtOffPeak2, txtOffPeak4, txtOffPeakPrice1,
          txtOffPeakPrice11, txtOffPeakPrice2, txtOffPeakPrice4, txtOffPeakTime1, txtOffPeakTime11,
          txtOffPeakTime2, txtOffPeakTime4, txtOnPeak1, txtOnPeak1Supper, txtOnPeak2,
          txtOnPeak2Supper, txtOnPeakPrice1, txtOnPeakPrice1Supper, txtOnPeakPrice2,
          txtOnPeakPrice2Supper, txtOnPeakTime1, txtOnPeakTime1Supper, txtOnPeakTime2,
          txtOnPeakTime2Supper, txtPrice1, txtPrice11, txtPrice2, txtPrice21, txtSupperOffPeak12,
          txtSupperOffPeak4, txtSupperOffPeakPrice11, txtSupperOffPeakTime12, txtSupperOffPrice4,
          txtSupperOffTime4, txtTimes1, txtTimes11, txtTimes2, txtTimes21, txtUsageDate1,
          txtUsageDate11, txtUsageDate2, txtUsageDate21);
    }
    // Reached only through a break, so id names the first absent view; getResourceName turns it
    // into the resource name of the form package:type/entry for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind and both inflate
    // overloads true; callers get either a full binding or an exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
