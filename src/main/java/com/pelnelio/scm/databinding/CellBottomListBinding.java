/*
 * Binds cell_bottom_list, whose RelativeLayout root also serves as cellContainer. bind takes the
 * root as that container without any lookup. It then finds the icon and the module name text,
 * throwing a NullPointerException that names the first one missing.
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

public final class CellBottomListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, so getRoot and cellContainer are interchangeable.
   */
  @NonNull
  public final RelativeLayout cellContainer;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final SCMTextView tvModuleName;

  private CellBottomListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cellContainer, @NonNull IconTextView icon,
      @NonNull SCMTextView tvModuleName) {
    this.rootView = rootView;
    this.cellContainer = cellContainer;
    this.icon = icon;
    this.tvModuleName = tvModuleName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attachment happens through addView so bind receives
    // the RelativeLayout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBottomListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup happens here, because the root is the container, so this step never breaks and
      // id is first set on the next line. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      RelativeLayout cellContainer = (RelativeLayout) rootView;

      // If icon is missing, id is R.id.icon at the break; if only tvModuleName is missing, id is
      // R.id.tvModuleName.
      id = R.id.icon;
      IconTextView icon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvModuleName;
      SCMTextView tvModuleName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      return new CellBottomListBinding((RelativeLayout) rootView, cellContainer, icon, tvModuleName);
    }
    // Reached only after a break, so id has always been assigned by one of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
