/*
 * Binds the outage menu bottom-sheet layout to typed fields. inflate builds the view tree from
 * R.layout.outage_menu_bottom_sheet and hands its root to bind. bind looks up btnCancel, itvDown
 * and rcvOptions by id and wraps them, with the root, in one immutable object. The root
 * LinearLayout is exposed twice, through getRoot and as cvOutageMenuSheet. Callers either inflate
 * a new tree or call bind on one they already hold, and bind throws if any required child is
 * absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class OutageMenuBottomSheetBinding implements ViewBinding {
  @NonNull
  public final SCMButton btnCancel;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvOutageMenuSheet;

  @NonNull
  public final IconTextView itvDown;

  @NonNull
  public final RecyclerView rcvOptions;

  private OutageMenuBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull SCMButton btnCancel,
      @NonNull LinearLayout cvOutageMenuSheet, @NonNull IconTextView itvDown,
      @NonNull RecyclerView rcvOptions) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cvOutageMenuSheet = cvOutageMenuSheet;
    this.itvDown = itvDown;
    this.rcvOptions = rcvOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutageMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutageMenuBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that fit it, and
    // attaching is done by hand below. With attachToParent true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.outage_menu_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutageMenuBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btnCancel;
      SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      LinearLayout cvOutageMenuSheet = (LinearLayout) rootView;

      id = R.id.itvDown;
      IconTextView itvDown = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (itvDown == null) {
        break missingId;
      }

      id = R.id.rcvOptions;
      RecyclerView rcvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvOptions == null) {
        break missingId;
      }

      return new OutageMenuBottomSheetBinding((LinearLayout) rootView, btnCancel, cvOutageMenuSheet,
          itvDown, rcvOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
