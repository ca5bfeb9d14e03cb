/*
 * Binds a list cell whose RelativeLayout root doubles as cellContainer and holds an IconTextView
 * and an SCMTextView. inflate creates the layout and passes it to bind. bind casts the root first,
 * then looks up icon and tvModuleName in that order, and throws with the name of the first id it
 * finds missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Caches references to the views of one inflated layout for faster access.
 */
@SuppressWarnings("unused")
public final class CellLoginBottomListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView: bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout cellContainer;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final SCMTextView tvModuleName;

  @NonNull
  public static CellLoginBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CellLoginBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the layout root instead of the parent; attaching
    // by hand afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_login_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private CellLoginBottomListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cellContainer, @NonNull IconTextView icon,
      @NonNull SCMTextView tvModuleName) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.icon = icon;
    this.tvModuleName = tvModuleName;
  }

  @NonNull
  public static CellLoginBottomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when children are also missing.
      RelativeLayout cellContainer = (RelativeLayout) rootView;

      // Lookups run in this order and the first null breaks out at once, so if both icon and
      // tvModuleName are absent, the error names icon.
      id = R.id.icon;
      IconTextView icon = ((IconTextView) ViewBindings.findChildViewById(rootView, id));
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      SCMTextView tvModuleName = ((SCMTextView) ViewBindings.findChildViewById(rootView, id));
      if (tvModuleName == null) {
        break missingId;
      }

      return new CellLoginBottomListBinding((RelativeLayout) rootView, cellContainer, icon,
          tvModuleName);
    }
    // id still holds the id whose lookup returned null; getResourceName turns it into a name such
    // as package:id/tvModuleName for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
