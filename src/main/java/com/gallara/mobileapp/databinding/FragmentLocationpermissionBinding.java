/*
 * Gives typed access to the eight child views of the location-permission layout and to its
 * ConstraintLayout root. Both inflate overloads inflate the layout and end in bind, or a caller
 * can pass an already inflated root straight to bind. bind looks up each id in a fixed order,
 * casts the view to its widget type and passes everything to the private constructor. Once built,
 * the object holds only final references and never changes.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.gallara.mobileapp.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FragmentLocationpermissionBinding {
  /**
   * Private so that callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAllowLocation;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView imgDomLogo;

  @NonNull
  public final ImageView imgGraphic;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtHeader;

  /**
   * Only bind calls this, so every argument has already been found and cast to its type.
   */
  private FragmentLocationpermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAllowLocation, @NonNull MaterialButton btnNext,
      @NonNull ImageView imgDomLogo, @NonNull ImageView imgGraphic,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideLine,
      @NonNull TextView txtBody, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnAllowLocation = btnAllowLocation;
    this.btnNext = btnNext;
    this.imgDomLogo = imgDomLogo;
    this.imgGraphic = imgGraphic;
    this.leftGuideline = leftGuideline;
    this.rightGuideLine = rightGuideLine;
    this.txtBody = txtBody;
    this.txtHeader = txtHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationpermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationpermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from parent, yet still returns root itself rather than parent, and bind needs root.
    View root = inflater.inflate(R.layout.fragment_locationpermission, parent, false);
    // Attaching is done by hand here; with attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationpermissionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // came back null.
    int id;
    // Each step sets id before its lookup and breaks on null, so only the first missing view in
    // this order is reported; a view of the wrong widget type instead fails with
    // ClassCastException at its cast.
    missingId: {
      id = R.id.btnAllowLocation;
      MaterialButton btnAllowLocation = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAllowLocation == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgDomLogo;
      ImageView imgDomLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDomLogo == null) {
        break missingId;
      }

      id = R.id.imgGraphic;
      ImageView imgGraphic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGraphic == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideLine;
      Guideline rightGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new FragmentLocationpermissionBinding((ConstraintLayout) rootView, btnAllowLocation,
          btnNext, imgDomLogo, imgGraphic, leftGuideline, rightGuideLine, txtBody, txtHeader);
    }
    // The message carries the full resource name, e.g. "com.gallara.mobileapp:id/btnNext".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
