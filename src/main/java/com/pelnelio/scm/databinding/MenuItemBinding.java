/*
 * Binds one menu entry row: a LinearLayout holding an SCMTextView label and an IconTextView icon.
 * inflate always ends in bind. bind looks up the label first and then the icon, and throws naming
 * whichever is missing first, so if both are absent the message names tvLabel.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMTextView tvLabel;

  @NonNull
  public final IconTextView tvMenuIcon;

  private MenuItemBinding(@NonNull LinearLayout rootView, @NonNull SCMTextView tvLabel,
      @NonNull IconTextView tvMenuIcon) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvMenuIcon = tvMenuIcon;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. addView does it when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a failed lookup can name it.
    int id;
    // A break jumps to the error path with id at the failed lookup.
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

      // Casts the root, so the row's top element must be a LinearLayout.
      return new MenuItemBinding((LinearLayout) rootView, tvLabel, tvMenuIcon);
    }
    // getResourceName gives a package:type/entry string, for example one ending in id/tvMenuIcon
    // when the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
