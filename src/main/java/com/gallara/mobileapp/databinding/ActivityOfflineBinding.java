/*
 * Holds typed references to the views of the activity_offline layout: two MaterialButtons, an
 * ImageView and three TextViews under a FrameLayout root. Both inflate overloads build the layout
 * and pass its root to bind. bind can also wrap a view that is already inflated. It finds each
 * child by ID and stores them all in a holder whose fields never change. If any of the six IDs is
 * absent beneath the root, no holder is built and a NullPointerException names the missing
 * resource.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityOfflineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final ImageView imgGraphic;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtHeader;

  private ActivityOfflineBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull ImageView imgGraphic, @NonNull TextView txtBody, @NonNull TextView txtError,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imgGraphic = imgGraphic;
    this.txtBody = txtBody;
    this.txtError = txtError;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches the view, so the caller must add getRoot() to a
    // container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce matching layout params. Attaching is
    // done by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. When a search returns null, the break leaves
    // id on the ID that failed. Searches run in a fixed order, so if both btnPositive and txtError
    // are missing, only btnPositive is reported.
    missingId: {
      id = R.id.btnNegative;
      MaterialButton btnNegative = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.imgGraphic;
      ImageView imgGraphic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGraphic == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityOfflineBinding((FrameLayout) rootView, btnNegative, btnPositive, imgGraphic,
          txtBody, txtError, txtHeader);
    }
    // getResourceName turns the numeric ID into its full package:type/name form so the error
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
