/*
 * Gives callers typed references to the views of the popup_menu layout, whose root is a CardView.
 * Both inflate overloads end in bind, which also accepts a root inflated elsewhere. bind checks
 * the menu list and the title in that order, then builds the instance through the private
 * constructor. The fields are final and are set once there.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class PopupMenuBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, because bind takes the root itself for this field.
   */
  @NonNull
  public final CardView cvPopupMenu;

  @NonNull
  public final RecyclerView rcvMenu;

  @NonNull
  public final SCMTextView tvTitle;

  private PopupMenuBinding(@NonNull CardView rootView, @NonNull CardView cvPopupMenu,
      @NonNull RecyclerView rcvMenu, @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.cvPopupMenu = cvPopupMenu;
    this.rcvMenu = rcvMenu;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the view is added by hand below; the parent only supplies
    // layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and its id is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before the missing-view check can report anything.
      CardView cvPopupMenu = (CardView) rootView;

      id = R.id.rcvMenu;
      RecyclerView rcvMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvMenu == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupMenuBinding((CardView) rootView, cvPopupMenu, rcvMenu, tvTitle);
    }
    // Example: if rcvMenu is found but tvTitle is not, id holds R.id.tvTitle, and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
