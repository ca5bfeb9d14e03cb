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
import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.SegmentedGroup;

import viewutil.ViewFinder;

/**
 * Binding for electric_vehicle_detail_fragment, whose root must be a CoordinatorLayout.
 * NextPreviousLayout is an included layout and is exposed as its own binding, not as a plain view.
 */
public final class ElectricVehicleDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Created from the included view inside bind, so any check it makes on its own children runs
   * while this binding is being built.
   */
  @NonNull
  public final NextPrevControlViewBinding NextPreviousLayout;

  @NonNull
  public final IconTextView btnEnergyConsumptionOption;

  @NonNull
  public final CombinedChart chartConsumption;

  /**
   * This is the root view itself, not a child found by id, so it and getRoot() return the same
   * object.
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

  /**
   * With no parent, the root's XML layout params are not resolved against any container.
   */
  @NonNull
  public static ElectricVehicleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectricVehicleDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(ResourceIds.layout.electric_vehicle_detail_fragment, parent, false);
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
      id = ResourceIds.id.NextPreviousLayout;
      View NextPreviousLayout = ViewFinder.findView(id, rootView);
      if (NextPreviousLayout == null) {
        break missingId;
      }
      // The include is bound immediately after it is found. Any failure inside
      // NextPrevControlViewBinding.bind therefore surfaces here, before the remaining views of
      // this layout are looked up.
      NextPrevControlViewBinding binding_NextPreviousLayout = NextPrevControlViewBinding.bind(NextPreviousLayout);

      id = ResourceIds.id.btnEnergyConsumptionOption;
      IconTextView btnEnergyConsumptionOption = ViewFinder.findView(id, rootView);
      if (btnEnergyConsumptionOption == null) {
        break missingId;
      }

      id = ResourceIds.id.chartConsumption;
      CombinedChart chartConsumption = ViewFinder.findView(id, rootView);
      if (chartConsumption == null) {
        break missingId;
      }

      // This cast runs partway through the lookups. A root of another type throws
      // ClassCastException before the later views are checked. The result fills the container
      // field.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ResourceIds.id.horizontalBarrier;
      Barrier horizontalBarrier = ViewFinder.findView(id, rootView);
      if (horizontalBarrier == null) {
        break missingId;
      }

      id = ResourceIds.id.icBattery;
      IconTextView icBattery = ViewFinder.findView(id, rootView);
      if (icBattery == null) {
        break missingId;
      }

      id = ResourceIds.id.ivVehicle;
      AppCompatImageView ivVehicle = ViewFinder.findView(id, rootView);
      if (ivVehicle == null) {
        break missingId;
      }

      id = ResourceIds.id.layLegends;
      LinearLayout layLegends = ViewFinder.findView(id, rootView);
      if (layLegends == null) {
        break missingId;
      }

      id = ResourceIds.id.rbDat;
      SCMRadioButton rbDat = ViewFinder.findView(id, rootView);
      if (rbDat == null) {
        break missingId;
      }

      id = ResourceIds.id.rbMonth;
      SCMRadioButton rbMonth = ViewFinder.findView(id, rootView);
      if (rbMonth == null) {
        break missingId;
      }

      id = ResourceIds.id.rcvStats;
      RecyclerView rcvStats = ViewFinder.findView(id, rootView);
      if (rcvStats == null) {
        break missingId;
      }

      id = ResourceIds.id.rlTopContentLayout;
      RelativeLayout rlTopContentLayout = ViewFinder.findView(id, rootView);
      if (rlTopContentLayout == null) {
        break missingId;
      }

      id = ResourceIds.id.segmentGroup;
      SegmentedGroup segmentGroup = ViewFinder.findView(id, rootView);
      if (segmentGroup == null) {
        break missingId;
      }

      id = ResourceIds.id.statsContainer;
      CardView statsContainer = ViewFinder.findView(id, rootView);
      if (statsContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.tvLastChargeDate;
      SCMTextView tvLastChargeDate = ViewFinder.findView(id, rootView);
      if (tvLastChargeDate == null) {
        break missingId;
      }

      id = ResourceIds.id.tvLicensePlate;
      SCMTextView tvLicensePlate = ViewFinder.findView(id, rootView);
      if (tvLicensePlate == null) {
        break missingId;
      }

      id = ResourceIds.id.tvManufacturer;
      SCMTextView tvManufacturer = ViewFinder.findView(id, rootView);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = ResourceIds.id.tvModel;
      SCMTextView tvModel = ViewFinder.findView(id, rootView);
      if (tvModel == null) {
        break missingId;
      }

      id = ResourceIds.id.tvRemainingBattery;
      SCMTextView tvRemainingBattery = ViewFinder.findView(id, rootView);
      if (tvRemainingBattery == null) {
        break missingId;
      }

      id = ResourceIds.id.tvSubTitle;
      SCMTextView tvSubTitle = ViewFinder.findView(id, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTitle;
      SCMTextView tvTitle = ViewFinder.findView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.txtProjectedUsage;
      SCMTextView txtProjectedUsage = ViewFinder.findView(id, rootView);
      if (txtProjectedUsage == null) {
        break missingId;
      }

      id = ResourceIds.id.usageContainer;
      CardView usageContainer = ViewFinder.findView(id, rootView);
      if (usageContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.vehicleDetailContainer;
      ConstraintLayout vehicleDetailContainer = ViewFinder.findView(id, rootView);
      if (vehicleDetailContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.verticalBarrier;
      Barrier verticalBarrier = ViewFinder.findView(id, rootView);
      if (verticalBarrier == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts give the same object, so
      // rootView and container always match.
      return new ElectricVehicleDetailFragmentBinding((CoordinatorLayout) rootView, binding_NextPreviousLayout, btnEnergyConsumptionOption, chartConsumption, coordinatorLayout, horizontalBarrier, icBattery, ivVehicle, layLegends, rbDat, rbMonth, rcvStats, rlTopContentLayout, segmentGroup, statsContainer, tvLastChargeDate, tvLicensePlate, tvManufacturer, tvModel, tvRemainingBattery, tvSubTitle, tvTitle, txtProjectedUsage, usageContainer, vehicleDetailContainer, verticalBarrier);
    }
    // id still holds the failed lookup, so the message names the first missing view in the order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
