/*
 * Gives typed access to the views of the usage_compare_bottom_sheet layout, so callers don't look
 * them up by ID. Both inflate methods build the view tree from the layout resource and pass its
 * root to bind. bind finds each required child and hands them to the private constructor, which
 * stores them in final fields. Only bind calls the constructor, so a binding exists only when
 * every listed view was found; otherwise bind throws before any object is built.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.SegmentedGroup;
import com.pelnelio.scm.application.widget.flexbox_radiogroup.FlexBoxRadioGroup;
import com.pelnelio.scm.application.widget.monthdatepicker.views.MonthPicker;

import androidx.viewbinding.ViewBindings;

public final class UsageCompareBottomSheetBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is the same object as filterContainer,
   * because bind fills both from the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnApplyFilters;

  @NonNull
  public final SCMButton btnCancelFilters;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final SCMTextView disclamair;

  /**
   * bind does not search for this by ID. It casts the root view itself into this field, so this
   * field and getRoot() refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final MonthPicker monthPicker;

  @NonNull
  public final SCMRadioButton rbCompareAll;

  @NonNull
  public final SCMRadioButton rbCompareMe;

  @NonNull
  public final SCMRadioButton rbCompareUtility;

  @NonNull
  public final SCMRadioButton rbCompareZip;

  @NonNull
  public final SCMRadioButton rbUsageUnitType1;

  @NonNull
  public final SCMRadioButton rbUsageUnitType2;

  @NonNull
  public final SCMRadioButton rbUsageUnitType3;

  @NonNull
  public final FlexBoxRadioGroup rgCompareType;

  @NonNull
  public final SegmentedGroup segmentGroup;

  /**
   * Only bind calls this, after checking each view argument against null, so the NonNull marks on
   * the final fields hold for as long as the binding exists.
   */
  private UsageCompareBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull SCMButton btnApplyFilters, @NonNull SCMButton btnCancelFilters,
      @NonNull CalendarView calendarView, @NonNull SCMTextView disclamair,
      @NonNull LinearLayout filterContainer, @NonNull MonthPicker monthPicker,
      @NonNull SCMRadioButton rbCompareAll, @NonNull SCMRadioButton rbCompareMe,
      @NonNull SCMRadioButton rbCompareUtility, @NonNull SCMRadioButton rbCompareZip,
      @NonNull SCMRadioButton rbUsageUnitType1, @NonNull SCMRadioButton rbUsageUnitType2,
      @NonNull SCMRadioButton rbUsageUnitType3, @NonNull FlexBoxRadioGroup rgCompareType,
      @NonNull SegmentedGroup segmentGroup) {
    this.rootView = rootView;
    this.btnApplyFilters = btnApplyFilters;
    this.btnCancelFilters = btnCancelFilters;
    this.calendarView = calendarView;
    this.disclamair = disclamair;
    this.filterContainer = filterContainer;
    this.monthPicker = monthPicker;
    this.rbCompareAll = rbCompareAll;
    this.rbCompareMe = rbCompareMe;
    this.rbCompareUtility = rbCompareUtility;
    this.rbCompareZip = rbCompareZip;
    this.rbUsageUnitType1 = rbUsageUnitType1;
    this.rbUsageUnitType2 = rbUsageUnitType2;
    this.rbUsageUnitType3 = rbUsageUnitType3;
    this.rgCompareType = rgCompareType;
    this.segmentGroup = segmentGroup;
  }

  /**
   * Returns the LinearLayout that inflate produced or that was passed to bind. The public fields
   * are views inside this tree.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static UsageCompareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageCompareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach
    // set, inflate would return the parent instead of the layout's root, and bind needs the
    // layout's root.
    View root = inflater.inflate(R.layout.usage_compare_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageCompareBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its resource ID here first. When a lookup fails and breaks out of the
    // labelled block, id still names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnApplyFilters;
      // The cast assumes the layout declares this ID with this type. A mismatch throws
      // ClassCastException instead of the missing-view error below.
      SCMButton btnApplyFilters = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilters == null) {
        break missingId;
      }

      id = R.id.btnCancelFilters;
      SCMButton btnCancelFilters = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFilters == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.disclamair;
      SCMTextView disclamair = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (disclamair == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      LinearLayout filterContainer = (LinearLayout) rootView;

      id = R.id.monthPicker;
      MonthPicker monthPicker = (MonthPicker) ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.rbCompareAll;
      SCMRadioButton rbCompareAll = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCompareAll == null) {
        break missingId;
      }

      id = R.id.rbCompareMe;
      SCMRadioButton rbCompareMe = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCompareMe == null) {
        break missingId;
      }

      id = R.id.rbCompareUtility;
      SCMRadioButton rbCompareUtility = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCompareUtility == null) {
        break missingId;
      }

      id = R.id.rbCompareZip;
      SCMRadioButton rbCompareZip = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCompareZip == null) {
        break missingId;
      }

      id = R.id.rbUsageUnitType1;
      SCMRadioButton rbUsageUnitType1 = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUsageUnitType1 == null) {
        break missingId;
      }

      id = R.id.rbUsageUnitType2;
      SCMRadioButton rbUsageUnitType2 = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUsageUnitType2 == null) {
        break missingId;
      }

      id = R.id.rbUsageUnitType3;
      SCMRadioButton rbUsageUnitType3 = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbUsageUnitType3 == null) {
        break missingId;
      }

      id = R.id.rgCompareType;
      FlexBoxRadioGroup rgCompareType = (FlexBoxRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgCompareType == null) {
        break missingId;
      }

      id = R.id.segmentGroup;
      SegmentedGroup segmentGroup = (SegmentedGroup) ViewBindings.findChildViewById(rootView, id);
      if (segmentGroup == null) {
        break missingId;
      }

      // This line is reached only when every lookup above succeeded.
      return new UsageCompareBottomSheetBinding((LinearLayout) rootView, btnApplyFilters,
          btnCancelFilters, calendarView, disclamair, filterContainer, monthPicker, rbCompareAll,
          rbCompareMe, rbCompareUtility, rbCompareZip, rbUsageUnitType1, rbUsageUnitType2,
          rbUsageUnitType3, rgCompareType, segmentGroup);
    }
    // Example: btnApplyFilters is found but btnCancelFilters is not, so id still holds
    // R.id.btnCancelFilters. getResourceName turns it into a package:id/btnCancelFilters name for
    // the message. Lookups run in a fixed order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
