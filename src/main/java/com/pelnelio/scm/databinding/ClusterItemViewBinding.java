/*
 * Binds cluster_item_view, a RelativeLayout holding one text view found under R.id.amu_text. bind
 * resolves that one child, reuses the root as viewContainer, and throws naming amu_text if the
 * child is absent.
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

public final class ClusterItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SCMTextView amuText;

  @NonNull
  public final RelativeLayout viewContainer;

  private ClusterItemViewBinding(@NonNull RelativeLayout rootView, @NonNull SCMTextView amuText,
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
  public static ClusterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static ClusterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cluster_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClusterItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.amu_text;
      SCMTextView amuText = ViewBindings.findChildViewById(rootView, id);
      if (amuText == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, so it cannot be missing; it is the same object as
      // the root field.
      RelativeLayout viewContainer = (RelativeLayout) rootView;

      return new ClusterItemViewBinding((RelativeLayout) rootView, amuText, viewContainer);
    }
    // The only id that can reach this point is R.id.amu_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
