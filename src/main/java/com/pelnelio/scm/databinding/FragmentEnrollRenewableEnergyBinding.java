/*
 * Binds the views of the fragment_enroll_renewable_energy layout, whose root is a
 * CoordinatorLayout, to typed, final fields. The inflate methods create the view tree from the
 * layout resource and pass its root to bind. bind looks up each required descendant by ID, casts
 * it to its widget class, wraps the included bottomCTA layout in its own binding, and takes
 * container from the root itself. It builds an instance through the private constructor only when
 * every lookup has succeeded. Otherwise it throws a NullPointerException that names the first ID
 * it could not find.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollRenewableEnergyBinding implements ViewBinding {
  /**
   * This is the layout's root. getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This holds the binding of the included layout, so its inner views are reached through that
   * binding's fields rather than through lookups here.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final SCMCheckBox cBoxUnderstandId;

  /**
   * This is the same object as rootView. bind assigns it by casting the root, so it has no
   * missing-view check of its own.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ExSCMEditText eltAmountId;

  @NonNull
  public final ExSCMTextView eltHowDidYouHear;

  @NonNull
  public final ExSCMEditText eltPleaseSpecifyId;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout llEditId;

  @NonNull
  public final LinearLayout llEnrollId;

  @NonNull
  public final SCMProgressBar progressBar;

  @NonNull
  public final SCMRadioButton rBtn100Id;

  @NonNull
  public final SCMRadioButton rBtnBlockId;

  @NonNull
  public final SCMTextView txtV2;

  @NonNull
  public final SCMTextView txtV3;

  @NonNull
  public final SCMTextView txtV4;

  @NonNull
  public final SCMTextView txtV5;

  @NonNull
  public final SCMTextView txtVEditAmountId;

  @NonNull
  public final SCMTextView txtVEditAmountIdValue;

  @NonNull
  public final SCMTextView txtVParticipationData;

  @NonNull
  public final SCMTextView txtVParticipationDataValue;

  @NonNull
  public final SCMTextView txtVRenewableEnergyId;

  @NonNull
  public final SCMTextView txtVSelectBelowOptionsId;

  @NonNull
  public static FragmentEnrollRenewableEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved against any container. Use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnrollRenewableEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the new root for bind, not the parent. The
    // parent still provides layout parameters. With attachToParent true and a null parent, the
    // addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_enroll_renewable_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The constructor is private and is called only by bind once every lookup has returned a view,
   * so each field of an instance is non-null.
   */
  private FragmentEnrollRenewableEnergyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull SCMCheckBox cBoxUnderstandId, @NonNull CoordinatorLayout container,
      @NonNull ExSCMEditText eltAmountId, @NonNull ExSCMTextView eltHowDidYouHear,
      @NonNull ExSCMEditText eltPleaseSpecifyId, @NonNull View ivDropShadow,
      @NonNull LinearLayout llEditId, @NonNull LinearLayout llEnrollId,
      @NonNull SCMProgressBar progressBar, @NonNull SCMRadioButton rBtn100Id,
      @NonNull SCMRadioButton rBtnBlockId, @NonNull SCMTextView txtV2, @NonNull SCMTextView txtV3,
      @NonNull SCMTextView txtV4, @NonNull SCMTextView txtV5,
      @NonNull SCMTextView txtVEditAmountId, @NonNull SCMTextView txtVEditAmountIdValue,
      @NonNull SCMTextView txtVParticipationData,
      @NonNull SCMTextView txtVParticipationDataValue,
      @NonNull SCMTextView txtVRenewableEnergyId,
      @NonNull SCMTextView txtVSelectBelowOptionsId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cBoxUnderstandId = cBoxUnderstandId;
    this.container = container;
    this.eltAmountId = eltAmountId;
    this.eltHowDidYouHear = eltHowDidYouHear;
    this.eltPleaseSpecifyId = eltPleaseSpecifyId;
    this.ivDropShadow = ivDropShadow;
    this.llEditId = llEditId;
    this.llEnrollId = llEnrollId;
    this.progressBar = progressBar;
    this.rBtn100Id = rBtn100Id;
    this.rBtnBlockId = rBtnBlockId;
    this.txtV2 = txtV2;
    this.txtV3 = txtV3;
    this.txtV4 = txtV4;
    this.txtV5 = txtV5;
    this.txtVEditAmountId = txtVEditAmountId;
    this.txtVEditAmountIdValue = txtVEditAmountIdValue;
    this.txtVParticipationData = txtVParticipationData;
    this.txtVParticipationDataValue = txtVParticipationDataValue;
    this.txtVRenewableEnergyId = txtVRenewableEnergyId;
    this.txtVSelectBelowOptionsId = txtVSelectBelowOptionsId;
  }

  @NonNull
  public static FragmentEnrollRenewableEnergyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the ID just tried. Since
    // the lookups run in the written order, only the first missing view in that order is named,
    // even if several are absent.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding immediately, before the next lookup runs.
      BottomLayoutWithCancelContinueButtonBinding bindingBottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cBoxUnderstandId;
      // The cast comes before the null check. A null result passes the cast, but a view of another
      // class with this ID throws a ClassCastException here.
      SCMCheckBox cBoxUnderstandId = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cBoxUnderstandId == null) {
        break missingId;
      }

      // This cast runs after the bottomCTA and cBoxUnderstandId lookups. So a root that is not a
      // CoordinatorLayout throws a ClassCastException at this point, even when later views are
      // also missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.eltAmountId;
      ExSCMEditText eltAmountId = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltAmountId == null) {
        break missingId;
      }

      id = R.id.eltHowDidYouHear;
      // This field is declared as ExSCMTextView although its ID name starts like the ExSCMEditText
      // fields. The cast must match the widget class used in the layout for this ID.
      ExSCMTextView eltHowDidYouHear = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltHowDidYouHear == null) {
        break missingId;
      }

      id = R.id.eltPleaseSpecifyId;
      ExSCMEditText eltPleaseSpecifyId = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPleaseSpecifyId == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llEditId;
      LinearLayout llEditId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEditId == null) {
        break missingId;
      }

      id = R.id.llEnrollId;
      LinearLayout llEnrollId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnrollId == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Example: if rBtn100Id is absent, the nine lookups above it succeed, id is set to
      // R.id.rBtn100Id, the null check breaks out, and the message names rBtn100Id. rBtnBlockId
      // and the later IDs are never looked up.
      id = R.id.rBtn100Id;
      SCMRadioButton rBtn100Id = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rBtn100Id == null) {
        break missingId;
      }

      id = R.id.rBtnBlockId;
      SCMRadioButton rBtnBlockId = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rBtnBlockId == null) {
        break missingId;
      }

      id = R.id.txtV2;
      SCMTextView txtV2 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtV2 == null) {
        break missingId;
      }

      id = R.id.txtV3;
      SCMTextView txtV3 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtV3 == null) {
        break missingId;
      }

      id = R.id.txtV4;
      SCMTextView txtV4 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtV4 == null) {
        break missingId;
      }

      id = R.id.txtV5;
      SCMTextView txtV5 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtV5 == null) {
        break missingId;
      }

      id = R.id.txtVEditAmountId;
      SCMTextView txtVEditAmountId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVEditAmountId == null) {
        break missingId;
      }

      id = R.id.txtVEditAmountIdValue;
      SCMTextView txtVEditAmountIdValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVEditAmountIdValue == null) {
        break missingId;
      }

      id = R.id.txtVParticipationData;
      SCMTextView txtVParticipationData = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVParticipationData == null) {
        break missingId;
      }

      id = R.id.txtVParticipationDataValue;
      SCMTextView txtVParticipationDataValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVParticipationDataValue == null) {
        break missingId;
      }

      id = R.id.txtVRenewableEnergyId;
      SCMTextView txtVRenewableEnergyId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVRenewableEnergyId == null) {
        break missingId;
      }

      id = R.id.txtVSelectBelowOptionsId;
      SCMTextView txtVSelectBelowOptionsId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVSelectBelowOptionsId == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView field and container refer to the same view.
      return new FragmentEnrollRenewableEnergyBinding((CoordinatorLayout) rootView, bindingBottomCTA,
          cBoxUnderstandId, container, eltAmountId, eltHowDidYouHear, eltPleaseSpecifyId, ivDropShadow,
          llEditId, llEnrollId, progressBar, rBtn100Id, rBtnBlockId, txtV2, txtV3, txtV4, txtV5,
          txtVEditAmountId, txtVEditAmountIdValue, txtVParticipationData, txtVParticipationDataValue,
          txtVRenewableEnergyId, txtVSelectBelowOptionsId);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception text
    // names the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
