/*
 * Binds the views of the fragment_enroll_paperless_billing_step_one layout to typed, final fields.
 * The inflate methods build the view tree from that layout resource and pass its root to bind.
 * bind looks up each required child by ID, wraps each included sub-layout in its own binding
 * class, and then calls the private constructor. If a required ID is not found, bind throws a
 * NullPointerException that names the missing ID. getRoot returns the top-level ScrollView, and
 * the same object is also exposed as container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollPaperlessBillingStepOneBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. getRoot returns it typed as ScrollView rather than as a
   * plain View, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final TapToSelectItemBinding clEmailDetail;

  @NonNull
  public final TapToSelectItemBinding clMobileDetail;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an ID lookup,
   * so no missing-view check guards it.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public static FragmentEnrollPaperlessBillingStepOneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container against which to resolve the root's
    // layout_ attributes. Use the three-argument form when the view will sit in a known parent.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnrollPaperlessBillingStepOneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the new root rather than
    // parent, and bind needs that root. The parent still supplies the layout parameters. If
    // attachToParent is true while parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_enroll_paperless_billing_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentEnrollPaperlessBillingStepOneBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull TapToSelectItemBinding clEmailDetail,
      @NonNull TapToSelectItemBinding clMobileDetail, @NonNull ScrollView container,
      @NonNull View ivDropShadow) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.clEmailDetail = clEmailDetail;
    this.clMobileDetail = clMobileDetail;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
  }

  @NonNull
  public static FragmentEnrollPaperlessBillingStepOneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the ID it just
    // tried. So the code after the block reports only the first missing view, in the order the
    // lookups are written.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The included layout's view is wrapped in its own binding as soon as it is found. That
      // binding then gives access to the views inside it.
      BottomLayoutWithCancelContinueButtonBinding bindingBottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.clEmailDetail;
      View clEmailDetail = ViewBindings.findChildViewById(rootView, id);
      if (clEmailDetail == null) {
        break missingId;
      }
      TapToSelectItemBinding bindingClEmailDetail = TapToSelectItemBinding.bind(clEmailDetail);

      id = R.id.clMobileDetail;
      View clMobileDetail = ViewBindings.findChildViewById(rootView, id);
      if (clMobileDetail == null) {
        break missingId;
      }
      TapToSelectItemBinding bindingClMobileDetail = TapToSelectItemBinding.bind(clMobileDetail);

      // This casts the root itself. A layout whose root is not a ScrollView fails here with a
      // ClassCastException, not with the missing-view message.
      ScrollView container = (ScrollView) rootView;

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      return new FragmentEnrollPaperlessBillingStepOneBinding((ScrollView) rootView, bindingBottomCTA,
          bindingClEmailDetail, bindingClMobileDetail, container, ivDropShadow);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // carries a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
