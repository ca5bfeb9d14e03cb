/*
 * Gives typed access to the modal layout's headline label, body label and button container, all
 * held under a ConstraintLayout root. The inflate overloads inflate the layout and delegate to
 * bind, which finds each id in turn. It throws NullPointerException naming the first view that is
 * absent.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentModalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblBody;

  @NonNull
  public final TextView lblHeadline;

  @NonNull
  public final LinearLayout vgButtonContainer;

  /**
   * Private; instances come only from bind, after all three views were found.
   */
  private FragmentModalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblBody,
      @NonNull TextView lblHeadline, @NonNull LinearLayout vgButtonContainer) {
    this.rootView = rootView;
    this.lblBody = lblBody;
    this.lblHeadline = lblHeadline;
    this.vgButtonContainer = vgButtonContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root takes parent's layout params while
    // root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_modal, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is lblBody, lblHeadline, vgButtonContainer; on a null result the break
    // leaves id set to that view's id for the message below.
    missingId: {
      id = R.id.lblBody;
      TextView lblBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblBody == null) {
        break missingId;
      }

      id = R.id.lblHeadline;
      TextView lblHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblHeadline == null) {
        break missingId;
      }

      id = R.id.vgButtonContainer;
      LinearLayout vgButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgButtonContainer == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentModalBinding((ConstraintLayout) rootView, lblBody, lblHeadline,
          vgButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
