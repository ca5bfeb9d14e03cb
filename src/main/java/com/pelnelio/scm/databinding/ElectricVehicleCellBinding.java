/*
 * Holds typed references to the views of the electric_vehicle_cell layout, whose root is a
 * CardView. Either inflate overload builds the view tree and hands its root to bind, which looks
 * up the eight required children by id and constructs an instance only when all of them are found.
 * Callers then read the public view fields and use getRoot to place the card in a parent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ElectricVehicleCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SCMButton btnViewUsage;

  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final IconTextView icBattery;

  @NonNull
  public final AppCompatImageView ivVehicle;

  @NonNull
  public final SCMTextView tvLicensePlate;

  @NonNull
  public final SCMTextView tvManufacturer;

  @NonNull
  public final SCMTextView tvModel;

  @NonNull
  public final SCMTextView tvRemainingBattery;

  private ElectricVehicleCellBinding(@NonNull CardView rootView, @NonNull SCMButton btnViewUsage,
      @NonNull Barrier horizontalBarrier, @NonNull IconTextView icBattery,
      @NonNull AppCompatImageView ivVehicle, @NonNull SCMTextView tvLicensePlate,
      @NonNull SCMTextView tvManufacturer, @NonNull SCMTextView tvModel,
      @NonNull SCMTextView tvRemainingBattery) {
    this.rootView = rootView;
    this.btnViewUsage = btnViewUsage;
    this.horizontalBarrier = horizontalBarrier;
    this.icBattery = icBattery;
    this.ivVehicle = ivVehicle;
    this.tvLicensePlate = tvLicensePlate;
    this.tvManufacturer = tvManufacturer;
    this.tvModel = tvModel;
    this.tvRemainingBattery = tvRemainingBattery;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectricVehicleCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectricVehicleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with false so the inflater can still build layout params from parent without
    // attaching; attaching is done by addView below instead. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.electric_vehicle_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectricVehicleCellBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The id variable is set before each search, so when a break happens it still holds the id
      // that failed. If both btnViewUsage and tvModel were absent, the message would name
      // btnViewUsage because it is tried first.
      id = R.id.btnViewUsage;
      SCMButton btnViewUsage = ViewBindings.findChildViewById(rootView, id);
      if (btnViewUsage == null) {
        break missingId;
      }

      id = R.id.horizontalBarrier;
      Barrier horizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBarrier == null) {
        break missingId;
      }

      id = R.id.icBattery;
      IconTextView icBattery = ViewBindings.findChildViewById(rootView, id);
      if (icBattery == null) {
        break missingId;
      }

      id = R.id.ivVehicle;
      AppCompatImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.tvLicensePlate;
      SCMTextView tvLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicensePlate == null) {
        break missingId;
      }

      id = R.id.tvManufacturer;
      SCMTextView tvManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tvModel;
      SCMTextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvRemainingBattery;
      SCMTextView tvRemainingBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingBattery == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type raises
      // ClassCastException here even when every child was found.
      return new ElectricVehicleCellBinding((CardView) rootView, btnViewUsage, horizontalBarrier,
          icBattery, ivVehicle, tvLicensePlate, tvManufacturer, tvModel, tvRemainingBattery);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
