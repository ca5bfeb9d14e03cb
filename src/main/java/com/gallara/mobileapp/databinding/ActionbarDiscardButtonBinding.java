/*
 * Wraps the actionbar_discard_button layout. The FrameLayout root doubles as the discard frame,
 * and one TextView child is looked up by id. inflate builds the view and optionally attaches it;
 * bind checks the child and builds the holder, throwing if the child is absent.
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

public final class ActionbarDiscardButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed under a layout-specific name.
   */
  @NonNull
  public final FrameLayout actionbarDiscard;

  @NonNull
  public final TextView actionbarDiscardTextview;

  private ActionbarDiscardButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionbarDiscard, @NonNull TextView actionbarDiscardTextview) {
    this.rootView = rootView;
    this.actionbarDiscard = actionbarDiscard;
    this.actionbarDiscardTextview = actionbarDiscardTextview;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarDiscardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarDiscardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so layout params come from the parent while the root stays the returned
    // view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_discard_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarDiscardButtonBinding bind(@NonNull View rootView) {
    FrameLayout actionbarDiscard = (FrameLayout) rootView;

    // findChildViewById searches only the root's children, so a missing id yields null rather than
    // a match on the root.
    TextView actionbarDiscardTextview = (TextView) ViewBindings.findChildViewById(rootView, R.id.actionbar_discard_textview);
    if (actionbarDiscardTextview == null) {
      // The id's resource name, in package:id/name form, is fetched only on this failure path to
      // make the message readable.
      String missingId =
          rootView.getResources().getResourceName(R.id.actionbar_discard_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast a second time here; actionbarDiscard and the first argument end up as the
    // same object.
    return new ActionbarDiscardButtonBinding((FrameLayout) rootView, actionbarDiscard,
        actionbarDiscardTextview);
  }
}
