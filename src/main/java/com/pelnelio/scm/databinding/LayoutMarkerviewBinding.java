/*
 * Binds the single-text marker layout, a LinearLayout root with one TextView, tvContent, which
 * becomes reachable as a field after inflate or bind. Both inflate overloads lead into bind, which
 * checks that the child exists before returning.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMarkerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView. bind casts the root instead of searching for it, so a root that is not
   * a LinearLayout fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView tvContent;

  private LayoutMarkerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMainLayout, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llMainLayout = llMainLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_markerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      // A null result skips the constructor and falls through to the throw below, which turns the
      // stored id into its resource name for the message.
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutMarkerviewBinding((LinearLayout) rootView, llMainLayout, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
