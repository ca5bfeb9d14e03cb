/*
 * Inflates or wraps the text-only notification popup layout and keeps typed references to its
 * views, so callers avoid repeated lookups. Both inflate overloads end in bind. bind finds every
 * required child by id under the root and passes them to the private constructor. A missing child
 * stops it with a NullPointerException that names the resource. The root must be a
 * NestedScrollView, and popupContainer is that same root object rather than a separately found
 * child.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class NotificationPopupTextOnlyBinding {
  /**
   * Root of the bound tree, returned by both getRoot and getRootView.
   */
  private final NestedScrollView rootView;

  public final SCMButton btnAction;

  public final SCMTextView btnVieNoticeId;

  public final IconTextView icClose;

  public final IconTextView icInfo;

  public final IconTextView icPlusMinus;

  public final RecyclerView newRecycleViewId;

  public final NestedScrollView popupContainer;

  public final SCMTextView tvDetail;

  public final SCMTextView tvDetailList;

  public final SCMTextView tvTitle;

  public final NestedScrollView txtVScrollVie;

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static NotificationPopupTextOnlyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static NotificationPopupTextOnlyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent still supplies layout params but
    // inflate returns the layout's own root instead of the parent. The addView below does the
    // attaching, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.notification_popup_text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public NestedScrollView getRootView() {
    return this.rootView;
  }

  private NotificationPopupTextOnlyBinding(NestedScrollView rootView, SCMButton btnAction,
      SCMTextView btnVieNoticeId, IconTextView icClose, IconTextView icInfo,
      IconTextView icPlusMinus, RecyclerView newRecycleViewId, NestedScrollView popupContainer,
      SCMTextView tvDetail, SCMTextView tvDetailList, SCMTextView tvTitle,
      NestedScrollView txtVScrollVie) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnVieNoticeId = btnVieNoticeId;
    this.icClose = icClose;
    this.icInfo = icInfo;
    this.icPlusMinus = icPlusMinus;
    this.newRecycleViewId = newRecycleViewId;
    this.popupContainer = popupContainer;
    this.tvDetail = tvDetail;
    this.tvDetailList = tvDetailList;
    this.tvTitle = tvTitle;
    this.txtVScrollVie = txtVScrollVie;
  }

  public static NotificationPopupTextOnlyBinding bind(View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the missing view's id, so
    // the code after the block can name it. On success the method returns from inside the block.
    missingId: {
      id = R.id.btnAction;
      SCMButton btnAction = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }
      id = R.id.btnVieNoticeId;
      SCMTextView btnVieNoticeId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnVieNoticeId == null) {
        break missingId;
      }
      id = R.id.icClose;
      IconTextView icClose = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }
      id = R.id.icInfo;
      IconTextView icInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }
      id = R.id.icPlusMinus;
      IconTextView icPlusMinus = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icPlusMinus == null) {
        break missingId;
      }
      id = R.id.newRecycleViewId;
      RecyclerView newRecycleViewId = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (newRecycleViewId == null) {
        break missingId;
      }
      // The root itself serves as popupContainer, so it gets no lookup or null check and is the
      // same object as rootView.
      NestedScrollView popupContainer = (NestedScrollView) rootView;
      id = R.id.tvDetail;
      SCMTextView tvDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }
      id = R.id.tvDetailList;
      SCMTextView tvDetailList = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailList == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.txtVScrollVie;
      NestedScrollView txtVScrollVie = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (txtVScrollVie == null) {
        break missingId;
      }
      // The root is cast only here, after all children were found, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new NotificationPopupTextOnlyBinding((NestedScrollView) rootView, btnAction, btnVieNoticeId, icClose, icInfo, icPlusMinus, newRecycleViewId, popupContainer, tvDetail, tvDetailList, tvTitle, txtVScrollVie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
