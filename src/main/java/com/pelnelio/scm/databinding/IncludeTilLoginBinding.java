/*
 * Binds the include_til_login layout, whose structure matches the default text-input include. The
 * root is an SCMEditTextLayout, and the scmTil field is that same root. The inner SCMInputEditText
 * is found by id. inflate always routes through bind, so every binding created here has passed the
 * same check. A root of another type makes bind throw ClassCastException, and an absent edit text
 * makes it throw NullPointerException.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.SCMEditTextLayout;
import com.pelnelio.scm.application.widget.text_input_layout.SCMInputEditText;

import androidx.viewbinding.ViewBindings;

public final class IncludeTilLoginBinding {
  private final SCMEditTextLayout rootView;

  /**
   * Found by the same id, edNormalEditText, as in the default variant; only the layout resource
   * inflated differs.
   */
  public final SCMInputEditText edNormalEditText;

  /**
   * Scm til
   */
  public final SCMEditTextLayout scmTil;

  public static IncludeTilLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static IncludeTilLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView call under
    // attachToParent.
    View root = inflater.inflate(R.layout.include_til_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the root was just added to parent, so a failed lookup throws with the
    // view already attached.
    return bind(root);
  }

  public SCMEditTextLayout getRootLayout() {
    return rootView;
  }

  private IncludeTilLoginBinding(SCMEditTextLayout rootView, SCMInputEditText edNormalEditText,
      SCMEditTextLayout scmTil) {
    this.rootView = rootView;
    this.edNormalEditText = edNormalEditText;
    this.scmTil = scmTil;
  }

  public static IncludeTilLoginBinding bind(View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    missingId: {
      // The single lookup runs before any cast of the root, so a missing edit text is reported
      // even when the root type is also wrong.
      id = R.id.edNormalEditText;
      SCMInputEditText edNormalEditText = (SCMInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edNormalEditText == null) {
        break missingId;
      }

      // The root is matched by casting rather than searching, so scmTil and getRootLayout return
      // the same object.
      SCMEditTextLayout scmTil = (SCMEditTextLayout) rootView;

      return new IncludeTilLoginBinding((SCMEditTextLayout) rootView, edNormalEditText, scmTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
