/*
 * Binds the history_header_layout, a LinearLayout root with a title text view and a value text
 * view. Both inflate overloads funnel into bind, which casts the root, finds the two text views in
 * order and throws a NullPointerException naming the first one absent.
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
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class HistoryHeaderLayoutBinding
        implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting rather than searching, so it cannot be reported
   * missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final SCMTextView txtVTitleId;

  @NonNull
  public final SCMTextView txtValueId;

  private HistoryHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull SCMTextView txtVTitleId,
      @NonNull SCMTextView txtValueId) {
    this.rootView = rootView;
    this.container = container;
    this.txtVTitleId = txtVTitleId;
    this.txtValueId = txtValueId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView; otherwise
    // the parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.history_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong class throws a ClassCastException
      // before id is assigned. Every later break happens after id is set, so the error path always
      // has a value to read.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.txtVTitleId;
      SCMTextView txtVTitleId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVTitleId == null) {
        break missingId;
      }

      id = R.id.txtValueId;
      SCMTextView txtValueId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtValueId == null) {
        break missingId;
      }

      return new HistoryHeaderLayoutBinding((LinearLayout) rootView, container, txtVTitleId,
          txtValueId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
