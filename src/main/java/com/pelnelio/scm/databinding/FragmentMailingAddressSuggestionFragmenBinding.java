/*
 * Binds the address-suggestion layout, whose root is a LinearLayout, to a nested bottom-button
 * binding, an edit field, a shadow view and a RecyclerView. Both inflate methods end in bind,
 * which finds each child in order and constructs the binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class FragmentMailingAddressSuggestionFragmenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final ExSCMEditText edAddressId;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final RecyclerView rcySuggestedAddressId;

  @NonNull
  public static FragmentMailingAddressSuggestionFragmenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() { return this.getRootView(); }

  @NonNull
  public static FragmentMailingAddressSuggestionFragmenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; attaching is left to addView, so bind always gets this
    // layout's LinearLayout root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mailing_address_suggestion_fragmen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private FragmentMailingAddressSuggestionFragmenBinding(@NonNull LinearLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ExSCMEditText edAddressId, @NonNull View ivDropShadow,
      @NonNull RecyclerView rcySuggestedAddressId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.edAddressId = edAddressId;
    this.ivDropShadow = ivDropShadow;
    this.rcySuggestedAddressId = rcySuggestedAddressId;
  }

  @NonNull
  public static FragmentMailingAddressSuggestionFragmenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Order is bottomCTA, edAddressId, ivDropShadow, rcySuggestedAddressId; the first one absent
    // ends the lookups and is the only id reported.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding bindBottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.edAddressId;
      ExSCMEditText edAddressId = ViewBindings.findChildViewById(rootView, id);
      if (edAddressId == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rcySuggestedAddressId;
      // Nothing here sets an adapter or layout manager on this RecyclerView; that is left to
      // whoever holds the binding.
      RecyclerView rcySuggestedAddressId = ViewBindings.findChildViewById(rootView, id);
      if (rcySuggestedAddressId == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout; unlike the other screens, no container field aliases the root here.
      return new FragmentMailingAddressSuggestionFragmenBinding((LinearLayout) rootView,
          bindBottomCTA, edAddressId, ivDropShadow, rcySuggestedAddressId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
