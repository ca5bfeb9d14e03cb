/*
 * Holds typed references to the extension review layout's required views and builds them in one
 * checked pass. inflate produces the view tree and passes its root to bind. bind finds each id
 * under that root and wraps the two included sub-layouts in their own bindings. It either returns
 * a complete instance or throws with the missing id's resource name, never a partly filled object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentExtensionReviewBinding {
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ExtensionEnrolledCardNewBinding extensionLayoutId;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  private final NestedScrollView rootView;

  private FragmentExtensionReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull NestedScrollView container,
      @NonNull ExtensionEnrolledCardNewBinding extensionLayoutId, @NonNull View ivDropShadow) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.extensionLayoutId = extensionLayoutId;
    this.ivDropShadow = ivDropShadow;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtensionReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtensionReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When asked, attachment happens through addView,
    // so bind gets the inflated NestedScrollView, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_extension_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtensionReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // The root doubles as container, so the layout's top-level element must be a
      // NestedScrollView or this cast throws.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.extensionLayoutId;
      View extensionLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (extensionLayoutId == null) {
        break missingId;
      }
      // The included layout is found as a plain View and handed to its own binding; that nested
      // binding, not the raw view, is what the field stores.
      ExtensionEnrolledCardNewBinding binding_extensionLayoutId = ExtensionEnrolledCardNewBinding.bind(extensionLayoutId);

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      return new FragmentExtensionReviewBinding((NestedScrollView) rootView, binding_bottomCTA,
          container, binding_extensionLayoutId, ivDropShadow);
    }
    // Every failed check lands here with id still set to that check's id, so only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
