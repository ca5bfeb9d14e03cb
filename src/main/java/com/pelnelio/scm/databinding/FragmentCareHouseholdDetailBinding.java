package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.ResourceIds;

import util.ViewFinder;

/**
 * Typed references for the household-detail layout, whose root is a ScrollView. Twelve fields are
 * bindings of the same tap-to-select layout, each found under a different id, and all twelve are
 * required.
 */
public final class FragmentCareHouseholdDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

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

  @NonNull
  public final TapToSelectItemBinding clServiceAddress1;

  @NonNull
  public final TapToSelectItemBinding clSourceCode;

  @NonNull
  public final TapToSelectItemBinding clState;

  @NonNull
  public final TapToSelectItemBinding clZipCode;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final View ivDropShadow;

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
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.fragment_care_household_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareHouseholdDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // The throw after this block is reached only by a break on a null lookup, with id still naming
    // that lookup. The label and the string local below share a name without clashing.
    missingId: {
      id = ResourceIds.id.bottomCTA;
      View bottomCTA = ViewFinder.findChildView(id, rootView);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested bind may throw for its own missing children, and the message then names an
      // inner id rather than bottomCTA.
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = ResourceIds.id.clCity;
      View clCity = ViewFinder.findChildView(id, rootView);
      if (clCity == null) {
        break missingId;
      }
      // Each binding receives only the view found under its own id. clServiceAddress and
      // clServiceAddress1 are separate ids, and both must exist.
      TapToSelectItemBinding clCityBinding = TapToSelectItemBinding.bind(clCity);

      id = ResourceIds.id.clEmailAddress;
      View clEmailAddress = ViewFinder.findChildView(id, rootView);
      if (clEmailAddress == null) {
        break missingId;
      }
      TapToSelectItemBinding clEmailAddressBinding = TapToSelectItemBinding.bind(clEmailAddress);

      id = ResourceIds.id.clHouseholdIncome;
      View clHouseholdIncome = ViewFinder.findChildView(id, rootView);
      if (clHouseholdIncome == null) {
        break missingId;
      }
      TapToSelectItemBinding clHouseholdIncomeBinding = TapToSelectItemBinding.bind(clHouseholdIncome);

      id = ResourceIds.id.clMobilePhone;
      View clMobilePhone = ViewFinder.findChildView(id, rootView);
      if (clMobilePhone == null) {
        break missingId;
      }
      TapToSelectItemBinding clMobilePhoneBinding = TapToSelectItemBinding.bind(clMobilePhone);

      id = ResourceIds.id.clPersonsLivingIn;
      View clPersonsLivingIn = ViewFinder.findChildView(id, rootView);
      if (clPersonsLivingIn == null) {
        break missingId;
      }
      TapToSelectItemBinding clPersonsLivingInBinding = TapToSelectItemBinding.bind(clPersonsLivingIn);

      id = ResourceIds.id.clPrimaryIncomeSource;
      View clPrimaryIncomeSource = ViewFinder.findChildView(id, rootView);
      if (clPrimaryIncomeSource == null) {
        break missingId;
      }
      TapToSelectItemBinding clPrimaryIncomeSourceBinding = TapToSelectItemBinding.bind(clPrimaryIncomeSource);

      id = ResourceIds.id.clSecondaryIncomeSource;
      View clSecondaryIncomeSource = ViewFinder.findChildView(id, rootView);
      if (clSecondaryIncomeSource == null) {
        break missingId;
      }
      TapToSelectItemBinding clSecondaryIncomeSourceBinding = TapToSelectItemBinding.bind(clSecondaryIncomeSource);

      id = ResourceIds.id.clServiceAddress;
      View clServiceAddress = ViewFinder.findChildView(id, rootView);
      if (clServiceAddress == null) {
        break missingId;
      }
      TapToSelectItemBinding clServiceAddressBinding = TapToSelectItemBinding.bind(clServiceAddress);

      id = ResourceIds.id.clServiceAddress1;
      View clServiceAddress1 = ViewFinder.findChildView(id, rootView);
      if (clServiceAddress1 == null) {
        break missingId;
      }
      TapToSelectItemBinding clServiceAddress1Binding = TapToSelectItemBinding.bind(clServiceAddress1);

      id = ResourceIds.id.clSourceCode;
      View clSourceCode = ViewFinder.findChildView(id, rootView);
      if (clSourceCode == null) {
        break missingId;
      }
      TapToSelectItemBinding clSourceCodeBinding = TapToSelectItemBinding.bind(clSourceCode);

      id = ResourceIds.id.clState;
      View clState = ViewFinder.findChildView(id, rootView);
      if (clState == null) {
        break missingId;
      }
      TapToSelectItemBinding clStateBinding = TapToSelectItemBinding.bind(clState);

      id = ResourceIds.id.clZipCode;
      View clZipCode = ViewFinder.findChildView(id, rootView);
      if (clZipCode == null) {
        break missingId;
      }
      TapToSelectItemBinding clZipCodeBinding = TapToSelectItemBinding.bind(clZipCode);

      // The root is used as container without a lookup and is cast only after every tap-to-select
      // view is found. A root of another class fails here with ClassCastException, not with the
      // missing-view message.
      ScrollView container = (ScrollView) rootView;

      id = ResourceIds.id.ivDropShadow;
      // Kept as a plain View, so any view class under this id is accepted.
      View ivDropShadow = ViewFinder.findChildView(id, rootView);
      if (ivDropShadow == null) {
        break missingId;
      }

      // container is passed both as the root and as the container field, so getRoot() and
      // container return the same object.
      return new FragmentCareHouseholdDetailBinding(container, bottomCTABinding, clCityBinding,
          clEmailAddressBinding, clHouseholdIncomeBinding, clMobilePhoneBinding,
          clPersonsLivingInBinding, clPrimaryIncomeSourceBinding, clSecondaryIncomeSourceBinding,
          clServiceAddressBinding, clServiceAddress1Binding, clSourceCodeBinding, clStateBinding,
          clZipCodeBinding, container, ivDropShadow);
    }
    // getResourceName throws Resources.NotFoundException when id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
