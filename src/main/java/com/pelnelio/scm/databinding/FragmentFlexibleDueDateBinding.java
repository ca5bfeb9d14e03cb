/*
 * Connects the views of the flexible due date layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_flexible_due_date and hands its root to bind. bind finds each required child
 * by id, casts it to its declared type and passes all of them to the private constructor. A failed
 * lookup ends bind with a NullPointerException naming the missing id, so an instance exists only
 * when every field is non-null. getRoot then returns the LinearLayout the tree was bound from.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentFlexibleDueDateBinding {
  /**
   * Private and exposed only through getRoot. bind casts the root it receives to LinearLayout, so
   * a root of any other type fails with ClassCastException at that cast.
   */
  private final LinearLayout rootView;

  /**
   * The included bottom layout is wrapped in its own binding object rather than kept as a plain
   * view, so its children are reached through this nested object.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final SCMButton btnSelectDate;

  public final ScrollView container;

  public final FrameLayout flEligibilityContainer;

  /**
   * Held as a plain View with no cast, so any view class under this id is accepted.
   */
  public final View ivDropShadow;

  public final LinearLayout llActivePlan;

  public final LinearLayout llAddress;

  public final LinearLayout llEligible;

  public final LinearLayout llEnrollStatus;

  public final LinearLayout llNotEligible;

  public final SCMTextView tvAccountAddress;

  public final SCMTextView tvAccountNumber;

  public final SCMTextView tvEnrolledAmount;

  public final SCMTextView txtVDaysSelectedId;

  public final SCMTextView txtVEligibleTextDetails;

  public final SCMTextView txtVIdEligibleText;

  public final SCMTextView txtVOnWhichDateId;

  public final ExSCMTextView txtVOnWhichDateSelectId;

  public final SCMTextView txtVWhichDay;

  /**
   * Private so instances come only from bind, after every lookup has succeeded. It stores the
   * references and checks nothing itself.
   */
  private FragmentFlexibleDueDateBinding(LinearLayout rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA, SCMButton btnSelectDate,
      ScrollView container, FrameLayout flEligibilityContainer, View ivDropShadow,
      LinearLayout llActivePlan, LinearLayout llAddress, LinearLayout llEligible,
      LinearLayout llEnrollStatus, LinearLayout llNotEligible, SCMTextView tvAccountAddress,
      SCMTextView tvAccountNumber, SCMTextView tvEnrolledAmount, SCMTextView txtVDaysSelectedId,
      SCMTextView txtVEligibleTextDetails, SCMTextView txtVIdEligibleText,
      SCMTextView txtVOnWhichDateId, ExSCMTextView txtVOnWhichDateSelectId,
      SCMTextView txtVWhichDay) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.btnSelectDate = btnSelectDate;
    this.container = container;
    this.flEligibilityContainer = flEligibilityContainer;
    this.ivDropShadow = ivDropShadow;
    this.llActivePlan = llActivePlan;
    this.llAddress = llAddress;
    this.llEligible = llEligible;
    this.llEnrollStatus = llEnrollStatus;
    this.llNotEligible = llNotEligible;
    this.tvAccountAddress = tvAccountAddress;
    this.tvAccountNumber = tvAccountNumber;
    this.tvEnrolledAmount = tvEnrolledAmount;
    this.txtVDaysSelectedId = txtVDaysSelectedId;
    this.txtVEligibleTextDetails = txtVEligibleTextDetails;
    this.txtVIdEligibleText = txtVIdEligibleText;
    this.txtVOnWhichDateId = txtVOnWhichDateId;
    this.txtVOnWhichDateSelectId = txtVOnWhichDateSelectId;
    this.txtVWhichDay = txtVWhichDay;
  }

  /**
   * Shortcut with no parent, so the root gets no layout params from a parent and is not attached
   * to anything.
   */
  public static FragmentFlexibleDueDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but always with attach set to false, so the parent can supply layout
   * params while this method decides attachment itself. When attachToParent is true, parent must
   * be non-null or addView throws NullPointerException.
   */
  public static FragmentFlexibleDueDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flexible_due_date, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a view is missing the exception is thrown after the
      // root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one built by inflate. Views are looked up in field order,
   * and the first missing one ends the method.
   */
  public static FragmentFlexibleDueDateBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // The labelled block lets each failed check jump straight to the error path below while id
    // still holds the id that was not found. Reaching the return inside the block means every
    // lookup succeeded.
    missingId: {
      id = R.id.bottomCTA;
      // Looked up as a plain View because it is handed to the nested binding's bind rather than
      // cast.
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.btnSelectDate;
      // The cast runs before the null check. A null result casts without error, but a view of
      // another class under this id throws ClassCastException instead of the missing-id exception.
      SCMButton btnSelectDate = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flEligibilityContainer;
      FrameLayout flEligibilityContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEligibilityContainer == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llActivePlan;
      LinearLayout llActivePlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llActivePlan == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llEligible;
      LinearLayout llEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEligible == null) {
        break missingId;
      }

      id = R.id.llEnrollStatus;
      LinearLayout llEnrollStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnrollStatus == null) {
        break missingId;
      }

      id = R.id.llNotEligible;
      LinearLayout llNotEligible = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNotEligible == null) {
        break missingId;
      }

      id = R.id.tvAccountAddress;
      SCMTextView tvAccountAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAddress == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      SCMTextView tvAccountNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvEnrolledAmount;
      SCMTextView tvEnrolledAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnrolledAmount == null) {
        break missingId;
      }

      id = R.id.txtVDaysSelectedId;
      SCMTextView txtVDaysSelectedId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVDaysSelectedId == null) {
        break missingId;
      }

      id = R.id.txtVEligibleTextDetails;
      SCMTextView txtVEligibleTextDetails = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVEligibleTextDetails == null) {
        break missingId;
      }

      id = R.id.txtVIdEligibleText;
      SCMTextView txtVIdEligibleText = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVIdEligibleText == null) {
        break missingId;
      }

      id = R.id.txtVOnWhichDateId;
      SCMTextView txtVOnWhichDateId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVOnWhichDateId == null) {
        break missingId;
      }

      id = R.id.txtVOnWhichDateSelectId;
      ExSCMTextView txtVOnWhichDateSelectId = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVOnWhichDateSelectId == null) {
        break missingId;
      }

      id = R.id.txtVWhichDay;
      SCMTextView txtVWhichDay = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVWhichDay == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. For example, a tree lacking tvAccountNumber
      // throws at that lookup and never reaches this cast.
      return new FragmentFlexibleDueDateBinding((LinearLayout) rootView, bottomCTABinding,
          btnSelectDate, container, flEligibilityContainer, ivDropShadow, llActivePlan, llAddress,
          llEligible, llEnrollStatus, llNotEligible, tvAccountAddress, tvAccountNumber,
          tvEnrolledAmount, txtVDaysSelectedId, txtVEligibleTextDetails, txtVIdEligibleText,
          txtVOnWhichDateId, txtVOnWhichDateSelectId, txtVWhichDay);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. A
    // missing btnSelectDate is therefore reported by its resource name rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root that was passed to bind; every other bound view sits inside it.
   */
  public LinearLayout getRoot() {
    return rootView;
  }
}
