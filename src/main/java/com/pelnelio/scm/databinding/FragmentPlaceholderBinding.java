/*
 * Wraps the fragment_placeholder layout: inflate builds the view tree and hands it to bind, which
 * finds the label child and returns an object holding direct references to the root FrameLayout
 * and that label.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPlaceholderBinding {
  private final FrameLayout rootView;

  public final SCMTextView tvLabel;

  public static FragmentPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated detached and then added by hand when asked, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  private FragmentPlaceholderBinding(FrameLayout rootView, SCMTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  public static FragmentPlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvLabel;
      SCMTextView tvLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new FragmentPlaceholderBinding((FrameLayout) rootView, tvLabel);
    }
    // id still holds the ID whose lookup failed, so the message carries that view's full resource
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
