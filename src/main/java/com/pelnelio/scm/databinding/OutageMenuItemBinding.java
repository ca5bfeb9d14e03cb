/*
 * Binds the outage menu item layout, a LinearLayout holding a label and an icon, to typed fields.
 * inflate creates the tree from R.layout.outage_menu_item and passes the root to bind. bind finds
 * tvLabel and then tvMenuIcon below the root and stores them with the root in an immutable holder.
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
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class OutageMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView tvLabel;

  @NonNull
  public final IconTextView tvMenuIcon;

  private OutageMenuItemBinding(@NonNull LinearLayout rootView, @NonNull SCMTextView tvLabel,
      @NonNull IconTextView tvMenuIcon) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvMenuIcon = tvMenuIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutageMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.outage_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutageMenuItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The checks run in a fixed order, so only the first absent view is reported; for example,
    // tvLabel is named when both views are gone.
    missingId: {
      id = R.id.tvLabel;
      SCMTextView tvLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMenuIcon;
      IconTextView tvMenuIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMenuIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, so any other root type throws
      // ClassCastException here even though both children were found.
      return new OutageMenuItemBinding((LinearLayout) rootView, tvLabel, tvMenuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
