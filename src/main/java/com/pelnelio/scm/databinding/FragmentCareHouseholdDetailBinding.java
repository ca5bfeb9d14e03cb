/*
 * Binds the household detail form from R.layout.fragment_care_household_detail, whose root is a
 * ScrollView. Most of its fields are included rows that all share TapToSelectItemBinding. bind
 * finds each row's view by id and hands it to that class's bind, giving callers the same
 * sub-fields for every row. The lookups run in a fixed order inside a labeled block, and the
 * holder is built only after the last one succeeds; the first absent id ends the block and is
 * reported in a NullPointerException.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentCareHouseholdDetailBinding implements ViewBinding {
  /**
   * The ScrollView root; bind passes the same cast object for both this field and container.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the included bottom button bar.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  /**
   * Each cl field wraps one included row; because they share one binding class, their inner views
   * carry the same ids and are told apart only by which row view was passed to bind.
   */
  @NonNull
  public final TapToSelectItemBinding clCity;

  @NonNull
  public final TapToSelectItemBinding clEmailAddress;

  @NonNull
  public final TapToSelectItemBinding clHouseholdIncome;

  @NonNull
  public final TapToSelectItemBinding clMobilePhone;

  @NonNull
  public final TapToSelectItemBinding clPersonsLivingIn;

  @NonNull
  public final TapToSelectItemBinding clPrimaryIncomeSource;

  @NonNull
  public final TapToSelectItemBinding clSecondaryIncomeSource;

  @NonNull
  public final TapToSelectItemBinding clServiceAddress;

  /**
   * A separate row from clServiceAddress, resolved under its own id R.id.clServiceAddress1.
   */
  @NonNull
  public final TapToSelectItemBinding clServiceAddress1;

  @NonNull
  public final TapToSelectItemBinding clSourceCode;

  @NonNull
  public final TapToSelectItemBinding clState;

  @NonNull
  public final TapToSelectItemBinding clZipCode;

  /**
   * Same object as rootView, exposed under this name.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final View ivDropShadow;

  /**
   * Private; bind is the only caller, and it passes container twice, once as the root and once for
   * this field.
   */
  private FragmentCareHouseholdDetailBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull TapToSelectItemBinding clCity, @NonNull TapToSelectItemBinding clEmailAddress,
      @NonNull TapToSelectItemBinding clHouseholdIncome,
      @NonNull TapToSelectItemBinding clMobilePhone,
      @NonNull TapToSelectItemBinding clPersonsLivingIn,
      @NonNull TapToSelectItemBinding clPrimaryIncomeSource,
      @NonNull TapToSelectItemBinding clSecondaryIncomeSource,
      @NonNull TapToSelectItemBinding clServiceAddress,
      @NonNull TapToSelectItemBinding clServiceAddress1,
      @NonNull TapToSelectItemBinding clSourceCode, @NonNull TapToSelectItemBinding clState,
      @NonNull TapToSelectItemBinding clZipCode, @NonNull ScrollView container,
      @NonNull View ivDropShadow) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.clCity = clCity;
    this.clEmailAddress = clEmailAddress;
    this.clHouseholdIncome = clHouseholdIncome;
    this.clMobilePhone = clMobilePhone;
    this.clPersonsLivingIn = clPersonsLivingIn;
    this.clPrimaryIncomeSource = clPrimaryIncomeSource;
    this.clSecondaryIncomeSource = clSecondaryIncomeSource;
    this.clServiceAddress = clServiceAddress;
    this.clServiceAddress1 = clServiceAddress1;
    this.clSourceCode = clSourceCode;
    this.clState = clState;
    this.clZipCode = clZipCode;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareHouseholdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareHouseholdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the attach, when requested, happens in the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_care_household_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareHouseholdDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: a null lookup breaks out with id naming the failed view; only a complete set
    // of views reaches the constructor call.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.clCity;
      // The row is fetched as a plain View because only its own binding class knows the types
      // inside it.
      View clCity = ViewBindings.findChildViewById(rootView, id);
      if (clCity == null) {
        break missingId;
      }
      // Wrapping happens right after each successful lookup, so by the time a later row turns out
      // to be missing, the earlier rows have already been bound.
      TapToSelectItemBinding clCityBinding = TapToSelectItemBinding.bind(clCity);

      id = R.id.clEmailAddress;
      View clEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (clEmailAddress == null) {
        break missingId;
      }
      TapToSelectItemBinding clEmailAddressBinding = TapToSelectItemBinding.bind(clEmailAddress);

      id = R.id.clHouseholdIncome;
      View clHouseholdIncome = ViewBindings.findChildViewById(rootView, id);
      if (clHouseholdIncome == null) {
        break missingId;
      }
      TapToSelectItemBinding clHouseholdIncomeBinding = TapToSelectItemBinding.bind(clHouseholdIncome);

      id = R.id.clMobilePhone;
      View clMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (clMobilePhone == null) {
        break missingId;
      }
      TapToSelectItemBinding clMobilePhoneBinding = TapToSelectItemBinding.bind(clMobilePhone);

      id = R.id.clPersonsLivingIn;
      View clPersonsLivingIn = ViewBindings.findChildViewById(rootView, id);
      if (clPersonsLivingIn == null) {
        break missingId;
      }
      TapToSelectItemBinding clPersonsLivingInBinding = TapToSelectItemBinding.bind(clPersonsLivingIn);

      id = R.id.clPrimaryIncomeSource;
      View clPrimaryIncomeSource = ViewBindings.findChildViewById(rootView, id);
      if (clPrimaryIncomeSource == null) {
        break missingId;
      }
      TapToSelectItemBinding clPrimaryIncomeSourceBinding = TapToSelectItemBinding.bind(clPrimaryIncomeSource);

      id = R.id.clSecondaryIncomeSource;
      View clSecondaryIncomeSource = ViewBindings.findChildViewById(rootView, id);
      if (clSecondaryIncomeSource == null) {
        break missingId;
      }
      TapToSelectItemBinding clSecondaryIncomeSourceBinding = TapToSelectItemBinding.bind(clSecondaryIncomeSource);

      id = R.id.clServiceAddress;
      View clServiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (clServiceAddress == null) {
        break missingId;
      }
      TapToSelectItemBinding clServiceAddressBinding = TapToSelectItemBinding.bind(clServiceAddress);

      id = R.id.clServiceAddress1;
      View clServiceAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (clServiceAddress1 == null) {
        break missingId;
      }
      TapToSelectItemBinding clServiceAddress1Binding = TapToSelectItemBinding.bind(clServiceAddress1);

      id = R.id.clSourceCode;
      View clSourceCode = ViewBindings.findChildViewById(rootView, id);
      if (clSourceCode == null) {
        break missingId;
      }
      TapToSelectItemBinding clSourceCodeBinding = TapToSelectItemBinding.bind(clSourceCode);

      id = R.id.clState;
      View clState = ViewBindings.findChildViewById(rootView, id);
      if (clState == null) {
        break missingId;
      }
      TapToSelectItemBinding clStateBinding = TapToSelectItemBinding.bind(clState);

      id = R.id.clZipCode;
      View clZipCode = ViewBindings.findChildViewById(rootView, id);
      if (clZipCode == null) {
        break missingId;
      }
      TapToSelectItemBinding clZipCodeBinding = TapToSelectItemBinding.bind(clZipCode);

      // Unlike the other fields, the container comes from casting the root, placed here among the
      // lookups; a root that is not a ScrollView throws ClassCastException before ivDropShadow is
      // checked.
      ScrollView container = (ScrollView) rootView;

      id = R.id.ivDropShadow;
      // Looked up as a plain View with no cast, so any view class carrying this id is accepted.
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      return new FragmentCareHouseholdDetailBinding(container, bottomCTABinding, clCityBinding,
          clEmailAddressBinding, clHouseholdIncomeBinding, clMobilePhoneBinding,
          clPersonsLivingInBinding, clPrimaryIncomeSourceBinding, clSecondaryIncomeSourceBinding,
          clServiceAddressBinding, clServiceAddress1Binding, clSourceCodeBinding, clStateBinding,
          clZipCodeBinding, container, ivDropShadow);
    }
    // For example, if every row up to clSourceCode exists but clState and clZipCode do not, id
    // holds R.id.clState and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
