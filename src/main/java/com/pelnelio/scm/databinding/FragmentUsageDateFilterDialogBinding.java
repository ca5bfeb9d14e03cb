/*
 * Gives typed access to the 16 looked-up child views of the fragment_usage_date_filter_dialog
 * layout, plus its CoordinatorLayout root. A caller either inflates the layout through one of the
 * inflate overloads or passes an existing root to bind. bind resolves every child by id in a fixed
 * order and hands them to the private constructor. If any lookup returns null, bind stops and
 * throws a NullPointerException naming the first missing id. The returned object holds only final
 * references, so it keeps no state beyond the view tree it was built from.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances can only be obtained through bind, directly or via inflate, so every public field is
 * non-null once construction succeeds.
 */
public final class FragmentUsageDateFilterDialogBinding {
  @NonNull
  public final IconTextView btnCalEnd;

  @NonNull
  public final IconTextView btnCalStart;

  @NonNull
  public final SCMButton btnDone;

  /**
   * Refers to the same CoordinatorLayout as rootView; it is taken from the root, not found by id.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final IconTextView icRightArrow;

  @NonNull
  public final SCMTextView lblSelectMeter;

  @NonNull
  public final LinearLayout llDateRangeContainer;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSelectedAccountsId;

  @NonNull
  public final LinearLayout llSelectedMeter;

  @NonNull
  public final RelativeLayout rlEndDate;

  @NonNull
  public final RelativeLayout rlSelectedMeter;

  @NonNull
  public final RelativeLayout rlStartDate;

  @NonNull
  public final SCMTextView tvEndDate;

  @NonNull
  public final SCMTextView tvStartDate;

  @NonNull
  public final SCMTextView txtSelectedMeter;

  @NonNull
  public final SCMTextView txtVSelectedAccountsId;

  /**
   * Takes 18 references: the root, the container alias of the root, and the 16 views found by id.
   * bind passes them in the same order as the fields are declared.
   */
  private FragmentUsageDateFilterDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IconTextView btnCalEnd, @NonNull IconTextView btnCalStart,
      @NonNull SCMButton btnDone, @NonNull CoordinatorLayout container,
      @NonNull IconTextView icRightArrow, @NonNull SCMTextView lblSelectMeter,
      @NonNull LinearLayout llDateRangeContainer, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llSelectedAccountsId, @NonNull LinearLayout llSelectedMeter,
      @NonNull RelativeLayout rlEndDate, @NonNull RelativeLayout rlSelectedMeter,
      @NonNull RelativeLayout rlStartDate, @NonNull SCMTextView tvEndDate,
      @NonNull SCMTextView tvStartDate, @NonNull SCMTextView txtSelectedMeter,
      @NonNull SCMTextView txtVSelectedAccountsId) {
    this.rootView = rootView;
    this.btnCalEnd = btnCalEnd;
    this.btnCalStart = btnCalStart;
    this.btnDone = btnDone;
    this.container = container;
    this.icRightArrow = icRightArrow;
    this.lblSelectMeter = lblSelectMeter;
    this.llDateRangeContainer = llDateRangeContainer;
    this.llFilter = llFilter;
    this.llSelectedAccountsId = llSelectedAccountsId;
    this.llSelectedMeter = llSelectedMeter;
    this.rlEndDate = rlEndDate;
    this.rlSelectedMeter = rlSelectedMeter;
    this.rlStartDate = rlStartDate;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.txtSelectedMeter = txtSelectedMeter;
    this.txtVSelectedAccountsId = txtVSelectedAccountsId;
  }

  @NonNull
  public static FragmentUsageDateFilterDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsageDateFilterDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so inflate returns the layout root itself
    // rather than the parent; the optional attachment happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_usage_date_filter_dialog, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be the root of this layout; its children are found by id below it.
   */
  @NonNull
  public static FragmentUsageDateFilterDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup so that a break leaves it holding the id that failed.
    // With both btnCalStart and tvEndDate missing, for example, the break happens at btnCalStart,
    // and only that id is reported.
    missingId: {
      id = R.id.btnCalEnd;
      // findChildViewById searches the views below rootView, not rootView itself. The null test
      // catches only an absent id; a view with this id of another class makes the cast throw
      // ClassCastException instead.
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

      // No id lookup happens here; the root is reused as container, and this cast fails with
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.icRightArrow;
      IconTextView icRightArrow = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.lblSelectMeter;
      SCMTextView lblSelectMeter = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblSelectMeter == null) {
        break missingId;
      }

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

      id = R.id.llSelectedAccountsId;
      LinearLayout llSelectedAccountsId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectedAccountsId == null) {
        break missingId;
      }

      id = R.id.llSelectedMeter;
      LinearLayout llSelectedMeter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelectedMeter == null) {
        break missingId;
      }

      id = R.id.rlEndDate;
      RelativeLayout rlEndDate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEndDate == null) {
        break missingId;
      }

      id = R.id.rlSelectedMeter;
      RelativeLayout rlSelectedMeter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSelectedMeter == null) {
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

      id = R.id.txtSelectedMeter;
      SCMTextView txtSelectedMeter = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedMeter == null) {
        break missingId;
      }

      id = R.id.txtVSelectedAccountsId;
      SCMTextView txtVSelectedAccountsId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVSelectedAccountsId == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeeded, so every argument is non-null.
      return new FragmentUsageDateFilterDialogBinding((CoordinatorLayout) rootView, btnCalEnd,
          btnCalStart, btnDone, container, icRightArrow, lblSelectMeter, llDateRangeContainer,
          llFilter, llSelectedAccountsId, llSelectedMeter, rlEndDate, rlSelectedMeter, rlStartDate,
          tvEndDate, tvStartDate, txtSelectedMeter, txtVSelectedAccountsId);
    }
    // Only a break reaches here. getResourceName turns the failed id into a package:id/name
    // string, such as one ending in id/rlEndDate, which is concatenated into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    // Shares its object with getRoot; this variant keeps the CoordinatorLayout type.
    return rootView;
  }

  @NonNull
  public View getRoot() {
    // Returns the root widened to View.
    return rootView;
  }

  /**
   * Set once in the constructor from the view handed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;
}
