/*
 * Exposes the RecyclerView of the cell_dynamic_list_adapter layout, held under a LinearLayout
 * root. inflate builds the view tree and passes it to bind. bind returns a holder when
 * recyclerViewId is found beneath the root, and throws naming that id when it is not.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicListAdapterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewId;

  private CellDynamicListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewId) {
    this.rootView = rootView;
    this.recyclerViewId = recyclerViewId;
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
  public static CellDynamicListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflate returns the new root. If it is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.cell_dynamic_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicListAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerViewId;
      // The search covers only descendants, so a RecyclerView that is itself the root would not
      // satisfy this lookup.
      RecyclerView recyclerViewId = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewId == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CellDynamicListAdapterBinding((LinearLayout) rootView, recyclerViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
