/*
 * Binds cell_dynamic_form_autocomplete, a LinearLayout root with a street address edit text, a
 * progress bar and a RecyclerView for addresses. inflate creates the tree and optionally attaches
 * it before calling bind. bind finds the three children in order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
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
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class CellDynamicFormAutocompleteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExSCMEditText eltStreetAddress;

  @NonNull
  public final SCMProgressBar pbIndicator;

  @NonNull
  public final RecyclerView rcvAddressList;

  /**
   * Private, so the three fields are filled only by bind after every lookup returned non-null.
   */
  private CellDynamicFormAutocompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ExSCMEditText eltStreetAddress, @NonNull SCMProgressBar pbIndicator,
      @NonNull RecyclerView rcvAddressList) {
    this.rootView = rootView;
    this.eltStreetAddress = eltStreetAddress;
    this.pbIndicator = pbIndicator;
    this.rcvAddressList = rcvAddressList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDynamicFormAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDynamicFormAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. The root is attached with addView so bind gets the
    // inflated LinearLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_dynamic_form_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDynamicFormAutocompleteBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id follows the current lookup. With eltStreetAddress and pbIndicator present but
    // rcvAddressList absent, id is R.id.rcvAddressList when the break runs.
    missingId: {
      id = R.id.eltStreetAddress;
      // The cast requires the view under this id to be an ExSCMEditText; a view of another type
      // throws ClassCastException rather than breaking.
      ExSCMEditText eltStreetAddress = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltStreetAddress == null) {
        break missingId;
      }

      id = R.id.pbIndicator;
      SCMProgressBar pbIndicator = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbIndicator == null) {
        break missingId;
      }

      id = R.id.rcvAddressList;
      RecyclerView rcvAddressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvAddressList == null) {
        break missingId;
      }

      // All three children were found; the root cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new CellDynamicFormAutocompleteBinding((LinearLayout) rootView, eltStreetAddress,
          pbIndicator, rcvAddressList);
    }
    // Reached only through a break. The failed id's resource name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
