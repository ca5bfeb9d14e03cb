/*
 * Collects typed references to the eleven required views of the fragment_tip_detail layout: three
 * buttons, an image with its progress bar, and six text views. Both inflate overloads inflate the
 * layout and delegate to bind. bind checks the ids one by one in field order and builds the
 * binding only when all are found. A missing id stops the search at once and raises
 * NullPointerException naming that id, so only the first gap is reported even if several views are
 * absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scmimageloadinglib.view.SCMImageView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTipDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnAddToGoalOrShare;

  @NonNull
  public final SCMButton btnLikeOrShare;

  @NonNull
  public final SCMButton btnRemoveFromGoal;

  /**
   * Its type comes from the com.pelnelio.scmimageloadinglib package, not the app widget package,
   * so the cast in bind needs the layout to declare that class or a subclass.
   */
  @NonNull
  public final SCMImageView ivTipImage;

  @NonNull
  public final SCMTextView lblMaxSavingsOrLikesCount;

  @NonNull
  public final SCMTextView lblUsersEnrolledOrViewsCount;

  @NonNull
  public final SCMProgressBar pbImageLoader;

  @NonNull
  public final SCMTextView tvMaxSavingsOrLikesCount;

  @NonNull
  public final SCMTextView tvTipDetail;

  @NonNull
  public final SCMTextView tvTipTitle;

  @NonNull
  public final SCMTextView tvUsersEnrolledOrViewsCount;

  private FragmentTipDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnAddToGoalOrShare, @NonNull SCMButton btnLikeOrShare,
      @NonNull SCMButton btnRemoveFromGoal, @NonNull SCMImageView ivTipImage,
      @NonNull SCMTextView lblMaxSavingsOrLikesCount,
      @NonNull SCMTextView lblUsersEnrolledOrViewsCount, @NonNull SCMProgressBar pbImageLoader,
      @NonNull SCMTextView tvMaxSavingsOrLikesCount, @NonNull SCMTextView tvTipDetail,
      @NonNull SCMTextView tvTipTitle, @NonNull SCMTextView tvUsersEnrolledOrViewsCount) {
    this.rootView = rootView;
    this.btnAddToGoalOrShare = btnAddToGoalOrShare;
    this.btnLikeOrShare = btnLikeOrShare;
    this.btnRemoveFromGoal = btnRemoveFromGoal;
    this.ivTipImage = ivTipImage;
    this.lblMaxSavingsOrLikesCount = lblMaxSavingsOrLikesCount;
    this.lblUsersEnrolledOrViewsCount = lblUsersEnrolledOrViewsCount;
    this.pbImageLoader = pbImageLoader;
    this.tvMaxSavingsOrLikesCount = tvMaxSavingsOrLikesCount;
    this.tvTipDetail = tvTipDetail;
    this.tvTipTitle = tvTipTitle;
    this.tvUsersEnrolledOrViewsCount = tvUsersEnrolledOrViewsCount;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Without a parent, layout attributes on the XML root are not turned into LayoutParams, so the
   * caller decides how the root is laid out when adding it somewhere.
   */
  @NonNull
  public static FragmentTipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned value as
    // the inflated root rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.fragment_tip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches only the subtrees of rootView's children, so an id
    // on rootView itself is never matched. If an id appears twice, the match in the earliest child
    // subtree wins.
    missingId: {
      id = R.id.btnAddToGoalOrShare;
      SCMButton btnAddToGoalOrShare = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAddToGoalOrShare == null) {
        break missingId;
      }

      id = R.id.btnLikeOrShare;
      SCMButton btnLikeOrShare = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLikeOrShare == null) {
        break missingId;
      }

      id = R.id.btnRemoveFromGoal;
      SCMButton btnRemoveFromGoal = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFromGoal == null) {
        break missingId;
      }

      id = R.id.ivTipImage;
      // A view found under this id but of a different class fails here with ClassCastException,
      // not with the missing-view error.
      SCMImageView ivTipImage = (SCMImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTipImage == null) {
        break missingId;
      }

      id = R.id.lblMaxSavingsOrLikesCount;
      SCMTextView lblMaxSavingsOrLikesCount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblMaxSavingsOrLikesCount == null) {
        break missingId;
      }

      id = R.id.lblUsersEnrolledOrViewsCount;
      SCMTextView lblUsersEnrolledOrViewsCount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblUsersEnrolledOrViewsCount == null) {
        break missingId;
      }

      id = R.id.pbImageLoader;
      SCMProgressBar pbImageLoader = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbImageLoader == null) {
        break missingId;
      }

      id = R.id.tvMaxSavingsOrLikesCount;
      SCMTextView tvMaxSavingsOrLikesCount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSavingsOrLikesCount == null) {
        break missingId;
      }

      id = R.id.tvTipDetail;
      SCMTextView tvTipDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipDetail == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      SCMTextView tvTipTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tvUsersEnrolledOrViewsCount;
      SCMTextView tvUsersEnrolledOrViewsCount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsersEnrolledOrViewsCount == null) {
        break missingId;
      }

      // A ViewGroup root of another type passes every lookup and fails only at this cast with
      // ClassCastException. A root that is not a ViewGroup fails the first lookup instead, since
      // no children can be searched.
      return new FragmentTipDetailBinding((CoordinatorLayout) rootView, btnAddToGoalOrShare,
          btnLikeOrShare, btnRemoveFromGoal, ivTipImage, lblMaxSavingsOrLikesCount,
          lblUsersEnrolledOrViewsCount, pbImageLoader, tvMaxSavingsOrLikesCount, tvTipDetail,
          tvTipTitle, tvUsersEnrolledOrViewsCount);
    }
    // For example, with every view present except tvTipTitle, the walk breaks with id still set to
    // R.id.tvTipTitle, and the message ends with that resource's full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
