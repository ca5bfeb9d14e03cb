/*
 * Wraps the actionbar_done_button layout. The FrameLayout root doubles as the done frame, and one
 * TextView child is found by id. inflate builds the view and optionally attaches it; bind checks
 * that child and builds the holder, throwing NullPointerException if it is absent.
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

public final class ActionbarDoneButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, under a layout-specific name.
   */
  @NonNull
  public final FrameLayout actionbarDone;

  @NonNull
  public final TextView actionbarDoneTextview;

  private ActionbarDoneButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionbarDone, @NonNull TextView actionbarDoneTextview) {
    this.rootView = rootView;
    this.actionbarDone = actionbarDone;
    this.actionbarDoneTextview = actionbarDoneTextview;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarDoneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarDoneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only lends layout params and the root returned is this
    // view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.actionbar_done_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarDoneButtonBinding bind(@NonNull View rootView) {
    FrameLayout actionbarDone = (FrameLayout) rootView;

    // Only the root's children are searched, so a layout without this id gives null here.
    TextView actionbarDoneTextview = (TextView) ViewBindings.findChildViewById(rootView, R.id.actionbar_done_textview);
    if (actionbarDoneTextview == null) {
      // The resource name, in package:id/name form, is looked up only when the view is missing.
      String missingId =
          rootView.getResources().getResourceName(R.id.actionbar_done_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // actionbarDone and the cast rootView are the same FrameLayout.
    return new ActionbarDoneButtonBinding((FrameLayout) rootView, actionbarDone,
        actionbarDoneTextview);
  }
}
