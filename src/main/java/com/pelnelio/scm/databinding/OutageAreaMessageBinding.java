/*
 * Binds the outage_area_message layout, a CardView root holding an IconTextView and an
 * SCMTextView. Both inflate paths end in bind, which resolves the two children by id and then
 * builds the instance through the private constructor. llOutageAreaMessage is the root CardView
 * itself, so it is never looked up and is the same object getRootView returns.
 */
package com.pelnelio.scm.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class OutageAreaMessageBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IconTextView icClose;

  @NonNull
  public final CardView llOutageAreaMessage;

  @NonNull
  public final SCMTextView tvMessage;

  @NonNull
  public static OutageAreaMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static OutageAreaMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the root is what reaches bind; addView below attaches
    // it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.outage_area_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  private OutageAreaMessageBinding(@NonNull CardView rootView, @NonNull IconTextView icClose,
      @NonNull CardView llOutageAreaMessage, @NonNull SCMTextView tvMessage) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.llOutageAreaMessage = llOutageAreaMessage;
    this.tvMessage = tvMessage;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static OutageAreaMessageBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view, reported if it is missing
    int id;
    // Two lookups can fail here; whichever fails first sets id and breaks to the throw.
    missingId: {
      id = R.id.icClose;
      IconTextView icClose = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // Aliases the root instead of searching for it, because the root itself cannot be missing. A
      // non-CardView root fails this cast.
      CardView llOutageAreaMessage = (CardView) rootView;

      id = R.id.tvMessage;
      SCMTextView tvMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new OutageAreaMessageBinding((CardView) rootView, icClose, llOutageAreaMessage,
          tvMessage);
    }
    // Names the failing id, such as id/tvMessage, in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
