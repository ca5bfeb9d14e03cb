/*
 * Binds the legend entry layout, a LinearLayout holding a CircleView indicator and an SCMTextView
 * label, to typed fields. inflate creates the row and passes it to bind. bind resolves both
 * children and throws on the first one that is missing.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.CircleView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class UsageLegendItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView indicator;

  @NonNull
  public final SCMTextView label;

  private UsageLegendItemViewBinding(@NonNull LinearLayout rootView, @NonNull CircleView indicator,
      @NonNull SCMTextView label) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageLegendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageLegendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is created detached, with parent only shaping its layout params; it is added only
    // when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.usage_legend_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageLegendItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // indicator is looked up before label, so when both are absent the error names indicator.
    missingId: {
      id = R.id.indicator;
      CircleView indicator = (CircleView)ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      SCMTextView label = (SCMTextView)ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new UsageLegendItemViewBinding((LinearLayout) rootView, indicator, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
