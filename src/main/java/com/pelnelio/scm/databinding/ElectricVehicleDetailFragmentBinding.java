/*
 * Binds the electric_vehicle_detail_fragment layout, rooted at a CoordinatorLayout, to typed
 * fields for vehicle details, a CombinedChart, two radio buttons, a stats RecyclerView and several
 * containers. The inflate overloads build the tree and delegate to bind, which resolves
 * twenty-four child ids one after another. Along the way it wraps the NextPreviousLayout child in
 * its own NextPrevControlViewBinding and reuses the root itself for the container field. An
 * instance is built only when every lookup succeeds, and the first absent id is reported in a
 * NullPointerException. Callers use the fields once inflate or bind returns, and getRoot to attach
 * the tree.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.CombinedChart;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.SegmentedGroup;

import androidx.viewbinding.ViewBindings;

public final class ElectricVehicleDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding rather than a View, so the included layout's own views are reached
   * through this object's fields.
   */
  @NonNull
  public final NextPrevControlViewBinding NextPreviousLayout;

  @NonNull
  public final IconTextView btnEnergyConsumptionOption;

  @NonNull
  public final CombinedChart chartConsumption;

  /**
   * Not looked up by id. bind fills it with the root view, so container and getRoot() refer to the
   * same CoordinatorLayout instance.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final IconTextView icBattery;

  @NonNull
  public final AppCompatImageView ivVehicle;

  @NonNull
  public final LinearLayout layLegends;

  @NonNull
  public final SCMRadioButton rbDat;

  @NonNull
  public final SCMRadioButton rbMonth;

  @NonNull
  public final RecyclerView rcvStats;

  @NonNull
  public final RelativeLayout rlTopContentLayout;

  @NonNull
  public final SegmentedGroup segmentGroup;

  @NonNull
  public final CardView statsContainer;

  @NonNull
  public final SCMTextView tvLastChargeDate;

  @NonNull
  public final SCMTextView tvLicensePlate;

  @NonNull
  public final SCMTextView tvManufacturer;

  @NonNull
  public final SCMTextView tvModel;

  @NonNull
  public final SCMTextView tvRemainingBattery;

  @NonNull
  public final SCMTextView tvSubTitle;

  @NonNull
  public final SCMTextView tvTitle;

  @NonNull
  public final SCMTextView txtProjectedUsage;

  @NonNull
  public final CardView usageContainer;

  @NonNull
  public final ConstraintLayout vehicleDetailContainer;

  @NonNull
  public final Barrier verticalBarrier;

  /**
   * Private and reached only from bind, which supplies every argument in this exact order. Adding
   * a view means updating the field, this parameter list and the constructor call in bind
   * together.
   */
  private ElectricVehicleDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NextPrevControlViewBinding NextPreviousLayout,
      @NonNull IconTextView btnEnergyConsumptionOption, @NonNull CombinedChart chartConsumption,
      @NonNull CoordinatorLayout container, @NonNull Barrier horizontalBarrier,
      @NonNull IconTextView icBattery, @NonNull AppCompatImageView ivVehicle,
      @NonNull LinearLayout layLegends, @NonNull SCMRadioButton rbDat,
      @NonNull SCMRadioButton rbMonth, @NonNull RecyclerView rcvStats,
      @NonNull RelativeLayout rlTopContentLayout, @NonNull SegmentedGroup segmentGroup,
      @NonNull CardView statsContainer, @NonNull SCMTextView tvLastChargeDate,
      @NonNull SCMTextView tvLicensePlate, @NonNull SCMTextView tvManufacturer,
      @NonNull SCMTextView tvModel, @NonNull SCMTextView tvRemainingBattery,
      @NonNull SCMTextView tvSubTitle, @NonNull SCMTextView tvTitle,
      @NonNull SCMTextView txtProjectedUsage, @NonNull CardView usageContainer,
      @NonNull ConstraintLayout vehicleDetailContainer, @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.NextPreviousLayout = NextPreviousLayout;
    this.btnEnergyConsumptionOption = btnEnergyConsumptionOption;
    this.chartConsumption = chartConsumption;
    this.container = container;
    this.horizontalBarrier = horizontalBarrier;
    this.icBattery = icBattery;
    this.ivVehicle = ivVehicle;
    this.layLegends = layLegends;
    this.rbDat = rbDat;
    this.rbMonth = rbMonth;
    this.rcvStats = rcvStats;
    this.rlTopContentLayout = rlTopContentLayout;
    this.segmentGroup = segmentGroup;
    this.statsContainer = statsContainer;
    this.tvLastChargeDate = tvLastChargeDate;
    this.tvLicensePlate = tvLicensePlate;
    this.tvManufacturer = tvManufacturer;
    this.tvModel = tvModel;
    this.tvRemainingBattery = tvRemainingBattery;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.txtProjectedUsage = txtProjectedUsage;
    this.usageContainer = usageContainer;
    this.vehicleDetailContainer = vehicleDetailContainer;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectricVehicleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectricVehicleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching; addView then attaches the root. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.electric_vehicle_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectricVehicleDetailFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are tried in the order below. For example, if tvModel and tvTitle were both
      // missing, the message would name only tvModel, since it is checked earlier and the search
      // stops there.
      id = R.id.NextPreviousLayout;
      View NextPreviousLayout = ViewBindings.findChildViewById(rootView, id);
      if (NextPreviousLayout == null) {
        break missingId;
      }
      // The found view is handed to NextPrevControlViewBinding.bind, so its inner views are
      // resolved by that class. There is no try block here, so anything that call throws leaves
      // this method unchanged.
      NextPrevControlViewBinding binding_NextPreviousLayout = NextPrevControlViewBinding.bind(NextPreviousLayout);

      id = R.id.btnEnergyConsumptionOption;
      IconTextView btnEnergyConsumptionOption = ViewBindings.findChildViewById(rootView, id);
      if (btnEnergyConsumptionOption == null) {
        break missingId;
      }

      id = R.id.chartConsumption;
      CombinedChart chartConsumption = ViewBindings.findChildViewById(rootView, id);
      if (chartConsumption == null) {
        break missingId;
      }

      // Casting here, before the remaining lookups, gives the container field the root itself. A
      // root that is not a CoordinatorLayout throws ClassCastException at this point, before any
      // of the later ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      id = R.id.layLegends;
      LinearLayout layLegends = ViewBindings.findChildViewById(rootView, id);
      if (layLegends == null) {
        break missingId;
      }

      // rbDat and rbMonth are resolved individually from the root, independently of segmentGroup,
      // which is looked up further down.
      id = R.id.rbDat;
      SCMRadioButton rbDat = ViewBindings.findChildViewById(rootView, id);
      if (rbDat == null) {
        break missingId;
      }

      id = R.id.rbMonth;
      SCMRadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
      if (rbMonth == null) {
        break missingId;
      }

      id = R.id.rcvStats;
      RecyclerView rcvStats = ViewBindings.findChildViewById(rootView, id);
      if (rcvStats == null) {
        break missingId;
      }

      id = R.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = R.id.segmentGroup;
      SegmentedGroup segmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (segmentGroup == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      CardView statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.tvLastChargeDate;
      SCMTextView tvLastChargeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastChargeDate == null) {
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

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtProjectedUsage;
      SCMTextView txtProjectedUsage = ViewBindings.findChildViewById(rootView, id);
      if (txtProjectedUsage == null) {
        break missingId;
      }

      id = R.id.usageContainer;
      CardView usageContainer = ViewBindings.findChildViewById(rootView, id);
      if (usageContainer == null) {
        break missingId;
      }

      id = R.id.vehicleDetailContainer;
      ConstraintLayout vehicleDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailContainer == null) {
        break missingId;
      }

      id = R.id.verticalBarrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // The already cast coordinatorLayout is passed for container next to the cast root, so both
      // fields hold the same instance. The argument order must match the constructor's parameter
      // list exactly, since many parameters share the SCMTextView type and a swap would still
      // compile.
      return new ElectricVehicleDetailFragmentBinding((CoordinatorLayout) rootView, binding_NextPreviousLayout, btnEnergyConsumptionOption, chartConsumption, coordinatorLayout, horizontalBarrier, icBattery, ivVehicle, layLegends, rbDat, rbMonth, rcvStats, rlTopContentLayout, segmentGroup, statsContainer, tvLastChargeDate, tvLicensePlate, tvManufacturer, tvModel, tvRemainingBattery, tvSubTitle, tvTitle, txtProjectedUsage, usageContainer, vehicleDetailContainer, verticalBarrier);
    }
    // Reached only by a break, with id still holding the lookup that failed; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
