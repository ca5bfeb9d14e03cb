/*
 * Binds the include_til_default layout, whose root is an SCMEditTextLayout wrapping an
 * SCMInputEditText. inflate creates the tree, optionally adds it to a parent, and calls bind. bind
 * looks up only the edit text; the scmTil field is the root view itself. getRootLayout and scmTil
 * therefore return the same instance. A missing edit text ends binding with a NullPointerException
 * naming edNormalEditText.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.SCMEditTextLayout;
import com.pelnelio.scm.application.widget.text_input_layout.SCMInputEditText;

import androidx.viewbinding.ViewBindings;

public final class IncludeTilDefaultBinding {
  /**
   * Typed as SCMEditTextLayout rather than a plain layout class, so getRootLayout exposes that
   * type to callers without a cast.
   */
  private final SCMEditTextLayout rootView;

  public final SCMInputEditText edNormalEditText;

  /**
   * Scm til
   */
  public final SCMEditTextLayout scmTil;

  public static IncludeTilDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static IncludeTilDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_til_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public SCMEditTextLayout getRootLayout() {
    return rootView;
  }

  private IncludeTilDefaultBinding(SCMEditTextLayout rootView, SCMInputEditText edNormalEditText,
      SCMEditTextLayout scmTil) {
    this.rootView = rootView;
    this.edNormalEditText = edNormalEditText;
    this.scmTil = scmTil;
  }

  public static IncludeTilDefaultBinding bind(View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    missingId: {
      // The edit text is the only view searched for, so it is the only id that can reach the
      // failure message.
      id = R.id.edNormalEditText;
      SCMInputEditText edNormalEditText = (SCMInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (edNormalEditText == null) {
        break missingId;
      }

      // The root is matched by casting rather than by lookup, since the lookup helper skips the
      // root view itself; scmTil is the same object as rootView.
      SCMEditTextLayout scmTil = (SCMEditTextLayout) rootView;

      return new IncludeTilDefaultBinding((SCMEditTextLayout) rootView, edNormalEditText, scmTil);
    }
    // Reached only when the edit text lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
