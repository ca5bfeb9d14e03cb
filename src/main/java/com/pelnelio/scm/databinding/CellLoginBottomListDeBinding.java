/*
 * Binds a list cell whose LinearLayout root contains a RelativeLayout cellContainer, an
 * IconTextView and an SCMTextView. inflate creates the layout and hands it to bind. bind looks up
 * the three children by id in a fixed order and only then casts the root. On the first id not
 * found, bind throws with that id's resource name.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
public final class CellLoginBottomListDeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike rootView, this is a separate child found beneath the root by id, not the root itself.
   */
  @NonNull
  public final RelativeLayout cellContainer;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final SCMTextView tvModuleName;

  @NonNull
  public static CellLoginBottomListDeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static CellLoginBottomListDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns this layout's root, not the parent; manual
    // attaching then needs parent to be non-null.
    View root = inflater.inflate(R.layout.cell_login_bottom_list_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private CellLoginBottomListDeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cellContainer, @NonNull IconTextView icon,
      @NonNull SCMTextView tvModuleName) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.icon = icon;
    this.tvModuleName = tvModuleName;
  }

  @NonNull
  public static CellLoginBottomListDeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves id set to the view
    // that was not found.
    missingId: {
      // The order of these three lookups decides which id is reported: with cellContainer and icon
      // both missing, the message names cellContainer.
      id = R.id.cellContainer;
      RelativeLayout cellContainer = ((RelativeLayout) ViewBindings.findChildViewById(rootView, id));
      if (cellContainer == null) {
        break missingId;
      }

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

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException, after every child was found.
      return new CellLoginBottomListDeBinding((LinearLayout) rootView, cellContainer, icon, tvModuleName);
    }
    // getResourceName converts the saved numeric id into its full resource name, such as
    // package:id/icon, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
