/*
 * Gives typed access to the quiet-hours layout, which has a LinearLayout root. It exposes three
 * ExSCMTextView fields, an IconTextView, a drop-shadow view, an enable row with its SCMCheckBox,
 * and a nested BottomLayoutWithCancelContinueButtonBinding. inflate builds the layout and hands
 * its root to bind. bind checks eight children by id, passes the bottomCTA view on to the nested
 * binding's own bind, and throws at the first child that is missing.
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
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentQuietHoursBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the binding object returned for the view under R.id.bottomCTA, not that view,
   * so views inside that subtree are reached through it.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final ExSCMTextView edTimeStart;

  @NonNull
  public final ExSCMTextView edTimeStop;

  @NonNull
  public final ExSCMTextView edTimeZone;

  @NonNull
  public final IconTextView icInfo;

  /**
   * ivDropShadow is declared as plain View and bind applies no cast to it, so a view of any type
   * under that id is accepted.
   */
  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout llEnableQuietHour;

  @NonNull
  public final SCMCheckBox swEnableQuietHour;

  @NonNull
  public static FragmentQuietHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuietHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false so that it returns the inflated root, which bind
    // needs; attaching is then done by addView, and that call throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_quiet_hours, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentQuietHoursBinding(@NonNull LinearLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ExSCMTextView edTimeStart, @NonNull ExSCMTextView edTimeStop,
      @NonNull ExSCMTextView edTimeZone, @NonNull IconTextView icInfo, @NonNull View ivDropShadow,
      @NonNull LinearLayout llEnableQuietHour, @NonNull SCMCheckBox swEnableQuietHour) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.edTimeStart = edTimeStart;
    this.edTimeStop = edTimeStop;
    this.edTimeZone = edTimeZone;
    this.icInfo = icInfo;
    this.ivDropShadow = ivDropShadow;
    this.llEnableQuietHour = llEnableQuietHour;
    this.swEnableQuietHour = swEnableQuietHour;
  }

  @NonNull
  public static FragmentQuietHoursBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomCTA;
      // This lookup is left untyped because the view is only handed to
      // BottomLayoutWithCancelContinueButtonBinding.bind. That call runs before the remaining
      // lookups here, so the nested binding is built before the later views are checked.
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.edTimeStart;
      ExSCMTextView edTimeStart = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (edTimeStart == null) {
        break missingId;
      }

      id = R.id.edTimeStop;
      ExSCMTextView edTimeStop = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (edTimeStop == null) {
        break missingId;
      }

      id = R.id.edTimeZone;
      ExSCMTextView edTimeZone = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (edTimeZone == null) {
        break missingId;
      }

      id = R.id.icInfo;
      IconTextView icInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llEnableQuietHour;
      LinearLayout llEnableQuietHour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnableQuietHour == null) {
        break missingId;
      }

      id = R.id.swEnableQuietHour;
      SCMCheckBox swEnableQuietHour = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (swEnableQuietHour == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child has been found, so a root of
      // another type shows up as ClassCastException rather than as the missing-view exception.
      return new FragmentQuietHoursBinding((LinearLayout) rootView, binding_bottomCTA, edTimeStart,
          edTimeStop, edTimeZone, icInfo, ivDropShadow, llEnableQuietHour, swEnableQuietHour);
    }
    // id holds the last id assigned before the break. For example, with edTimeStop absent the
    // message names the edTimeStop resource even if edTimeZone or later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
