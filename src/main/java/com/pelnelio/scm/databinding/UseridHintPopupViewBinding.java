/*
 * Binds the userid_hint_popup_view layout, whose LinearLayout root contains the shared hint block.
 * bind finds the included block by id and delegates its children to
 * UseridHintViewInnerBinding.bind, keeping the resulting nested binding.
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

import androidx.viewbinding.ViewBindings;

public final class UseridHintPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; its own fields reach the label and the hint list.
   */
  @NonNull
  public final UseridHintViewInnerBinding userHinLayout;

  private UseridHintPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull UseridHintViewInnerBinding userHinLayout) {
    this.rootView = rootView;
    this.userHinLayout = userHinLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseridHintPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseridHintPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userid_hint_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseridHintPopupViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.userHinLayout;
      // The lookup is kept as a plain View because only its root is needed here; the nested
      // binding checks the children's types.
      View userHinLayout = ViewBindings.findChildViewById(rootView, id);
      if (userHinLayout == null) {
        break missingId;
      }
      // If a child of the included block is missing, the inner bind throws its own exception
      // naming that child, not userHinLayout.
      UseridHintViewInnerBinding binduserHinLayout = UseridHintViewInnerBinding.bind(userHinLayout);

      return new UseridHintPopupViewBinding((LinearLayout) rootView, binduserHinLayout);
    }
    // This is reached only when userHinLayout itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
