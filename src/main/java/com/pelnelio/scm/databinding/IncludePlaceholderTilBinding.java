/*
 * Binds the include_placeholder_til layout, a LinearLayout root holding a single TextView. inflate
 * creates the tree and passes the root to bind. bind performs one lookup, so exactly one id can
 * ever appear in its failure message. The binding keeps the root and that text view as final
 * fields.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class IncludePlaceholderTilBinding {
  private final LinearLayout rootView;

  /**
   * Place holder hint text
   */
  public final TextView placeholderHintText;

  public static IncludePlaceholderTilBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static IncludePlaceholderTilBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_placeholder_til, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private IncludePlaceholderTilBinding(LinearLayout rootView, TextView placeholderHintText) {
    this.rootView = rootView;
    this.placeholderHintText = placeholderHintText;
  }

  public static IncludePlaceholderTilBinding bind(View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    // With only one required view, the labeled block has a single exit path before the constructor
    // call.
    missingId: {
      id = R.id.placeholder_hint_text;
      TextView placeholderHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderHintText == null) {
        break missingId;
      }

      // rootView is cast here without a check; a root that is not a LinearLayout throws
      // ClassCastException after the lookup has already succeeded.
      return new IncludePlaceholderTilBinding((LinearLayout) rootView, placeholderHintText);
    }
    // Always reports placeholder_hint_text, the only id this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
