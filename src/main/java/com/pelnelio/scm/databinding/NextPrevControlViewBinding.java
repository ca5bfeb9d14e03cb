/*
 * Holds typed references to the views of the next_prev_control_view layout, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind finds each required child, stops at the first absent one, and fills the final fields
 * through the private constructor. The root itself serves as nextPreviousContainer, so that field,
 * rootView and both getters refer to one LinearLayout.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class NextPrevControlViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView icNext;

  @NonNull
  public final IconTextView icPrevious;

  /**
   * Same object as rootView, because bind casts the root rather than searching for a child with
   * this id.
   */
  @NonNull
  public final LinearLayout nextPreviousContainer;

  @NonNull
  public final SCMTextView tvNextPrevLabel;

  @NonNull
  public static NextPrevControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Inflates with attach set to false and adds the root by hand afterwards. Passing attachToParent
   * as true with a null parent fails at addView.
   */
  @NonNull
  public static NextPrevControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied even when not attaching, so that the inflater can build layout params
    // suited to that parent.
    View root = inflater.inflate(R.layout.next_prev_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return this.rootView;
  }

  private NextPrevControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView icNext, @NonNull IconTextView icPrevious,
      @NonNull LinearLayout nextPreviousContainer, @NonNull SCMTextView tvNextPrevLabel) {
    this.rootView = rootView;
    this.icNext = icNext;
    this.icPrevious = icPrevious;
    this.nextPreviousContainer = nextPreviousContainer;
    this.tvNextPrevLabel = tvNextPrevLabel;
  }

  @NonNull
  public static NextPrevControlViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block past the return. At that point id still
    // holds the identifier that came back null.
    missingId: {
      id = R.id.icNext;
      IconTextView icNext = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = R.id.icPrevious;
      IconTextView icPrevious = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icPrevious == null) {
        break missingId;
      }

      // This cast runs after both icon lookups. A missing icon is therefore reported before a root
      // that is not a LinearLayout can raise ClassCastException.
      LinearLayout nextPreviousContainer = (LinearLayout) rootView;

      id = R.id.tvNextPrevLabel;
      SCMTextView tvNextPrevLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextPrevLabel == null) {
        break missingId;
      }

      return new NextPrevControlViewBinding(nextPreviousContainer, icNext, icPrevious,
          nextPreviousContainer, tvNextPrevLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
