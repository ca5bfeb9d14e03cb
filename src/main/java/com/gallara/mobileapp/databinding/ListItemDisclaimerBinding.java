/*
 * Gives typed access to the disclaimer list item, whose FrameLayout root holds one TextView. There
 * is only one child to find, so bind checks it directly instead of using a labeled block. bind
 * stores the root twice, as rootView and as vgDisclaimer.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemDisclaimerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final FrameLayout vgDisclaimer;

  /**
   * Private; bind is the only caller, and it passes the same FrameLayout for rootView and
   * vgDisclaimer.
   */
  private ListItemDisclaimerBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDisclaimer,
      @NonNull FrameLayout vgDisclaimer) {
    this.rootView = rootView;
    this.tvDisclaimer = tvDisclaimer;
    this.vgDisclaimer = vgDisclaimer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root, not parent, is returned, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.list_item_disclaimer, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDisclaimerBinding bind(@NonNull View rootView) {
    // The only lookup by id; a null result throws straight away with the resource name of
    // tvDisclaimer.
    TextView tvDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDisclaimer);
    if (tvDisclaimer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvDisclaimer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The container is the root itself, so this cast, like the next one, throws ClassCastException
    // if the root is not a FrameLayout.
    FrameLayout vgDisclaimer = (FrameLayout) rootView;

    return new ListItemDisclaimerBinding((FrameLayout) rootView, tvDisclaimer, vgDisclaimer);
  }
}
