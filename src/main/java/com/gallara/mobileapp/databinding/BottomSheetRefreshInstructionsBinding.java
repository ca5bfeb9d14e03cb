/*
 * Binds the bottom_sheet_refresh_instructions layout, which holds a FrameLayout root with a single
 * TextView, lblRefreshTimeInstructions. inflate creates the views and passes the root to bind.
 * bind resolves the TextView by ID and builds the holder, or throws a NullPointerException naming
 * the ID if it is absent.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetRefreshInstructionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView lblRefreshTimeInstructions;

  private BottomSheetRefreshInstructionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lblRefreshTimeInstructions) {
    this.rootView = rootView;
    this.lblRefreshTimeInstructions = lblRefreshTimeInstructions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRefreshInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned detached. A caller such as a dialog or sheet host must add getRoot() to
    // its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRefreshInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true is honoured here by addView rather than by the inflater, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.bottom_sheet_refresh_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRefreshInstructionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so the failure path below can name the view that was not
      // found.
      id = R.id.lblRefreshTimeInstructions;
      TextView lblRefreshTimeInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblRefreshTimeInstructions == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new BottomSheetRefreshInstructionsBinding((FrameLayout) rootView,
          lblRefreshTimeInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
