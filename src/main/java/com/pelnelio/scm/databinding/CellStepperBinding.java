/*
 * Binds a stepper cell whose LinearLayout root doubles as layStepperContainer and holds an
 * SCMStepper and an SCMTextView title. inflate creates the layout and passes it to bind. bind
 * casts the root, then looks up stepper and txt_stepper_title in that order, and throws with the
 * first missing id's name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMStepper;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Caches references to the views of one inflated layout for faster access.
 */
@SuppressWarnings("unused")
public final class CellStepperBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind obtains it by casting the root, so it needs no id
   * lookup.
   */
  @NonNull
  public final LinearLayout layStepperContainer;

  @NonNull
  public final SCMStepper stepper;

  @NonNull
  public final SCMTextView txtStepperTitle;

  @NonNull
  public static CellStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CellStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the returned view is this layout's root, not the parent; the
    // later manual attach needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private CellStepperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layStepperContainer,
      @NonNull SCMStepper stepper, @NonNull SCMTextView txtStepperTitle) {
    this.rootView = rootView;
    this.layStepperContainer = layStepperContainer;
    this.stepper = stepper;
    this.txtStepperTitle = txtStepperTitle;
  }

  @NonNull
  public static CellStepperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-id check.
      LinearLayout layStepperContainer = (LinearLayout) rootView;

      id = R.id.stepper;
      SCMStepper stepper = ((SCMStepper) ViewBindings.findChildViewById(rootView, id));
      if (stepper == null) {
        break missingId;
      }

      // The layout id txt_stepper_title is stored in the field txtStepperTitle. If both stepper
      // and this view are missing, the error names stepper, which is checked first.
      id = R.id.txt_stepper_title;
      SCMTextView txtStepperTitle = ((SCMTextView) ViewBindings.findChildViewById(rootView, id));
      if (txtStepperTitle == null) {
        break missingId;
      }

      return new CellStepperBinding((LinearLayout) rootView, layStepperContainer, stepper,
          txtStepperTitle);
    }
    // id holds the last id that was looked up, which is the missing one; getResourceName renders
    // it as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
