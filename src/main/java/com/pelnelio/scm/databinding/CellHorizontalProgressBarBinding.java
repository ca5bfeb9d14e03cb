/*
 * Binds the cell_horizontal_progress_bar layout, an SCMProgressBar and an SCMTextView under a
 * RelativeLayout root, to typed final fields. bind looks up progressBar and then txtProgress. It
 * returns a holder only if both exist, and otherwise throws with the missing view's resource name.
 * Each inflate overload inflates the layout and hands the root to bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellHorizontalProgressBarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SCMProgressBar progressBar;

  @NonNull
  public final SCMTextView txtProgress;

  private CellHorizontalProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull SCMProgressBar progressBar, @NonNull SCMTextView txtProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtProgress = txtProgress;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Same object as getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CellHorizontalProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHorizontalProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the root as the return value. If attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.cell_horizontal_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHorizontalProgressBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // progressBar is checked first, so if both views are missing the message names progressBar.
      id = R.id.progressBar;
      SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      SCMTextView txtProgress = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast, after both children were found.
      return new CellHorizontalProgressBarBinding((RelativeLayout) rootView, progressBar,
          txtProgress);
    }
    // id holds the failed lookup's id; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
