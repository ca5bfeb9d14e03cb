/*
 * Binds the incentives and rebate layout, whose root is a NestedScrollView, to typed fields: an
 * IconTextView, a LinearLayout, a RecyclerView and three SCMTextView texts. inflate creates the
 * tree from R.layout.fragment_incentives_rebate and passes the root to bind. bind looks up the six
 * children by id in field order and throws a NullPointerException naming the first missing one;
 * otherwise it hands them to the private constructor. getRoot returns the scroll view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentIncentivesRebateBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to it. A root of a different type fails
   * at that cast.
   */
  private final NestedScrollView rootView;

  public final IconTextView imageId;

  public final LinearLayout llEnrolledView;

  public final RecyclerView recycleProductReviewItemId;

  public final SCMTextView textViewNodData;

  public final SCMTextView txtVProgramEnroll;

  public final SCMTextView txtVProgramName;

  private FragmentIncentivesRebateBinding(NestedScrollView rootView, IconTextView imageId,
      LinearLayout llEnrolledView, RecyclerView recycleProductReviewItemId,
      SCMTextView textViewNodData, SCMTextView txtVProgramEnroll, SCMTextView txtVProgramName) {
    this.rootView = rootView;
    this.imageId = imageId;
    this.llEnrolledView = llEnrolledView;
    this.recycleProductReviewItemId = recycleProductReviewItemId;
    this.textViewNodData = textViewNodData;
    this.txtVProgramEnroll = txtVProgramEnroll;
    this.txtVProgramName = txtVProgramName;
  }

  public static FragmentIncentivesRebateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false, so the addView below decides attachment. A true flag with a
   * null parent throws NullPointerException at addView.
   */
  public static FragmentIncentivesRebateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_incentives_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field here comes from a lookup and none reuses the root, so any of the six can trigger
   * the missing-id path.
   */
  public static FragmentIncentivesRebateBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.imageId;
      IconTextView imageId = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (imageId == null) {
        break missingId;
      }

      id = R.id.llEnrolledView;
      LinearLayout llEnrolledView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnrolledView == null) {
        break missingId;
      }

      id = R.id.recycleProductReviewItemId;
      // The list is only found and cast here; no adapter or layout manager is attached to it.
      RecyclerView recycleProductReviewItemId = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleProductReviewItemId == null) {
        break missingId;
      }

      id = R.id.textViewNodData;
      SCMTextView textViewNodData = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNodData == null) {
        break missingId;
      }

      id = R.id.txtVProgramEnroll;
      SCMTextView txtVProgramEnroll = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVProgramEnroll == null) {
        break missingId;
      }

      id = R.id.txtVProgramName;
      SCMTextView txtVProgramName = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVProgramName == null) {
        break missingId;
      }

      // rootView is cast only after all lookups pass, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentIncentivesRebateBinding((NestedScrollView) rootView, imageId, llEnrolledView,
          recycleProductReviewItemId, textViewNodData, txtVProgramEnroll, txtVProgramName);
    }
    // id still holds the id of the lookup that returned null, because each break comes straight
    // after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public NestedScrollView getRoot() {
    return rootView;
  }
}
