/*
 * Binds the list_item_view layout, whose root is a ConstraintLayout, to a title, a subtitle and an
 * icon view. inflate builds the tree and hands the root to bind, which casts the root, looks up
 * the three children in order, and throws with the first missing one's resource name. The root is
 * exposed both through getRoot and as the public clOutageListItem, which are the same object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOutageListItem;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final SCMTextView tvSubTitle;

  @NonNull
  public final SCMTextView tvTitle;

  private ListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOutageListItem, @NonNull IconTextView iconText,
      @NonNull SCMTextView tvSubTitle, @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.clOutageListItem = clOutageListItem;
    this.iconText = iconText;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child view breaks out with its id for the error below.
    missingId: {
      // Taken from the root itself, so it needs no lookup or null check; a root of another type
      // fails here with ClassCastException.
      ConstraintLayout clOutageListItem = (ConstraintLayout) rootView;

      // Checks stop at the first missing id, so if both iconText and tvTitle are absent, only
      // iconText is named in the error.
      id = R.id.iconText;
      IconTextView iconText = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root is passed twice, once for the
      // private rootView and once for clOutageListItem.
      return new ListItemViewBinding((ConstraintLayout) rootView, clOutageListItem, iconText,
          tvSubTitle, tvTitle);
    }
    // Only reached through a break, with id still holding the id that failed; the thrown message
    // is the fixed prefix plus its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
