/*
 * Gives typed access to the renewable-energy layout, whose root is a CoordinatorLayout. Besides
 * the root, exposed twice as rootView and container, there are two LinearLayout rows and seventeen
 * SCMTextView fields. inflate builds the layout and passes its root to bind. bind casts the root
 * and then checks nineteen children by id in alphabetical order of field name, ignoring case. It
 * returns a fully populated instance only if all nineteen are found, and otherwise throws an
 * exception naming the first missing id.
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

/**
 * Instances come only from bind, since the constructor is private. All fields are final, so a
 * binding never switches to other views; a re-inflated layout needs a new binding.
 */
public final class FragmentRenewableEnergyBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /**
   * container and rootView are the same CoordinatorLayout object, because bind fills both from the
   * root; changing the layout's root type means changing both declarations and both casts.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;

  /**
   * llDataUiId and llPaperlessBilling are the only LinearLayout children bound here; every other
   * looked-up view is cast to SCMTextView.
   */
  @NonNull
  public final LinearLayout llDataUiId;

  @NonNull
  public final LinearLayout llPaperlessBilling;

  @NonNull
  public final SCMTextView notEligible;

  /**
   * tVGreenPowerStatus differs from the tv-prefixed names only by its capital V; the field and the
   * R.id constant must match exactly, case included, and the capital V also places it before
   * tvRecSelect in the check order.
   */
  @NonNull
  public final SCMTextView tVGreenPowerStatus;

  @NonNull
  public final SCMTextView tvRecSelect;

  @NonNull
  public final SCMTextView tvRenewableEnergy;

  @NonNull
  public final SCMTextView tvRenewableEnergyEdit;

  @NonNull
  public final SCMTextView tvRenewableEnergyEnroll;

  @NonNull
  public final SCMTextView tvSolarProgramStatus;

  /**
   * The txtV fields come in groups such as txtVRecSelectId, txtVRecSelectIdEdit and
   * txtVRecSelectEnroll, but each is a separate view with its own id, and bind requires every one
   * of them.
   */
  @NonNull
  public final SCMTextView txtVGreenPowerEditId;

  @NonNull
  public final SCMTextView txtVGreenPowerId;

  @NonNull
  public final SCMTextView txtVGreenPowerIdEnroll;

  @NonNull
  public final SCMTextView txtVRecSelectEnroll;

  @NonNull
  public final SCMTextView txtVRecSelectId;

  @NonNull
  public final SCMTextView txtVRecSelectIdEdit;

  @NonNull
  public final SCMTextView txtVRenewableEnergyId;

  @NonNull
  public final SCMTextView txtVSolarPilotId;

  @NonNull
  public final SCMTextView txtVSolarProgramId;

  @NonNull
  public final SCMTextView txtVSolarProgramIdEdit;

  @NonNull
  public static FragmentRenewableEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not applied, because the
    // inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenewableEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the inflated root rather than the parent; the
    // manual addView that follows throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_renewable_energy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The constructor takes twenty-one positional arguments in field order, and bind passes them in
   * that same order. Adding or removing a view means changing the field, this signature and the
   * call in bind together, or same-typed views can be swapped silently.
   */
  private FragmentRenewableEnergyBinding(@NonNull
      androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout container,
      @NonNull LinearLayout llDataUiId, @NonNull LinearLayout llPaperlessBilling,
      @NonNull SCMTextView notEligible, @NonNull SCMTextView tVGreenPowerStatus,
      @NonNull SCMTextView tvRecSelect, @NonNull SCMTextView tvRenewableEnergy,
      @NonNull SCMTextView tvRenewableEnergyEdit, @NonNull SCMTextView tvRenewableEnergyEnroll,
      @NonNull SCMTextView tvSolarProgramStatus, @NonNull SCMTextView txtVGreenPowerEditId,
      @NonNull SCMTextView txtVGreenPowerId, @NonNull SCMTextView txtVGreenPowerIdEnroll,
      @NonNull SCMTextView txtVRecSelectEnroll, @NonNull SCMTextView txtVRecSelectId,
      @NonNull SCMTextView txtVRecSelectIdEdit, @NonNull SCMTextView txtVRenewableEnergyId,
      @NonNull SCMTextView txtVSolarPilotId, @NonNull SCMTextView txtVSolarProgramId,
      @NonNull SCMTextView txtVSolarProgramIdEdit) {
    this.rootView = rootView;
    this.container = container;
    this.llDataUiId = llDataUiId;
    this.llPaperlessBilling = llPaperlessBilling;
    this.notEligible = notEligible;
    this.tVGreenPowerStatus = tVGreenPowerStatus;
    this.tvRecSelect = tvRecSelect;
    this.tvRenewableEnergy = tvRenewableEnergy;
    this.tvRenewableEnergyEdit = tvRenewableEnergyEdit;
    this.tvRenewableEnergyEnroll = tvRenewableEnergyEnroll;
    this.tvSolarProgramStatus = tvSolarProgramStatus;
    this.txtVGreenPowerEditId = txtVGreenPowerEditId;
    this.txtVGreenPowerId = txtVGreenPowerId;
    this.txtVGreenPowerIdEnroll = txtVGreenPowerIdEnroll;
    this.txtVRecSelectEnroll = txtVRecSelectEnroll;
    this.txtVRecSelectId = txtVRecSelectId;
    this.txtVRecSelectIdEdit = txtVRecSelectIdEdit;
    this.txtVRenewableEnergyId = txtVRenewableEnergyId;
    this.txtVSolarPilotId = txtVSolarPilotId;
    this.txtVSolarProgramId = txtVSolarProgramId;
    this.txtVSolarProgramIdEdit = txtVSolarProgramIdEdit;
  }

  @NonNull
  public static FragmentRenewableEnergyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException even when every child is present.
      androidx.coordinatorlayout.widget.CoordinatorLayout container = 
          (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

      // Setting id before each lookup lets the code after the labeled block report which resource
      // was missing once a break has left the block.
      id = R.id.llDataUiId;
      LinearLayout llDataUiId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDataUiId == null) {
        break missingId;
      }

      id = R.id.llPaperlessBilling;
      LinearLayout llPaperlessBilling = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaperlessBilling == null) {
        break missingId;
      }

      id = R.id.notEligible;
      SCMTextView notEligible = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (notEligible == null) {
        break missingId;
      }

      id = R.id.tVGreenPowerStatus;
      SCMTextView tVGreenPowerStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tVGreenPowerStatus == null) {
        break missingId;
      }

      id = R.id.tvRecSelect;
      SCMTextView tvRecSelect = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecSelect == null) {
        break missingId;
      }

      id = R.id.tvRenewableEnergy;
      SCMTextView tvRenewableEnergy = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenewableEnergy == null) {
        break missingId;
      }

      id = R.id.tvRenewableEnergyEdit;
      SCMTextView tvRenewableEnergyEdit = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenewableEnergyEdit == null) {
        break missingId;
      }

      // Because checks stop at the first null, tvRenewableEnergyEnroll is never looked up when an
      // earlier view such as tvRenewableEnergyEdit is missing.
      id = R.id.tvRenewableEnergyEnroll;
      SCMTextView tvRenewableEnergyEnroll = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenewableEnergyEnroll == null) {
        break missingId;
      }

      id = R.id.tvSolarProgramStatus;
      SCMTextView tvSolarProgramStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSolarProgramStatus == null) {
        break missingId;
      }

      // Each cast assumes the view under this id is an SCMTextView; a view of another type gives
      // ClassCastException instead of the missing-view exception.
      id = R.id.txtVGreenPowerEditId;
      SCMTextView txtVGreenPowerEditId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVGreenPowerEditId == null) {
        break missingId;
      }

      id = R.id.txtVGreenPowerId;
      SCMTextView txtVGreenPowerId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVGreenPowerId == null) {
        break missingId;
      }

      id = R.id.txtVGreenPowerIdEnroll;
      SCMTextView txtVGreenPowerIdEnroll = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVGreenPowerIdEnroll == null) {
        break missingId;
      }

      id = R.id.txtVRecSelectEnroll;
      SCMTextView txtVRecSelectEnroll = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVRecSelectEnroll == null) {
        break missingId;
      }

      id = R.id.txtVRecSelectId;
      SCMTextView txtVRecSelectId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVRecSelectId == null) {
        break missingId;
      }

      id = R.id.txtVRecSelectIdEdit;
      SCMTextView txtVRecSelectIdEdit = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVRecSelectIdEdit == null) {
        break missingId;
      }

      id = R.id.txtVRenewableEnergyId;
      SCMTextView txtVRenewableEnergyId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVRenewableEnergyId == null) {
        break missingId;
      }

      id = R.id.txtVSolarPilotId;
      SCMTextView txtVSolarPilotId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVSolarPilotId == null) {
        break missingId;
      }

      id = R.id.txtVSolarProgramId;
      SCMTextView txtVSolarProgramId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVSolarProgramId == null) {
        break missingId;
      }

      id = R.id.txtVSolarProgramIdEdit;
      SCMTextView txtVSolarProgramIdEdit = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVSolarProgramIdEdit == null) {
        break missingId;
      }

      // The root is cast a second time here, so the rootView and container arguments are the same
      // object.
      return new FragmentRenewableEnergyBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, container,
          llDataUiId, llPaperlessBilling, notEligible, tVGreenPowerStatus, tvRecSelect,
          tvRenewableEnergy, tvRenewableEnergyEdit, tvRenewableEnergyEnroll, tvSolarProgramStatus,
          txtVGreenPowerEditId, txtVGreenPowerId, txtVGreenPowerIdEnroll, txtVRecSelectEnroll,
          txtVRecSelectId, txtVRecSelectIdEdit, txtVRenewableEnergyId, txtVSolarPilotId,
          txtVSolarProgramId, txtVSolarProgramIdEdit);
    }
    // Only one id is ever named. For example, with both notEligible and txtVSolarPilotId absent,
    // the break happens at notEligible, which comes first alphabetically, and the message names
    // only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
