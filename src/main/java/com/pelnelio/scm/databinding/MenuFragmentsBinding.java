/*
 * Binds a menu layout whose RelativeLayout root holds a single RecyclerView, rcvMenuList. inflate
 * always ends in bind, which throws naming the id when that list is missing. The root must be a
 * RelativeLayout or the cast in bind fails.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class MenuFragmentsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcvMenuList;

  private MenuFragmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcvMenuList) {
    this.rootView = rootView;
    this.rcvMenuList = rcvMenuList;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error path can name it; with one lookup it is always
    // R.id.rcvMenuList there.
    int id;
    missingId: {
      id = R.id.rcvMenuList;
      RecyclerView rcvMenuList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvMenuList == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top element is not a RelativeLayout throws
      // ClassCastException.
      return new MenuFragmentsBinding((RelativeLayout) rootView, rcvMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
