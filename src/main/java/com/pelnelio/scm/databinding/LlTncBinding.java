/*
 * Binds the ll_tnc layout, a LinearLayout root that holds a check box and a text view. inflate
 * builds the tree and passes its root to bind. bind looks up cbAgreement and tvAgreement by id,
 * takes the root itself as llAgreement, and throws naming the first missing id.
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
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class LlTncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMCheckBox cbAgreement;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final SCMTextView tvAgreement;

  private LlTncBinding(@NonNull LinearLayout rootView, @NonNull SCMCheckBox cbAgreement,
      @NonNull LinearLayout llAgreement, @NonNull SCMTextView tvAgreement) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.llAgreement = llAgreement;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlTncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlTncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ll_tnc, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlTncBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child view breaks out with its id for the error below.
    missingId: {
      id = R.id.cbAgreement;
      // The cast runs before the null check, so a view with this id but of another type throws
      // ClassCastException rather than the missing-view error.
      SCMCheckBox cbAgreement = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // Same object as rootView; it is set between the two lookups but leaves id unchanged, so a
      // missing tvAgreement is still reported under its own id.
      LinearLayout llAgreement = (LinearLayout) rootView;

      id = R.id.tvAgreement;
      SCMTextView tvAgreement = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new LlTncBinding((LinearLayout) rootView, cbAgreement, llAgreement, tvAgreement);
    }
    // Reached only through a break; id names whichever of cbAgreement or tvAgreement was missing,
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
