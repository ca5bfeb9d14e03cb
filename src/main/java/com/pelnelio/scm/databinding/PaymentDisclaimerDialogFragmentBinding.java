/*
 * Binds the children of the payment disclaimer dialog layout, whose root is a RelativeLayout, into
 * typed non-null fields. inflate creates the layout from payment_disclaimer_dialog_fragment and
 * calls bind, which checks each required id in order. The object is built only when every child
 * exists; otherwise bind throws, naming the first missing id. The root also fills the container
 * field.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scmimageloadinglib.view.SCMImageView;

import androidx.viewbinding.ViewBindings;

public final class PaymentDisclaimerDialogFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SCMButton btnNext;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SCMImageView icClose;

  /**
   * Typed as plain View, so a view of any kind carrying this id satisfies the lookup.
   */
  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout llBottomNavId;

  @NonNull
  public final RelativeLayout rlInnerToolBarID;

  @NonNull
  public final LinearLayout rlToolbarLayout;

  @NonNull
  public final SCMTextView txtV2;

  @NonNull
  public final SCMTextView txtV3;

  @NonNull
  public final SCMTextView txtv1;

  private PaymentDisclaimerDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SCMButton btnNext, @NonNull RelativeLayout container, @NonNull SCMImageView icClose,
      @NonNull View ivDropShadow, @NonNull LinearLayout llBottomNavId,
      @NonNull RelativeLayout rlInnerToolBarID, @NonNull LinearLayout rlToolbarLayout,
      @NonNull SCMTextView txtV2, @NonNull SCMTextView txtV3, @NonNull SCMTextView txtv1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.container = container;
    this.icClose = icClose;
    this.ivDropShadow = ivDropShadow;
    this.llBottomNavId = llBottomNavId;
    this.rlInnerToolBarID = rlInnerToolBarID;
    this.rlToolbarLayout = rlToolbarLayout;
    this.txtV2 = txtV2;
    this.txtV3 = txtV3;
    this.txtv1 = txtv1;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PaymentDisclaimerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the dialog root gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDisclaimerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the new root; when attachToParent is
    // true, addView adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_disclaimer_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDisclaimerDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id naming the failing child, and all of them share the
    // one throw below.
    missingId: {
      // btnNext is checked before the root is cast, so a non-RelativeLayout root that lacks
      // btnNext fails with the missing-id exception rather than ClassCastException.
      id = R.id.btnNext;
      SCMButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type throws ClassCastException once btnNext has been
      // found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.icClose;
      SCMImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.llBottomNavId;
      LinearLayout llBottomNavId = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavId == null) {
        break missingId;
      }

      id = R.id.rlInnerToolBarID;
      RelativeLayout rlInnerToolBarID = ViewBindings.findChildViewById(rootView, id);
      if (rlInnerToolBarID == null) {
        break missingId;
      }

      id = R.id.rlToolbarLayout;
      LinearLayout rlToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarLayout == null) {
        break missingId;
      }

      id = R.id.txtV2;
      SCMTextView txtV2 = ViewBindings.findChildViewById(rootView, id);
      if (txtV2 == null) {
        break missingId;
      }

      id = R.id.txtV3;
      SCMTextView txtV3 = ViewBindings.findChildViewById(rootView, id);
      if (txtV3 == null) {
        break missingId;
      }

      id = R.id.txtv1;
      SCMTextView txtv1 = ViewBindings.findChildViewById(rootView, id);
      if (txtv1 == null) {
        break missingId;
      }

      return new PaymentDisclaimerDialogFragmentBinding((RelativeLayout) rootView, btnNext,
          container, icClose, ivDropShadow, llBottomNavId, rlInnerToolBarID, rlToolbarLayout, txtV2,
          txtV3, txtv1);
    }
    // Example: if icClose is absent, id holds R.id.icClose when the block exits, and its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
