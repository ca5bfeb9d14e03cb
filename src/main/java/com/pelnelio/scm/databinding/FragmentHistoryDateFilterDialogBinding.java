/*
 * Binds the history date filter dialog layout to typed fields: two IconTextView buttons, a done
 * button, a CalendarView, several containers and two SCMTextView labels. inflate creates the tree
 * from R.layout.fragment_history_date_filter_dialog and delegates to bind. bind resolves each view
 * by id in field order and either builds the object or throws a NullPointerException naming the
 * first absent id. The root CoordinatorLayout serves as both rootView and container, so getRoot
 * and container return the same view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references only. It reads no values from the views and keeps no state beyond the fields
 * set once in the constructor.
 */
public final class FragmentHistoryDateFilterDialogBinding {
  private final CoordinatorLayout rootView;

  public final IconTextView btnCalEnd;

  public final IconTextView btnCalStart;

  public final SCMButton btnDone;

  public final CalendarView calendarView;

  public final CoordinatorLayout container;

  public final LinearLayout llDateRangeContainer;

  public final LinearLayout llFilter;

  public final RelativeLayout rlEndDate;

  public final RelativeLayout rlStartDate;

  public final SCMTextView tvEndDate;

  public final SCMTextView tvStartDate;

  /**
   * Called only from bind, with every argument non-null. container and rootView receive the same
   * object.
   */
  private FragmentHistoryDateFilterDialogBinding(CoordinatorLayout rootView,
      IconTextView btnCalEnd, IconTextView btnCalStart, SCMButton btnDone, CalendarView calendarView,
      CoordinatorLayout container, LinearLayout llDateRangeContainer, LinearLayout llFilter,
      RelativeLayout rlEndDate, RelativeLayout rlStartDate, SCMTextView tvEndDate,
      SCMTextView tvStartDate) {
    this.rootView = rootView;
    this.btnCalEnd = btnCalEnd;
    this.btnCalStart = btnCalStart;
    this.btnDone = btnDone;
    this.calendarView = calendarView;
    this.container = container;
    this.llDateRangeContainer = llDateRangeContainer;
    this.llFilter = llFilter;
    this.rlEndDate = rlEndDate;
    this.rlStartDate = rlStartDate;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  public static FragmentHistoryDateFilterDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added as the parent's last child through addView. With
   * false, it is returned unattached and the caller must add it.
   */
  public static FragmentHistoryDateFilterDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_date_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check follows the same pattern: set id, find the view, then break if it is null.
   * Assigning id before every findChildViewById is what makes the error message name the right
   * view.
   */
  public static FragmentHistoryDateFilterDialogBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.btnCalEnd;
      IconTextView btnCalEnd = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCalEnd == null) {
        break missingId;
      }

      id = R.id.btnCalStart;
      IconTextView btnCalStart = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCalStart == null) {
        break missingId;
      }

      id = R.id.btnDone;
      SCMButton btnDone = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The root is reused as container, so no lookup or null check runs here. id still holds
      // R.id.calendarView at this point, which has no effect because it is reassigned before the
      // next break can happen.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.llDateRangeContainer;
      LinearLayout llDateRangeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDateRangeContainer == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rlEndDate;
      RelativeLayout rlEndDate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEndDate == null) {
        break missingId;
      }

      id = R.id.rlStartDate;
      RelativeLayout rlStartDate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlStartDate == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      SCMTextView tvEndDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      SCMTextView tvStartDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned non-null views.
      return new FragmentHistoryDateFilterDialogBinding((CoordinatorLayout) rootView, btnCalEnd,
          btnCalStart, btnDone, calendarView, container, llDateRangeContainer, llFilter, rlEndDate,
          rlStartDate, tvEndDate, tvStartDate);
    }
    // For example, if rlEndDate is missing, id equals R.id.rlEndDate and the exception text ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
