/*
 * Binds the mfa failed layout, giving typed access to its back button, error message text and
 * message text. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds the three views by id in that order and throws a NullPointerException naming the first one
 * missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMfaFailedBinding {
  /**
   * The LinearLayout root; unlike the other fields it is not looked up, only cast.
   */
  private final LinearLayout rootView;

  public final SCMButton btnBack;

  public final SCMTextView tvErrorMessage;

  public final SCMTextView tvMessage;

  public static FragmentMfaFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentMfaFailedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_mfa_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return this.rootView;
  }

  private FragmentMfaFailedBinding(LinearLayout rootView, SCMButton btnBack,
      SCMTextView tvErrorMessage, SCMTextView tvMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMessage = tvMessage;
  }

  public static FragmentMfaFailedBinding bind(View rootView) {
    int id;
    // Each id is set before its null check, so a break leaves id naming the missing view for the
    // message below.
    missingId: {
      id = R.id.btnBack;
      SCMButton btnBack = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      SCMTextView tvErrorMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      SCMTextView tvMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed, so a wrong root
      // type shows up after the missing-view checks.
      return new FragmentMfaFailedBinding((LinearLayout) rootView, btnBack, tvErrorMessage,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
