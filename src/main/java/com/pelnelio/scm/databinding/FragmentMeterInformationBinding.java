/*
 * Binds the meter information fragment layout. The layout has five rows for meter number, type,
 * status, location and indicator, each with a container and a text view. It also has a service
 * account field, a progress bar, a label with a right-arrow icon and six included divider layouts.
 * bind takes the CoordinatorLayout root as container, then resolves the other twenty views by id
 * in a fixed order, wrapping each divider include in its own LineDividerLayoutBinding. The first
 * missing id stops the lookup and is named in the thrown exception.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMeterInformationBinding {
  /**
   * Same object as container, since bind casts the one root for both.
   */
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout container;

  /**
   * First of six divider bindings, one per included divider. Each wraps its own include root, so
   * they are separate objects, numbered rather than shared.
   */
  public final LineDividerLayoutBinding dividerLayout;

  public final LineDividerLayoutBinding dividerLayout1;

  public final LineDividerLayoutBinding dividerLayout2;

  public final LineDividerLayoutBinding dividerLayout3;

  public final LineDividerLayoutBinding dividerLayout4;

  public final LineDividerLayoutBinding dividerLayout5;

  public final ExSCMTextView eltServiceAccount;

  public final LinearLayout llMeterIndicator;

  public final LinearLayout llMeterLocation;

  /**
   * Named like the other ll rows but typed RelativeLayout. The cast in bind must match the widget
   * the layout declares under this id, or a ClassCastException results.
   */
  public final RelativeLayout llMeterNumber;

  public final LinearLayout llMeterStatus;

  public final LinearLayout llMeterType;

  public final SCMProgressBar progressBar;

  public final SCMTextView tvMeterIndicator;

  public final SCMTextView tvMeterLocation;

  public final SCMTextView tvMeterNumber;

  public final SCMTextView tvMeterStatus;

  public final SCMTextView tvMeterType;

  public final SCMTextView txtVMeterLAbelId;

  /**
   * Typed IconTextView, unlike the SCMTextView label beside it; bind casts to this type.
   */
  public final IconTextView txtVRightArrowId;

  public static FragmentMeterInformationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentMeterInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root that bind expects.
    // The parent only lends layout params, and a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_meter_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootView() {
    return this.rootView;
  }

  /**
   * Private, so instances come only from bind, which has already null-checked every looked-up view
   * before calling this.
   */
  private FragmentMeterInformationBinding(CoordinatorLayout rootView, CoordinatorLayout container,
      LineDividerLayoutBinding dividerLayout, LineDividerLayoutBinding dividerLayout1,
      LineDividerLayoutBinding dividerLayout2, LineDividerLayoutBinding dividerLayout3,
      LineDividerLayoutBinding dividerLayout4, LineDividerLayoutBinding dividerLayout5,
      ExSCMTextView eltServiceAccount, LinearLayout llMeterIndicator, LinearLayout llMeterLocation,
      RelativeLayout llMeterNumber, LinearLayout llMeterStatus, LinearLayout llMeterType,
      SCMProgressBar progressBar, SCMTextView tvMeterIndicator, SCMTextView tvMeterLocation,
      SCMTextView tvMeterNumber, SCMTextView tvMeterStatus, SCMTextView tvMeterType,
      SCMTextView txtVMeterLAbelId, IconTextView txtVRightArrowId) {
    this.rootView = rootView;
    this.container = container;
    this.dividerLayout = dividerLayout;
    this.dividerLayout1 = dividerLayout1;
    this.dividerLayout2 = dividerLayout2;
    this.dividerLayout3 = dividerLayout3;
    this.dividerLayout4 = dividerLayout4;
    this.dividerLayout5 = dividerLayout5;
    this.eltServiceAccount = eltServiceAccount;
    this.llMeterIndicator = llMeterIndicator;
    this.llMeterLocation = llMeterLocation;
    this.llMeterNumber = llMeterNumber;
    this.llMeterStatus = llMeterStatus;
    this.llMeterType = llMeterType;
    this.progressBar = progressBar;
    this.tvMeterIndicator = tvMeterIndicator;
    this.tvMeterLocation = tvMeterLocation;
    this.tvMeterNumber = tvMeterNumber;
    this.tvMeterStatus = tvMeterStatus;
    this.tvMeterType = tvMeterType;
    this.txtVMeterLAbelId = txtVMeterLAbelId;
    this.txtVRightArrowId = txtVRightArrowId;
  }

  public static FragmentMeterInformationBinding bind(View rootView) {
    int id;
    // No break can happen before id is first assigned, which is what lets Java accept the read of
    // id after this block.
    missingId: {
      // The root is cast first, before any lookup, so a root that is not a CoordinatorLayout
      // throws ClassCastException before any missing-view check.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // Divider includes are checked first, in order zero to five. Each is found by id,
      // null-checked, then wrapped. If dividerLayout3 and tvMeterType are both absent, only
      // dividerLayout3 is reported.
      id = R.id.dividerLayout;
      View dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LineDividerLayoutBinding.bind never
      // receives null.
      LineDividerLayoutBinding binding_dividerLayout = LineDividerLayoutBinding.bind(dividerLayout);

      id = R.id.dividerLayout1;
      View dividerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout1 == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_dividerLayout1 = LineDividerLayoutBinding.bind(dividerLayout1);

      id = R.id.dividerLayout2;
      View dividerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout2 == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_dividerLayout2 = LineDividerLayoutBinding.bind(dividerLayout2);

      id = R.id.dividerLayout3;
      View dividerLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout3 == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_dividerLayout3 = LineDividerLayoutBinding.bind(dividerLayout3);

      id = R.id.dividerLayout4;
      View dividerLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout4 == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_dividerLayout4 = LineDividerLayoutBinding.bind(dividerLayout4);

      id = R.id.dividerLayout5;
      View dividerLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout5 == null) {
        break missingId;
      }
      LineDividerLayoutBinding binding_dividerLayout5 = LineDividerLayoutBinding.bind(dividerLayout5);

      // From here the lookups are plain views, each cast to the type the layout is expected to
      // declare under that id.
      id = R.id.eltServiceAccount;
      ExSCMTextView eltServiceAccount = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltServiceAccount == null) {
        break missingId;
      }

      id = R.id.llMeterIndicator;
      LinearLayout llMeterIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMeterIndicator == null) {
        break missingId;
      }

      id = R.id.llMeterLocation;
      LinearLayout llMeterLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMeterLocation == null) {
        break missingId;
      }

      id = R.id.llMeterNumber;
      // Cast to RelativeLayout despite the ll prefix; this must agree with the field type and the
      // layout.
      RelativeLayout llMeterNumber = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMeterNumber == null) {
        break missingId;
      }

      id = R.id.llMeterStatus;
      LinearLayout llMeterStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMeterStatus == null) {
        break missingId;
      }

      id = R.id.llMeterType;
      LinearLayout llMeterType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMeterType == null) {
        break missingId;
      }

      // progressBar is required like every other view; a layout without it fails binding instead
      // of leaving the field null.
      id = R.id.progressBar;
      SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMeterIndicator;
      SCMTextView tvMeterIndicator = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterIndicator == null) {
        break missingId;
      }

      id = R.id.tvMeterLocation;
      SCMTextView tvMeterLocation = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterLocation == null) {
        break missingId;
      }

      id = R.id.tvMeterNumber;
      SCMTextView tvMeterNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterNumber == null) {
        break missingId;
      }

      id = R.id.tvMeterStatus;
      SCMTextView tvMeterStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterStatus == null) {
        break missingId;
      }

      id = R.id.tvMeterType;
      SCMTextView tvMeterType = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMeterType == null) {
        break missingId;
      }

      id = R.id.txtVMeterLAbelId;
      SCMTextView txtVMeterLAbelId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVMeterLAbelId == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty ids resolved to views of the cast types.
      id = R.id.txtVRightArrowId;
      IconTextView txtVRightArrowId = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVRightArrowId == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, giving the same object already stored
      // as container.
      return new FragmentMeterInformationBinding((CoordinatorLayout) rootView, container,
          binding_dividerLayout, binding_dividerLayout1, binding_dividerLayout2, binding_dividerLayout3, binding_dividerLayout4, binding_dividerLayout5, eltServiceAccount,
          llMeterIndicator, llMeterLocation, llMeterNumber, llMeterStatus, llMeterType,
          progressBar, tvMeterIndicator, tvMeterLocation, tvMeterNumber, tvMeterStatus,
          tvMeterType, txtVMeterLAbelId, txtVRightArrowId);
    }
    // Builds the message from the resource name of the first missing id, so the error names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
