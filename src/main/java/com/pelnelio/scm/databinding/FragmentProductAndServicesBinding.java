/*
 * Binds fragment_product_and_services, a LinearLayout holding a product list and a no-products
 * label. bind looks up the list first and then the label, throwing NullPointerException with the
 * resource name of whichever is missing first; inflate inflates the layout and delegates to bind.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentProductAndServicesBinding {
  private final LinearLayout rootView;

  public final RecyclerView recycleProductReviewItemId;

  public final SCMTextView txtvNoProductFoundsId;

  public static FragmentProductAndServicesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static FragmentProductAndServicesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params during inflation; attaching is done explicitly below when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_and_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  private FragmentProductAndServicesBinding(LinearLayout rootView,
      RecyclerView recycleProductReviewItemId, SCMTextView txtvNoProductFoundsId) {
    this.rootView = rootView;
    this.recycleProductReviewItemId = recycleProductReviewItemId;
    this.txtvNoProductFoundsId = txtvNoProductFoundsId;
  }

  public static FragmentProductAndServicesBinding bind(View rootView) {
    int id;
    // If both views are absent, only recycleProductReviewItemId is reported, because the block
    // exits at the first null.
    missingId: {
      id = R.id.recycleProductReviewItemId;
      RecyclerView recycleProductReviewItemId = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleProductReviewItemId == null) {
        break missingId;
      }

      id = R.id.txtvNoProductFoundsId;
      SCMTextView txtvNoProductFoundsId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtvNoProductFoundsId == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a root of another type fails
      // with ClassCastException.
      return new FragmentProductAndServicesBinding((LinearLayout) rootView,
          recycleProductReviewItemId, txtvNoProductFoundsId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
