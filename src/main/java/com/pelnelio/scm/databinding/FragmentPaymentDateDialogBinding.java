/*
 * Binds the views of the fragment_payment_date_dialog layout, a CoordinatorLayout root holding a
 * CalendarView, date radio buttons and date text views, to typed final fields. inflate builds the
 * tree without attaching it through the inflater and passes the root to bind. bind resolves
 * sixteen required ids in field order and casts each one. It then constructs the binding, or
 * throws a NullPointerException naming the first id it could not find. The root object also serves
 * as the container field, so both accessors return the same view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The private constructor is used only by bind after every lookup has succeeded, so no field of an
 * instance is ever null.
 */
public final class FragmentPaymentDateDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnDone;

  /**
   * This field is the platform CalendarView, not one of the SCM widget classes, so the cast in
   * bind expects exactly that type or a subclass of it.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout clDueDate;

  @NonNull
  public final ConstraintLayout clOtherDate;

  @NonNull
  public final ConstraintLayout clToday;

  /**
   * This is the root view itself, identical to the object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final SCMTextView lblDueDate;

  @NonNull
  public final SCMTextView lblOtherDate;

  @NonNull
  public final SCMTextView lblToday;

  @NonNull
  public final LinearLayout llPaymentAmountContainer;

  @NonNull
  public final AppCompatRadioButton rbDueDate;

  @NonNull
  public final AppCompatRadioButton rbOtherDate;

  @NonNull
  public final AppCompatRadioButton rbToday;

  @NonNull
  public final SCMTextView tvDate;

  @NonNull
  public final SCMTextView tvDueDate;

  @NonNull
  public final SCMTextView tvOtherDate;

  @NonNull
  public final SCMTextView tvToday;

  /**
   * The order of arguments must match the field assignments. The four SCMTextView date fields are
   * interchangeable to the compiler, so a swap such as tvDueDate with tvToday would compile and
   * bind the wrong views.
   */
  private FragmentPaymentDateDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnDone, @NonNull CalendarView calendarView,
      @NonNull ConstraintLayout clDueDate, @NonNull ConstraintLayout clOtherDate,
      @NonNull ConstraintLayout clToday, @NonNull CoordinatorLayout container,
      @NonNull SCMTextView lblDueDate, @NonNull SCMTextView lblOtherDate,
      @NonNull SCMTextView lblToday, @NonNull LinearLayout llPaymentAmountContainer,
      @NonNull AppCompatRadioButton rbDueDate, @NonNull AppCompatRadioButton rbOtherDate,
      @NonNull AppCompatRadioButton rbToday, @NonNull SCMTextView tvDate,
      @NonNull SCMTextView tvDueDate, @NonNull SCMTextView tvOtherDate,
      @NonNull SCMTextView tvToday) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.calendarView = calendarView;
    this.clDueDate = clDueDate;
    this.clOtherDate = clOtherDate;
    this.clToday = clToday;
    this.container = container;
    this.lblDueDate = lblDueDate;
    this.lblOtherDate = lblOtherDate;
    this.lblToday = lblToday;
    this.llPaymentAmountContainer = llPaymentAmountContainer;
    this.rbDueDate = rbDueDate;
    this.rbOtherDate = rbOtherDate;
    this.rbToday = rbToday;
    this.tvDate = tvDate;
    this.tvDueDate = tvDueDate;
    this.tvOtherDate = tvOtherDate;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without parent layout params, so it suits callers
    // that place getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed attach=false so that it returns the layout's root and not the parent,
    // which is what bind needs to cast to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_payment_date_dialog, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, and every found view must match its field's class,
   * otherwise a ClassCastException is thrown before any missing-view check can report.
   */
  @NonNull
  public static FragmentPaymentDateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are checked in the order listed, so when several are missing, for example
    // calendarView and tvDate, the exception names calendarView.
    missingId: {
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

      id = R.id.clDueDate;
      ConstraintLayout clDueDate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDueDate == null) {
        break missingId;
      }

      id = R.id.clOtherDate;
      ConstraintLayout clOtherDate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOtherDate == null) {
        break missingId;
      }

      id = R.id.clToday;
      ConstraintLayout clToday = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clToday == null) {
        break missingId;
      }

      // The root is cast directly, since it is the container and is not among the descendants that
      // the lookup searches.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.lblDueDate;
      SCMTextView lblDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblDueDate == null) {
        break missingId;
      }

      id = R.id.lblOtherDate;
      SCMTextView lblOtherDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblOtherDate == null) {
        break missingId;
      }

      id = R.id.lblToday;
      SCMTextView lblToday = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblToday == null) {
        break missingId;
      }

      id = R.id.llPaymentAmountContainer;
      LinearLayout llPaymentAmountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAmountContainer == null) {
        break missingId;
      }

      id = R.id.rbDueDate;
      AppCompatRadioButton rbDueDate = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDueDate == null) {
        break missingId;
      }

      id = R.id.rbOtherDate;
      AppCompatRadioButton rbOtherDate = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbOtherDate == null) {
        break missingId;
      }

      id = R.id.rbToday;
      AppCompatRadioButton rbToday = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.tvDate;
      SCMTextView tvDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      SCMTextView tvDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvOtherDate;
      SCMTextView tvOtherDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDate == null) {
        break missingId;
      }

      id = R.id.tvToday;
      SCMTextView tvToday = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // This is reached only after all sixteen lookups returned a view. The root appears twice in
      // the argument list, once for the private field and once as container.
      return new FragmentPaymentDateDialogBinding((CoordinatorLayout) rootView, btnDone,
          calendarView, clDueDate, clOtherDate, clToday, container, lblDueDate, lblOtherDate,
          lblToday, llPaymentAmountContainer, rbDueDate, rbOtherDate, rbToday, tvDate, tvDueDate,
          tvOtherDate, tvToday);
    }
    // The id left from the failed lookup is resolved to a name such as "<package>:id/calendarView"
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning a binding with gaps, so a missing view fails at bind
    // time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
