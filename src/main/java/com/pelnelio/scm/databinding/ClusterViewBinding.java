/*
 * Binds cluster_view with the same shape as ClusterItemViewBinding: a RelativeLayout root, one
 * required text view under R.id.amu_text, and the root reused as viewContainer. Only the inflated
 * layout differs.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ClusterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SCMTextView amuText;

  @NonNull
  public final RelativeLayout viewContainer;

  private ClusterViewBinding(@NonNull RelativeLayout rootView, @NonNull SCMTextView amuText,
      @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.amuText = amuText;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClusterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClusterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the cluster_view root. Passing true would return
    // parent, and bind would then cast and search parent instead.
    View root = inflater.inflate(R.layout.cluster_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClusterViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      // If amu_text is absent, break skips the cast below and the message names amu_text.
      id = R.id.amu_text;
      SCMTextView amuText = ViewBindings.findChildViewById(rootView, id);
      if (amuText == null) {
        break missingId;
      }

      RelativeLayout viewContainer = (RelativeLayout) rootView;

      // viewContainer and the root field are one instance, both read from the cast rootView.
      return new ClusterViewBinding((RelativeLayout) rootView, amuText, viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
