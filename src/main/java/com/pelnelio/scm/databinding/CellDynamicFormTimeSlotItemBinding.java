/*
 * Binds the cell_dynamic_form_time_slot_item layout to typed fields: its RelativeLayout root,
 * which doubles as the container field, plus a plain View and an SCMTextView found by id. bind
 * casts the root, then looks up selection_view and tv_time_slot in that order. It throws with the
 * resource name of the first one absent. Both inflate overloads create the tree and route it
 * through the same bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormTimeSlotItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Typed as plain View, so bind applies no cast, and any widget class under selection_view is
   * accepted.
   */
  @NonNull
  public final View selectionView;

  @NonNull
  public final SCMTextView tvTimeSlot;

  private CellDynamicFormTimeSlotItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull View selectionView,
      @NonNull SCMTextView tvTimeSlot) {
    this.rootView = rootView;
    this.container = container;
    this.selectionView = selectionView;
    this.tvTimeSlot = tvTimeSlot;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static CellDynamicFormTimeSlotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicFormTimeSlotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned. Attaching is done by the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_dynamic_form_time_slot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicFormTimeSlotItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root itself is used as container because findChildViewById skips rootView. This cast
      // runs before any lookup, so a wrong root type fails before a missing child could be
      // reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.selection_view;
      View selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      // Runs only if selection_view was found. If both are missing, the message names
      // selection_view.
      id = R.id.tv_time_slot;
      SCMTextView tvTimeSlot = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSlot == null) {
        break missingId;
      }

      // rootView and container are the same object here.
      return new CellDynamicFormTimeSlotItemBinding((RelativeLayout) rootView, container,
          selectionView, tvTimeSlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
