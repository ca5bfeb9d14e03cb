/*
 * Gives typed access to the views of the add_thermostat_device_fragment layout, whose root is a
 * RelativeLayout. inflate builds the tree from that layout and passes its root to bind. bind looks
 * up each required child by id, starting with arcView and ending with txtRoomType. Only when all
 * are found does it call the private constructor, which stores them in final fields. A missing
 * child ends bind with a NullPointerException naming that id, so a returned binding never holds a
 * null view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMArcView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class AddThermostatDeviceFragmentBinding {
  /**
   * Kept private and exposed through getRoot and getRootView; both return this same
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SCMArcView arcView;

  /**
   * Not a separate child: bind assigns the root view itself, so container and rootView are one
   * object and container needs no id check.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The four MaterialCardView fields are matched by id in the order cool, eco, fan, heat. Each
   * must be a MaterialCardView in the layout, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView coolCardView;

  @NonNull
  public final MaterialCardView ecoCardView;

  @NonNull
  public final MaterialCardView fanCardView;

  @NonNull
  public final MaterialCardView heatCardView;

  /**
   * The seven IconTextView fields, icCool through icTempMeter, are each required; none may be
   * absent from the layout.
   */
  @NonNull
  public final IconTextView icCool;

  @NonNull
  public final IconTextView icEco;

  @NonNull
  public final IconTextView icFan;

  @NonNull
  public final IconTextView icHeat;

  @NonNull
  public final IconTextView icPowerOnOff;

  @NonNull
  public final IconTextView icRightArrow;

  @NonNull
  public final IconTextView icTempMeter;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The five RelativeLayout fields rlCool through rlRoomType are children found by id, unlike
   * container, which is the root itself.
   */
  @NonNull
  public final RelativeLayout rlCool;

  @NonNull
  public final RelativeLayout rlEco;

  @NonNull
  public final RelativeLayout rlFan;

  @NonNull
  public final RelativeLayout rlHeat;

  @NonNull
  public final RelativeLayout rlRoomType;

  /**
   * Declared as LinearLayout, although the other rl fields are RelativeLayout, so the layout's
   * view with this id must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlTempraturePower;

  /**
   * The eight SCMTextView fields are looked up last in bind, in declaration order. A missing text
   * view is therefore reported only after every earlier view was found.
   */
  @NonNull
  public final SCMTextView txtCool;

  @NonNull
  public final SCMTextView txtEco;

  @NonNull
  public final SCMTextView txtFan;

  @NonNull
  public final SCMTextView txtHeat;

  @NonNull
  public final SCMTextView txtOutsideTemp;

  @NonNull
  public final SCMTextView txtOutsideTempValue;

  @NonNull
  public final SCMTextView txtPowerStatus;

  @NonNull
  public final SCMTextView txtRoomType;

  @NonNull
  public static AddThermostatDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddThermostatDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root instead of parent.
    // That root is what bind must receive for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.add_thermostat_device_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same object as getRoot, returned with its RelativeLayout type.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null; the
   * constructor only stores them.
   */
  private AddThermostatDeviceFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SCMArcView arcView, @NonNull RelativeLayout container,
      @NonNull MaterialCardView coolCardView, @NonNull MaterialCardView ecoCardView,
      @NonNull MaterialCardView fanCardView, @NonNull MaterialCardView heatCardView,
      @NonNull IconTextView icCool, @NonNull IconTextView icEco, @NonNull IconTextView icFan,
      @NonNull IconTextView icHeat, @NonNull IconTextView icPowerOnOff,
      @NonNull IconTextView icRightArrow, @NonNull IconTextView icTempMeter,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlCool, @NonNull RelativeLayout rlEco,
      @NonNull RelativeLayout rlFan, @NonNull RelativeLayout rlHeat,
      @NonNull RelativeLayout rlRoomType, @NonNull LinearLayout rlTempraturePower,
      @NonNull SCMTextView txtCool, @NonNull SCMTextView txtEco, @NonNull SCMTextView txtFan,
      @NonNull SCMTextView txtHeat, @NonNull SCMTextView txtOutsideTemp,
      @NonNull SCMTextView txtOutsideTempValue, @NonNull SCMTextView txtPowerStatus,
      @NonNull SCMTextView txtRoomType) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.container = container;
    this.coolCardView = coolCardView;
    this.ecoCardView = ecoCardView;
    this.fanCardView = fanCardView;
    this.heatCardView = heatCardView;
    this.icCool = icCool;
    this.icEco = icEco;
    this.icFan = icFan;
    this.icHeat = icHeat;
    this.icPowerOnOff = icPowerOnOff;
    this.icRightArrow = icRightArrow;
    this.icTempMeter = icTempMeter;
    this.llBottom = llBottom;
    this.rlCool = rlCool;
    this.rlEco = rlEco;
    this.rlFan = rlFan;
    this.rlHeat = rlHeat;
    this.rlRoomType = rlRoomType;
    this.rlTempraturePower = rlTempraturePower;
    this.txtCool = txtCool;
    this.txtEco = txtEco;
    this.txtFan = txtFan;
    this.txtHeat = txtHeat;
    this.txtOutsideTemp = txtOutsideTemp;
    this.txtOutsideTempValue = txtOutsideTempValue;
    this.txtPowerStatus = txtPowerStatus;
    this.txtRoomType = txtRoomType;
  }

  @NonNull
  public static AddThermostatDeviceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup failure breaks out of this labeled block to the shared error path below.
    // Reaching the return at the end means all 27 child lookups succeeded.
    missingId: {
      id = R.id.arcView;
      SCMArcView arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. It runs after arcView is found, so
      // a missing arcView is reported before a wrong root type.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.coolCardView;
      MaterialCardView coolCardView = ViewBindings.findChildViewById(rootView, id);
      if (coolCardView == null) {
        break missingId;
      }

      id = R.id.ecoCardView;
      MaterialCardView ecoCardView = ViewBindings.findChildViewById(rootView, id);
      if (ecoCardView == null) {
        break missingId;
      }

      id = R.id.fanCardView;
      MaterialCardView fanCardView = ViewBindings.findChildViewById(rootView, id);
      if (fanCardView == null) {
        break missingId;
      }

      id = R.id.heatCardView;
      MaterialCardView heatCardView = ViewBindings.findChildViewById(rootView, id);
      if (heatCardView == null) {
        break missingId;
      }

      id = R.id.icCool;
      IconTextView icCool = ViewBindings.findChildViewById(rootView, id);
      if (icCool == null) {
        break missingId;
      }

      id = R.id.icEco;
      IconTextView icEco = ViewBindings.findChildViewById(rootView, id);
      if (icEco == null) {
        break missingId;
      }

      id = R.id.icFan;
      IconTextView icFan = ViewBindings.findChildViewById(rootView, id);
      if (icFan == null) {
        break missingId;
      }

      id = R.id.icHeat;
      IconTextView icHeat = ViewBindings.findChildViewById(rootView, id);
      if (icHeat == null) {
        break missingId;
      }

      id = R.id.icPowerOnOff;
      IconTextView icPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (icPowerOnOff == null) {
        break missingId;
      }

      id = R.id.icRightArrow;
      IconTextView icRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.icTempMeter;
      IconTextView icTempMeter = ViewBindings.findChildViewById(rootView, id);
      if (icTempMeter == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rlCool;
      RelativeLayout rlCool = ViewBindings.findChildViewById(rootView, id);
      if (rlCool == null) {
        break missingId;
      }

      id = R.id.rlEco;
      RelativeLayout rlEco = ViewBindings.findChildViewById(rootView, id);
      if (rlEco == null) {
        break missingId;
      }

      id = R.id.rlFan;
      RelativeLayout rlFan = ViewBindings.findChildViewById(rootView, id);
      if (rlFan == null) {
        break missingId;
      }

      id = R.id.rlHeat;
      RelativeLayout rlHeat = ViewBindings.findChildViewById(rootView, id);
      if (rlHeat == null) {
        break missingId;
      }

      id = R.id.rlRoomType;
      RelativeLayout rlRoomType = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomType == null) {
        break missingId;
      }

      id = R.id.rlTempraturePower;
      LinearLayout rlTempraturePower = ViewBindings.findChildViewById(rootView, id);
      if (rlTempraturePower == null) {
        break missingId;
      }

      id = R.id.txtCool;
      SCMTextView txtCool = ViewBindings.findChildViewById(rootView, id);
      if (txtCool == null) {
        break missingId;
      }

      id = R.id.txtEco;
      SCMTextView txtEco = ViewBindings.findChildViewById(rootView, id);
      if (txtEco == null) {
        break missingId;
      }

      id = R.id.txtFan;
      SCMTextView txtFan = ViewBindings.findChildViewById(rootView, id);
      if (txtFan == null) {
        break missingId;
      }

      id = R.id.txtHeat;
      SCMTextView txtHeat = ViewBindings.findChildViewById(rootView, id);
      if (txtHeat == null) {
        break missingId;
      }

      id = R.id.txtOutsideTemp;
      SCMTextView txtOutsideTemp = ViewBindings.findChildViewById(rootView, id);
      if (txtOutsideTemp == null) {
        break missingId;
      }

      id = R.id.txtOutsideTempValue;
      SCMTextView txtOutsideTempValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOutsideTempValue == null) {
        break missingId;
      }

      id = R.id.txtPowerStatus;
      SCMTextView txtPowerStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPowerStatus == null) {
        break missingId;
      }

      id = R.id.txtRoomType;
      SCMTextView txtRoomType = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomType == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, giving the same object as container.
      return new AddThermostatDeviceFragmentBinding((RelativeLayout) rootView, arcView, container,
          coolCardView, ecoCardView, fanCardView, heatCardView, icCool, icEco, icFan, icHeat,
          icPowerOnOff, icRightArrow, icTempMeter, llBottom, rlCool, rlEco, rlFan, rlHeat,
          rlRoomType, rlTempraturePower, txtCool, txtEco, txtFan, txtHeat, txtOutsideTemp,
          txtOutsideTempValue, txtPowerStatus, txtRoomType);
    }
    // id still holds the id whose lookup returned null, because each step assigns id before
    // searching. For example, if every view up to txtOutsideTemp is present but
    // txtOutsideTempValue is missing, the message names txtOutsideTempValue's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
