/*
 * Holds typed references to the title text and the placeholder LinearLayout of the
 * cell_dynamic_form_radio_group layout, whose root is also a LinearLayout. inflate creates the
 * view tree and hands it to bind. bind resolves llRadioPlaceholder and then txtGroupTitle. If
 * either lookup returns null, it throws an exception carrying that view's resource name instead of
 * returning a partial holder.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormRadioGroupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRadioPlaceholder;

  @NonNull
  public final SCMTextView txtGroupTitle;

  private CellDynamicFormRadioGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRadioPlaceholder, @NonNull SCMTextView txtGroupTitle) {
    this.rootView = rootView;
    this.llRadioPlaceholder = llRadioPlaceholder;
    this.txtGroupTitle = txtGroupTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CellDynamicFormRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and its XML layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicFormRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root. When attachToParent is true, the root is
    // attached by addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_dynamic_form_radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicFormRadioGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the exception names
      // llRadioPlaceholder.
      id = R.id.llRadioPlaceholder;
      LinearLayout llRadioPlaceholder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRadioPlaceholder == null) {
        break missingId;
      }

      id = R.id.txtGroupTitle;
      SCMTextView txtGroupTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtGroupTitle == null) {
        break missingId;
      }

      return new CellDynamicFormRadioGroupBinding((LinearLayout) rootView, llRadioPlaceholder,
          txtGroupTitle);
    }
    // The id still holds whichever lookup failed, because each assignment comes before its own
    // search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
