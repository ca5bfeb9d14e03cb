/*
 * Binds the custom_progress_dialog layout: a LinearLayout root holding an SCMTextView and an
 * SCMProgressBar. inflate creates the layout, and bind resolves the two children by ID, throwing
 * with the name of the missing ID if either is absent.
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
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CustomProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView idTvLoadingmsg;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final SCMProgressBar pdCircleIndicator;

  private CustomProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SCMTextView idTvLoadingmsg, @NonNull LinearLayout llMainLayout,
      @NonNull SCMProgressBar pdCircleIndicator) {
    this.rootView = rootView;
    this.idTvLoadingmsg = idTvLoadingmsg;
    this.llMainLayout = llMainLayout;
    this.pdCircleIndicator = pdCircleIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_tv_loadingmsg;
      SCMTextView idTvLoadingmsg = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (idTvLoadingmsg == null) {
        break missingId;
      }

      // Taken from the root directly because findChildViewById never matches the root's own ID. It
      // needs no null check, but a root that is not a LinearLayout fails this cast.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.pdCircleIndicator;
      SCMProgressBar pdCircleIndicator = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pdCircleIndicator == null) {
        break missingId;
      }

      return new CustomProgressDialogBinding((LinearLayout) rootView, idTvLoadingmsg, llMainLayout,
          pdCircleIndicator);
    }
    // id still holds id_tv_loadingmsg or pdCircleIndicator, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
