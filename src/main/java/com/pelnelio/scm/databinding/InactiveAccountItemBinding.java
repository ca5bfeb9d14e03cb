/*
 * Binds the inactive_account_item layout, a LinearLayout root holding a CardView and a title text
 * view. Both inflate overloads end in bind, which looks up the card and the title by id. bind
 * takes llEnrolled from the root view itself rather than from a lookup. As a result llEnrolled and
 * getRootLayout return the same object. A missing card or title stops binding with a
 * NullPointerException naming the absent id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class InactiveAccountItemBinding {
  private final LinearLayout rootView;

  public final CardView cvEnrollmentDetail;

  /**
   * Same instance as rootView, so changes made through either field affect the whole item.
   */
  public final LinearLayout llEnrolled;

  public final SCMTextView txtTitle;

  public static InactiveAccountItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static InactiveAccountItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.inactive_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootLayout() {
    return rootView;
  }

  private InactiveAccountItemBinding(LinearLayout rootView, CardView cvEnrollmentDetail,
      LinearLayout llEnrolled, SCMTextView txtTitle) {
    this.rootView = rootView;
    this.cvEnrollmentDetail = cvEnrollmentDetail;
    this.llEnrolled = llEnrolled;
    this.txtTitle = txtTitle;
  }

  public static InactiveAccountItemBinding bind(View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    missingId: {
      // The card is looked up first, so when both it and the title are missing the message names
      // cvEnrollmentDetail.
      id = R.id.cvEnrollmentDetail;
      CardView cvEnrollmentDetail = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvEnrollmentDetail == null) {
        break missingId;
      }

      // The lookup helper does not match the root view itself, so a view that carries the root's
      // own id is taken by casting rootView instead of searching.
      LinearLayout llEnrolled = (LinearLayout) rootView;

      id = R.id.txtTitle;
      SCMTextView txtTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts succeed or fail together because they cast
      // the same object.
      return new InactiveAccountItemBinding((LinearLayout) rootView, cvEnrollmentDetail, llEnrolled, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
