/*
 * Binds the installment_plan_list_item layout, whose root is a ConstraintLayout also exposed as
 * the container field. inflate builds the tree and calls bind. bind takes container from the root
 * directly, then looks up the icon, the due-date container and three text views in a fixed order.
 * The first missing view aborts binding with a NullPointerException naming its id. Once built, all
 * seven fields are final and non-null.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class InstallmentPlanListItemBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root cast to ConstraintLayout to both fields.
   */
  public final ConstraintLayout container;

  public final IconTextView icMore;

  public final LinearLayout llDueContainer;

  public final SCMTextView tvInstallmentAmount;

  public final SCMTextView tvInstallmentDueDate;

  public final SCMTextView tvInstallmentNumber;

  public static InstallmentPlanListItemBinding inflate(LayoutInflater inflater) {
    // Gives a detached root; when the item is used as a list row, the list usually attaches it, so
    // this overload leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootLayout();
  }

  public static InstallmentPlanListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it to the parent.
    View root = inflater.inflate(R.layout.installment_plan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  private InstallmentPlanListItemBinding(ConstraintLayout rootView, ConstraintLayout container,
      IconTextView icMore, LinearLayout llDueContainer, SCMTextView tvInstallmentAmount,
      SCMTextView tvInstallmentDueDate, SCMTextView tvInstallmentNumber) {
    this.rootView = rootView;
    this.container = container;
    this.icMore = icMore;
    this.llDueContainer = llDueContainer;
    this.tvInstallmentAmount = tvInstallmentAmount;
    this.tvInstallmentDueDate = tvInstallmentDueDate;
    this.tvInstallmentNumber = tvInstallmentNumber;
  }

  public static InstallmentPlanListItemBinding bind(View rootView) {
    // On a missing view, id holds that view's resource id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in the order icMore, llDueContainer, tvInstallmentAmount,
      // tvInstallmentDueDate, tvInstallmentNumber; when both llDueContainer and
      // tvInstallmentNumber are missing, the message names llDueContainer.
      id = R.id.icMore;
      IconTextView icMore = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.llDueContainer;
      // The cast requires the view with this id to be a LinearLayout; a view of another type
      // throws ClassCastException instead of taking the missing-view path.
      LinearLayout llDueContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDueContainer == null) {
        break missingId;
      }

      id = R.id.tvInstallmentAmount;
      SCMTextView tvInstallmentAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentAmount == null) {
        break missingId;
      }

      id = R.id.tvInstallmentDueDate;
      SCMTextView tvInstallmentDueDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentDueDate == null) {
        break missingId;
      }

      id = R.id.tvInstallmentNumber;
      SCMTextView tvInstallmentNumber = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentNumber == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new InstallmentPlanListItemBinding((ConstraintLayout) rootView, container, icMore, llDueContainer, tvInstallmentAmount, tvInstallmentDueDate, tvInstallmentNumber);
    }
    // Built from the id set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
