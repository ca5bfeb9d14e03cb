/*
 * Holds typed references to each view the extension detail layout needs, checked once when the
 * binding is built. inflate turns the layout into a view tree and hands its root to bind. bind
 * looks up each required id under that root, wraps the two included sub-layouts in their own
 * bindings, and throws before construction if any id is absent, so a returned instance never holds
 * a null field. container and getRoot both refer to the root ScrollView itself.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentExtensionDetailBinding {
  /**
   * Binding for an included sub-layout rather than a raw view; its children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final TapToSelectItemBinding clPaymentAmount;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final RecyclerView rcvExtensions;

  @NonNull
  public final SCMTextView tvCurrentDueDate;

  @NonNull
  public final SCMTextView tvPaymentExtensionDate;

  @NonNull
  private final ScrollView rootView;

  private FragmentExtensionDetailBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull TapToSelectItemBinding clPaymentAmount, @NonNull ScrollView container,
      @NonNull View ivDropShadow, @NonNull RecyclerView rcvExtensions,
      @NonNull SCMTextView tvCurrentDueDate, @NonNull SCMTextView tvPaymentExtensionDate) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.clPaymentAmount = clPaymentAmount;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
    this.rcvExtensions = rcvExtensions;
    this.tvCurrentDueDate = tvCurrentDueDate;
    this.tvPaymentExtensionDate = tvPaymentExtensionDate;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtensionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtensionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, and parent only supplies layout params, so bind
    // always receives the inflated root rather than parent. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_extension_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtensionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.clPaymentAmount;
      View clPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentAmount == null) {
        break missingId;
      }
      TapToSelectItemBinding binding_clPaymentAmount = TapToSelectItemBinding.bind(clPaymentAmount);

      // container is not looked up by id: it is the root itself, so this cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      ScrollView container = (ScrollView) rootView;

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rcvExtensions;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not the missing-view error below.
      RecyclerView rcvExtensions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvExtensions == null) {
        break missingId;
      }

      id = R.id.tvCurrentDueDate;
      SCMTextView tvCurrentDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDueDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentExtensionDate;
      SCMTextView tvPaymentExtensionDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentExtensionDate == null) {
        break missingId;
      }

      return new FragmentExtensionDetailBinding((ScrollView) rootView, binding_bottomCTA,
          binding_clPaymentAmount, container, ivDropShadow, rcvExtensions, tvCurrentDueDate,
          tvPaymentExtensionDate);
    }
    // Reached only through a break, so id holds the first required id that was not found. For
    // example, if ivDropShadow is absent, the checks for rcvExtensions and later are skipped and
    // the message names ivDropShadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
