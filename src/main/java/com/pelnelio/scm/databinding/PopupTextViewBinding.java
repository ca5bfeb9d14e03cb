/*
 * Gives callers a typed reference to the single message view of the popup_text_view layout, whose
 * root is a MaterialCardView. Both inflate overloads end in bind. bind finds that one child and
 * then builds the instance through the private constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class PopupTextViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SCMTextView tvMessage;

  private PopupTextViewBinding(@NonNull MaterialCardView rootView,
      @NonNull SCMTextView tvMessage) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and the root is added by hand below. Passing the parent lets the inflater
    // derive layout params; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTextViewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, its id is reported.
    int id;
    missingId: {
      id = R.id.tvMessage;
      SCMTextView tvMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException, even though
      // the child was found.
      return new PopupTextViewBinding((MaterialCardView) rootView, tvMessage);
    }
    // Only one lookup exists, so the only id that can be reported here is R.id.tvMessage, given as
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
