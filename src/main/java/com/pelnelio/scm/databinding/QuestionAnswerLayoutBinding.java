/*
 * Gives callers typed references to the views of the question_answer_layout layout, whose root is
 * a RelativeLayout. Both inflate overloads reach bind. bind finds the icon and then the
 * module-name text, uses the root itself as rlLayoutId, and builds the instance through the
 * private constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class QuestionAnswerLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconTextView icon;

  /**
   * Same object as rootView, since bind assigns the root to this field without a lookup.
   */
  @NonNull
  public final RelativeLayout rlLayoutId;

  @NonNull
  public final SCMTextView tvModuleName;

  private QuestionAnswerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull IconTextView icon, @NonNull RelativeLayout rlLayoutId,
      @NonNull SCMTextView tvModuleName) {
    this.rootView = rootView;
    this.icon = icon;
    this.rlLayoutId = rlLayoutId;
    this.tvModuleName = tvModuleName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false and added by hand below. The parent supplies layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.question_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnswerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and its id is reported.
    int id;
    missingId: {
      id = R.id.icon;
      IconTextView icon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException after icon is found but before tvModuleName is checked.
      RelativeLayout rlLayoutId = (RelativeLayout) rootView;

      id = R.id.tvModuleName;
      SCMTextView tvModuleName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      return new QuestionAnswerLayoutBinding((RelativeLayout) rootView, icon, rlLayoutId,
          tvModuleName);
    }
    // Example: if icon is found but tvModuleName is not, id holds R.id.tvModuleName, and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
