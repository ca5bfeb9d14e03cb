/*
 * Holds typed references to the care screen's views from R.layout.fragment_care, obtained either
 * by inflating that layout or by binding an existing root. bind resolves two buttons, an address
 * row and four text views by id in a fixed order, and returns a holder only when all of them
 * exist. Otherwise it throws, naming the first id it could not find.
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
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentCareBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnApply;

  @NonNull
  public final SCMButton btnStop;

  /**
   * Same object as the root returned by getRoot; bind derives it by casting rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final SCMTextView tvAccountAddress;

  @NonNull
  public final SCMTextView tvAccountNumber;

  @NonNull
  public final SCMTextView tvEnrolledStatus;

  @NonNull
  public final SCMTextView tvLearnMore;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private FragmentCareBinding(@NonNull CoordinatorLayout rootView, @NonNull SCMButton btnApply,
      @NonNull SCMButton btnStop, @NonNull CoordinatorLayout container,
      @NonNull LinearLayout llAddress, @NonNull SCMTextView tvAccountAddress,
      @NonNull SCMTextView tvAccountNumber, @NonNull SCMTextView tvEnrolledStatus,
      @NonNull SCMTextView tvLearnMore) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnStop = btnStop;
    this.container = container;
    this.llAddress = llAddress;
    this.tvAccountAddress = tvAccountAddress;
    this.tvAccountNumber = tvAccountNumber;
    this.tvEnrolledStatus = tvEnrolledStatus;
    this.tvLearnMore = tvLearnMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attachment, if asked
    // for, is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCareBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btnApply;
      SCMButton btnApply = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnStop;
      SCMButton btnStop = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      // Casts the root rather than searching for an id; a root of any other type throws
      // ClassCastException here, before the remaining lookups run.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.llAddress;
      LinearLayout llAddress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.tvAccountAddress;
      SCMTextView tvAccountAddress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountAddress == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      SCMTextView tvAccountNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvEnrolledStatus;
      SCMTextView tvEnrolledStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnrolledStatus == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      SCMTextView tvLearnMore = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      // Every field is non-null at this point, since each lookup that came back null left the
      // block early.
      return new FragmentCareBinding((CoordinatorLayout) rootView, btnApply, btnStop, container,
          llAddress, tvAccountAddress, tvAccountNumber, tvEnrolledStatus, tvLearnMore);
    }
    // id still holds the lookup that failed, for example R.id.llAddress if both buttons were found
    // but the address row was not; getResourceName turns it into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
