/*
 * Binds the fragment_two_fa_failed layout, a ScrollView holding two required text views, to final
 * typed fields. Both inflate overloads inflate the layout and pass its root to bind. bind checks
 * tvContactCustomerSolution, then tvMessage, and throws NullPointerException naming the first one
 * absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTwoFaFailedBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SCMTextView tvContactCustomerSolution;

  @NonNull
  public final SCMTextView tvMessage;

  /**
   * Private, so bind is the only caller and both text fields have been checked for null
   * beforehand.
   */
  private FragmentTwoFaFailedBinding(@NonNull ScrollView rootView,
      @NonNull SCMTextView tvContactCustomerSolution, @NonNull SCMTextView tvMessage) {
    this.rootView = rootView;
    this.tvContactCustomerSolution = tvContactCustomerSolution;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFaFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFaFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_two_fa_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFaFailedBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tvContactCustomerSolution;
      SCMTextView tvContactCustomerSolution = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerSolution == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      SCMTextView tvMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a ViewGroup root that is not a ScrollView
      // fails here with ClassCastException. A root that is not a ViewGroup fails the first lookup,
      // as there are no children to search.
      return new FragmentTwoFaFailedBinding((ScrollView) rootView, tvContactCustomerSolution,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
