package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMArcView;
import com.pelnelio.scm.application.widget.SCMTextView;

import m2.ViewFinder;

/**
 * Holds the views of the add_thermostat_device_fragment layout. Instances come only from inflate
 * or bind. bind throws before construction if any of the listed views is missing, so every field
 * is non-null afterwards.
 */
public final class AddThermostatDeviceFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SCMArcView arcView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MaterialCardView coolCardView;

  @NonNull
  public final MaterialCardView ecoCardView;

  @NonNull
  public final MaterialCardView fanCardView;

  @NonNull
  public final MaterialCardView heatCardView;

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

  @NonNull
  public final LinearLayout rlTempraturePower;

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

  /**
   * With no parent, the root's layout_ attributes have nothing to resolve against and are dropped.
   */
  @NonNull
  public static AddThermostatDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent so layout parameters are built, but always with attachToRoot false, so
   * the inflater returns the new root rather than parent. Attaching is then done by hand. parent
   * must be non-null when attachToParent is true, or addView throws.
   */
  @NonNull
  public static AddThermostatDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.add_thermostat_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same object as getRoot and as the container field, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Only stores references. All null checks happen in bind, so this stays private.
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
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // Lookups run in field order. If several views are absent, only the first one is reported.
    missingId: {
      id = ResourceIds.id.arcView;
      SCMArcView arcView = ViewFinder.findChildViewById(id, rootView);
      if (arcView == null) {
        break missingId;
      }

      // container is the root itself, found without a lookup, so id still holds arcView's id here.
      // A root that is not a RelativeLayout fails with ClassCastException instead of the
      // missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      // The four card views are looked up one by one. A layout that drops one mode, for example
      // eco, makes bind throw for the whole screen.
      id = ResourceIds.id.coolCardView;
      MaterialCardView coolCardView = ViewFinder.findChildViewById(id, rootView);
      if (coolCardView == null) {
        break missingId;
      }

      id = ResourceIds.id.ecoCardView;
      MaterialCardView ecoCardView = ViewFinder.findChildViewById(id, rootView);
      if (ecoCardView == null) {
        break missingId;
      }

      id = ResourceIds.id.fanCardView;
      MaterialCardView fanCardView = ViewFinder.findChildViewById(id, rootView);
      if (fanCardView == null) {
        break missingId;
      }

      id = ResourceIds.id.heatCardView;
      MaterialCardView heatCardView = ViewFinder.findChildViewById(id, rootView);
      if (heatCardView == null) {
        break missingId;
      }

      id = ResourceIds.id.icCool;
      IconTextView icCool = ViewFinder.findChildViewById(id, rootView);
      if (icCool == null) {
        break missingId;
      }

      id = ResourceIds.id.icEco;
      IconTextView icEco = ViewFinder.findChildViewById(id, rootView);
      if (icEco == null) {
        break missingId;
      }

      id = ResourceIds.id.icFan;
      IconTextView icFan = ViewFinder.findChildViewById(id, rootView);
      if (icFan == null) {
        break missingId;
      }

      id = ResourceIds.id.icHeat;
      IconTextView icHeat = ViewFinder.findChildViewById(id, rootView);
      if (icHeat == null) {
        break missingId;
      }

      id = ResourceIds.id.icPowerOnOff;
      IconTextView icPowerOnOff = ViewFinder.findChildViewById(id, rootView);
      if (icPowerOnOff == null) {
        break missingId;
      }

      id = ResourceIds.id.icRightArrow;
      IconTextView icRightArrow = ViewFinder.findChildViewById(id, rootView);
      if (icRightArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.icTempMeter;
      IconTextView icTempMeter = ViewFinder.findChildViewById(id, rootView);
      if (icTempMeter == null) {
        break missingId;
      }

      id = ResourceIds.id.llBottom;
      LinearLayout llBottom = ViewFinder.findChildViewById(id, rootView);
      if (llBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.rlCool;
      RelativeLayout rlCool = ViewFinder.findChildViewById(id, rootView);
      if (rlCool == null) {
        break missingId;
      }

      id = ResourceIds.id.rlEco;
      RelativeLayout rlEco = ViewFinder.findChildViewById(id, rootView);
      if (rlEco == null) {
        break missingId;
      }

      id = ResourceIds.id.rlFan;
      RelativeLayout rlFan = ViewFinder.findChildViewById(id, rootView);
      if (rlFan == null) {
        break missingId;
      }

      id = ResourceIds.id.rlHeat;
      RelativeLayout rlHeat = ViewFinder.findChildViewById(id, rootView);
      if (rlHeat == null) {
        break missingId;
      }

      id = ResourceIds.id.rlRoomType;
      RelativeLayout rlRoomType = ViewFinder.findChildViewById(id, rootView);
      if (rlRoomType == null) {
        break missingId;
      }

      // The view with this id has to be a LinearLayout, whatever its rl prefix suggests. Changing
      // it in the layout means changing this type and the field.
      id = ResourceIds.id.rlTempraturePower;
      LinearLayout rlTempraturePower = ViewFinder.findChildViewById(id, rootView);
      if (rlTempraturePower == null) {
        break missingId;
      }

      id = ResourceIds.id.txtCool;
      SCMTextView txtCool = ViewFinder.findChildViewById(id, rootView);
      if (txtCool == null) {
        break missingId;
      }

      id = ResourceIds.id.txtEco;
      SCMTextView txtEco = ViewFinder.findChildViewById(id, rootView);
      if (txtEco == null) {
        break missingId;
      }

      id = ResourceIds.id.txtFan;
      SCMTextView txtFan = ViewFinder.findChildViewById(id, rootView);
      if (txtFan == null) {
        break missingId;
      }

      id = ResourceIds.id.txtHeat;
      SCMTextView txtHeat = ViewFinder.findChildViewById(id, rootView);
      if (txtHeat == null) {
        break missingId;
      }

      id = ResourceIds.id.txtOutsideTemp;
      SCMTextView txtOutsideTemp = ViewFinder.findChildViewById(id, rootView);
      if (txtOutsideTemp == null) {
        break missingId;
      }

      id = ResourceIds.id.txtOutsideTempValue;
      SCMTextView txtOutsideTempValue = ViewFinder.findChildViewById(id, rootView);
      if (txtOutsideTempValue == null) {
        break missingId;
      }

      id = ResourceIds.id.txtPowerStatus;
      SCMTextView txtPowerStatus = ViewFinder.findChildViewById(id, rootView);
      if (txtPowerStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.txtRoomType;
      SCMTextView txtRoomType = ViewFinder.findChildViewById(id, rootView);
      if (txtRoomType == null) {
        break missingId;
      }

      // rootView and container are passed the same object, so both fields refer to the root.
      return new AddThermostatDeviceFragmentBinding((RelativeLayout) rootView, arcView, container,
          coolCardView, ecoCardView, fanCardView, heatCardView, icCool, icEco, icFan, icHeat,
          icPowerOnOff, icRightArrow, icTempMeter, llBottom, rlCool, rlEco, rlFan, rlHeat,
          rlRoomType, rlTempraturePower, txtCool, txtEco, txtFan, txtHeat, txtOutsideTemp,
          txtOutsideTempValue, txtPowerStatus, txtRoomType);
    }
    // getResourceName yields "package:id/entry". A missing txtRoomType reads "Missing required
    // view with ID: <package>:id/txtRoomType".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
